package app.lifecycle;

/** Base component holding the activity it belongs to. */
public abstract class AppComponentBase {
    public final ManagedActivity owner;


    /**
     * The owner is fixed at construction and never replaced.
     */
    public AppComponentBase(ManagedActivity owner) {
        this.owner = owner;
    }
}
