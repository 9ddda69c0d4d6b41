package app.lifecycle;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.symevex.android42.activity.J42Data_Activity;
import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.symevex.j42randomrangegenerator.R;

import app.anim.EventLogger;
import app.anim.EventTask;
import app.anim.GlobalDialog;
import app.anim.LocalizedResources;
import app.anim.MenuItemFactory;
import app.anim.MetaDataUpdateTask;
import app.core.AppException;
import app.core.Transformer;
import app.velnotix.DefaultLedController;
import app.velnotix.LedController;
import app.velnotix.LedMenuItemController;
import app.log.Logger2;
import app.sync.FirebaseSupport;
import app.sync.SessionController;
import app.ui.DeviceInfo;
import app.ui.DialogHelper;
import app.ui.IntentLauncher;
import app.ui.MessageDisplay;
import app.ui.NetworkChecker;
import app.ui.RangeMapper;
import app.ui.ThemeColors;
import app.ui.ToneController;
import app.ui.UiThreads;
import app.ui.ViewAnimations;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

/** Activity life cycle base class. Activity for manage activity related modules. */
public abstract class ManagedActivity extends ProgressActivity {

  // ===================================================================== Static Fields
  /** True until the delayed DB update has been scheduled once. */
  public static boolean sDebugLogging = true;

  /** Number of created activities for generating activity ID. */
  public static int instanceCount = 0;

  // ================================================================ Non-Static Protected Fields
  /** Activity ID, assigned in increasing order. */
  public int instanceId;
  /** Event logging to Firebase. */
  public EventLogger analytics = null;
  /** Reserved. Notification ID. */
  public final int notificationId;
  /** Retain status data on create/destroy. */
  public final boolean keepState;

  /** Application data holder, for the whole application. Transient. Not written to disk. */
  public J42ApplicationMain_DATA appData = null;
  // ===================================================================== Non-Static Private Fields
  /** Flavor tag. */
  public final String freeFlavorTag;
  /** CPU load at sampling time. CPU load. */
  public DeviceInfo.CpuSample lastCpuSample = DeviceInfo.sampleCpuTime();
  /** Deferred CPU sample until {@link #onAttachedToWindow()} is called. */
  public DeviceInfo.CpuSample pendingCpuSample = null;
  /** Allow DB save and restore. Tracks resume state for parity. */
  public boolean restoreNeeded = true;
  /** Cleared when a main view is attached. */
  public boolean isResuming = false;
  /** Set when a main view is attached. */
  public boolean isAttached = false;

  public ArrayList<LedController> controllers = new ArrayList<>();
  public final LocalizedResources localized;

  /** The dialog the menu actions show their popups in (one at a time). */
  public final GlobalDialog popup = new GlobalDialog();
  /** Menu state handed to the menu actions. */
  public final MenuHandler menuHandler = new MenuHandler(this);

  /** Session and worker state belongs to the Activity/UI. Activity helper. */
  public ActivityHelper helper;

  /** Create Managed activity. */
  public ManagedActivity(boolean keepState) {
    // Taken before any other setup; m1 is not read anywhere in the constructor.
    long m1 = System.currentTimeMillis();

    // Init activity state.
    helper = new ActivityHelper(this); // This.

    // Init singleton, first created activity.
    this.localized = LocalizedResources.getInstance();

    // State retention.
    this.keepState = keepState;

    // Notification ID.
    notificationId = 86;

    // Flavor tag for original "FREE" version.
    freeFlavorTag = "_free_";

    // Pre-increment on a static counter shared by every subclass, so the first activity in the
    // process gets ID 1 and IDs are never 0.
    instanceId = ++instanceCount;

  }

  /** Sets the content view without the usage warning. */
  public static void setContentViewDirect(ManagedActivity activity, View view) {
    // Goes through the private superSetContentView bridge, so the overridden setContentView and
    // its usage warning are bypassed.
    activity.superSetContentView(view);
  }

