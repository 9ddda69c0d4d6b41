package com.symevex.j42randomrangegenerator;

/**
 * End of the last tube's fly-in: the draw that the animation held back is spoken now, and the
 * generated state is applied as the draw without animation applies it at once.
 */
public final class LastBallEndAction implements Runnable {

    public final ActivityMain main;

    public LastBallEndAction(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void run() {
        main.animating[6] = false;
        if (main.voiceItem.isChecked()) {
            for (int i = 0; i != 7; i++) {
                if (main.ballEnabled[i]) {
                    main.speakNumber(main.lastNumbers[i]);
                }
            }
        }
        if (main.entropyItem.menuItem.isEnabled()) {
            main.applyMenuState(ActivityMain.MENU_ENTROPY_CHECK, main.gameMode);
        }
        main.applyMenuState(ActivityMain.MENU_GENERATED, main.gameMode);
    }
}
