/*
 * Robolectric tests of three small screens, each built with Robolectric.buildActivity and checked
 * through its shadow. The TTS settings screen forwards to accessibility settings and finishes. The
 * permission screen requests the permissions passed in its "perms" extra and finishes once an
 * answer arrives. The overlay popup shows a busy card and then hands control to a static callback.
 * That test sets the popup's static fields before building it, records the callback's arguments in
 * a list, and waits on a latch because the callback runs after setup has returned.
 */
package com.symevex.android42.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.anim.LocalizedResources;

import com.symevex.android42.types.android.J42ProgressBar_LED;
import com.symevex.j42randomrangegenerator.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest
{
    @Test
    public void ttsSettingsScreenOpensAccessibilitySettingsAndFinishes()
    {   J42Activity_Settings_TTS activity = Robolectric.buildActivity( J42Activity_Settings_TTS.class ).setup().get();
        Intent started = shadowOf( activity ).getNextStartedActivity();
        assertEquals( Settings.ACTION_ACCESSIBILITY_SETTINGS, started.getAction() );
        assertTrue( activity.isFinishing() );
    }

    @Test
    public void permissionScreenAsksForTheGivenPermissionsAndFinishesOnTheAnswer()
    {   Intent intent = new Intent().putExtra( "perms", new String[] { android.Manifest.permission.RECORD_AUDIO } );
        J42Activity_Permission activity = Robolectric.buildActivity( J42Activity_Permission.class, intent ).setup().get();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf( activity ).getLastRequestedPermission();
        assertEquals( android.Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0] );
        // The answer is fed back with the request code the screen used and one result of 0, which
        // is PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult( request.requestCode, request.requestedPermissions, new int[] { 0 } );
        assertTrue( activity.isFinishing() );
    }

    @Test
    public void overlayScreenShowsTheWorkingCardAsksForTheOverlayAndThenCloses() throws Exception
    {   final CountDownLatch shown = new CountDownLatch( 1 );
        final List<Object> calls = new ArrayList<>();
        // These statics are set before the controller is built, so whatever the popup reads at
        // creation is already in place.
        J42Activity_OverlayPopup.widthRatio = 0.8f;
        J42Activity_OverlayPopup.heightRatio = 0.5f;
        J42Activity_OverlayPopup.overlayCallback = new J42Activity_OverlayPopup.OverlayCallback()
        {   @Override public void showOverlay( final boolean onOff, final Runnable thenRun ) { calls.add( onOff ); calls.add( thenRun ); shown.countDown(); }
        };
        ActivityController<J42Activity_OverlayPopup> controller = Robolectric.buildActivity( J42Activity_OverlayPopup.class, new Intent() );
        // The app's texts are looked up once an activity's resources are followed, as the app's screens do.
        LocalizedResources.getInstance().followDeviceLocale( controller.get() );
        // setup runs create, start and resume, so the view tree is inflated before it is searched
        // below.
        J42Activity_OverlayPopup activity = controller.setup().get();

        List<View> views = new ArrayList<>();
        collect( activity.findViewById( android.R.id.content ), views );
        // Both must be found somewhere in the tree: an indeterminate LED progress bar, and a
        // TextView showing the localized app_text_working string.
        boolean led = false, working = false;
        for ( View v : views )
        {   led |= v instanceof J42ProgressBar_LED && ( (J42ProgressBar_LED) v ).isIndeterminate();
            working |= v instanceof TextView && activity.getString( R.string.app_text_working ).equals( ( (TextView) v ).getText().toString() );
        }
        assertTrue( led );
        assertTrue( working );

        // 25 ms after creation the callback is asked to show the overlay; once shown, the popup closes.
        assertTrue( shown.await( 5, TimeUnit.SECONDS ) );
        assertEquals( Boolean.TRUE, calls.get( 0 ) );
        ( (Runnable) calls.get( 1 ) ).run();
        // Running the Runnable the callback received lets the popup close. The loop sleeps 20 ms
        // and idles the main looper, up to 100 times (about 2 s), until the activity reports it is
        // finishing.
        for ( int i = 0; i < 100 && !activity.isFinishing(); i++ ) { Thread.sleep( 20 ); shadowOf( Looper.getMainLooper() ).idle(); }
        assertTrue( activity.isFinishing() );
        // The popup is required to clear the static callback as it closes, so the callback does
        // not carry over into later tests.
        assertNull( J42Activity_OverlayPopup.overlayCallback );
    }

    /**
     * Depth-first, pre-order: the view itself, then each child's subtree in index order, all into
     * one flat list.
     */
    private static void collect( View view, List<View> into )
    {   into.add( view );
        if ( view instanceof ViewGroup ) for ( int i = 0; i < ( (ViewGroup) view ).getChildCount(); i++ ) collect( ( (ViewGroup) view ).getChildAt( i ), into );
    }
}
