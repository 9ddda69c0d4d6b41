/*
 * Holder class: the private constructor prevents instances, and Options declares no members.
 */
package app.dialog;

/** Dialog types of the player views. */
public final class Dialogs {
    private Dialogs() {
    }

    /** The choices a dialog offers (PlayerView.showDialog). */
    public interface Options {
    }
}
