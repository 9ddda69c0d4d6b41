/*
 * Wraps a Runnable so that running it with a null target does nothing instead of throwing.
 */
package app.ui;

public final class NullSafeRunnable implements Runnable {
    public final Runnable next;

    public NullSafeRunnable(final Runnable next) {
        this.next = next;
    }

    public void run() {
        if (this.next != null) {
            this.next.run();
        }
    }
}
