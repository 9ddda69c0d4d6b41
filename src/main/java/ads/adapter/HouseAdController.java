/*
 * Keeps a set of house ad views and places them in client containers. loadHouseAd asks the config
 * to create the views, adds one shared attach listener to each so visibility is reported, stores
 * them and shows a random one. insertAd later moves a random stored view into a container the
 * client supplies, but only when the controller is initialized or offline. showAppOpenAd inflates
 * a full-screen layout into a GlobalDialog, guarded by the showing flag that FlagResetRunnable
 * clears. AdReporter turns events and SDK errors into event-log entries and error reports. Views
 * must be changed on the main thread, so loadHouseAd and insertAdOnUiThread repost themselves when
 * called from elsewhere.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.vungle.warren.error.VungleException;
import com.symevex.android.admob.publish.AdPublisher;
import com.symevex.android.admob.publish.HouseAdCreator;
import com.symevex.android.admob.publish.PublishInfo;
import com.symevex.android42.activity.J42LifeCycleObserver_Activity;
import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.symevex.j42randomrangegenerator.R;

import app.anim.EventLogger;
import app.anim.GlobalDialog;
import app.anim.ImageViewDrawableCallbackCopy;
import app.anim.LocalizedResources;
import app.core.AppException;
import app.core.Transformer;
import app.log.Logger2;
import errors.ErrorMessages;
import app.ui.DeviceInfo;
import app.ui.DrawableConverter;
import app.ui.NetworkChecker;
import app.ui.RangeMapper;
import app.ui.UiThreads;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

/**
 * Displays a set of house ads. The default presentation shows the ad in a full screen,
 * suitable for an AppOpenAd.
 */
public abstract class HouseAdController implements AdAdapter {

    /**
     * Replaced by a new GlobalDialog on each app-open show that gets past the view lookups.
     */
    public GlobalDialog adViewLoader = null;

    /**
     * insertAd reads it to decide whether to insert, and waitUntilReady reads it to decide whether
     * to keep waiting.
     */
    public boolean initialized = false;
    /**
     * Set once a load was requested. prepare only loads while it is false; the publisher clears it
     * on every adapter it builds.
     */
    public boolean ready = false;
    /**
     * Seeded with the current time and used by insertAd to pick a view; loadHouseAd picks with
     * RangeMapper.random instead.
     */
    public final Random random = new Random(System.currentTimeMillis());
    public final PublishInfo publishSettings;
    /**
     * loadHouseAd casts this to HouseAdCreator. Any other factory fails that cast inside
     * loadHouseAd's try, and the error is only logged.
     */
    public HouseAdFactory config;

    public String placementId = null;
    public String adTag = null;

    /**
     * Raw list of every view loadHouseAd has created, across all its calls, until clearAdViews
     * empties it; each view carries the attachListener that was current when it was loaded.
     */
    public ArrayList adViews = new ArrayList<View>();

    // The ad view currently visible
    public ViewGroup currentAdView = null;
    // The container inserted by the client code
    public ViewGroup adContainer = null;
    // The listener currently being applied to adView
    public View.OnAttachStateChangeListener attachListener = null;

    /**
     * Set by showAppOpenAd so that a second call is ignored. FlagResetRunnable clears it, and so
     * does AppOpenAdapter after a failed show.
     */
    public boolean showing = false;
    public Runnable dismissCallback = null;

    /**
     * Throws AppException unless it runs on the main thread with an activity that is a
     * LifecycleOwner.
     */
    public HouseAdController(
            Activity activity, HouseAdFactory config, PublishInfo publishSettings) {

        this.config = config;
        this.publishSettings = publishSettings;
        BannerCleanupTask cleanupTask = new BannerCleanupTask(this);
        // The BannerCleanupTask for this controller is handed to the observer, which is
        // registered 500 ms later.
        new J42LifeCycleObserver_Activity(activity, cleanupTask);
    }

