package com.symevex.j42randomrangegenerator;

//-------------------------------------------------------------------------------------------------
// No-op runnable - use when no action is required.
//-------------------------------------------------------------------------------------------------

public final class NoOpRunnable implements Runnable
{
    /**
     * Passed where a callback is required but nothing should happen afterwards.
     */
    @Override
    public final void run ()
    {
    }
}
