package listener;

/** Receiver of data-collection setting changes; DataCollectionConfig keeps the one it is given. */
public interface DataCollectionListener {
}