    /**
     * Clearing attachListener makes the next loadHouseAd or showAppOpenAd build a fresh listener.
     * publishSettings.container must be set, and after the call it holds only adView.
     */
    public final void showView(View adView) {
        attachListener = null;
        adContainer = publishSettings.container;
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    public final void loadHouseAd(
            Activity activity, String placementId, PublishInfo settings, AdReporter report) {

        AdReporter.AdEvent event = AdReporter.AdEvent.ON_AD_HOUSE_LOAD;
        // Off the main thread, the whole call is resubmitted through UiThreads.runWithViewsLegacy
        // with 100L and the same arguments; placementId is used only for that resubmission.
        if (UiThreads.isMainThread()) {
            try {
                // Attach listener to report
                if (attachListener == null) {
                    // An existing listener is kept, so every view from this and earlier loads
                    // shares one instance.
                    attachListener = new HouseAdAttachListener(report, activity, settings);
                }
                ViewGroup[] adViews = ((HouseAdCreator) config).createHouseAds(activity, settings, report);
                // A null or empty result logs ON_AD_HOUSE_LOAD under J42AC0411 instead of
                // J42AC0394, and nothing changes on screen.
                if (adViews != null && adViews.length > 0) {
                    report.reportLoadEvent(activity, "J42AC0394", settings, event);
                    for (int i = 0; i != adViews.length; i += 1) {
                        // The listener goes on each view before it is stored, so attaching any of
                        // them later logs a visible event.
                        adViews[i].addOnAttachStateChangeListener(attachListener);
                        this.adViews.add(adViews[i]);
                    }
                    // nextInt(length) gives an index from 0 to length-1; with 3 views, for
                    // example, one of 0, 1 or 2. Only views from this call are picked, not the
                    // whole stored list.
                    currentAdView = adViews[RangeMapper.random.nextInt(adViews.length)];
                    ViewGroup container = settings.container;
                    // With no container, the chosen view is only remembered; insertAd or
                    // attachAdView can place it later.
                    if (container != null) {
                        container.removeAllViews();
                        settings.container.addView(currentAdView);
                    }
                } else {
                    report.reportLoadEvent(activity, "J42AC0411", settings, event);
                }
            } catch (Exception e) {
                // Exceptions, including a failed cast of config, are logged only; no load event is
                // reported for them.
                AppException ex = new AppException(
                        ErrorMessages.describe(e, new StringBuilder("J42AC0485E: Unexpected exception:")), e);
                Logger2.error(ex);
            }
        } else {
            UiThreads.runWithViewsLegacy(activity, 100L,
            new Runnable() {
                @Override
                public void run() {
                    HouseAdController.this.loadHouseAd(activity, placementId, settings, report);
                }
            });
        }
    }

    public final void showAppOpenAd(
            Activity activity, PublishInfo settings, AdReporter report, Runnable onDone) {

        // While showing is true, the call does nothing at all, and its onDone is never run.
        if (!showing) {
            showing = true;
            // Each branch hands removeFlag on: to the dialog callback for an app-open size, or it
            // is run at once for any other size.
            FlagResetRunnable removeFlag = new FlagResetRunnable(this, onDone);

            // Attach listener to report
            if (attachListener == null) {
                // An existing listener is reused, which may be a HouseAdAttachListener from
                // loadHouseAd; both log the same two events under different tags.
                attachListener = new AdViewAttachListener(report, activity, settings);
            }
            // The size is read from the controller's own publishSettings, not from the settings
            // argument.
            if (publishSettings.adSize == AdPublisher.AdSizeType.APP_OPEN_AD) {

                    View root = activity.getLayoutInflater().inflate(
                            R.layout.j42_layout_app_open_ad_house, null, false);

                    // Every view of the layout is required; a missing one is reported by its resource name.
                    LinearLayout btnContinue = (LinearLayout) ViewFinder.findChildViewById(
                            root, R.id.j42AppOpenAdContinue);
                    // Each missing view throws out of this method, leaving showing set and onDone
                    // not run.
                    if (btnContinue == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(
                                root.getResources().getResourceName(R.id.j42AppOpenAdContinue)));
                    }

                    Button btnLearnMore = (Button) ViewFinder.findChildViewById(
                            root, R.id.j42ButtonHouseAdLearnMore);
                    if (btnLearnMore == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(
                                root.getResources().getResourceName(R.id.j42ButtonHouseAdLearnMore)));
                    }

                    View j42HouseAdDetail = ViewFinder.findChildViewById(
                            root, R.id.j42HouseAdDetail);
                    if (j42HouseAdDetail == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(
                                root.getResources().getResourceName(R.id.j42HouseAdDetail)));
                    }
                    TextView j42HouseAdCountry = (TextView) ViewFinder.findChildViewById(
                            j42HouseAdDetail, R.id.j42HouseAdCountry);
                    if (j42HouseAdCountry == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(
                                j42HouseAdDetail.getResources().getResourceName(R.id.j42HouseAdCountry)));
                    }
                    ImageView j42HouseAdImageFlag = (ImageView) ViewFinder.findChildViewById(
                            j42HouseAdDetail, R.id.j42HouseAdImageFlag);
                    if (j42HouseAdImageFlag == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(
                                j42HouseAdDetail.getResources().getResourceName(R.id.j42HouseAdImageFlag)));
                    }
                    ImageView j42HouseAdImageTop = (ImageView) ViewFinder.findChildViewById(
                            j42HouseAdDetail, R.id.j42HouseAdImageTop);
                    if (j42HouseAdImageTop == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(
                                j42HouseAdDetail.getResources().getResourceName(R.id.j42HouseAdImageTop)));
                    }
                    TextView j42HouseAdLanguage = (TextView) ViewFinder.findChildViewById(
                            j42HouseAdDetail, R.id.j42HouseAdLanguage);
                    if (j42HouseAdLanguage == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(
                                j42HouseAdDetail.getResources().getResourceName(R.id.j42HouseAdLanguage)));
                    }
                    FrameLayout detailLayout = (FrameLayout) j42HouseAdDetail;

                    TextView j42HouseAdTextByLine = (TextView) ViewFinder.findChildViewById(
                            j42HouseAdDetail, R.id.j42HouseAdTextByLine);
                    if (j42HouseAdTextByLine == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(
                                j42HouseAdDetail.getResources().getResourceName(R.id.j42HouseAdTextByLine)));
                    }
                    TextView j42HouseAdTextDateLine = (TextView) ViewFinder.findChildViewById(
                            j42HouseAdDetail, R.id.j42HouseAdTextDateLine);
                    if (j42HouseAdTextDateLine == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(
                                j42HouseAdDetail.getResources().getResourceName(R.id.j42HouseAdTextDateLine)));
                    }
                    TextView j42HouseAdTextViewCenter = (TextView) ViewFinder.findChildViewById(
                            j42HouseAdDetail, R.id.j42HouseAdTextViewCenter);
                    if (j42HouseAdTextViewCenter == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(
                                j42HouseAdDetail.getResources().getResourceName(R.id.j42HouseAdTextViewCenter)));
                    }
                    TextView j42HouseAdTextViewHeadLine = (TextView) ViewFinder.findChildViewById(
                            j42HouseAdDetail, R.id.j42HouseAdTextViewHeadLine);
                    if (j42HouseAdTextViewHeadLine == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(
                                j42HouseAdDetail.getResources().getResourceName(R.id.j42HouseAdTextViewHeadLine)));
                    }
                    TextView j42HouseAdUrl = (TextView) ViewFinder.findChildViewById(
                            j42HouseAdDetail, R.id.j42TextViewPlayUrl);
                    if (j42HouseAdUrl == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(
                                j42HouseAdDetail.getResources().getResourceName(R.id.j42TextViewPlayUrl)));
                    }
                    // The listener sits on the root, so the visible event is logged once the
                    // dialog puts the layout into a window, and the end event when it is removed.
                    LinearLayout outerLayout = (LinearLayout) root;
                    outerLayout.addOnAttachStateChangeListener(attachListener);

                    // Show Locale information.
                    LocalizedResources rez = LocalizedResources.getInstance();
                    // If loadFlagDrawable throws, the two setText calls are skipped; any locale
                    // error is logged and the language and country views keep their layout text.
                    try {
                        Locale locale = DeviceInfo.getLocale(activity);
                        String country = locale.getDisplayCountry();
                        String language = locale.getDisplayLanguage();
                        String localAndCountry = locale.getDisplayName();
                        DrawableConverter.loadFlagDrawable(
                                activity, locale, new ImageViewDrawableCallbackCopy(j42HouseAdImageFlag));
                        j42HouseAdLanguage.setText(language);
                        j42HouseAdCountry.setText(country);
                    } catch (Exception e) {
                        Logger2.error("J42HN0328E: Locale id error.", e);
                    }
                    adViewLoader = new GlobalDialog();
                    // removeFlag is not run here; it goes to HouseAdDialogCallback together with
                    // this controller.
                    adViewLoader.showView(activity, "J42AH0116D",
                            outerLayout, 80, 80, new HouseAdDialogCallback(this, removeFlag));

                    btnContinue.setOnClickListener(new ContinueButtonClickListener(this));
                    // The Play URL comes from the URL view's tag; without a tag, the Learn More
                    // button gets no click listener.
                    Object url = j42HouseAdUrl.getTag();
                    if (url != null) {
                        btnLearnMore.setOnClickListener(new UrlClickListener(activity, url.toString()));
                    }

            } else {
                // For any other ad size, the size is logged, and running removeFlag at once clears
                // showing and runs onDone.
                AppException e = new AppException(
                        new StringBuilder("J42AC0944E: adSize:").append(publishSettings.adSize).toString());
                Logger2.error(e);
                removeFlag.run();
            }
        }
    }

    /**
     * Put an ad view in the assigned container
     */
    public final void attachAdView(ViewGroup adView) {
        try {
            // currentAdView is updated even when there is no container to show it in.
            currentAdView = adView;
            ViewGroup container = publishSettings.container;
            if (container != null) {
                container.removeAllViews();
                // addView throws IllegalStateException if the view still has a parent; that is
                // caught and logged below.
                publishSettings.container.addView(currentAdView);
            }
        } catch (Exception e) {
            AppException ex = new AppException(
                    ErrorMessages.describe(e, new StringBuilder("J42AU0198E: Unexpected exception:")), e);
            Logger2.error(ex);
        }
    }

    /**
     * The insert happens only when the controller is initialized or the device is offline.
     * Otherwise the callback gets null and nothing is inserted. The callback gets null on success
     * or the error on failure, and a null callback is allowed.
     */
    public final void insertAd(final Activity activity, final PublishInfo settings,
                          final ViewGroup container, final Transformer<Void,Exception> callback) {

        // For example, online and not initialized gives the callback null with nothing inserted;
        // offline inserts even when not initialized.
        boolean nowOffline = !NetworkChecker.isNetworkConnected(activity);
        if (initialized || nowOffline) {
            Exception ex = null;
            try {
                if (container != null) {
                    // The given container replaces settings.container, so later code reading
                    // settings sees this one.
                    settings.container = container;
                    container.removeAllViews();
                    // Emptying the previous container first frees a view that was placed there,
                    // which addView below would otherwise reject.
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                    }
                    adContainer = settings.container;
                    // Without any loaded view, the new container is only emptied, and the callback
                    // still gets null.
                    if (currentAdView != null) {
                        if (adViews.size() > 0) {
                            // With 4 stored views, nextInt(4) picks index 0 to 3, so the view
                            // shown may differ from the one loadHouseAd showed.
                            currentAdView = (ViewGroup) adViews.get(random.nextInt(adViews.size()));
                        }
                        settings.container.addView(currentAdView);
                        adContainer = settings.container;
                        adContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The error goes to the callback and is not thrown; nothing is changed on
                    // screen.
                    ex = new AppException("J42AC0577E: Insertion point is null. Try again later.");
                }
                if (callback != null) {
                    callback.apply(ex);
                }
            } catch (Exception e) {
                if (callback != null) {
                    // Any failure while inserting reaches the callback wrapped with the same code,
                    // with the cause kept.
                    callback.apply(new AppException("J42AC0577E: ", e));
                }
            }
        } else {
            if (callback != null) {
                callback.apply(null);
            }
        }
    }

    /**
     * Waits while the controller is not initialized and time remains, then runs the callback.
     * Once the activity is destroyed the callback is not run.
     */
    public final void waitUntilReady(
            final Activity activity, final long msec, final Runnable callback) {

        // Each step sleeps 250 ms on the calling thread. Traced with msec 1000 and never
        // initialized: it sleeps at 1000, 750, 500, 250 and 0, then sees -250 and runs the
        // callback after about 1250 ms.
        if (!initialized && msec >= 0) {
            // A destroyed activity ends the wait and returns without running the callback.
            if (!activity.isDestroyed()) {
                // An interrupted sleep is ignored and the countdown goes on.
                try { Thread.sleep(250); } catch (Exception e) { }
                waitUntilReady(activity, msec - 250, callback);
            }
        } else {
            callback.run();
        }
    }

    public final int clearAdViews() {
        // The count is taken before clearing. The views stay in whatever container holds them;
        // only the current listener is removed and the list emptied.
        int qty = this.adViews.size();
        Iterator i = adViews.iterator();
        while (i.hasNext()){
            View adView = (View) i.next();
            adView.removeOnAttachStateChangeListener(attachListener);
        }
        this.adViews.clear();
        return qty;
    }

    public final void insertAdOnUiThread(
            final Activity activity, final PublishInfo settings, final ViewGroup container,
            final Transformer<Void,Exception> callback) {

        // Same thread rule as loadHouseAd: off the main thread, insertAd is resubmitted with 100L.
        if (UiThreads.isMainThread()) {
            insertAd(activity, settings, container, callback);
        } else {
            UiThreads.runWithViewsLegacy(activity, 100L,
                new Runnable() {
                    @Override
                    public void run() {
                        insertAd(activity, settings, container, callback);
                    }
            });
        }
    }

    /**
     * Reports ad events to the event log.
     */
    public static abstract class AdReporter {

        public AdReportListener listener = null;
        public final J42ApplicationMain_DATA appData;

        /**
         * Constant names are logged through name(), so renaming one changes the event names
         * recorded.
         */
        public enum AdEvent {
            // Standard ad events
            ON_AD_SDK_ERROR,
            ON_AD_REQUEST,
            ON_AD_VISIBLE,
            ON_AD_LOAD,
            ON_AD_LOAD_FAIL,
            ON_AD_CLICK_J42H,
            ON_AD_CLICK_FBAN,
            ON_AD_CLICK_ACOL,
            ON_AD_CLICK_VUNG,
            ON_AD_CLICK_UNTY,
            ON_AD_LEFT_APP_UNTY,
            ON_AD_LEFT_APP_VUNG,
            ON_AD_LEFT_APP_ACOL,
            ON_AD_CLICK_GOOG,
            ON_AD_CLOSED,
            ON_AD_OPENED,
            ON_AD_START,
            ON_AD_END,
            ON_AD_REWARD,
            ON_APP_EXIT,
            ON_AD_ERROR,
            ON_AD_NOFILL,

            // Internal house ads calls
            ON_AD_HOUSE,
            ON_AD_HOUSE_LOAD,
            ON_AD_HOUSE_VISIBLE,
            ON_AD_HOUSE_END,

            ON_AD_UNKNOWN,

        }

        public AdReporter(J42ApplicationMain_DATA data) {
            this.appData = data;
        }

        /**
         * The event name is logged first. Every path then ends in Logger2.handleError, even with
         * no extras, which gives J42AC0255E "Unknown extra:null".
         */
        public final void reportEvent(
                Activity activity, String adTag, PublishInfo settings, AdEvent event, Object... prep) {

            try {
                // Only the first two extras are read; any further ones are ignored.
                Object param1 = prep.length > 0? prep[0] : null;
                Object param2 = prep.length > 1? prep[1] : null;

                logEvent(activity, appData, event.name());
                // For a Facebook AdError, an Ad in the second extra supplies the placement id;
                // otherwise the adUnit part is empty.
                if (param1 instanceof AdError) {
                    AdError error = (AdError) param1;
                    String diag = "";
                    if (param2 instanceof Ad) {
                        Ad ad = (Ad) param2;
                        diag = ad.getPlacementId();
                    }
                    AppException e = new AppException(
                            "J42AC0234E: " + adTag + " errorCode:" + error.getErrorCode() +
                                    " msg:" + error.getErrorMessage() + " adUnit:" + diag);
                    Logger2.handleError(activity, e, null);
                } else {
                    AppException e;
                    // VungleException is checked before the general Exception case so that it gets its
                    // own code and localized message.
                    if (param1 instanceof VungleException) {
                        e = new AppException(
                                "J42AC0237E: " + adTag + " " + ((Exception) param1).getLocalizedMessage(), (Exception)param1);
                    } else if (param1 instanceof Exception) {
                        e = new AppException(
                                "J42AC0240E: " + adTag + " " + ((Exception) param1).getMessage(), (Exception)param1);
                    } else if (param1 instanceof LoadAdError) {
                        LoadAdError error = (LoadAdError) param1;
                        // The resulting text reads "[code:N] [msg:M] [cause:C] [domain:D]", with "
                        // adapter:[X]" appended when response info is present.
                        String t = "[code:" + error.getCode();
                        t += "] [msg:" + error.getMessage();
                        t += "] [cause:" + error.getCause();
                        t += "] [domain:" + error.getDomain() + "]";
                        ResponseInfo info = error.getResponseInfo();
                        if(info != null){
                            t += " adapter:[" + info.getMediationAdapterClassName()+"]";
                        }
                        e = new AppException(
                                "J42AC0253E: " + adTag + " " + t);
                    } else if (param1 instanceof String) {
                        e = new AppException(
                                "J42AC0339E: " + adTag + " extra:" + param1);
                    } else {
                        String clsName;
                        if (param1 == null) {
                            clsName = "null";
                        } else {
                            clsName = param1.getClass().getName();
                        }
                        e = new AppException(
                                "J42AC0255E: " + adTag + " Unknown extra:" + clsName);
                    }
                    Logger2.handleError(activity, e, null);
                }
            } catch (Exception e) {
                // A failure while reporting is logged under J42AC0263E with the tag; it is not
                // rethrown.
                AppException ex = new AppException(
                        ErrorMessages.describe(e,
                                new StringBuilder("J42AC0263E: ").append(adTag).append(" Unexpected exception:")), e);
                Logger2.error(ex);
            }
        }

        /**
         * At the time of ad load the client may not know the adapter.
         */
        public void reportLoadEvent(
                Activity activity, String adTag, PublishInfo settings,
                AdEvent event, Object... prep) {

            try {
                // Only the first extra is checked; any other extra gives the plain event name.
                if (prep.length > 0 && prep[0] instanceof ResponseInfo) {
                    ResponseInfo info = (ResponseInfo) prep[0];
                    int code = adapterCode(info);
                    // For example, an AdMob adapter gives the event name plus "_" plus
                    // adapterName(4), "ADMOB".
                    logEvent(activity, appData, event.name() + "_" + adapterName(code));
                } else {
                    logEvent(activity, appData, event.name());
                }
            } catch (Exception e) {
                Logger2.error("J42AC0185E:", e);
            }
        }

        public final int adapterCode(ResponseInfo info) {
            // 8 is the default. A null adapter name or a name with no match returns 8, which
            // adapterName maps to UNKNOWN; 5 and 6 are never returned.
            int code = 8;
            String adapter = info.getMediationAdapterClassName();
            if (adapter != null) {
                // The checks are case-insensitive and the first match wins, so a name containing
                // both ADMOB and VUNGLE gives 4.
                if(adapter.toUpperCase().contains("ADMOB")){
                    code = 4;
                } else if(adapter.toUpperCase().contains("VUNGLE")) {
                    code = 2;
                } else if(adapter.toUpperCase().contains("UNITY")) {
                    code = 3;
                } else if(adapter.toUpperCase().contains("FACEBOOK")) {
                    code = 1;
                } else if(adapter.toUpperCase().contains("ADCOLONY")) {
                    code = 7;
                }
            }
            return code;
        }

        /**
         * The name of an adapterCode: 1 FACEBOOK, 2 VUNGLE, 3 UNITY, 4 ADMOB, 7 ADCOLONY, any other
         * code UNKNOWN.
         */
        public static String adapterName(int code) {
            switch (code) {
                case 1: return "FACEBOOK";
                case 2: return "VUNGLE";
                case 3: return "UNITY";
                case 4: return "ADMOB";
                case 7: return "ADCOLONY";
                default: return "UNKNOWN";
            }
        }

        /**
         * Log an event by its name.
         */
        public final void logEvent(Context context, J42ApplicationMain_DATA appData, String eventName) {
            // Every event from this class goes through the EventLogger singleton's
            // recordProgramCheck.
            EventLogger la = EventLogger.getInstance();
            la.recordProgramCheck(context, appData, eventName);
        }
    }

    public interface AdReportListener {}

}
