/*
 * Groups network helpers with a lifecycle hook that keeps NetworkWatcher registered as the
 * default-network callback between show and hide, on API 24 and up. The blocking helpers only do
 * their work off the main thread. On the main thread, probeAddresses and probeDnsServers re-post
 * themselves through UiThreads.runWhenAlive, while getDnsServers returns an empty list. DNS checks
 * chain getDnsServers into probeAddresses on port 53, and startConnectivityCheck runs that chain
 * inside a ConnectivityCheckTask. Results go to Transformer callbacks on the thread that did the
 * work.
 */
package app.ui;

import app.log.Logger2;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;


import app.core.Transformer;
import app.event.EventLog;
import app.velnotix.LedController;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NetworkChecker implements LedController {

    /**
     * The same instance must be passed to register in show and to unregister in hide, so it is
     * kept in a field rather than created per call.
     */
    public NetworkWatcher networkCallback = new NetworkWatcher();

    /**
     * Tests each IPv4 DNS server on its own and hands the reachable ones to callback in discovery
     * order. Example: servers A (IPv4, answers), B (IPv6) and C (IPv4, times out) give [A], and B
     * is skipped without a probe. No servers gives an empty list. An exception is logged and
     * callback is not called.
     */
    public static void probeDnsServers(final Activity activity, final String host, final Transformer<Void, List<InetAddress>> callback) {
        if (UiThreads.isMainThread() == false) {
            try {
                final List<InetAddress> dnsServers = getDnsServers(activity);
                final List<InetAddress> validServers = new ArrayList<InetAddress>();
                if (dnsServers.size() > 0) {
                    // Reusing one list works because probeAddresses, called off the main thread,
                    // probes and calls back before returning, so validServers is complete when the
                    // loop ends.
                    List<InetAddress> serverList = new ArrayList<InetAddress>();
                    for (InetAddress address : dnsServers) {
                        serverList.clear();
                        serverList.add(address);
                        if (address instanceof Inet4Address) {
                            probeAddresses(activity, host, serverList, 53, new Transformer<Void, Boolean>() {
                                @Override
                                public Void apply(Boolean isReachable) {
                                    if (isReachable.booleanValue()) {
                                        validServers.add(address);
                                    }
                                    return null;
                                }
                            });
                        }
                    }
                }
                callback.apply(validServers);
            } catch (Exception e) {
                Logger2.error("J420221E:", e);
            }
        } else {
            // On the main thread the whole call is re-posted through runWhenAlive with the same
            // activity and callback.
            UiThreads.runWhenAlive(activity, host, 10L, new Runnable() {
                @Override
                public void run() {
                    probeDnsServers(activity, host, callback);
                }
            });
        }
    }


    @Override
    public void prepare() {

    }

    @Override
    public void hide(Context context, boolean restartedActivity) {
        // registerDefaultNetworkCallback exists only from API 24, so older devices skip both the
        // unregistration here and the registration in show.
        if (Build.VERSION.SDK_INT >= 24) {
            // unregisterNetworkCallback throws if the callback is not registered, for example on
            // hide without an earlier show. That failure is caught and logged.
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    cm.unregisterNetworkCallback(this.networkCallback);
                }
            } catch (Exception e2) {
                Logger2.error("J42UN0085E:", e2);
            }
        }
    }

    @Override
    public void stop() {

    }

    @Override
    public void show(Context context, boolean restartedActivity) {

        if (Build.VERSION.SDK_INT >= 24) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    cm.registerDefaultNetworkCallback(this.networkCallback);
                }
            } catch (Exception e2) {
                Logger2.error("J42UN0069E:", e2);
            }
        }

    }

    @Override
    public void markManaged() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Collects the DNS servers of every connected network that has link properties. The list is
     * never null. It is empty on the main thread or without a ConnectivityManager, and a server
     * announced by two networks appears twice.
     */
    public static List<InetAddress> getDnsServers(Activity activity) {
        List<InetAddress> dnsServers = new ArrayList<>();
        if (UiThreads.isMainThread() == false) {
            ConnectivityManager conMa = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMa != null) {
                LinkProperties linkProp;
                for (Network network : conMa.getAllNetworks()) {
                    NetworkInfo networkInfo = conMa.getNetworkInfo(network);
                    if (networkInfo != null && networkInfo.isConnected()) {
                        linkProp = conMa.getLinkProperties(network);
                        if (linkProp == null) {
                            continue;
                        }
                        dnsServers.addAll(linkProp.getDnsServers());
                    }
                }
            }
        }
        return dnsServers;
    }

    /**
     * Lists the textual host address of every address on every interface, loopback included. Any
     * exception ends the walk and returns the addresses gathered so far.
     */
    public static List<String> getLocalAddresses() {
        List<String> list = new ArrayList();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    list.add(address.getHostAddress());
                }
            }
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Network server connectivity check request
     */
    public static void startConnectivityCheck(final Activity activity, final String host, Transformer<Void, Boolean> callback) {
        // The check runs as a ConnectivityCheckTask handed to runWhenAlive, and that task delivers
        // the result to callback.
        UiThreads.runWhenAlive(activity, "J42UN0267D", 10L, new ConnectivityCheckTask(activity, host, callback));
    }


    /**
     * Tries the addresses in list order with a 1500 ms connect timeout each and stops at the first
     * that accepts. Callback gets true as soon as one answers, and false if none does or the list
     * is empty. Example: with [A, B], if A times out and B accepts, one EVENT_NODNS event is
     * logged for A, then true is reported.
     */
    public static void probeAddresses(
            final Activity activity,
            final String host,
            final List<InetAddress> addresses,
            final int port,
            final Transformer<Void, Boolean> callback
    ) {
        if (UiThreads.isMainThread() == false) {
            // Tags this thread's socket traffic for TrafficStats accounting before the probe
            // sockets open.
            TrafficStats.setThreadStatsTag(1398);

            boolean isReachable = false;
            for (InetAddress address : addresses) {
                Socket socket = new Socket();
                InetSocketAddress socketAddress = new InetSocketAddress(address, port);
                try {
                    socket.connect(socketAddress, 1500);
                    socket.close();
                    isReachable = true;
                    break;
                } catch (Exception e) {
                    EventLog.logEvent(activity, "EVENT_NODNS:" + host + "_" + address);
                }
            }
            // 상태 CALLBACK
            callback.apply(isReachable);
        } else UiThreads.runWhenAlive(activity, "J42UN0343D", 10L, new Runnable() {
            @Override
            public void run() {
                probeAddresses(activity, host, addresses, port, callback);
            }
        });
    }

    /**
     * 네트워크 연결 API 버전별 호출
     */
    public static boolean isNetworkConnected(Context context) {
        // A missing ConnectivityManager, active network or capabilities each leave this false. The
        // result reflects the kind of network, not whether the internet answers.
        boolean isNetConnect = false;

        //connectivityManager : Class that manages network state
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {

            // From API 23 the active network counts only if it has Wi-Fi, cellular, Ethernet or
            // Bluetooth transport, and any other transport leaves false. Older versions use
            // NetworkInfo.isConnected of the active network.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network connectivityMarknetwork = connectivityManager.getActiveNetwork();
                if (connectivityMarknetwork == null) {
                    return isNetConnect;
                }

                final NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityMarknetwork);
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        isNetConnect = true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        isNetConnect = true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        isNetConnect = true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                        isNetConnect = true;
                    }
                }

            } else {
                // 현재 네트워크 연결상태를 파악한다.
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    // connected to the internet
                    if (activeNetwork.isConnected())
                        isNetConnect = true;
                }
            }
        }
        return isNetConnect;
    }

}
