/*
 * Single long-press step: it shows hint 3 for the activity and passes an end action that logs the
 * long touch once per press.
 */
package com.symevex.j42randomrangegenerator;

//-------------------------------------------------------------------------------------------------
// Long press step while the touch pad is still held - runnable.
//-------------------------------------------------------------------------------------------------

public final class LongPressStepRunnable implements Runnable
{
    public final LongPressRepeatRunnable longPress;

    public LongPressStepRunnable (LongPressRepeatRunnable longPressRepeatRunnable)
    {
        longPress = longPressRepeatRunnable;
    }

    @Override
    public final void run ()
    {
        // The press may end between posting and running this step; a pressStartTime of 0 means
        // released, so the step is skipped.
        if (longPress.touchpad.pressStartTime > 0)
        {
            ActivityMain.showHint (longPress.touchpad.activity, 3, true, new LongPressEndRunnable (this));
        }
    }
}
