/*
 * Static helpers shared by the app tests, all acting on Robolectric's single application and
 * package manager, so anything they register stays for the rest of the test. launch calls
 * startProviders, builds ActivityMain and settles for 3.5 s. freshProcess resets static state for
 * a launch that should behave like a new process. installBrowser registers a handler for https
 * addresses.
 */
package com.symevex.j42randomrangegenerator;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.LinkProperties;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.sync.FirebaseSupport;
import app.sync.RemoteConfigManager;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Starts the app on the Robolectric host the way Android starts it: the content providers the
 * manifest declares are created first (Firebase and lifecycle-process initialise themselves there),
 * then the launcher activity. Background threads of the app are given wall time to run, and the
 * main looper is idled in between.
 */
public final class AppHost {

    private AppHost() {
    }

    @SuppressWarnings("unchecked")
    public static void startProviders() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The provider list comes from the package info Robolectric builds from the manifest; the
        // GET_PROVIDERS flag is what fills the providers array.
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            // Each provider class is loaded by name and created under its declared authority, in
            // the order the package info lists them.
            Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
        }
    }

    public static ActivityController<ActivityMain> launch() throws Exception {
        startProviders();
        // setup takes the activity through create, start, resume and visible before the wait.
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        // 3500 ms leaves time for the app's background start-up work, with the main looper idled
        // every 20 ms.
        settle(3500);
        return controller;
    }

    /** Lets the app's posted and background work run for about the given wall time. */
    public static void settle(long millis) throws InterruptedException {
        // The loop runs at least once even for 0 ms. The final idle after the deadline runs
        // whatever was posted during the last sleep.
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** A browser on the device: an app that opens https addresses (store pages). */
    public static void installBrowser() {
        ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // Registering the component and then a VIEW filter with the DEFAULT category and the https
        // scheme makes implicit https VIEW intents resolve to it.
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, filter);
    }

    /**
     * Bound once and kept for the whole JVM, because binding the same address and port a second
     * time would fail; hence the null check below.
     */
    private static ServerSocket dnsServer;

    /**
     * What a new process of the app starts with, where Robolectric keeps static state from earlier
     * tests: ProcessLifecycleOwner has seen no activity, Firebase and remote config are not set up
     * yet. The device's network gets a DNS server that accepts TCP on port 53 (a loopback listener),
     * which the app's connectivity check asks for before it fetches remote config.
     */
    public static void freshProcess() throws Exception {
        Object owner = ProcessLifecycleOwner.get();
        // Resets ProcessLifecycleOwner's private fields by reflection to the state before any
        // activity started.
        for (String name : new String[] {"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
            Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
            field.setAccessible(true);
            // The field type decides the value: the int counters get 0 and the boolean pause and
            // stop flags get true.
            field.set(owner, field.getType() == int.class ? (Object) 0 : (Object) true);
        }
        // Clearing these flags lets the next launch run Firebase and remote config set-up again.
        FirebaseSupport.initialized = false;
        RemoteConfigManager.initialized = false;
        InetAddress dns = InetAddress.getByAddress(new byte[] {127, 0, 0, 53});
        if (dnsServer == null) {
            dnsServer = new ServerSocket();
            dnsServer.bind(new InetSocketAddress(dns, 53));
        }
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        LinkProperties link = new LinkProperties();
        link.addDnsServer(dns);
        // The active network's link properties now list the listener's address as its only DNS
        // server.
        Shadows.shadowOf(connectivity).setLinkProperties(connectivity.getActiveNetwork(), link);
    }
}