  /** {@inheritDoc} */
  @Override
  public void onCreate(Bundle savedInstanceState) {

    // Splash screen, only for themes that declare one.
    String themeName;
    // Any failure to resolve the theme resource leaves themeName null, and the splash screen is
    // then skipped.
    try {
      int theme = getPackageManager().getActivityInfo(getComponentName(), 0).theme;
      themeName = getResources().getResourceName(theme);
    } catch (Exception e) {
      Logger2.debug("J42UA1330E: " + e.getMessage());
      themeName = null;
    }
    // The match is a case-insensitive substring test on the full resource name, so any theme whose
    // name contains "withsplash" gets a splash.
    if (themeName != null && themeName.toLowerCase().contains("withsplash")) {
      try {
        SplashScreen.installSplashScreen(this).setOnExitAnimationListener(new SplashScreen.OnExitAnimationListener() {
          @Override
          public final void onSplashScreenExit(SplashScreenViewProvider splashView) {
            View view = splashView.getView();
            // The window is attached by now, so a display cut-out can be detected.
            DeviceInfo.hasDisplayCutout(ManagedActivity.this);
            // The 500 ms exit animation ends by running AnimationEndRunnable, which releases the
            // splash.
            ViewAnimations.animateFadeScale(ManagedActivity.this, view, 500L, 1.0F, 0.0F, 1.0F, 2.0F,
                    new AnimationEndRunnable(splashView));
          }
        });
      } catch (Exception e) {
        // Splash problems are only logged, and onCreate carries on without a splash.
        Logger2.debug("J42AM0441E " + e.getMessage());
      }
    }

    // CPU sample, reported when attached to the window.
    pendingCpuSample = DeviceInfo.sampleCpuTime();

      // NLS. Performed before log execution start.
      LocalizedResources.getInstance().followDeviceLocale(this);

    // NLS.
    Logger2.debug("J42AM0410D: " + getScreenName() + " LIFECYCLE:ON_CREATE:" + instanceId);

    // Create call.
    super.onCreate(savedInstanceState);

    // FireBase availability check.
    {
      // An exception from this check is treated as Firebase being unavailable; the outcome decides
      // below whether a SessionController is added.
      boolean initialized = true;
      try {
        FirebaseApp.getInstance();
      } catch (Exception e) {
        Logger2.debug("J42FB0055D: FireBase app is not available. " + e.getMessage());
        initialized = false;
      }
      if (!initialized) {
        FirebaseSupport.initialized = true;
      }
    }

    // Attach the singletons controllers.
    // *************************************

    // SDK 24 or above.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // NetworkChecker is only registered on API 24 and above. The later network checks in
      // onCreate are static calls and run on every API level.
      helper.addController(new NetworkChecker());
    }
    // Add controller.

    helper.addController(new ThemeColors());
    // Add controller.
    helper.addController(new DefaultLedController());

    // Add controller.
    helper.addController(new MessageDisplay());
    // Add controller.
    helper.addController(new ToneController());

    // Session controller, only when FireBase is available.
    if (!FirebaseSupport.initialized) {
      // Firebase auth failures and exceptions are only logged; the activity then runs without a
      // session controller.
      try{
        // Check FireBase authentication.
        if (FirebaseSupport.isAuthReady(this)) {
          helper.addController(new SessionController(getScreenName()));
        } else {
          Logger2.error(new AppException("J42AM0414D: FireBase core exception."));
        }
      } catch (Exception e) {
        Logger2.debug("J42AM0417D: FireBase core exception. " + e.getMessage());
      }
    }

    // Setup app data.
    helper.appDataHolder = BaseApplication.getData(getApplication());
    // Both fields reference the same application data object, so a change through either one is
    // visible through the other.
    appData = helper.appDataHolder;
    // The data was just loaded, so the first onResume must not restore it again. onPause sets the
    // flag back to true.
    restoreNeeded = false;

