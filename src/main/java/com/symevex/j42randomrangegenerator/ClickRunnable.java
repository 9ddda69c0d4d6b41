/*
 * Wraps a view so that running it performs the view's click and then plays the standard click
 * sound, which lets a click be handed to code that runs it later.
 */
package com.symevex.j42randomrangegenerator;

import android.view.SoundEffectConstants;
import android.view.View;

//-------------------------------------------------------------------------------------------------
// Invoke a click on a view and generate a sound.
//-------------------------------------------------------------------------------------------------

public final class ClickRunnable implements Runnable
{
    public final View view;

    public ClickRunnable (View view)
    {
        this.view = view;
    }

    @Override
    public final void run ()
    {
        view.performClick ();
        view.playSoundEffect(SoundEffectConstants.CLICK);
    }
}
