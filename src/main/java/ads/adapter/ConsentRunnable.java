/*
 * Hands a consent result to a callback once the consent flow has run. The callback gets a
 * ConsentState whose two methods read ConsentManager.consentInformation at each call, not at
 * construction. Both methods record a GDPR event through EventLogger. When the read status counts
 * as consent, getConsentStatus also sets the GDPR options for AdColony and Vungle. With no
 * callback, nothing is read and only a debug line is written.
 */
package ads.adapter;

import app.log.Logger2;
import android.app.Activity;

import com.adcolony.sdk.AdColonyAppOptions;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.ump.ConsentInformation;
import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.vungle.mediation.VungleConsent;
import com.vungle.warren.Vungle;

import app.anim.EventLogger;
import app.core.AppException;
import app.core.Transformer;

public final class ConsentRunnable implements Runnable {

    /** The UMP consent statuses 0 to 3, by name; the status handed on is the ordinal plus one. */
    public enum ConsentStatus { UNKNOWN, NOT_REQUIRED, REQUIRED, OBTAINED }

    public final Transformer callback;
    public final Activity activity;
    public final J42ApplicationMain_DATA appData;
    /**
     * Read lazily inside the ConsentState methods, so a status that changes after this runnable is
     * built is still seen.
     */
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
        // Without a callback (the GDPR menu item's request), the end of the flow is only logged.
        if (callback == null) {
            // The AppException is built only to take its message as the log prefix; it is never
            // thrown.
            Exception e = new AppException("J42??");
            Logger2.debug(e.getMessage() + " Consent flow done without a callback.");
        } else {
            callback.apply(new ConsentManager.ConsentState() {

                @Override
                public int getConsentStatus() {
                    int consent = 0;
                    try {
                        // A null consentInformation throws here and ends in the catch below, so
                        // consent stays 0.
                        consent = consentHolder.consentInformation.getConsentStatus();
                        EventLogger elog = EventLogger.getInstance();
                        elog.recordProgramCheck(activity, appData,
                                "EVENT_GDPR_" + ConsentStatus.values()[consent].name());

                        // Only NOT_REQUIRED and OBTAINED count as consent. Any other status leaves the
                        // AdColony and Vungle settings untouched.
                        boolean userConsent = (consent == ConsentInformation.ConsentStatus.NOT_REQUIRED
                                || consent == ConsentInformation.ConsentStatus.OBTAINED);

                        if (userConsent) {
                            AdColonyAppOptions options = AdColonyMediationAdapter.getAppOptions();
                            options.setPrivacyFrameworkRequired(AdColonyAppOptions.GDPR, true);
                            options.setPrivacyConsentString(AdColonyAppOptions.GDPR, "1");
                            // Kept by the mediation adapter; passed to Vungle at once when it is
                            // initialized.
                            VungleConsent.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.42");
                        }
                    } catch (Exception e) {
                        Logger2.error("J42CH0139E:", e);
                    }
                    // For example, OBTAINED (3) returns 4. If the read fails, consent is still 0
                    // and 1 is returned. If a later step fails, the status already read is kept.
                    return consent + 1;
                }

                @Override
                public boolean isConsentFormAvailable() {
                    boolean output = false;
                    // Unlike getConsentStatus, a missing consentInformation is checked here: it
                    // records EVENT_GDPR_MISSING and returns false.
                    if (consentHolder.consentInformation != null) {
                        output = consentHolder.consentInformation.isConsentFormAvailable();
                        EventLogger la = EventLogger.getInstance();
                        String eventName = (output ?
                                "EVENT_GDPR_AVAILABLE" : "EVENT_GDPR_NOT_AVAILABLE");
                        la.recordProgramCheck(activity, appData, eventName);
                    } else {
                        EventLogger la = EventLogger.getInstance();
                        String eventName = "EVENT_GDPR_MISSING";
                        la.recordProgramCheck(activity, appData, eventName);
                    }
                    return output;
                }
            });
        }
    }
}
