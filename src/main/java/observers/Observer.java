package observers;

/**
 * Type of the observer a controller is given through setObserver.
 */
public interface Observer {
}
