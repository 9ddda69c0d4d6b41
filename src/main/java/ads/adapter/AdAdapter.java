/*
 * Contract for ad adapters: each call takes the activity, the ad's publish info and a reporter for
 * ad events, and prepareAndRun is also given a Runnable that implementations use to continue the
 * caller's flow once the ad or its fallback is in place.
 */
package ads.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.symevex.android.admob.publish.PublishInfo;

public interface AdAdapter {
    void prepare(@NonNull final Activity activity,
                 @NonNull final PublishInfo ad,
                 @NonNull final HouseAdController.AdReporter adReporter);

    void prepareAndRun(@NonNull final Activity activity,
                       @NonNull final PublishInfo ad,
                       @NonNull final HouseAdController.AdReporter adReporter,
                       @NonNull final Runnable showAd);
}
