package com.symevex.android42.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        activity.onRequestPermissionsResult( request.requestCode, request.requestedPermissions, new int[] { 0 } );
        assertTrue( activity.isFinishing() );
    }
}
