/*
 * End-to-end tests of the seed dial pad and the statistics screen on a launched ActivityMain. Each
 * test launches through AppHost and opens ActivityDialPad from the intent the seed ball started.
 * Keys are found and clicked by their label, and the pad's result is fed back with receiveResult
 * before the looper settles. Draws go through the Generate toolbar item and wait for
 * main.lastNumbers while pressing okay on any hint dialog. Assertions read the status text, the
 * shown seed text and the main screen's numberRandom.
 */
package com.symevex.j42randomrangegenerator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.anim.HintManager;

import remote.DeviceHash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToneGenerator;

/** The seed through the dial pad (both screens) and the statistics screen. */
@RunWith(RobolectricTestRunner.class)
public class DialPadTest {

    /** Clicks the seed ball and starts the dial pad with the intent the main screen started. */
    private static ActivityDialPad openDialPad(ActivityMain main) {
        // The click only records the started intent; Robolectric does not start the pad, so it is
        // built here from that intent.
        main.viewHolder.redBallSeed.performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ActivityDialPad.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityDialPad.class, started.intent).setup().get();
    }

    /** Clicks the key holder of the given pad whose label is the given text. */
    private static void key(Activity pad, int padId, String label) {
        // padId selects the key grid: app_dial_pad_3x4 holds the digits, and app_dial_pad_1x4
        // holds the R and ? keys used below.
        ViewGroup keys = pad.findViewById(padId);
        ViewGroup found = findHolder(keys, label);
        assertNotNull(label, found);
        found.performClick();
    }

    /**
     * Depth-first search for a child tagged app_button_holder whose first child is a TextView
     * showing the label. The first match in child order wins, and null means no such holder exists
     * anywhere below.
     */
    private static ViewGroup findHolder(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A tagged holder's label must be its first child, cast to TextView.
            if ("app_button_holder".equals(child.getTag())
                    && label.equals(((TextView) ((ViewGroup) child).getChildAt(0)).getText().toString())) {
                return (ViewGroup) child;
            }
            if (child instanceof ViewGroup && findHolder((ViewGroup) child, label) != null) {
                return findHolder((ViewGroup) child, label);
            }
        }
        return null;
    }

    private static String display(Activity pad) {
        return ((TextView) pad.findViewById(R.id.app_text_number_display)).getText().toString();
    }

    /** Types the digits, presses Play and hands the result back to the main screen. */
    private static void seed(ActivityMain main, String digits) throws Exception {
        ActivityDialPad pad = openDialPad(main);
        // One key press per character, so digits may only contain labels present on the 3x4 pad.
        for (char digit : digits.toCharArray()) {
            key(pad, R.id.app_dial_pad_3x4, "" + digit);
        }
        pad.findViewById(R.id.app_button_play).performClick();
        assertTrue(pad.isFinishing());
        // receiveResult finds the request code by this intent, which is the one the main screen
        // started.
        shadowOf(main).receiveResult(pad.getIntent(), shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        AppHost.settle(300);
    }

    /** Presses okay on the hint dialogs that show up while the app's work runs. */
    private static void closeHints(long millis) throws Exception {
        // Polls for about millis ms in 100 ms settle steps. Each step clicks the positive button
        // of the hint dialog if one is showing.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            HintManager hints = HintManager.getInstance();
            // Each link of the chain can be null when no hint has been shown yet.
            if (hints.dialog != null && hints.dialog.dialog != null && hints.dialog.dialog.isShowing()) {
                hints.dialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            AppHost.settle(100);
        }
    }

    /** Draws once with the bottom toolbar's Generate item. */
    private static int[] draw(ActivityMain main) throws Exception {
        // lastNumbers is cleared first so the loop below can tell when this draw has produced its
        // numbers.
        main.lastNumbers = null;
        main.onOptionsItemSelected(main.generateItem.menuItem);
        // Waits at most 8 s for the numbers, then closes hints for 1.5 s more, so dialogs raised
        // at the end of the draw are dismissed. If the deadline passes, null is returned.
        long end = System.currentTimeMillis() + 8000;
        while (main.lastNumbers == null && System.currentTimeMillis() < end) {
            closeHints(100);
        }
        closeHints(1500);
        return main.lastNumbers;
    }

    /**
     * True when some TextView below the view has exactly this text and is shown. A match that is
     * hidden returns false for that branch, and the search goes on in its siblings.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String status(ActivityMain main) {
        return main.viewHolder.networkStatus.getText().toString();
    }

    @Test
    public void theKeysEditTheNumberWithTonesAndPlayReturnsItAsTheSeed() throws Exception {
        ActivityMain main = AppHost.launch().get();
        ActivityDialPad pad = openDialPad(main);
        // Reset after opening, so only the tones of the key presses below are counted.
        ShadowToneGenerator.reset();

        key(pad, R.id.app_dial_pad_3x4, "1");
        key(pad, R.id.app_dial_pad_3x4, "2");
        key(pad, R.id.app_dial_pad_3x4, "3");
        assertEquals("123", display(pad));
        // One tone per key press; the third press, key 3, played tone type 3.
        assertEquals(3, ShadowToneGenerator.getPlayedTones().size());
        assertEquals(3, ShadowToneGenerator.getPlayedTones().get(2).type());
        pad.findViewById(R.id.app_button_back).performClick();
        assertEquals("12", display(pad));
        pad.findViewById(R.id.app_button_clear).performClick();
        assertEquals("", display(pad));
        // R fills in a random ten-digit number without a leading zero: one digit from 1 to 9, then
        // nine more digits.
        key(pad, R.id.app_dial_pad_1x4, "R");
        assertTrue(display(pad).matches("[1-9]\\d{9}"));
        pad.findViewById(R.id.app_button_clear).performClick();

        key(pad, R.id.app_dial_pad_1x4, "?");
        // ? opens a hint dialog through HintManager; settling lets it show.
        AppHost.settle(300);
        HintManager hints = HintManager.getInstance();
        assertTrue(hints.dialog.dialog.isShowing());
        assertTrue(shows(hints.dialog.dialog.getWindow().getDecorView(),
                pad.getString(R.string.app_hint_dial_pad_title)));
        hints.dialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ShadowToneGenerator.reset();
        pad.findViewById(R.id.app_button_load).performClick();
        // Load plays its own tone, checked as the first tone after the reset.
        assertEquals(27, ShadowToneGenerator.getPlayedTones().get(0).type());

        key(pad, R.id.app_dial_pad_3x4, "7");
        key(pad, R.id.app_dial_pad_3x4, "0");
        key(pad, R.id.app_dial_pad_3x4, "7");
        // Play ends the pad with RESULT_OK and the typed digits in the "random" extra.
        pad.findViewById(R.id.app_button_play).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
        assertEquals("707", shadowOf(pad).getResultIntent().getStringExtra("random"));

        shadowOf(main).receiveResult(pad.getIntent(), Activity.RESULT_OK, shadowOf(pad).getResultIntent());
        AppHost.settle(300);
        // A received seed switches the status to the predict text and shows the seed under its
        // label.
        assertEquals(main.localized.getText(R.string.app_text_predict), status(main));
        assertTrue(shows(main.getWindow().getDecorView(),
                main.localized.getText(R.string.app_text_generator_seed) + "\n\n707"));
        // The seed is the digits plus the device hash and the day of the year.
        long seed = 707L + DeviceHash.compute(main) + java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR);
        // Matching the first nextLong of a fresh Random with that seed shows that numberRandom was
        // built from it and had not been used before this call.
        assertEquals(new java.util.Random(seed).nextLong(), main.numberRandom.nextLong());
    }

    @Test
    public void seed42GivesTheSameFirstDrawEveryTime() throws Exception {
        ActivityMain main = AppHost.launch().get();
        seed(main, "42");
        assertEquals(main.localized.getText(R.string.app_text_predict), status(main));
        // Seeding 42 again before the second draw must reset the generator, so both draws match.
        int[] first = draw(main);
        seed(main, "42");
        assertArrayEquals(first, draw(main));
        // The first seven values of new Random(42).nextInt(10): no device hash or day goes in.
        assertArrayEquals(new int[]{0, 3, 8, 4, 0, 5, 5}, first);
    }

    @Test
    public void backWithoutPlayCancelsAndKeepsRandom() throws Exception {
        ActivityMain main = AppHost.launch().get();
        // Kept so assertSame can check that cancelling leaves the very same generator in place.
        java.util.Random generator = main.numberRandom;
        ActivityDialPad pad = openDialPad(main);
        key(pad, R.id.app_dial_pad_3x4, "5");
        // Back without Play gives RESULT_CANCELED, and the main screen then keeps its random
        // status.
        pad.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pad).getResultCode());
        shadowOf(main).receiveResult(pad.getIntent(), shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        AppHost.settle(300);
        assertEquals(main.localized.getText(R.string.app_text_random), status(main));
        assertSame(generator, main.numberRandom);
    }

    @Test
    public void theStatisticsScreenCountsTheDrawsOfTheHistory() throws Exception {
        ActivityMain main = AppHost.launch().get();
        // Counts of the numbers the two draws showed on the tubes in use.
        java.util.Map<Integer, Integer> counts = new java.util.HashMap<>();
        // Two draws, each counting the number on every enabled tube. Indices 0 to 6 are read, so
        // each draw and ballEnabled hold at least seven entries.
        for (int[] drawn : new int[][]{draw(main), draw(main)}) {
            for (int i = 0; i != 7; i++) {
                if (main.ballEnabled[i]) {
                    // merge adds 1 per occurrence, so a number drawn on two tubes or in both draws
                    // counts 2.
                    counts.merge(drawn[i], 1, Integer::sum);
                }
            }
        }
        // The statistics screen is started for a result and built here from the recorded intent,
        // since Robolectric does not start it.
        main.viewHolder.redBallStatistics.performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ActivityStatistics.class.getName(), started.getComponent().getClassName());
        ActivityController<ActivityStatistics> statistics = Robolectric.buildActivity(ActivityStatistics.class, started).setup();
        String text = ((TextView) statistics.get().findViewById(R.id.app_statistics_text)).getText().toString();
        // The history holds exactly the two draws made above.
        assertEquals(2, main.appData2.getHistory().size());
        assertTrue(text, text.contains(main.localized.getText(R.string.app_text_statistics_draws, 2)));
        for (java.util.Map.Entry<Integer, Integer> count : counts.entrySet()) {
            // Each count must sit on its own line as "number: count". The newlines on both sides
            // keep, for example, 1: 2 from matching inside 11: 2.
            assertTrue(text, text.contains("\n" + count.getKey() + ": " + count.getValue() + "\n"));
        }
    }
}
