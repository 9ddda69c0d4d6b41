package com.symevex.j42randomrangegenerator;

import android.view.ViewConfiguration;

import app.ui.UiThreads;

//-------------------------------------------------------------------------------------------------
// Repeat the long press step - runnable continuation for long-pressing the touch pad.
//-------------------------------------------------------------------------------------------------

public final class LongPressRepeatRunnable implements Runnable
{
    public final TouchpadListener touchpad;

    public LongPressRepeatRunnable (TouchpadListener touchpad)
    {
        this.touchpad = touchpad;
    }

    @Override
    public final void run ()
    {
        // only continue if the press lasted the long press timeout (the sleep before this ends at it)
        if (System.currentTimeMillis () - touchpad.pressStartTime >= ViewConfiguration.getLongPressTimeout ())
        {
            // The step interval shortens as the hold lengthens: 400 ms until 1 s held, then 200,
            // 100 after 2 s, 50 after 3 s, 25 from 4 s.
            long interval = 400;
            // Ends once release resets pressStartTime to 0; a press already released passes the
            // test above but never enters here.
            while (touchpad.pressStartTime > 0)
            {
                try { Thread.sleep (interval); } catch (Exception ignored) { }
                UiThreads.runWithViewsHidden (touchpad.activity, "J42AM0729D", 0L, new LongPressStepRunnable (this));
                // accelerate the pressing frequency
                if (interval == 400 && System.currentTimeMillis () - touchpad.pressStartTime > 1000) { interval = 200; }
                if (interval == 200 && System.currentTimeMillis () - touchpad.pressStartTime > 2000) { interval = 100; }
                if (interval == 100 && System.currentTimeMillis () - touchpad.pressStartTime > 3000) { interval = 50; }
                if (interval == 50  && System.currentTimeMillis () - touchpad.pressStartTime > 4000) { interval = 25; }
            }
        }
    }
}
