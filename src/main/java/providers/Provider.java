package providers;

/**
 * Supplies an instance of a registered service.
 */
public interface Provider<T> {

    T get();
}
