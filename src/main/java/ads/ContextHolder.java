package ads;

/**
 * Holds the Controller for DisplayUtils callbacks and adds no behaviour of its own.
 */
public final class ContextHolder implements DisplayUtils.Callback {

    public final Controller moduleContext;

    public ContextHolder(Controller moduleContext) {
        this.moduleContext = moduleContext;
    }
}
