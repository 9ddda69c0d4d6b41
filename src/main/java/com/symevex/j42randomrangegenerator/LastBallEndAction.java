/*
 * Runs once the seventh tube, index 6, finishes its fly-in. It clears that tube's animating flag,
 * restores its text, speaks the drawn numbers when voice is on, and then settles the menu state.
 */
package com.symevex.j42randomrangegenerator;

/**
 * End of the last tube's fly-in: the tube shows its drawn value again (a zodiac sign in
 * ZodiacBall), the draw that the animation held back is spoken now, and the generated state is
 * applied as the draw without animation applies it at once.
 */
public final class LastBallEndAction implements Runnable {

    public final ActivityMain main;

    public LastBallEndAction(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void run() {
        main.animating[6] = false;
        if (main.gameMode == ApplicationMain_DATA.GameMode.ZodiacBall) {
            // In ZodiacBall the sign is set whether or not the ball is enabled; in other modes the
            // number is shown only for an enabled tube.
            main.setZodiacText(main.lastNumbers[6]);
        } else if (main.ballEnabled[6]) {
            main.nixieTexts[6].setText("" + main.lastNumbers[6]);
        }
        if (main.voiceItem.isChecked()) {
            // Tubes 0 to 6 are spoken in order, skipping disabled ones, now that the last tube has
            // landed.
            for (int i = 0; i != 7; i++) {
                if (main.ballEnabled[i]) {
                    main.speakNumber(main.lastNumbers[i]);
                }
            }
        }
        // The entropy check runs only while its menu item is enabled, and always before
        // MENU_GENERATED is applied.
        if (main.entropyItem.menuItem.isEnabled()) {
            main.applyMenuState(ActivityMain.MENU_ENTROPY_CHECK, main.gameMode);
        }
        main.applyMenuState(ActivityMain.MENU_GENERATED, main.gameMode);
    }
}
