/*
 * Touch listener that drives number generation from presses on the touch pad. A press records its
 * start time and, unless the entropy option is checked, starts HoldRepeatRunnable when the
 * generate option is checked or else LongPressRepeatRunnable after the long-press timeout. Both
 * loops run while pressStartTime is nonzero. Release or cancel zeroes it to stop them, unchecks
 * the generate option and shows a hint that then clicks the view.
 */
package com.symevex.j42randomrangegenerator;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.ui.UiThreads;

//-------------------------------------------------------------------------------------------------
// Generate numbers on touch pad pressing.
//-------------------------------------------------------------------------------------------------

public final class TouchpadListener implements View.OnTouchListener
{
    public final ActivityMain activity;

    /**
     * Volatile because the repeat loops read it while this listener writes it; 0 means no press is
     * in progress.
     */
    public volatile long pressStartTime;
    public boolean longPressActive;

    public TouchpadListener (ActivityMain activity)
    {
        this.activity = activity;
        pressStartTime = 0;
        longPressActive = true;
    }

    // handle multi-generation on hold
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch (View view, MotionEvent event)
    {
        if (!activity.menuReady) return false;
        if (activity.uniqueExhausted) return false;

        switch (event.getActionMasked ())
        {
        case MotionEvent.ACTION_DOWN:
            activity.suppressOutput = true;
            // A press that cannot generate is not consumed, so no start time is set and no loop
            // starts.
            if (!activity.canGenerate (activity.appData2, activity.gameMode, false, activity.duplicateItem.isChecked ())) return false;
            pressStartTime = System.currentTimeMillis ();
            if (!activity.entropyItem.isChecked ())
            {
                if (activity.generateItem.isChecked ())
                {
                    // repeat generation while held
                    UiThreads.runWhenAlive (activity, "J42AM0704D", 10, new HoldRepeatRunnable (this));
                }
                else
                {
                    // start the long press handling after the long press timeout
                    longPressActive = true;
                    UiThreads.runWhenAlive (activity, "J42AM0722D", ViewConfiguration.getLongPressTimeout (), new LongPressRepeatRunnable (this));
                }
            }
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            activity.suppressOutput = false;
            pressStartTime = 0;
            // Output suppression and the press time are reset before this check, so a refused
            // release still stops any running loop.
            if (!activity.canGenerate (activity.appData2, activity.gameMode, true, activity.duplicateItem.isChecked ())) return false;
            activity.generateItem.setChecked (activity, false, Boolean.FALSE);
            activity.clickSource = "CLK_SRC_TOUCHPAD";
            ActivityMain.showHint (activity, 3, false, new ClickRunnable (view));
            break;
        }

        return true;
    }
}
