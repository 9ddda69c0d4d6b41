package ads.adapter;

import app.log.Logger2;
import android.app.Activity;

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.vungle.warren.Vungle;

import app.anim.EventLogger;
import app.core.AppException;
import app.core.Transformer;
import enums.UnboxedEnums;
import json.JsonStorage;
import names.EnumNames;
import options.AppOptions;
import privacy.ConsentStore;

import java.util.Locale;

public final class ConsentRunnable implements Runnable {

    public final Transformer callback;
    public final Activity activity;
    public final J42ApplicationMain_DATA appData;
    public final ConsentManager consentHolder;

    public ConsentRunnable(
            ConsentManager consentHolder, Transformer callback,
            Activity activity, J42ApplicationMain_DATA appData) {

        this.consentHolder = consentHolder;
        this.callback = callback;
        this.activity = activity;
        this.appData = appData;
    }

    @Override
    public void run() {
        // Without a callback, the stack trace is only printed and nothing else runs.
        if (callback == null) {
            Exception e = new AppException("J42??");
            e.printStackTrace();
        } else {
            callback.apply(new ConsentManager.ConsentState() {

                @Override
                public int getConsentStatus() {
                    int consent = 0;
                    try {
                        consent = consentHolder.consentInformation.getConsentStatus();
                        EventLogger elog = EventLogger.getInstance();
                        elog.recordProgramCheck(activity, appData,
                                "EVENT_GDPR_" + EnumNames.consentStatusName(UnboxedEnums.values(4)[consent]));

                        int code = UnboxedEnums.ordinal(UnboxedEnums.values(4)[consent]);

                        // Only ordinals 1 and 3 count as consent. Any other status leaves the
                        // AdColony and Vungle settings untouched.
                        boolean userConsent = (code == 1 || code == 3);

                        if (userConsent) {
                            AppOptions options = AdColonyMediationAdapter.getAppOptions();
                            Locale locale = Locale.ENGLISH;
                            // Lower-cased with an ENGLISH locale so the key is always
                            // "gdpr_required" whatever the device locale.
                            String requiredKey = "GDPR".toLowerCase(locale) + "_required";
                            JsonStorage.putBoolean(options.data, requiredKey, true);
                            JsonStorage.putString(options.data, "GDPR".toLowerCase(locale) + "_consent_string", "1");
                            ConsentStore.consent = com.vungle.warren.Vungle.Consent.OPTED_IN;
                            ConsentStore.version = "1.42";

                            // If Vungle is not initialized yet, only ConsentStore is updated.
                            if (com.vungle.warren.Vungle.isInitialized()) {
                                com.vungle.warren.Vungle.Consent vconsent = ConsentStore.consent;
                                if (vconsent != null) {
                                    String version = ConsentStore.version;
                                    if (version != null) {
                                        com.vungle.warren.Vungle.updateConsentStatus(vconsent, version);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger2.error("J42CH0139E:", e);
                    }
                    // On failure this still returns the status read so far, which is the first
                    // value when the read itself failed.
                    return UnboxedEnums.values(4)[consent];
                }

                @Override
                public boolean isConsentFormAvailable() {
                    boolean output = false;
                    // A missing consentInformation is logged as EVENT_GDPR_MISSING, and the method
                    // reports that no form is available.
                    if (consentHolder.consentInformation != null) {
                        output = consentHolder.consentInformation.isConsentFormAvailable();
                        EventLogger la = EventLogger.getInstance();
                        String connectionId = (output ?
                                "EVENT_GDPR_AVAILABLE" : "EVENT_GDPR_NOT_AVAILABLE");
                        la.recordProgramCheck(activity, appData, connectionId);
                    } else {
                        EventLogger la = EventLogger.getInstance();
                        String connectionId = "EVENT_GDPR_MISSING";
                        la.recordProgramCheck(activity, appData, connectionId);
                    }
                    return output;
                }
            });
        }
    }
}
