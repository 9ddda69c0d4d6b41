/*
 * Runs ActivityMain under Robolectric through the same entry points a user touches: menu items via
 * onOptionsItemSelected, and clicks on the red ball, the tubes, the touch pad and the favourite
 * digits. Each test then checks the tubes, history, digit counters, toasts, clipboard and saved
 * settings. The helpers share one rhythm: act, call AppHost.settle so posted work runs, then call
 * okHint to close the one-time hint the first time a feature is used. launch swaps in a Random
 * seeded with 42 so draws can be recomputed, and Scripted forces exact digits. Tubes are indexed 0
 * to 6, and Pick 4 shows only 3 to 6.
 */
package com.symevex.j42randomrangegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.velnotix.LedMenuItemController;

/** The main screen's draws, settings, history and counters, run from ActivityMain as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    /** A generator that hands out the given values first (bounded like nextInt), then seeded ones. */
    static final class Scripted extends Random {
        /**
         * Forced values, taken from the head, so they come out in the order they were passed to
         * the constructor.
         */
        final ArrayDeque<Integer> next = new ArrayDeque<>();

        Scripted(Integer... values) {
            // The fixed seed keeps draws reproducible once the forced values run out.
            super(42);
            next.addAll(Arrays.asList(values));
        }

        @Override
        public int nextInt(int bound) {
            // Only nextInt(int) is scripted. The modulo keeps a forced value inside the bound, so
            // with bound 10 a forced 7 returns 7. Each call consumes one value, including draws
            // for hidden tubes: Scripted(0, 0, 0, 3, 1, 4, 1) puts 0 in tubes 0 to 2 and 3, 1, 4,
            // 1 in tubes 3 to 6.
            return next.isEmpty() ? super.nextInt(bound) : next.poll() % bound;
        }
    }

    /** Presses okay on the one-time hint if it is showing; says whether it was. */
    static boolean okHint() throws Exception {
        // Settles first so that a hint posted by the previous action has had time to appear.
        AppHost.settle(100);
        // The hint comes from the HintManager singleton. A null wrapper, a null dialog or a
        // dismissed dialog all mean no hint is showing, and the method returns false without
        // touching anything.
        app.anim.GlobalDialog hint = app.anim.HintManager.getInstance().dialog;
        if (hint == null || hint.dialog == null || !hint.dialog.isShowing()) {
            return false;
        }
        // Confirming the hint is what lets the pending action go ahead; the tests below see the
        // draw only after this click.
        hint.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the draw or dialog started by the confirmed hint time to finish before the caller
        // asserts.
        AppHost.settle(200);
        return true;
    }

    static ActivityMain launch() throws Exception {
        ActivityMain main = AppHost.launch().get();
        // Each test starts from the same seed, so a separate Random(42) can predict every draw, as
        // generateItemDrawsTheValuesOfTheGenerator does.
        main.numberRandom = new Random(42);
        return main;
    }

    static void select(ActivityMain main, LedMenuItemController item) throws Exception {
        // Calls the activity's menu handler directly with the item's MenuItem instead of clicking
        // its action view.
        main.onOptionsItemSelected(item.menuItem);
        AppHost.settle(100);
    }

    /** The Generate item once its hint has been seen: one draw. */
    static void generate(ActivityMain main) throws Exception {
        select(main, main.generateItem);
        // The return value is ignored, so the helper works both on the first use, when a hint
        // shows, and afterwards.
        okHint();
        AppHost.settle(200);
    }

    static String tube(ActivityMain main, int i) {
        return main.nixieTexts[i].getText().toString();
    }

    /** The enabled tubes, as history stores them ("%1s" modes: "1 2 3 4"). */
    static String tubes(ActivityMain main, int from) {
        // Joins tubes from the given index through 6 with single spaces. From 3 with tubes 5, 0,
        // 1, 2 it gives "5 0 1 2", the same form history stores.
        StringBuilder s = new StringBuilder();
        for (int i = from; i != 7; i++) {
            s.append(i == from ? "" : " ").append(tube(main, i));
        }
        return s.toString();
    }

    static int counterSum(ActivityMain main) {
        int sum = 0;
        // Sums the ten per-digit counters, so each drawn digit adds one; a non-numeric counter
        // text would throw here.
        for (int i = 0; i != 10; i++) {
            sum += Integer.parseInt(main.nixieCounters[i].getText().toString());
        }
        return sum;
    }

    static String toast() {
        // Assumes at least one toast has been shown and that its view is a TextView.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item in the current primary clip.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Lets view animations run for the given time of the main looper's clock. */
    static void animate(long millis) throws Exception {
        // idleFor advances the main looper's fake clock, running the animation frames and delayed
        // messages due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppHost.settle(100);
    }

    static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the point (10, 10) lies inside the view and no
        // meta keys are set.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Test
    public void redBallRollsThenDrawsIntoTheTubesOnceTheHintIsClosed() throws Exception {
        ActivityMain main = launch();
        // A fresh launch starts in Pick 4, so only tubes 3 to 6 hold digits.
        assertEquals(ApplicationMain_DATA.GameMode.Pick4Ball, main.gameMode);
        main.viewHolder.redBallMain.performClick();
        // The roll runs on delayed messages; 1500 ms lets it reach the hint.
        AppHost.settle(1500);
        assertTrue(okHint());
        for (int i = 0; i != 3; i++) {
            assertEquals(" ", tube(main, i));
        }
        for (int i = 3; i != 7; i++) {
            assertTrue(tube(main, i).matches("[0-9]"));
        }
        // History is newest first, and its value matches the spaced tube string.
        assertEquals(tubes(main, 3), main.appData2.getHistory().get(0).value);

        // The hint shows once; 10 rolls and the final draw each count 4 digits, only the final
        // draw is recorded.
        int history = main.appData2.getHistory().size();
        int counted = counterSum(main);
        main.viewHolder.redBallMain.performClick();
        AppHost.settle(1800);
        assertFalse(okHint());
        assertEquals(history + 1, main.appData2.getHistory().size());
        // 44 is 11 draws of 4 digits: the 10 rolls plus the final draw, all counted, against a
        // single history entry.
        assertEquals(counted + 44, counterSum(main));
        assertEquals(tubes(main, 3), main.appData2.getHistory().get(0).value);

        // A tap before the options menu exists is ignored.
        ActivityMain early = Robolectric.buildActivity(ActivityMain.class).create().get();
        assertFalse(early.menuReady);
        early.viewHolder.redBallMain.performClick();
    }

    @Test
    public void generateItemDrawsTheValuesOfTheGenerator() throws Exception {
        ActivityMain main = launch();
        select(main, main.generateItem);
        assertTrue(okHint());
        Random expected = new Random(42);
        int[] drawn = new int[7];
        // Replays the seed: each of the seven tubes, hidden ones included, takes nextInt of its
        // range plus its offset, in tube order.
        for (int i = 0; i != 7; i++) {
            drawn[i] = expected.nextInt(main.ballRanges[i]) + main.ballOffsets[i];
        }
        for (int i = 3; i != 7; i++) {
            assertEquals("" + drawn[i], tube(main, i));
        }
        assertEquals(1, main.appData2.getHistory().size());
        // Only the four shown tubes are counted.
        assertEquals(4, counterSum(main));
        AppHost.settle(300);
        // After the draw has settled, the item is unchecked again.
        assertFalse(main.generateItem.isChecked());

        select(main, main.generateItem);
        // No hint on the second use, yet the draw is still recorded.
        assertFalse(okHint());
        assertEquals(2, main.appData2.getHistory().size());
    }

    @Test
    public void touchPadTapDrawsAndLongPressKeepsDrawingUntilRelease() throws Exception {
        ActivityMain main = launch();
        View pad = main.findViewById(R.id.app_touchpad);
        // A quick down and up counts as a tap and draws once.
        touch(pad, MotionEvent.ACTION_DOWN);
        touch(pad, MotionEvent.ACTION_UP);
        assertTrue(okHint());
        assertEquals(1, main.appData2.getHistory().size());
        assertEquals(tubes(main, 3), main.appData2.getHistory().get(0).value);

        int counted = counterSum(main);
        touch(pad, MotionEvent.ACTION_DOWN);
        // Holding the pad for 2500 ms keeps drawing, at least three rounds of 4 digits, while
        // history stays unchanged until release.
        AppHost.settle(2500);
        assertTrue(counterSum(main) + " after " + counted, counterSum(main) >= counted + 3 * 4);
        assertEquals(1, main.appData2.getHistory().size());
        touch(pad, MotionEvent.ACTION_UP);
        AppHost.settle(300);
        // Releasing records the final draw, which is the only entry added by the long press.
        assertEquals(2, main.appData2.getHistory().size());
    }

    @Test
    public void tubeTapRedrawsItOrInRedBallModeSwitchesItOffAndOn() throws Exception {
        ActivityMain main = launch();
        // One forced value per tube click: tube 5 gets 7 and tube 6 gets 8.
        main.numberRandom = new Scripted(7, 8);
        main.nixieTubes[5].performClick();
        assertTrue(okHint());
        assertEquals("7", tube(main, 5));
        main.nixieTubes[6].performClick();
        assertEquals("8", tube(main, 6));

        // gameModeItems is indexed by GameMode ordinal.
        select(main, main.gameModeItems[ApplicationMain_DATA.GameMode.RedBall.ordinal()]);
        AppHost.settle(800);
        assertEquals(ApplicationMain_DATA.GameMode.RedBall, main.gameMode);
        main.numberRandom = new Scripted(4);
        // In Red Ball a tap on a shown tube blanks it and clears ballEnabled without consuming a
        // value, so the next tap turns it on with the forced 4.
        main.nixieTubes[2].performClick();
        assertEquals(" ", tube(main, 2));
        assertFalse(main.ballEnabled[2]);
        main.nixieTubes[2].performClick();
        assertEquals("4", tube(main, 2));
        assertTrue(main.ballEnabled[2]);
        // Single-tube redraws and toggles are never added to history.
        assertEquals(0, main.appData2.getHistory().size());
    }

    @Test
    public void gameModeFromTheSelectionAndTheMenuGroupWithFavouritesFirstAndSaved() throws Exception {
        // The controller is kept so the activity can be paused and stopped later to trigger
        // saving.
        ActivityController<ActivityMain> controller = AppHost.launch();
        ActivityMain main = controller.get();
        ApplicationMain_DATA.GameMode power = ApplicationMain_DATA.GameMode.PowerBall;
        // GameMode constants are shared objects, so the favourite flag is cleared in finally
        // whatever the outcome.
        try {
            select(main, main.gameModeItem);
            assertTrue(okHint());
            Dialog selection = ShadowDialog.getLatestDialog();
            assertTrue(selection.isShowing());
            RecyclerView list = selection.findViewById(R.id.app_recycler_dev_msg);
            // The selection dialog lists one row per GameMode.
            assertEquals(ApplicationMain_DATA.GameMode.values().length, list.getAdapter().getItemCount());
            // Scrolling binds the row first; findViewHolderForAdapterPosition returns null for a
            // position with no bound holder.
            list.scrollToPosition(power.ordinal());
            AppHost.settle(200);
            View row = list.findViewHolderForAdapterPosition(power.ordinal()).itemView;
            assertEquals(power.displayName, ((TextView) row.findViewById(R.id.app_game_entry_body)).getText().toString());
            row.findViewById(R.id.app_button_favorite).performClick();
            assertTrue(power.isFavorite);
            // Clicking the row selects the mode, closes the dialog and stores the mode in
            // appData2.
            row.performClick();
            AppHost.settle(1000);
            assertFalse(selection.isShowing());
            assertEquals(power, main.gameMode);
            assertEquals(power, main.appData2.getGameMode());
            assertEquals(View.GONE, main.findViewById(main.nixieParentIds[0]).getVisibility());
            // Power Ball tube 1 takes nextInt(69) plus 1, so its values run from 1 to 69.
            assertEquals(69, main.ballRanges[1]);
            assertEquals(1, main.ballOffsets[1]);
            assertEquals(26, main.ballRanges[6]);
            // Each tube background is tinted by MULTIPLY with the mode's colour for that tube.
            assertEquals(new android.graphics.PorterDuffColorFilter(power.colorFilter[6], android.graphics.PorterDuff.Mode.MULTIPLY),
                    main.nixieTubes[6].getBackground().getColorFilter());
            // Lottery modes hide the duplicate item.
            assertEquals(View.INVISIBLE, main.duplicateItem.menuItem.getActionView().getVisibility());

            // Favourites first, without the hint this time.
            select(main, main.gameModeItem);
            assertFalse(okHint());
            list = ShadowDialog.getLatestDialog().findViewById(R.id.app_recycler_dev_msg);
            AppHost.settle(200);
            // The favourite now sorts to position 0.
            View first = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals(power.displayName, ((TextView) first.findViewById(R.id.app_game_entry_body)).getText().toString());
            ShadowDialog.getLatestDialog().dismiss();

            // From the menu group.
            select(main, main.gameModeItems[ApplicationMain_DATA.GameMode.Pick2Ball.ordinal()]);
            AppHost.settle(800);
            assertEquals(ApplicationMain_DATA.GameMode.Pick2Ball, main.gameMode);
            // Pick 2 hides tube 4's parent but keeps tube 5's parent shown.
            assertEquals(View.GONE, main.findViewById(main.nixieParentIds[4]).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(main.nixieParentIds[5]).getVisibility());

            // Saved: the stopped app stores the flags, the next start reads them.
            controller.pause().stop();
            power.setFavorite(false);
            ((ApplicationMain) RuntimeEnvironment.getApplication()).onCreate();
            assertTrue(power.isFavorite);
        } finally {
            power.setFavorite(false);
        }
    }

    @Test
    public void leadingZeroOffRedrawsAZeroInTheFirstTube() throws Exception {
        ActivityMain main = launch();
        generate(main);
        select(main, main.leadingZeroItem);
        assertTrue(okHint());
        assertEquals("Leading zero : OFF", toast());
        assertFalse(main.appData2.getAllowLeadingZero());
        // Tubes 3 to 6 draw 0, 0, 1, 2. With leading zeros off, tube 3 is redrawn: the next 0 is
        // refused and 5 is kept, while the 0 in tube 4 stays.
        main.numberRandom = new Scripted(9, 9, 9, 0, 0, 1, 2, 0, 5);
        generate(main);
        assertEquals("5 0 1 2", tubes(main, 3));

        select(main, main.leadingZeroItem);
        assertEquals("Leading zero : ON", toast());
        // With leading zeros on, the same start keeps the 0 in tube 3.
        main.numberRandom = new Scripted(9, 9, 9, 0, 0, 1, 2);
        generate(main);
        assertEquals("0 0 1 2", tubes(main, 3));
    }

    @Test
    public void duplicatesOffRedrawsTheLaterOfTwoEqualTubes() throws Exception {
        ActivityMain main = launch();
        generate(main);
        select(main, main.duplicateItem);
        assertTrue(okHint());
        assertEquals("Duplicate numbers : OFF", toast());
        assertFalse(main.appData2.getAllowDuplicateDigits());
        // Tubes 3 to 6 draw 4, 4, 4, 5. The later 4s in tubes 4 and 5 are redrawn to 6 and 7, and
        // the first 4 stays.
        main.numberRandom = new Scripted(0, 0, 0, 4, 4, 4, 5, 6, 7);
        generate(main);
        assertEquals("4 6 7 5", tubes(main, 3));

        select(main, main.duplicateItem);
        assertEquals("Duplicate numbers : ON", toast());
        main.numberRandom = new Scripted(0, 0, 0, 4, 4, 4, 5);
        generate(main);
        assertEquals("4 4 4 5", tubes(main, 3));

        // A lottery mode forces duplicates off; back in Pick 4 the saved setting holds again.
        select(main, main.gameModeItems[ApplicationMain_DATA.GameMode.PowerBall.ordinal()]);
        AppHost.settle(800);
        assertFalse(main.duplicateItem.isChecked());
        select(main, main.gameModeItems[ApplicationMain_DATA.GameMode.Pick4Ball.ordinal()]);
        AppHost.settle(800);
        assertTrue(main.duplicateItem.isChecked());
        main.numberRandom = new Scripted(0, 0, 0, 4, 4, 4, 5);
        generate(main);
        assertEquals("4 4 4 5", tubes(main, 3));
    }

    @Test
    public void reducedEntropyCountsDownDrawsEachValueOnceAndItsExhaustedDialogResets() throws Exception {
        ActivityMain main = launch();
        generate(main);
        select(main, main.entropyItem);
        assertTrue(okHint());
        assertEquals("Reduce entropy : ON", toast());
        assertTrue(main.appData2.getReduceEntropy());
        // Turning reduced entropy on resets the draw count shown in resultText to 0.
        assertEquals("0", main.resultText.getText().toString());
        assertEquals(View.INVISIBLE, main.duplicateItem.menuItem.getActionView().getVisibility());
        List<String> seen = new ArrayList<>();
        // Ten draws count up 1 to 10 while remainingTries counts down from 9 to 0, and tube 3
        // never repeats, so each digit appears once.
        for (int draw = 1; draw <= 10; draw++) {
            generate(main);
            assertEquals("" + draw, main.resultText.getText().toString());
            assertEquals(10 - draw, main.remainingTries);
            seen.add(tube(main, 3));
        }
        assertEquals(10, new java.util.HashSet<>(seen).size());
        assertFalse(main.uniqueExhausted);

        // The eleventh draw finds nothing left, sets uniqueExhausted and shows a dialog.
        generate(main);
        assertTrue(main.uniqueExhausted);
        Dialog exhausted = ShadowDialog.getLatestDialog();
        assertTrue(exhausted.isShowing());
        ((AlertDialog) exhausted).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(300);
        assertFalse(main.uniqueExhausted);
        assertFalse(main.entropyItem.isChecked());
        assertFalse(main.appData2.getReduceEntropy());
        assertEquals(View.VISIBLE, main.generateItem.menuItem.getActionView().getVisibility());
    }

    @Test
    public void animationFliesTheTubesIn() throws Exception {
        ActivityMain main = launch();
        generate(main);
        // Without animation the tubes keep rotation 0.
        assertEquals(0.0F, main.nixieTubes[3].getRotation(), 0.0F);
        select(main, main.animationItem);
        assertTrue(okHint());
        assertEquals("Animation : ON", toast());
        assertTrue(main.appData2.getAllowAnimation());
        generate(main);
        // 6000 ms of looper time lets every tube's animation and its end actions finish.
        animate(6000);
        // Each tube has spun three turns back into place and the end actions have run.
        for (int i = 0; i != 7; i++) {
            // 1080 is three full turns of 360; abs allows either direction. Scale and translation
            // are back to rest, and each animating flag is cleared.
            assertEquals(1080.0F, Math.abs(main.nixieTubes[i].getRotation()), 0.0F);
            assertEquals(1.0F, main.nixieTubes[i].getScaleX(), 0.0F);
            assertEquals(0.0F, main.nixieTubes[i].getTranslationX(), 0.0F);
            assertFalse(main.animating[i]);
        }
        assertEquals(2, main.appData2.getHistory().size());
        // The animated draw is recorded with the values left showing in the tubes.
        assertEquals(main.appData2.getHistory().get(0).value, tubes(main, 3));
    }

    @Test
    public void resetDropsTheSeededGenerator() throws Exception {
        ActivityMain main = launch();
        Random seeded = main.numberRandom;
        // Set to another text so the check below shows that reset rewrites it.
        main.viewHolder.networkStatus.setText("Predict");
        select(main, main.resetItem);
        assertTrue(okHint());
        assertNotSame(seeded, main.numberRandom);
        assertEquals("Random", main.viewHolder.networkStatus.getText().toString());
        assertEquals("Reset", toast());
        // Set after reset has returned, yet false 1500 ms later, so part of the reset runs later
        // on the looper.
        main.uniqueExhausted = true;
        AppHost.settle(1500);
        assertFalse(main.uniqueExhausted);
    }

    @Test
    public void voiceSpeaksTheDrawnNumbers() throws Exception {
        ActivityMain main = launch();
        // The speech helper and its engine appear after launch; this polls without a limit until
        // both exist.
        while (main.speechHelper == null || main.speechHelper.tts == null) {
            AppHost.settle(100);
        }
        // The shadow engine keeps the init listener; calling it by hand stands for the engine
        // finishing setup.
        shadowOf(main.speechHelper.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Polls up to 30 times at 100 ms for the activity to mark text-to-speech available.
        for (int wait = 0; wait != 30 && !main.ttsAvailable; wait++) {
            AppHost.settle(100);
        }
        assertTrue(main.ttsAvailable);
        generate(main);
        select(main, main.voiceItem);
        assertTrue(okHint());
        assertTrue(main.voiceItem.isChecked());
        assertTrue(main.appData2.getAllowVoiceCue());
        assertEquals("Voice : ON", toast());
        main.numberRandom = new Scripted(0, 0, 0, 3, 1, 4, 1);
        generate(main);
        List<String> spoken = shadowOf(main.speechHelper.tts).getSpokenTextList();
        // The last four utterances are the tube digits in tube order, one per utterance.
        assertEquals(Arrays.asList("3", "1", "4", "1"), spoken.subList(spoken.size() - 4, spoken.size()));
    }

    @Test
    public void anUnavailableEngineHidesTheVoiceItemAndSaysSo() throws Exception {
        ActivityMain main = launch();
        while (main.speechHelper == null || main.speechHelper.tts == null) {
            AppHost.settle(100);
        }
        // An init error makes the Voice item refuse, show the toast, leave the setting off and
        // then hide itself.
        shadowOf(main.speechHelper.tts).getOnInitListener().onInit(TextToSpeech.ERROR);
        AppHost.settle(300);
        assertFalse(main.ttsAvailable);
        select(main, main.voiceItem);
        assertTrue(ShadowToast.showedToast("Text-to-speech is not available on this device."));
        assertFalse(main.appData2.getAllowVoiceCue());
        AppHost.settle(300);
        assertEquals(View.GONE, main.voiceItem.menuItem.getActionView().getVisibility());
    }

    @Test
    public void eachDrawLandsOnTheClipboard() throws Exception {
        ActivityMain main = launch();
        select(main, main.copyItem);
        assertEquals("Copy to clipboard : ON", toast());
        assertTrue(main.appData2.getIsCopyToClipboard());
        main.numberRandom = new Scripted(0, 0, 0, 3, 1, 4, 1);
        generate(main);
        // The clipboard gets the digits run together without spaces, unlike history.
        assertEquals("3141", clipboard());
    }

    @Test
    public void historyShowsNewestFirstCopiesARowAndClearsOldThenAll() throws Exception {
        ActivityMain main = launch();
        // History keeps at most 50 entries, so 60 puts leave the newest 50.
        for (int i = 0; i != 60; i++) {
            main.appData2.putHistoryValue("old " + i);
        }
        assertEquals(50, main.appData2.getHistory().size());
        main.numberRandom = new Scripted(0, 0, 0, 2, 7, 1, 8);
        generate(main);
        // A new draw at the cap drops the oldest entry, leaving 50.
        assertEquals(50, main.appData2.getHistory().size());

        select(main, main.historyItem);
        // 2000 ms lets the history popup build its rows.
        AppHost.settle(2000);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        ViewGroup rows = popup.findViewById(R.id.app_dynamic_content);
        assertEquals(50, rows.getChildCount());
        TextView newest = rows.getChildAt(0).findViewById(R.id.app_history_element_right);
        assertEquals("2 7 1 8", newest.getText().toString());
        // Row order is newest first: the draw, then the last of the old values.
        assertEquals("old 59", ((TextView) rows.getChildAt(1).findViewById(R.id.app_history_element_right)).getText().toString());
        // Tapping a row's value copies it to the clipboard as shown, with spaces.
        newest.performClick();
        AppHost.settle(200);
        assertEquals("2 7 1 8", clipboard());

        popup.findViewById(R.id.app_clear_history).performClick();
        AppHost.settle(200);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle(200);
        assertEquals(10, main.appData2.getHistory().size());
        assertEquals("2 7 1 8", main.appData2.getHistory().get(0).value);
        assertFalse(popup.isShowing());

        select(main, main.historyItem);
        AppHost.settle(1000);
        popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.app_clear_history).performClick();
        AppHost.settle(200);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(200);
        assertEquals(0, main.appData2.getHistory().size());
    }

    @Test
    public void favouriteDigitsAreLeftOutAndTooFewAreRefused() throws Exception {
        ActivityMain main = launch();
        View three = main.findViewById(R.id.appFavorite03);
        // Tapping a favourite digit fades it to alpha 0.3 and stores it as disabled for the
        // current mode.
        three.performClick();
        animate(800);
        assertEquals(0.3F, three.getAlpha(), 0.01F);
        assertEquals(Arrays.asList(3), main.appData2.getDisabledNumbersList(main.gameMode));
        // The four forced 3s are refused, and the next values 5, 6, 7, 8 fill the tubes.
        main.numberRandom = new Scripted(0, 0, 0, 3, 3, 3, 3, 5, 6, 7, 8);
        generate(main);
        assertEquals("5 6 7 8", tubes(main, 3));

        // Seven of ten off leaves 3: enough with duplicates, too few for 4 tubes without them.
        int[] more = {R.id.appFavorite00, R.id.appFavorite01, R.id.appFavorite02, R.id.appFavorite04, R.id.appFavorite05,
                R.id.appFavorite06};
        for (int id : more) {
            main.findViewById(id).performClick();
        }
        animate(800);
        assertEquals(7, main.appData2.getDisabledNumbersList(main.gameMode).size());
        // Digits 7, 8 and 9 remain; with the arguments false and true canGenerate accepts that.
        assertTrue(main.canGenerate(main.appData2, main.gameMode, false, true));
        select(main, main.duplicateItem);
        okHint();
        int history = main.appData2.getHistory().size();
        generate(main);
        // With duplicates off, the refused draw adds nothing to history and explains why in a
        // toast.
        assertEquals(history, main.appData2.getHistory().size());
        assertEquals("Too few favorite numbers are on to draw for this game mode.", toast());

        // Two left: duplicates allowed draws them; one left is refused even so.
        main.findViewById(R.id.appFavorite07).performClick();
        animate(800);
        assertTrue(main.canGenerate(main.appData2, main.gameMode, false, true));
        main.findViewById(R.id.appFavorite08).performClick();
        animate(800);
        assertFalse(main.canGenerate(main.appData2, main.gameMode, false, true));

        // Tapping a disabled digit again restores full alpha and removes it from the stored list.
        three.performClick();
        animate(300);
        assertEquals(1.0F, three.getAlpha(), 0.01F);
        assertFalse(main.appData2.getDisabledNumbersList(main.gameMode).contains(3));
    }

    @Test
    public void countersCountEachDrawnDigitAndATapResetsOne() throws Exception {
        ActivityMain main = launch();
        // Tubes 3 to 6 draw 5, 5, 9, 1, so counter 5 reads 2, counters 9 and 1 read 1, and counter
        // 0 stays 0.
        main.numberRandom = new Scripted(0, 0, 0, 5, 5, 9, 1);
        generate(main);
        assertEquals("2", main.nixieCounters[5].getText().toString());
        assertEquals("1", main.nixieCounters[9].getText().toString());
        assertEquals("0", main.nixieCounters[0].getText().toString());
        // Tapping a counter resets only that digit's count to 0; counter 1 keeps its value.
        main.findViewById(R.id.appFavoriteCounter05).performClick();
        AppHost.settle(200);
        assertEquals("0", main.nixieCounters[5].getText().toString());
        assertEquals("1", main.nixieCounters[1].getText().toString());
    }
}
