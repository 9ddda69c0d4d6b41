/*
 * Restores the idle menu state using the game mode the activity holds when run executes, not the
 * one it held when the runnable was created.
 */
package com.symevex.j42randomrangegenerator;

/** Shortly after a draw, the Generate item goes back to idle. */
public final class GenerateEnableRunnable implements Runnable {

    public final ActivityMain main;

    public GenerateEnableRunnable(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void run() {
        main.applyMenuState(ActivityMain.MENU_IDLE, main.gameMode);
    }
}
