/*
 * Saved-data hooks for the dial pad. The clear methods replace metaData and debugData with fresh
 * D_00 and D_01 objects, and the read and write hooks do nothing.
 */
package app.ads;

import com.symevex.android42.activity.J42Data_Activity;

/**
 * The dial pad's saved activity data: it keeps only the metadata and debug data of its base class.
 */
public final class DialPadActivityData extends J42Data_Activity {

    @Override
    public void clearMetaData() {
        // A new object every time, so any reference held to the old metaData keeps the old values.
        metaData = new D_00();
    }

    @Override
    public void beforeWrite() {
        // Nothing of the dial pad's own needs copying into metaData before it is written.
    }

    @Override
    public void clearDebugData() {
        debugData = new D_01();
    }

    @Override
    public void beforeRead() {
        // Nothing of the dial pad's own is read back besides metaData and debugData.
    }
}
