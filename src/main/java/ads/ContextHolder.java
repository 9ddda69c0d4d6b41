package ads;

/**
 * Holds the Controller for DisplayItem callbacks and adds no behaviour of its own.
 */
public final class ContextHolder implements DisplayItem.Callback {

    public final Controller moduleContext;

    public ContextHolder(Controller moduleContext) {
        this.moduleContext = moduleContext;
    }
}
