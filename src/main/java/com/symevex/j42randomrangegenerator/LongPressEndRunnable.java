/*
 * End action passed to the hint shown by each long-press step: it logs the long-touch event only
 * while longPressActive is set, then clears the flag, so one press logs once.
 */
package com.symevex.j42randomrangegenerator;

//-------------------------------------------------------------------------------------------------
// Log the CLK_TOUCH_LONG click once per long press.
//-------------------------------------------------------------------------------------------------

public final class LongPressEndRunnable implements Runnable
{
    public final LongPressStepRunnable longPressStep;

    public LongPressEndRunnable (LongPressStepRunnable longPressStep)
    {
        this.longPressStep = longPressStep;
    }

    @Override
    public final void run ()
    {
        if (longPressStep.longPress.touchpad.longPressActive)
        {
            longPressStep.longPress.touchpad.activity.helper.trackEvent ("CLK_TOUCH_LONG");
            // Clearing the flag makes later steps of the same press skip logging; TouchpadListener
            // sets it again on the next press that starts long-press handling.
            longPressStep.longPress.touchpad.longPressActive = false;
        }
    }
}
