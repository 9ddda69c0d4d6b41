/*
 * Puts the reset item back in its idle look: first it restores the on/off colours, then it
 * unchecks the item, passing Boolean.FALSE as the last argument.
 */
package com.symevex.j42randomrangegenerator;

/** Shortly after a reset, the reset item goes back to unchecked. */
public final class ResetEnableRunnable implements Runnable {

    public final ActivityMain main;

    public ResetEnableRunnable(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void run() {
        main.resetItem.setColors(main, main.colorOn, main.colorOff, false);
        main.resetItem.setChecked(main, false, Boolean.FALSE);
    }
}
