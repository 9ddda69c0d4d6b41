/*
 * Ad adapter that shows app-open ads and falls back to a house ad for every other size. The
 * constructor registers a lifecycle observer whose destroy hook clears this adapter's ad views.
 * prepareAndRun marks the adapter initialized and hands off to showWhenReady. showWhenReady
 * re-posts itself until it runs on the main thread, takes the ad's container as the shared
 * adContainer, and then either shows the app-open ad or loads a house ad and runs the caller's
 * runnable.
 */
package ads.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.symevex.android.admob.publish.AdPublisher.AdSizeType;
import com.symevex.android.admob.publish.PublishInfo;
import com.symevex.android42.activity.J42LifeCycleObserver_Activity;

import ads.BaseController;
import app.core.AppException;
import app.log.Logger2;
import app.ui.UiThreads;

/** Ad advertising adapter. */
public final class AppOpenAdapter extends HouseAdController {

    public AppOpenAdapter(final @NonNull Activity activity,
                          final @NonNull HouseAdFactory householdConfig,
                          final @NonNull PublishInfo defaultAd) {
        super(activity, householdConfig, defaultAd);
        // The observer is not stored here; the task keeps a reference to this adapter so its
        // destroy hook can reach clearAdViews.
        BaseController cleanupTask = new ActivityDestroyTask(this);
        new J42LifeCycleObserver_Activity(activity, cleanupTask);
    }

    @Override
    public final void prepare(final @NonNull Activity activity,
                              final @NonNull PublishInfo targetAd,
                              final @NonNull AdReporter adReporter) {
        // Only logs the requested size and loads nothing; the display work happens in
        // showWhenReady.
        Logger2.debug("J42AH0128D: AdMob - adSize:" + targetAd.adSize);
    }
    /**
     * Shows the ad when the UI is ready.
     *
     * @param activity Associated activity object.
     * @param ad The ad to render.
     * @param nextProcess Either null or target process to run.
     */
    @Override
    public final void prepareAndRun(final @NonNull Activity activity,
                                    final @NonNull PublishInfo ad,
                                    final @NonNull AdReporter adReporter,
                                    final @NonNull Runnable nextProcess) {
        // Set on the first call and left true afterwards; each call still goes on to
        // showWhenReady.
        if (!initialized) {
            initialized = true;
        }
        showWhenReady(activity, ad, adReporter, nextProcess);
    }

    public final void showWhenReady(final @NonNull Activity activity,
                                    final @NonNull PublishInfo info,
                                    final @NonNull AdReporter adReporter,
                                    final @NonNull Runnable showAd) {
        // Off the main thread the call re-posts itself through runWithViewsLegacy with 100 as its
        // argument and repeats this check, so view work only happens on the main thread.
        if(UiThreads.isMainThread()) {
            try {
                // A null container leaves adContainer unchanged instead of clearing it.
                if(info.container != null) {
                    adContainer = info.container;
                    info.container.removeAllViews();
                }
                // Only APP_OPEN_AD goes to showAppOpenAd, which receives showAd itself; any other
                // size loads a house ad and runs showAd straight away.
                if(info.adSize == AdSizeType.APP_OPEN_AD) {
                    showAppOpenAd(activity, info, adReporter, showAd);
                } else {
                    //  HOUSEHOLD
                    loadHouseAd(activity, "J42AH0107", info, adReporter);
                    if (showAd != null) {
                        showAd.run();
                    }
                }
            } catch (Exception err) {
                // Errors are logged and swallowed, so callers never see them. An app-open show
                // that failed still clears its flag and runs showAd, so the caller goes on.
                Logger2.error(new AppException("J42DI0495E:", err));
                if (showing) {
                    showing = false;
                    if (showAd != null) {
                        showAd.run();
                    }
                }
            }
        } else {
            UiThreads.runWithViewsLegacy(activity, 100, new Runnable() {
                @Override
                public void run() {
                    showWhenReady(activity, info, adReporter, showAd);
                }
            });
        }
    }
}
