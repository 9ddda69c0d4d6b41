/*
 * Receives default-network availability and loss events for NetworkChecker. Both handlers are
 * empty, so these events cause no action.
 */
package app.ui;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkWatcher extends ConnectivityManager.NetworkCallback {

    /**
     * onAvailable 이벤트 수신
     */
    @Override
    public final void onAvailable(Network network) {
    }

    /**
     * onLost() 이벤트 수신
     */
    @Override
    public final void onLost(Network network) {
    }
}
