/*
 * Static helpers that publish an ad. newHelper builds a J42Publisher_Helper for one slot, set to
 * the Google provider. publish wraps that helper in an anonymous AdPublisher and runs a
 * PublishTask. loadBanner combines both with a container, so the parent appears and the helper
 * shows the ad only after the task's completion step. InterstitialLoader reuses newHelper and
 * publish with no container.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.symevex.android.admob.publish.AdPublisher;
import com.symevex.android.admob.publish.J42Publisher_Helper;
import com.symevex.android.admob.publish.PublishTask;
import com.symevex.android42.application.J42ApplicationMain_DATA;

/**
 * Publishes one ad slot of an activity: a publisher helper for the slot, the AdMob provider (the one
 * provider whose unit ids the publish info carries) and the publish task that decides what is shown.
 */
public final class AdLoader {

    private AdLoader() {
    }

    /**
     * Must be called on the UI thread. Once the provider has placed its view, the container's parent
     * is shown and the helper loads the ad into the container while the app is in the foreground.
     *
     * @param activity the hosting activity (a LifecycleOwner)
     * @param index the activity's slot number, recorded with the ad events
     * @param size the ad size
     * @param container the insertion point the ad goes into
     * @param parent the view that holds the container
     * @param appData application data
     * @param onComplete run after the ad view is placed; may be null
     */
    public static void loadBanner(final Activity activity, int index, AdPublisher.AdSizeType size,
            LinearLayout container, final LinearLayout parent, J42ApplicationMain_DATA appData,
            final Runnable onComplete) {
        final J42Publisher_Helper helper = newHelper(activity, index, size, appData);
        // Must be set before publish, because publisher.info is this same publishInfo object that
        // the task receives.
        helper.publishInfo.container = container;
        publish(helper, activity, new Runnable() {
            @Override
            public void run() {
                // The parent becomes visible only inside this callback, after the publish task has
                // completed.
                parent.setVisibility(View.VISIBLE);
                helper.showWhenReady(activity, false);
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
    }

    /** A helper for one slot of the activity, set to the AdMob provider. */
    static J42Publisher_Helper newHelper(Activity activity, int index, AdPublisher.AdSizeType size,
            J42ApplicationMain_DATA appData) {
        J42Publisher_Helper helper = new J42Publisher_Helper(activity, index, size, appData);
        helper.publishInfo.adType = AdPublisher.AdProvider.GOOGLE;
        return helper;
    }

    /** Runs the publish task for the helper's slot; onComplete (may be null) follows the provider. */
    static void publish(J42Publisher_Helper helper, Activity activity, Runnable onComplete) {
        // An anonymous subclass with an empty body, so AdPublisher's own behaviour is used
        // unchanged; only its helper and info fields are set.
        AdPublisher publisher = new AdPublisher() {
        };
        publisher.helper = helper;
        publisher.info = helper.publishInfo;
        // The task's third argument is null, and run is called directly, so the task starts on the
        // calling thread.
        new PublishTask(publisher, activity, null, onComplete).run();
    }
}
