/*
 * Debug-menu action that records its click, gathers the device information for the activity and
 * shows it as plain text in a dialog closed through a DismissRunnableCallback.
 */
package app.lifecycle;

import app.anim.GlobalDialog;
import app.ui.DeviceInfo;
import app.ui.DismissRunnableCallback;

import java.util.Map;
import java.util.TreeMap;

/** Debug menu: shows the device information, one "key: value" line each, sorted by key. */
public final class DebugDeviceInfoRunnable implements Runnable {
    public final ManagedActivity.MenuHandler handler;

    public DebugDeviceInfoRunnable(ManagedActivity.MenuHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        ManagedActivity activity = handler.activity;
        activity.helper.trackEvent("CLK_DEBUG_DEVICE_INFO");
        StringBuilder text = new StringBuilder();
        // Copying into a TreeMap sorts the entries by key; the keys must be mutually comparable,
        // as TreeMap requires.
        for (Object entry : new TreeMap<Object, Object>(DeviceInfo.collectDeviceInfo(activity)).entrySet()) {
            Map.Entry<?, ?> item = (Map.Entry<?, ?>) entry;
            // Every entry ends with a newline, the last one too.
            text.append(item.getKey()).append(": ").append(item.getValue()).append('\n');
        }
        new GlobalDialog().showTextDialog(activity, "J42MO2430D", "Device Info", text.toString(), new DismissRunnableCallback());
    }
}
