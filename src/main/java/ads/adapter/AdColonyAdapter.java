/*
 * Runs an ad slot on top of HouseAdController. The constructor ties a ViewCleanupTask for this
 * adapter to the activity's lifecycle observer. prepareAndRun initializes AdFactory once for the
 * whole class under a class lock, and either shows through showWhenReady or falls back to a house
 * ad. showWhenReady takes the slot's container as adContainer and runs the caller's step on the
 * main thread. The inherited fields ready, initialized and adContainer are the state these methods
 * share, and each entry point logs failures as AppException instead of throwing them.
 */
package ads.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.symevex.android.admob.publish.PublishInfo;
import com.symevex.android42.activity.J42LifeCycleObserver_Activity;

import org.json.JSONObject;

import ads.AdContainer;
import ads.AdFactory;
import ads.AdOptions;
import ads.BaseController;
import app.core.AppException;
import app.log.Logger2;
import app.ui.UiThreads;

/** AdColony advertising adapter. */
public final class AdColonyAdapter extends HouseAdController {
    /**
     * Starts as null. ViewCleanupTask destroys it only when it is non-null.
     */
    public AdContainer container = null;

    /**
     * Same preconditions as the other adapters: main thread and a LifecycleOwner activity, or an
     * AppException.
     */
    public AdColonyAdapter(final @NonNull Activity activity,
                           final @NonNull HouseAdFactory householdConfig,
                           final @NonNull PublishInfo defaultAd) {
        super(activity, householdConfig, defaultAd);
        // The task keeps a reference to this adapter, which is how it later reaches the container
        // field.
        BaseController cleanupTask = new ViewCleanupTask(this);
        // The reference is dropped here; the observer is built only for what its constructor does
        // with activity and cleanupTask.
        new J42LifeCycleObserver_Activity(activity, cleanupTask);
    }

    /**
     * Works on the inherited adContainer and ready flag; activity and targetAd are only handed on
     * to the reporter.
     */
    @Override
    public final void prepare(final @NonNull Activity activity,
                              final @NonNull PublishInfo targetAd,
                              final @NonNull AdReporter adReporter) {
        try {
            // Without an insertion point nothing is reported and only an error is logged.
            if(adContainer != null) {
                // The request is reported before the ready check, so every prepare with a
                // container reports ON_AD_REQUEST, even one made after a load has already started.
                adReporter.reportLoadEvent(activity, "J42AC0266", targetAd,
                        AdReporter.AdEvent.ON_AD_REQUEST);
                // Skipped once a load has started, so a repeated prepare does not clear a view
                // already on screen.
                if (!ready) {
                    //  Cleans up the current view, if it's already on the screen.
                    clearAdViews();
                    new JSONObject();
                    // Always fails; the resulting NullPointerException is logged below.
                    throw null;
                }
            } else {
                // Logged under its own code, separate from J42AC0317E, and never reaches the outer
                // catch.
                Logger2.error(new AppException("J42AC0356E: Insertion point is null."));
            }
        } catch (Exception err) {
            // Every failure in prepare is logged under this code and swallowed.
            Logger2.error(new AppException("J42AC0317E:", err));
        }
    }

    /**
     * Initializes the ad factory once and shows the ad when ready, or loads a house ad.
     *
     * @param activity Associated activity object.
     * @param targetAd The ad to render.
     * @param nextProcess Target process to run.
     */
    @Override
    public final void prepareAndRun(final @NonNull Activity activity,
                                    final @NonNull PublishInfo targetAd,
                                    final @NonNull AdReporter adReporter,
                                    final @NonNull Runnable nextProcess) {
        try {
            // The lock is on the class, so the check and AdFactory initialization are serialized
            // across every instance, not just this one.
            synchronized (AdColonyAdapter.class) {
                // Once initialization has succeeded, later calls do nothing at all, and
                // nextProcess is not run for them.
                if (!initialized) {
                    AdOptions options = new AdOptions();
                    options.setEnabled(false);
                    // The initialize result becomes the flag. On false a house ad is loaded, and
                    // the next call tries initializing again.
                    initialized = AdFactory.initialize(activity, options, null);
                    // On the main thread showWhenReady runs while the class lock is still held;
                    // from any other thread it is reposted and runs after the lock is released.
                    if (initialized) {
                        showWhenReady(activity, targetAd, adReporter, nextProcess);
                    } else {
                        // The fallback passes targetAd and adReporter through, but nextProcess is
                        // never run on this path.
                        loadHouseAd(activity, "J42AC0115", targetAd, adReporter);
                    }
                }
            }
        } catch (Exception err) {
            // Catches failures from initialization, from showWhenReady and from the house ad load
            // alike; by this point the lock has been released.
            Logger2.error(new AppException("J42AC0097E:", err));
        }
    }

    /**
     * Only the main-thread branch touches views: it records the container from info as the
     * insertion point that prepare later checks, empties it, then runs showAd.
     */
    public final void showWhenReady(final @NonNull Activity activity,
                                    final @NonNull PublishInfo info,
                                    final @NonNull AdReporter adReporter,
                                    final @NonNull Runnable showAd) {
        if (UiThreads.isMainThread()) {
            try {
                // A null container leaves adContainer as it was, so the previous insertion point
                // stays in use.
                if (info.container != null) {
                    adContainer = info.container;
                    // Emptied before showAd runs, so views left by an earlier ad are gone when the
                    // next step draws.
                    info.container.removeAllViews();
                }
                // Unlike AppOpenAdapter, showAd always runs here. A failure inside it is logged,
                // not rethrown.
                showAd.run();
            } catch (Exception err) {
                Logger2.error(new AppException("J42AC0215E:", err));
            }
        } else {
            // Off the main thread, reposts itself every 100 ms until it runs on the main thread.
            UiThreads.runWithViewsLegacy(activity, 100, new Runnable() {
                @Override
                public void run() {
                    showWhenReady(activity, info, adReporter, showAd);
                }
            });
        }
    }
}
