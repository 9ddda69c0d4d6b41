/*
 * One shared instance, created eagerly, owns a private list of tracked items. Callers get a
 * read-only view that reflects later changes to the list but cannot add or remove entries.
 */
package registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import tracking.TrackedItem;

/**
 * The process-wide list of tracked views.
 */
public final class TrackingRegistry {

    public static final TrackingRegistry instance = new TrackingRegistry();

    private final ArrayList<TrackedItem> trackedItems = new ArrayList<>();

    public Collection<TrackedItem> getTrackedItems() {
        return Collections.unmodifiableCollection(trackedItems);
    }
}
