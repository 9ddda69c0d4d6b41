package app.anim;

/**
 * dialog stays null until it is assigned. AdDialogListener dismisses it without a null check.
 */
public final class AdHolder {
    public GlobalDialog dialog;

    public interface DialogCallback {
    }

    /** The host a game-select list reports its rows' clicks to. */
    public interface ListHost {
    }

    public AdHolder() {
        this.dialog = null;
    }
}
