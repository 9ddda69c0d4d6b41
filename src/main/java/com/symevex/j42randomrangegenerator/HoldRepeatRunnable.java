/*
 * Repeats generation while the touch pad is held, posting one GenerateNumbersRunnable about every
 * 100 ms through UiThreads until the press ends.
 */
package com.symevex.j42randomrangegenerator;

import app.ui.UiThreads;

//-------------------------------------------------------------------------------------------------
// Generate a new set of numbers - runnable continuation for holding the touch pad.
//-------------------------------------------------------------------------------------------------

public final class HoldRepeatRunnable implements Runnable
{
    public final TouchpadListener touchpad;

    public HoldRepeatRunnable (TouchpadListener touchpad)
    {
        this.touchpad = touchpad;
    }

    @Override
    public final void run ()
    {
        // TouchpadListener sets pressStartTime to 0 on release or cancel, which ends this loop; a
        // release during the sleep still lets one last step be posted.
        while (touchpad.pressStartTime > 0)
        {
            // Interruption is ignored, so only the release stops the loop.
            try { Thread.sleep (100); } catch (Exception ignored) { }
            UiThreads.runWithViewsHidden (touchpad.activity, "J42AM0709D", 10, new GenerateNumbersRunnable (this));
        }
    }
}
