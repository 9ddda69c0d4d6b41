/*
 * Decides whether the device is online and passes the answer to a Boolean callback. An active
 * network that reports disconnected gives FALSE at once. Otherwise the DNS servers of the
 * connected networks are tried on port 53 through NetworkChecker.probeAddresses, and its result
 * goes straight to the callback. run is synchronized, so two runs of one task never overlap.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.AppException;
import app.core.Transformer;
import app.log.Logger2;

import java.net.InetAddress;
import java.util.List;

public final class ConnectivityCheckTask implements Runnable {

    public final Activity activity;
    public final String host;
    public final boolean checkDns;
    public final Transformer callback;

    public ConnectivityCheckTask(final Activity activity, final String host, Transformer<Void, Boolean> callback) {
        this.activity = activity;
        // Fixed to true, so every task built by this constructor probes DNS.
        this.checkDns = true;
        this.host = host;
        this.callback = callback;
    }

    /**
     * Run connectivity check
     * 네트워크 연결 체크 수행
     */
    @Override
    public final synchronized void run() {
        boolean connected = true;
        try {
            final ConnectivityManager conMa = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMa != null) {
                final NetworkInfo activeNetwork = conMa.getActiveNetworkInfo();
                if (activeNetwork == null || !activeNetwork.isConnected()) {
                    connected = false;
                }
            }
        } catch (final Exception ex) {
            // A failure reading network state is only logged. connected stays true, as it does
            // when there is no ConnectivityManager, and the DNS probe decides the result.
            Logger2.error(new AppException("J42UA1371E:", ex));
        }
        if (connected) {
            if (this.checkDns) {
                final List dnsServers = NetworkChecker.getDnsServers(activity);
                NetworkChecker.probeAddresses(this.activity, this.host, (List<InetAddress>) dnsServers, 53, new Transformer<Void, Boolean>() {
                    @Override
                    public final Void apply(final Boolean b) {
                        ConnectivityCheckTask.this.callback.apply(b);
                        return null;
                    }
                });
                // Returns here so the callback is fed only by the probe result and never also by
                // the TRUE below.
                return;
            }
            callback.apply(Boolean.TRUE);
        } else {
            callback.apply(Boolean.FALSE);
        }
    }

}
