package com.symevex.android.admob.publish;

import android.app.Activity;
import android.provider.Settings;


import ads.adapter.HouseAdController.AdReportListener;

import app.anim.EventLogger;
import app.core.AppException;
import app.log.Logger2;
import app.ui.DeviceInfo;

import com.symevex.android42.application.J42ApplicationMain_DATA;

import java.util.Date;

/**
 * Decides whether live ads may run and which helper entry point publishes them. The work happens
 * in the callback of the advertising id lookup.
 */
public final class PublishTask implements Runnable {

    public final AdPublisher publisher;
    public final Activity activity;
    public final AdReportListener callback;
    public final Runnable onComplete;

    public PublishTask(AdPublisher publisher, Activity activity, AdReportListener callback, Runnable onComplete) {
        this.publisher = publisher;
        this.activity = activity;
        this.callback = callback;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        Logger2.debug("J42PU0111D: AdMob - ");
        DeviceInfo.lookupAdvertisingMapping(activity, value -> {
            DeviceInfo.IdMappingResult result = (DeviceInfo.IdMappingResult) value;
            Logger2.debug("J42PU0139D: AdMob - ");
            try {
                // live ads are only allowed after this fixed point in time
                boolean isItTomorrow = System.currentTimeMillis() > 1653855880120L;
                boolean testLabDevice = DeviceInfo.isGoogleIp();
                // Either the device check or this system setting marks a test lab, and either one
                // disables live ads.
                boolean testLabEnvironment = "true"
                        .equals(Settings.System.getString(activity.getContentResolver(), "firebase.test.lab"));
                // Only logged here. The decision below is what keeps live ads off.
                if (testLabEnvironment) {
                    Logger2.error(new AppException("J42AM0748D: FireBase test lab device."));
                }
                if (result.found) {
                    Logger2.info("D42ADMOB ********************************************");
                    StringBuilder builder = new StringBuilder().append("D42ADMOB is                EMULATOR:")
                            .append(result.found).append(" adId:").append(result.value).append(" fbHash:");
                    String hash = result.mappedValue;
                    // A missing hash is only logged. The emulator line is still printed with the
                    // empty or null value.
                    if (hash == null || hash.length() == 0) {
                        Logger2.error(new AppException(
                                "J42UD0123E: Missing FacebookDeviceHash for advertisingId:" + result.value));
                    }
                    Logger2.info(builder.append(result.mappedValue).toString());
                    Logger2.info("D42ADMOB is J42DEBUG FORCE TOMORROW:false");
                    Logger2.info("D42ADMOB ********************************************");
                    // emulators always get live ads
                    isItTomorrow = true;
                }
                J42Publisher_Helper helper;
                // The live path needs no test-lab signal, plus either the time gate passed or the
                // slot already being HOUSE. Before the gate, a HOUSE slot logs ADMOB_ON and shows
                // a house ad. A GOOGLE slot logs ADMOB_OFF and is switched to HOUSE.
                if (!testLabEnvironment && !testLabDevice
                        && (isItTomorrow || publisher.info.adType == AdPublisher.AdProvider.HOUSE)) {
                    if (isItTomorrow) {
                        Logger2.info("D42ADMOB ********************************************");
                        Logger2.info("D42ADMOB  LIVE AD ACTIVATION IS ALLOWED adType:" + publisher.info.adType
                                + " adSize:" + publisher.info.adSize);
                        Logger2.info("D42ADMOB  LIVE AD ACTIVATION fireBaseTestLabEnvironment:" + testLabEnvironment);
                        Logger2.info("D42ADMOB  LIVE AD ACTIVATION      fireBaseTestLabDevice:" + testLabDevice);
                        Logger2.info("D42ADMOB  LIVE AD ACTIVATION               isItTomorrow:" + isItTomorrow);
                        Logger2.info("D42ADMOB  LIVE AD ACTIVATION                 isEmulator:" + result.found);
                        Logger2.info("D42ADMOB ********************************************");
                    }
                    Logger2.debug("J42PU0225D: AdMob - publishInfo.adType:" + publisher.info.adType
                            + " publishInfo.adSize:" + publisher.info.adSize);
                    EventLogger events = EventLogger.getInstance();
                    J42ApplicationMain_DATA appMain = publisher.info.appMain;
                    // For example, GOOGLE with activityId 3 gives the label "GOOGLE_3".
                    String label = publisher.info.adType + "_" + publisher.info.activityId;
                    events.recordDebugString(appMain, "ADMOB_ON", label);
                    helper = publisher.helper;
                    Logger2.debug("J42PU0234D: AdMob - publishInfo.adType:" + publisher.info.adType);
                    // Every case returns except HOUSE with a size other than APP_OPEN_AD, which
                    // falls through to publishHouse below.
                    switch (publisher.info.adType) {
                        // FAKE publishes nothing, and onComplete is not run.
                        case FAKE:
                            return null;
                        case HOUSE:
                            if (publisher.info.adSize == AdPublisher.AdSizeType.APP_OPEN_AD) {
                                // App-open house slots only signal completion. No house ad is
                                // published.
                                onComplete.run();
                                return null;
                            }
                            break;
                        case GOOGLE: {
                            AdPublisher.AdSizeType size = publisher.info.adSize;
                            // The size picks the entry point: interstitial, app open, or publish
                            // for every banner size.
                            if (size == AdPublisher.AdSizeType.INTERSTITIAL_AD) {
                                try {
                                    PublishInfo info = helper.publishInfo;
                                    helper.adUnitId = info.defaultAdUnitId;
                                    helper.fallbackAdUnitId = info.interstitialUnitId;
                                    helper.publishFullScreen(activity, callback, onComplete);
                                    return null;
                                } catch (Exception ex) {
                                    Logger2.error(new AppException("J42MA0785E:", ex));
                                    return null;
                                }
                            }
                            if (size == AdPublisher.AdSizeType.APP_OPEN_AD) {
                                try {
                                    PublishInfo info = helper.publishInfo;
                                    helper.adUnitId = info.defaultAdUnitId;
                                    helper.fallbackAdUnitId = info.appOpenUnitId;
                                    helper.publishAppOpen(activity, callback, onComplete);
                                    return null;
                                } catch (Exception ex) {
                                    Logger2.error(new AppException("J42MA0298E:", ex));
                                    return null;
                                }
                            }
                            try {
                                PublishInfo info = helper.publishInfo;
                                helper.adUnitId = info.defaultAdUnitId;
                                helper.fallbackAdUnitId = info.bannerUnitId;
                                helper.publish(activity, AdPublisher.AdProvider.GOOGLE, callback, onComplete);
                                return null;
                            } catch (Exception ex) {
                                Logger2.error(new AppException("J42MA0298E:", ex));
                                return null;
                            }
                        }
                        case FACEBOOK:
                            helper.publishFacebook(activity, onComplete);
                            return null;
                        case ADCOLONY:
                            try {
                                helper.adUnitId = null;
                                // always fails and is logged below
                                throw new NullPointerException();
                            } catch (Exception ex) {
                                Logger2.error(new AppException("J42MA0494E:", ex));
                                return null;
                            }
                        case VUNGLE:
                            helper.publishVungle(activity, onComplete);
                            return null;
                        case UNITY:
                            try {
                                PublishInfo info = helper.publishInfo;
                                helper.adUnitId = info.unityUnitId;
                                helper.fallbackAdUnitId = info.unityFallbackUnitId;
                                // publish builds no adapter for UNITY and logs that, so onComplete
                                // is not run.
                                helper.publish(activity, AdPublisher.AdProvider.UNITY, null, onComplete);
                                return null;
                            } catch (Exception ex) {
                                Logger2.error(new AppException("J42MA0260E:", ex));
                                return null;
                            }
                        default:
                            // Thrown inside the try, so it is caught and logged below instead of
                            // leaving the lookup callback.
                            throw new RuntimeException("Unknown ad type:" + publisher.info.adType);
                    }
                } else {
                    EventLogger events = EventLogger.getInstance();
                    J42ApplicationMain_DATA appMain = publisher.info.appMain;
                    String label = "" + publisher.info.adType;
                    events.recordDebugString(appMain, "ADMOB_OFF", label);
                    Logger2.devToast(activity,
                            "D42ADMOB  AD PUBLISHING DISABLED UNTIL " + new Date(1653855880120L) + " adType:"
                            + publisher.info.adType + " adSize:" + publisher.info.adSize + " fireBaseLabDevice:"
                            + testLabDevice + " isItTomorrow:" + isItTomorrow);
                    // Rewrites the shared info to HOUSE. A later run of this task then takes the
                    // live path through the HOUSE condition, even before the gate.
                    publisher.info.adType = AdPublisher.AdProvider.HOUSE;
                    helper = publisher.helper;
                }
                // Reached from the disabled branch and from HOUSE slots whose size is not
                // APP_OPEN_AD.
                helper.publishHouse(activity, onComplete);
            } catch (Exception e) {
                // Any failure is only logged, and the callback still returns null.
                Logger2.error("J42PU0084E:", e);
            }
            return null;
        });
    }

}
