/*
 * Transformer that publishes an interstitial. apply builds a helper for slot 3 through
 * AdLoader.newHelper, leaves the container null and runs AdLoader.publish with onComplete.
 */
package app.ads;

import android.app.Activity;

import ads.adapter.HouseAdController;
import app.core.Transformer;

import com.symevex.android.admob.publish.AdPublisher;
import com.symevex.android.admob.publish.J42Publisher_Helper;
import com.symevex.android42.application.J42ApplicationMain_DATA;

/**
 * Publishes a full-screen ad once remote configuration is ready (it is called with true on the UI
 * thread). The slot has no container; the publish task shows the interstitial.
 */
public final class InterstitialLoader implements Transformer<Void, Boolean> {

    public final AdPublisher.AdSizeType size;
    public final Activity activity;
    public final HouseAdController.AdReportListener listener;
    public final Runnable onComplete;
    public final J42ApplicationMain_DATA appData;

    public InterstitialLoader(AdPublisher.AdSizeType size, Activity activity,
            HouseAdController.AdReportListener listener, Runnable onComplete, J42ApplicationMain_DATA appData) {
        this.size = size;
        this.activity = activity;
        this.listener = listener;
        this.onComplete = onComplete;
        this.appData = appData;
    }

    @Override
    public Void apply(Boolean ready) {
        // The ready argument is never read, so false publishes too; size and appData come from the
        // constructor.
        J42Publisher_Helper helper = AdLoader.newHelper(activity, 3, size, appData);
        // Set to null explicitly, so the publish task is given no insertion point.
        helper.publishInfo.container = null;
        AdLoader.publish(helper, activity, onComplete);
        return null;
    }
}