    // With keepState, the private data must come back non-null and must not be an anonymous class.
    // Otherwise AppException ends onCreate.
    if (this.keepState) {
      Logger2.debug("J42AM1215D: " + getScreenName() + " ACTIVITY_DATA_RESTORE:" + instanceId);
      J42Data_Activity x = (J42Data_Activity) IntentLauncher.restore(this, getActivityData());
      if (x == null) {
        throw new AppException("J42AM1360E: ACTIVITY_PRIVATE can not be null.");
      }
      if (x.getClass().isAnonymousClass()) {
        throw new AppException("J42AM1364E: ACTIVITY_PRIVATE can not be anonymous.");
      }
      helper.activityData = x;
      // State restore
      helper.activityData.clearMetaData();
      // Metadata and debug data from the previous session are dropped, so only the saved state
      // carries over.
      helper.activityData.clearDebugData();
    }

    // Firebase analytics.
    analytics = EventLogger.getInstance();
    // Record the create event.
    analytics.recordProgramCheck(this, appData, "ON_CREATE");

    String nsName = this.getPackageName();
    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    // Enable analytics collection.
    firebaseAnalytics.setAnalyticsCollectionEnabled(true);

    // The DB update requires FireBase authentication.
    if (SessionController.authDisabled) {
      analytics.recordProgramCheck(this, appData, "EVENT_NO_FIREBASE_AUTH");
    } else {
      // The outer check yields a Boolean. Each task inside is queued behind its own network check.
      NetworkChecker.startConnectivityCheck(this, "J42AM0544", new Transformer() {
              @Override
              public Object apply(Object objReady) {
                // Network ready.
                if ((Boolean) objReady) {
                  // EventTask is queued on every create that finds the network ready.
                  NetworkChecker.startConnectivityCheck(ManagedActivity.this, "J42HA0185", new EventTask(analytics, helper.appDataHolder, ManagedActivity.this, getScreenName(), notificationId));
                  // Only once per process.
                  if (sDebugLogging) {
                    // The static flag is cleared before the task is queued, so later activities
                    // skip the metadata update even when this one could not queue it.
                    sDebugLogging = false;
                    if (helper != null && helper.appDataHolder != null) {
                      NetworkChecker.startConnectivityCheck(ManagedActivity.this, "J42HA0266", new MetaDataUpdateTask(analytics, helper.appDataHolder, ManagedActivity.this, getScreenName(), notificationId, freeFlavorTag));
                    } else {
                      Logger2.error(new AppException("J42AM0618E: " + helper ));
                    }
                  } else {
                    // Every create after the first one in the process records this skip event
                    // instead.
                    analytics.recordProgramCheck(ManagedActivity.this, appData, "EVENT_SKIP_5SEC_15SEC");
                  }
                } else {
                  analytics.recordProgramCheck(ManagedActivity.this, appData, "EVENT_NO_NETWORK");
                  Logger2.debug("J42AM0570D: Skip DB update. No network.");
                }
                return null;
              }
            });
    }

