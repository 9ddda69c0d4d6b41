/*
 * Scales the Generate item back to 1.0 over 75 ms, with nothing run afterwards.
 */
package helpers;

import com.symevex.j42randomrangegenerator.ActivityMain;

/** The Generate item's press: it shrinks, then this brings it back to full size. */
public final class GenerateButtonReset implements Runnable {

    public final ActivityMain main;

    public GenerateButtonReset(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void run() {
        main.generateItem.animateScale(75L, 1.0F, false, null);
    }
}
