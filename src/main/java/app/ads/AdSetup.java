/*
 * Only the consent part happens here. When requestConsent is true, a new ConsentManager asks for
 * consent and a ConsentStatusCallback receives the result. Otherwise setup only logs the activity
 * and the root id.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import ads.adapter.ConsentManager;
import app.core.Transformer;
import app.lifecycle.BaseApplication;
import app.log.Logger2;

import com.symevex.android.admob.publish.ConsentStatusCallback;
import com.symevex.android42.application.J42ApplicationMain_DATA;

/**
 * Per-activity ad set-up, called once the activity's layout is inflated. The banners themselves are
 * published later by AdLoader into the layout's insertion point.
 */
public final class AdSetup {

    private AdSetup() {
    }

    /**
     * With requestConsent (the main screen), the start-up consent flow runs: its result is stored in
     * the application data together with the ConsentManager, which the GDPR menu item reuses.
     *
     * @param activity the activity that shows ads
     * @param requestConsent true for the activity that owns the consent flow
     * @param root the inflated layout that holds the ad container
     */
    public static void setup(Activity activity, boolean requestConsent, View root) {
        // root is used only for its id in this log line; the id is -1 (View.NO_ID) when the layout
        // root has none.
        Logger2.debug("J42AS0031D: AdMob - setup " + activity.getClass().getSimpleName() + " root:" + root.getId());
        if (requestConsent) {
            J42ApplicationMain_DATA appData = BaseApplication.getData(activity.getApplication());
            ConsentManager consentManager = new ConsentManager();
            // The callback is given appData and consentManager as well as the transformer, so the
            // outcome can be stored alongside them.
            consentManager.requestConsent(activity, appData, false,
                    new ConsentStatusCallback(appData, consentManager, new Transformer() {
                        @Override
                        public Object apply(Object done) {
                            // The transformer only logs the result and the form availability read
                            // from appData at that moment, then returns null.
                            Logger2.debug("J42AS0040D: AdMob - consent flow done:" + done
                                    + " formAvailable:" + appData.getIsConsentFormAvailable());
                            return null;
                        }
                    }));
        }
    }
}
