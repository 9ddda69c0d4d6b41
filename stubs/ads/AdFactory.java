// Stand-in for the AdColony SDK internals that the files under ads/ were cut from: configuring the SDK (AdColony.configure), which needs an app id, and building errors.
package ads;

import android.app.Activity;

import sdk.SdkInstance;

public final class AdFactory {

    private AdFactory() {
    }

    /** As AdColony.configure: false when no app id is given. */
    public static boolean initialize(Activity activity, AdOptions options, String appId) {
        if (appId == null || appId.isEmpty()) {
            return false;
        }
        SdkInstance.get().configure(activity.getApplicationContext());
        return true;
    }

    public static AppEvent createError(String zoneId) {
        return new AppEvent(zoneId);
    }
}
