/*
 * Checks HintManager's once-only hints against a fresh ApplicationMain_DATA in each test by
 * showing a hint, pressing a dialog button and asking again. shows() first clears hints.dialog so
 * a dialog left from an earlier request can't make it true, and it idles the main looper so posted
 * show work runs. The positive button marks that hint as seen until resetHints; the negative
 * button stops every hint.
 */
package app.anim;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.symevex.j42randomrangegenerator.ApplicationMain_DATA;
import com.symevex.j42randomrangegenerator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HintManagerTest {
    private AppCompatActivity activity;
    private ApplicationMain_DATA data;
    private HintManager hints;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LocalizedResources.getInstance().followDeviceLocale(activity);
        data = new ApplicationMain_DATA();
        hints = new HintManager();
    }

    /** Asks for hint id and says whether its dialog is now on screen. */
    private boolean shows(int id) {
        hints.dialog = null;
        hints.showHintDefault(activity, data, id, R.string.app_hint_reset_title, R.string.app_hint_reset_text, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Each link is null-checked, since the wrapper or its inner dialog may be absent when a
        // hint is held back.
        return hints.dialog != null && hints.dialog.dialog != null && hints.dialog.dialog.isShowing();
    }

    private void press(int button) {
        hints.dialog.dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aHintShowsOnceAndAgainOnlyAfterHintsAreReset() {
        assertTrue(shows(1));
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(shows(1));
        // The reset goes through the same data object the manager reads, so hint 1 counts as
        // unseen again.
        data.resetHints(activity);
        assertTrue(shows(1));
    }

    @Test
    public void stopShowingHintsStopsEveryHint() {
        assertTrue(shows(1));
        press(DialogInterface.BUTTON_NEGATIVE);
        // A different id is used, so the negative press is shown to affect hints never shown
        // before.
        assertFalse(shows(2));
    }
}