    // SDK 26 or above.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Creating a group or channel that already exists does not duplicate it, so this block can
      // run on every create.
      NotificationManager notificationManager = getSystemService(NotificationManager.class);
      if (notificationManager != null) {
        // Create the Notification Group.
        NotificationChannelGroup notificationsGroup = null;
        {
          notificationsGroup = new NotificationChannelGroup(
                  getString(R.string.notificationId_GROUP),
                  "Java42 Notification Group");
          notificationManager.createNotificationChannelGroup(notificationsGroup);
        }

        // Create the Default Channel.
        {
          String notificationChannelId = getString(R.string.notificationId_DEFAULT);
          String notificationChannelName = "J42AM0406I: Default";
          String description = "J42AM0406I: Default notifications.";
          int importance = NotificationManager.IMPORTANCE_DEFAULT;
          NotificationChannel notificationChannel =
                  new NotificationChannel(notificationChannelId, notificationChannelName, importance);
          notificationChannel.setDescription(description);
          notificationManager.createNotificationChannel(notificationChannel);
        }

        // Create the Debug Channel.
        {
          String notificationChannelId = getString(R.string.notificationId_DEBUG);
          String notificationChannelName = "J42AM0412I: Debug";
          String description = "J42AM0412I: Debug Notifications.";
          // With IMPORTANCE_NONE, notifications posted to the debug channel are not shown to the
          // user.
          int importance = NotificationManager.IMPORTANCE_NONE;
          NotificationChannel notificationChannel =
                  new NotificationChannel(notificationChannelId, notificationChannelName, importance);
          notificationChannel.setDescription(description);
          notificationManager.createNotificationChannel(notificationChannel);
        }
      }
    }
  }

  /** {@inheritDoc} */
  @Override
  public void onStart() {
    Logger2.debug("J42AM0784D: " + getScreenName() + " LIFECYCLE:ON_START:" + instanceId);
    // The static count covers all activities and is raised before the controllers run. A value of
    // 1 tells them this is the first visible activity.
    ActivityHelper.startedCount++;
    super.onStart();

    // Forward event.
    for (LedController controller : controllers) {
      // Each controller is told whether this start made the process visible.
      controller.show(this, ActivityHelper.startedCount == 1);
    }
  }

  /** {@inheritDoc} */
  // Apply the display cutout mode once the enter animation is done.
  @Override
  public final void onEnterAnimationComplete() {
    super.onEnterAnimationComplete();
    // The cutout mode is applied only after the enter animation has finished.
    ActivityHelper.applyNotchMode(helper);
  }

  /** {@inheritDoc} */
  @Override
  public void onBackPressed() {

    Logger2.debug("J42AM1047D: " + getScreenName() + " LIFECYCLE:ON_BACK_PRESS:" + instanceId);

    // Pop the fragment back stack before leaving the activity.
    FragmentManager fragmentManager = getSupportFragmentManager();
    // Fragments on the back stack are popped one per press before the activity itself is left.
    if (fragmentManager.getBackStackEntryCount() > 0) {
      fragmentManager.popBackStack();
    } else {
      super.onBackPressed();
      super.finishAfterTransition();
    }
  }

  /** {@inheritDoc} */
  @Override
  public void onDestroy() {
    Logger2.debug("J42AM0726D: " + getScreenName() + " LIFECYCLE:ON_DESTROY:" + instanceId);
    // Cleanup.
    for (LedController controller : controllers) {
      // Controllers are released first and the list is then cleared, so no later lifecycle event
      // reaches them.
      controller.onDestroy();
    }
    controllers.clear();
    super.onDestroy();
  }

  /** {@inheritDoc} */
  @Override
  public final void onLowMemory() {
    Logger2.debug("J42AM0747D: " + getScreenName() + " LIFECYCLE:ON_LOW_MEMORY:" + instanceId);
    super.onLowMemory();
  }

  /** {@inheritDoc} */
  @Override
  public final void onTrimMemory(int level) {
    Logger2.debug("J42AM0737D: "
            + getScreenName() + " LIFECYCLE:ON_TRIM_MEMORY_(" + level + "):"
            + instanceId);
    super.onTrimMemory(level);
  }

  /** {@inheritDoc} */
  @Override
  public void onConfigurationChanged(Configuration newConfiguration) {

    Logger2.debug("J42AM1210D: " + getScreenName() + " LIFECYCLE:ON_CONFIG_CHANGE:" + instanceId);

    // Forward event.
    super.onConfigurationChanged(newConfiguration);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // pendingCpuSample is set only in onCreate, so CPU_INIT is recorded at most once per create.
    if (pendingCpuSample != null) {
      DeviceInfo.CpuSample end = DeviceInfo.sampleCpuTime();
      double cpuPercent = pendingCpuSample.percentSince(end);

      // Per mille range mapping.
      double mappedValueStart = RangeMapper.map(cpuPercent, 0.0, 100.0, 0.0, 20.0);
      // The cast truncates the mapped value, and the bucket is then 5 wide. For example, a mapped
      // value of 7.6 gives 35, and the bucket is 35 to 40.
      int roundTo5 = (((int) mappedValueStart) * 5);
      int roundTo5End = roundTo5 + 5;
      pendingCpuSample = end;
      // Format.
      String cpuTime = String.format(Locale.US, "%02d-%02d", roundTo5, roundTo5End);
      analytics.recordDebugString(this.appData, "CPU_INIT", cpuTime);
      pendingCpuSample = null;
    }
  }

  /** Pause cleanup and resources sync. {@inheritDoc} */
  @Override
  public void onPause() {
    Logger2.debug("J42AM0964D: " + getScreenName() + " LIFECYCLE:ON_PAUSE:" + instanceId);
    super.onPause();

    // Forward event to controllers.
    for (LedController controller : controllers) {
      controller.stop();
    }

    // The static counter is read and then reset, so each pause reports only the exceptions skipped
    // since the last pause.
    int skipped = Logger2.skippedCount;
    Logger2.skippedCount = 0;
    analytics.recordEvent(this, appData, "EVENT_SKIPPED_EXCEPTION", skipped);

    DeviceInfo.CpuSample end = DeviceInfo.sampleCpuTime();
    // lastCpuSample is reset in onResume, so CPU_ALL covers the time since the last resume, or
    // since construction before the first one.
    double cpuPercent = lastCpuSample.percentSince(end);
    // Per mille range mapping.
    double mappedValueStart = RangeMapper.map(cpuPercent, 0.0, 100.0, 0.0, 20.0);
    // Same bucketing as CPU_INIT: a mapped value of 1.2 gives "05-10".
    int roundTo5 = (((int) mappedValueStart) * 5);
    int roundTo5End = roundTo5 + 5;
    lastCpuSample = end;
    // Format.
    String cpuTime = String.format(Locale.US, "%02d-%02d", roundTo5, roundTo5End);
    analytics.recordDebugString(this.appData, "CPU_ALL", cpuTime);

    // Activity data.
    if (keepState) {
      Logger2.debug("J42AM1202D: " + getScreenName() +
              " ACTIVITY_DATA_SAVE:" + instanceId);
      // Private data is saved on every pause. This is the counterpart of the restore in onCreate.
      IntentLauncher.save(this, helper.activityData);
    }

    // After the save, the next onRestart or onResume reloads the state.
    if (helper.appDataHolder != null) {
      // Preserve application settings.
      helper.appDataHolder.saveState(this, "onPause", getScreenName());
      restoreNeeded = true;
    }

  }

  /** {@inheritDoc} */
  @Override
  public void onResume() {
    Logger2.debug("J42AM0993D: " + getScreenName() + " LIFECYCLE:ON_RESUME:" + instanceId);
    super.onResume();

    // Forward event.
    for (LedController controller : controllers) {
      controller.prepare();
    }

    // Reset.
    lastCpuSample = DeviceInfo.sampleCpuTime();

    // Restores only after a pause has saved the state. onRestart may already have cleared the
    // flag.
    if (restoreNeeded) {
      helper.appDataHolder.restoreState(this, "onResume", getScreenName());
      restoreNeeded = false;
    }
  }

  /** {@inheritDoc} */
  @Override
  public void onPostCreate(@Nullable Bundle savedInstanceState) {
    Logger2.debug("J42AM0728D: " + getScreenName() + " LIFECYCLE:ON_POST_CREATE_1:" + instanceId);
    super.onPostCreate(savedInstanceState);
  }

  /** {@inheritDoc} */
  @Override
  public final void onPostCreate(@Nullable Bundle savedInstanceState,
                                    @Nullable PersistableBundle persistentState) {
    Logger2.debug("J42AM0738D: " + getScreenName() + " LIFECYCLE:ON_POST_CREATE_2:" + instanceId);
    super.onPostCreate(savedInstanceState, persistentState);
  }

  /** {@inheritDoc} */
  @Override
  public final void onPostResume() {
    Logger2.debug("J42AM1010D: " + getScreenName() + " LIFECYCLE:ON_POST_RESUME:" + instanceId);
    super.onPostResume();
  }

  /** {@inheritDoc} */
  @Override
  public final void onResumeFragments() {
    Logger2.debug("J42AM1144D: " + getScreenName() + " LIFECYCLE:ON_RESUME_FRAGMENTS:" + instanceId);
    super.onResumeFragments();
  }

  /** {@inheritDoc} */
  @Override
  public final void onRestart() {
    // Restore the state saved in onPause.
    if (restoreNeeded) {
      // onRestart runs before onStart and onResume, so the restore happens here and the later
      // onResume skips it.
      helper.appDataHolder.restoreState(this, "onRestart", getScreenName());
      restoreNeeded = false;
    }

    Logger2.debug("J42AM0800D: " + getScreenName() + " LIFECYCLE:ON_RESTART:" + instanceId);
    super.onRestart();
  }

  /** {@inheritDoc} */
  @Override
  public final void onStop() {

    Logger2.debug("J42AM1169D: " + getScreenName() + " LIFECYCLE:ON_STOP:" + instanceId);
    // The counter is lowered before the controllers run. For example, with A and B started,
    // stopping A leaves 1, and the controllers get false.
    ActivityHelper.startedCount--;
    super.onStop();

    // Forward event.
    for (LedController controller : controllers) {
      controller.hide(this, ActivityHelper.startedCount == 0);
    }

    // Application data is saved on every stop, but only when the application is a BaseApplication
    // whose holder has data.
    Application app = getApplication();
    BaseApplication.DataHolder holder = null;
    if (app instanceof BaseApplication) {
      holder = ((BaseApplication) app).holder;
    }
    if (holder != null && holder.data != null) {
      IntentLauncher.save(app, holder.data);
    }
  }

  @Override
  public final void onSaveInstanceState(@NonNull Bundle outState) {
    Logger2.debug("J42AM0860D: " + getScreenName() + " LIFECYCLE:ON_SAVE_STATE_1:" + instanceId);
    super.onSaveInstanceState(outState);
  }

  @Override
  public final void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
    Logger2.debug("J42AM0877D: " + getScreenName() + " LIFECYCLE:ON_SAVE_STATE_2:" + instanceId);
    super.onSaveInstanceState(outState, outPersistentState);
  }

  @Override
  public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
    Logger2.debug("J42AM0894D: " + getScreenName() + " LIFECYCLE:ON_RESTORE_STATE_1:" + instanceId);
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState, @NonNull PersistableBundle persistentState) {
    Logger2.debug("J42AM0894D: " + getScreenName() + " LIFECYCLE:ON_RESTORE_STATE_2:" + instanceId);
    super.onRestoreInstanceState(savedInstanceState, persistentState);
  }

  /** Get the screen name, used in logs and events. */
  public abstract String getScreenName();
  /** Get the activity private data. */
  public abstract J42Data_Activity getActivityData();

  /** {@inheritDoc} */
  @Override
  public final void finish() {
    // Forward event.
    super.finish();
  }

  /** {@inheritDoc} */
  @Override
  public final void finishAfterTransition() {
    // Forward event.
    super.finishAfterTransition();
  }

  /** {@inheritDoc} */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  /** {@inheritDoc} */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // Forward event.
    super.onActivityResult(requestCode, resultCode, intent);
  }

  /** {@inheritDoc} */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  /** {@inheritDoc} */
  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    return super.onPrepareOptionsMenu(menu);
  }

  /** {@inheritDoc} */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    final int action = event.getActionMasked();
    return super.onTouchEvent(event);
  }

  /** {@inheritDoc} */
  @Override
  public final SharedPreferences getSharedPreferences(String name, int mode) {
    SharedPreferences preferences = super.getSharedPreferences(name, mode);
    if (preferences != null) {
      @SuppressWarnings("unused")
      Set<String> all = preferences.getAll().keySet();
    }
    return preferences;
  }

  /** {@inheritDoc} */
  @Override
  public final void setTitle(int titleId) {
    // Forward event.
    super.setTitle(titleId);
    // The title is still applied, and the call is then logged as a usage warning with its stack.
    AppException e = new AppException(
            "Use android:theme=\"@style/AppTheme.NoActionBar\"");
    Logger2.error(e);
  }

  /** {@inheritDoc} */
  @Override
  public void setContentView(View view) {
    // Forward event.
    super.setContentView(view);
    // The view is still set. The warning points callers to attachView, which bypasses this
    // override.
    AppException e = new AppException(
            "J42AM0297W: Use getManager().prepareMainView()");
    Logger2.error(e);
  }

  /** {@inheritDoc} */
  @Override
  public final void setContentView(int layoutId) {
    // Forward event.
    super.setContentView(layoutId);
    AppException e = new AppException(
            "J42AM0307W: Use getManager().prepareMainView()");
    Logger2.error(e);
  }

  /**
   * Asks whether to send feedback by email; the email names the app and its version.
   * @param item menu item named in the missing-handler dialog when no email app is found.
   */
  public static void sendFeedback(ManagedActivity activity, LedMenuItemController item, String appName, String version) {
    DialogHelper.showChoiceDialog(activity, "J42MO0515D",
            activity.localized.getText(R.string.app_text_feedback),
            activity.localized.getText(R.string.app_text_feedback_permission),
            new FeedbackEmailAction(activity, appName, version, item));
  }

  /** The activity and the state of the menus it built, handed to the menu actions. */
  public static final class MenuHandler {
    public final ManagedActivity activity;
    /** Set when the options menu is built. */
    public MenuItemFactory.MenuBuilderState state;

    public MenuHandler(ManagedActivity activity) {
      this.activity = activity;
    }
  }

  /** Handler object to minimize field count. */
  public static final class ActivityHelper
          extends AppComponentBase {

    /** Master. */
    public ManagedActivity activity;
    /** Resource cache. */
    public final LocalizedResources pageCache;
    /** Private activity data. */
    public J42Data_Activity activityData = null;
    /** Application Data. */
    public J42ApplicationMain_DATA appDataHolder = null;

    /** Number of started activities. */
    public static int startedCount = 0;

    /** Number of toolbars. For debugging. */
    public int toolbarCount = 0;

    // ================================================================== Non-Static Module Methods
    // ===================================================================================================================== Constructor
    /** Create activity handler, connected to the master. */
    public ActivityHelper(ManagedActivity activity) {
      super(activity);
      this.activity = activity;
      this.pageCache = LocalizedResources.getInstance();
    }

    // =================================================================================================================== Module Methods
      public static void applyNotchMode(ActivityHelper helper) {
      // Only API 28 and above has cutout modes. Each failure path logs its own message ID.
      String msg = "";

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

        // The attributes are fetched a second time below, so the null test also covers that read.
        if (helper.activity.getWindow() != null && helper.activity.getWindow().getAttributes() != null) {
          WindowManager.LayoutParams lp = helper.activity.getWindow().getAttributes();
          if (lp != null) {
            int oldMode = lp.layoutInDisplayCutoutMode;
            int newMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

            // SHORT_EDGES lets the window content extend into the cutout area on the short edges
            // of the screen.
            lp.layoutInDisplayCutoutMode = newMode;
            Logger2.debug("J42AM1848D: LayoutInDisplayCutoutMode. Old/New mode:" + oldMode + "/" + newMode);
            // The attributes only take effect once they are set back on the window.
            helper.activity.getWindow().setAttributes(lp);
            // The early return keeps the success path from logging an unavailability message.
            return;
          }
          msg = "J42AM1850D: NotchSupport not available.";
        } else {
          msg = "J42AM1854D: NotchSupport not available.";
        }
      } else {
        msg = "J42AM1857D: NotchSupport not available.";
      }
      Logger2.debug(msg);
    }

    /** Applies the dynamic colors to the content view. */
    public final void applyColors(boolean deferred, boolean isDarkTheme) {
      // Does nothing without a content view or while dynamic colors are disabled.
      ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
      if (content != null) {
        ManagedActivity owner = activity;
        if (ThemeColors.enabled) {
          try {
            // Throwable is caught, so a color failure is logged and never ends the activity.
            ThemeColors.applyToWindow(owner, content, deferred, isDarkTheme);
          } catch (Throwable e) {
            Logger2.error(new AppException("J42UC1250E: Apply color failure.", e));
          }
        }
      }
    }

    /** Capture screen event execution.
     * @param label key tag for event.
     * */
    @Deprecated
    public final void trackEvent(String label) {
      activity.analytics.recordUserEvent(activity, appDataHolder, label);
    }

    /** Add a controller, components can be added. */
    public final void addController(LedController controller) {
      // Duplicates are recognised by class name and logged; the controller is added regardless.
      for (LedController c : activity.controllers) {
        if (c.getClass().getName().equals(controller.getClass().getName())) {
          AppException e = new AppException("J42AM2334E: Duplicate controller" + c.getClass().getSimpleName());
          Logger2.error(e);
        }
      }
      // List order is the order in which lifecycle events are forwarded.
      activity.controllers.add(controller);
      controller.markManaged();
    }

    /**
     * Show the selected view and apply the current colors to it.
     * @param view to display on screen.
     * @param deferred update the cached palette from the application data first.
     * @return the given view.
     */
    public final View attachView(View view, boolean deferred) {

      // The flags are set even when view is null.
      activity.isAttached = true;
      activity.isResuming = false;
      if (view != null) {
        try {
          ManagedActivity.setContentViewDirect(activity, view);

          if (appDataHolder != null) {

            // In deferred mode, the cached palette index and gradient are taken from the
            // application data before any color is applied.
            if (deferred) {
              // Update local cached instantly, view follows.
              int paletteIndex = appDataHolder.getColorIndex(activity);
              ThemeColors.checkManaged();
              ThemeColors.paletteIndex = paletteIndex;
              boolean isDarkTheme = appDataHolder.getColorIsDarkGradient(activity);
              ThemeColors.darkGradient = isDarkTheme;
            }

            // The mode selects how colors are applied: 0 synchronously on the main thread, 1 posted
            // to the view, 2 not at all. Any other value is logged. The third mode is set.
            int threadMode = 2;
            switch (threadMode) {
              case 0: { // Synchronous Activity.
                // Note: Implies running on main thread.
                if (UiThreads.isMainThread()) {
                  ThemeColors.applyColor(activity, view, false, true);
                } else {
                  AppException e = new AppException("J4AM21438E: Not Main Looper");
                  Logger2.error(e);
                }
                break;
              }
              case 1: { // Async Activity.
                // Posting delays the coloring until the view's message queue runs it, which is
                // after the content view has been set.
                view.post(new ViewRunnable(this, view, true));
                break;
              }
              case 2: { // Nothing to apply.
                break;
              }
              default: {
                AppException e = new AppException("J4AM21438E: Invalid ThreadMode.");
                Logger2.error(e);
              }
            }
          }
        } catch (Exception e) {
          // Any failure is logged, and the same view is still returned to the caller.
          Logger2.error(e);
        }
      }
      return view;
    }

    /**
     * Find and display toolbar. The first toolbar becomes the support action bar.
     * @param toolBarId resource id of the toolbar.
     */
    public final ViewGroup findToolbar(int toolBarId) {
      ViewGroup toolBar;
      // Only a Toolbar instance is configured and counted; any other view is returned unchanged.
      toolBar = activity.findViewById(toolBarId);
      if (toolBar != null && toolBar instanceof Toolbar) {
        Toolbar toolbar = (Toolbar) toolBar;

        // Only first toolbar does transfer to actionbar.
        if (toolbarCount == 0) {
          // toolbarCount belongs to this helper, so only the first toolbar found in each activity
          // becomes the action bar.
          activity.setSupportActionBar(toolbar);
          // Toolbars without layout params get MATCH_PARENT width and WRAP_CONTENT height.
          if (toolBar.getLayoutParams() == null) {
            ViewGroup.LayoutParams layoutParams =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            toolBar.setLayoutParams(layoutParams);
          }
          ActionBar actionBar = activity.getSupportActionBar();
          if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
          }
        } else {
          if (toolBar.getLayoutParams() == null) {
            ViewGroup.LayoutParams layoutParams =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            toolBar.setLayoutParams(layoutParams);
          }
        }
        // Counted after setup, so the second call sees 1 and takes the other branch.
        toolbarCount++;
      }
      return toolBar;
    }
  }

  /**
   * This private bridge lets the static helper reach the framework setContentView without the
   * overridden warning.
   */
  private void superSetContentView(View view) {
    super.setContentView(view);
  }
}
