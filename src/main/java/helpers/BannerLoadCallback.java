/*
 * Holds everything a banner request needs, so the request can be made later from a
 * remote-configuration callback. apply forwards the stored activity, size, containers and app data
 * to AdLoader.loadBanner.
 */
package helpers;

import android.app.Activity;
import android.widget.LinearLayout;

import app.ads.AdLoader;
import app.core.Transformer;

import com.symevex.android.admob.publish.AdPublisher;
import com.symevex.android42.application.J42ApplicationMain_DATA;

/**
 * Publishes the main screen's banner once remote configuration is ready (called with true on the UI
 * thread).
 */
public final class BannerLoadCallback implements Transformer<Void, Boolean> {

    public final Activity activity;
    public final J42ApplicationMain_DATA appData;
    public final AdPublisher.AdSizeType size;
    public final LinearLayout insertionPoint;
    public final LinearLayout adContainerParent;

    public BannerLoadCallback(Activity activity, J42ApplicationMain_DATA appData, AdPublisher.AdSizeType size,
            LinearLayout insertionPoint, LinearLayout adContainerParent) {
        this.activity = activity;
        this.appData = appData;
        this.size = size;
        this.insertionPoint = insertionPoint;
        this.adContainerParent = adContainerParent;
    }

    @Override
    public Void apply(Boolean ready) {
        // The ready flag is not read, so every call requests a banner. The literal 1 and the
        // trailing null are passed to AdLoader as they stand.
        AdLoader.loadBanner(activity, 1, size, insertionPoint, adContainerParent, appData, null);
        return null;
    }
}
