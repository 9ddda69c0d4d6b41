package helpers;

import com.symevex.j42randomrangegenerator.ActivityMain;

/** End of one tube's fly-in. */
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
    }
}
