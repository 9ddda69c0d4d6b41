/*
 * One generation step of the hold-repeat loop: it reaches the activity through the hold runnable's
 * touch listener, asks it for a fresh set of digits and shows them on screen.
 */
package com.symevex.j42randomrangegenerator;

//-------------------------------------------------------------------------------------------------
// Generate a new set of numbers - runnable.
//-------------------------------------------------------------------------------------------------

public final class GenerateNumbersRunnable implements Runnable
{
    public final HoldRepeatRunnable holdRepeat;

    public GenerateNumbersRunnable (HoldRepeatRunnable holdRepeat)
    {
        this.holdRepeat = holdRepeat;
    }

    @Override
    public final void run ()
    {
        var activity = holdRepeat.touchpad.activity;
        int [] numbers = activity.generateDigits (true);
        activity.showNumbers (numbers, false);
    }
}
