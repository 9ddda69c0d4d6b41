/*
 * Reapplies the MENU_RESET menu state for main.gameMode, which is read when run executes, not when
 * the object is built.
 */
package helpers;

import com.symevex.j42randomrangegenerator.ActivityMain;

/** A new generator (seeded or reset) starts a new session: the toolbar's reset state. */
public final class ResetRunnable implements Runnable {

    public final ActivityMain main;

    public ResetRunnable(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void run() {
        main.applyMenuState(ActivityMain.MENU_RESET, main.gameMode);
    }
}
