/*
 * Clears the tube's animating flag so rolling updates stop. Only when the tube is enabled does it
 * write the last drawn number; a disabled tube keeps whatever text it had.
 */
package helpers;

import com.symevex.j42randomrangegenerator.ActivityMain;

/** End of one tube's fly-in: the tube stops showing rolling values and shows its drawn one again. */
public final class NixieEndAction implements Runnable {

    public final ActivityMain main;
    public final int tube;

    public NixieEndAction(ActivityMain main, int tube) {
        this.main = main;
        this.tube = tube;
    }

    @Override
    public void run() {
        main.animating[tube] = false;
        if (main.ballEnabled[tube]) {
            main.nixieTexts[tube].setText("" + main.lastNumbers[tube]);
        }
    }
}
