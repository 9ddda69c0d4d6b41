/*
 * Drives the main activity under Robolectric through AppHost and checks what it shows: the tubes
 * for the game mode, both toolbars, the status line and the back key. The first test chains two
 * launches with a fresh Application onCreate between them, so settings changed in one run must be
 * stored while the first activity winds down and then read back by the Application.
 */
package com.symevex.j42randomrangegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.symevex.android42.types.J42Toolbar;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.lifecycle.BaseApplication;

/** The main screen's start, status line and back key, run from ActivityMain. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Counts how many of the first seven tube parents are VISIBLE; nixieParentIds needs at least
     * seven entries or the loop throws ArrayIndexOutOfBoundsException.
     */
    static int visibleTubes(ActivityMain main) {
        int shown = 0;
        for (int i = 0; i != 7; i++) {
            shown += main.findViewById(main.nixieParentIds[i]).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    /**
     * The id must name a TextView, or the cast throws ClassCastException.
     */
    static String text(ActivityMain main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithTheSavedModeAndGetsWhatWasSavedOnPauseBackOnTheNextStart() throws Exception {
        ActivityController<ActivityMain> first = AppHost.launch();
        ActivityMain main = first.get();
        // A fresh launch starts in Pick4Ball, which shows four of the seven tubes.
        assertEquals(ApplicationMain_DATA.GameMode.Pick4Ball, main.gameMode);
        assertEquals(4, visibleTubes(main));
        assertEquals(3, ((Toolbar) main.findViewById(R.id.app_toolbar)).getMenu().size());
        assertEquals(6, ((J42Toolbar) main.findViewById(R.id.app_toolbar_bottom)).container.getChildCount());

        // Menu items are found by the enum's ordinal, so gameModeItems must follow GameMode's
        // declaration order.
        main.onOptionsItemSelected(main.gameModeItems[ApplicationMain_DATA.GameMode.Pick2Ball.ordinal()].menuItem);
        // Read before the toggle, so the expected value is the opposite of what the first launch
        // showed, whatever the default is.
        boolean leadingZero = !main.leadingZeroItem.isChecked();
        main.onOptionsItemSelected(main.leadingZeroItem.menuItem);
        AppHost.settle(1000);
        assertEquals(2, visibleTubes(main));
        // Ending this activity is what stores the changed mode and leading-zero setting for the
        // next start.
        first.pause().stop().destroy();

        // The next start of the process: the Application reads the saved data back.
        ((BaseApplication) main.getApplication()).onCreate();
        ActivityMain again = AppHost.launch().get();
        assertEquals(ApplicationMain_DATA.GameMode.Pick2Ball, again.gameMode);
        assertEquals(2, visibleTubes(again));
        assertEquals(leadingZero, again.leadingZeroItem.isChecked());
    }

    @Test
    public void statusLineShowsRandomThenNoNetworkAfterAnOfflineDrawBesideLanguageAndVersion() throws Exception {
        ActivityMain main = AppHost.launch().get();
        assertEquals("Random", text(main, R.id.appNetworkStatus));
        assertEquals(Locale.getDefault().getDisplayName(), text(main, R.id.app_textview_language));
        assertEquals("v86.22.05.27-R", text(main, R.id.app_textview_app_version));

        // With the default network inactive, the generate action below must end in the no-network
        // status instead of Random.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        main.onOptionsItemSelected(main.generateItem.menuItem);
        MainJobsTest.okHint();
        AppHost.settle(300);
        assertEquals("No network", text(main, R.id.appNetworkStatus));
    }

    @Test
    public void backFinishesTheApp() throws Exception {
        ActivityMain main = AppHost.launch().get();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
