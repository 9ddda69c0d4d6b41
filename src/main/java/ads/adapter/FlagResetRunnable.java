/*
 * Clears the owner's showing flag and then runs onDone, so that showAppOpenAd can show again
 * afterwards.
 */
package ads.adapter;

public final class FlagResetRunnable implements Runnable {

    public final HouseAdController owner;
    public final Runnable onDone;

    public FlagResetRunnable(HouseAdController owner, Runnable onDone) {
        this.owner = owner;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        owner.showing = false;
        this.onDone.run();
    }
}
