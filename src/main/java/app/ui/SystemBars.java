/*
 * Switches an Activity between normal and immersive display: setupMode picks a BarProtection and
 * SystemUiMode from the screen's orientation and cutout, then schedules a ViewVisibilityTask that
 * calls applyImmersive on the UI thread. applyModeFlags hides or shows the given views and the
 * support action bar and, by API level, sets the window fullscreen flag, ORs or clears decor-view
 * visibility flags, or calls applyInsetsController from API 30. The enum constants carry mutable
 * fields that setupMode writes, so their values are shared by all callers. A LIFO queue pairs
 * saveUiVisibility with restoreUiVisibility.
 */
package app.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.ActionBar;

import core.ActivityCallback;

import com.symevex.android42.types.J42Dimension;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Queue;

public final class SystemBars {
    /**
     * Works as a stack: restoreUiVisibility removes the most recently saved flags first, and does
     * nothing when the queue is empty.
     */
    public static final Queue<Integer> pendingVisibilities = Collections.asLifoQueue(new LinkedList());
    /**
     * Set to the add argument by applyImmersive and applyInsetsController.
     */
    public static boolean immersive = false;

    /**
     * Each constant's protect flags start false and are overwritten by setupMode, so a change to
     * one constant's flags affects every later use of it; self always refers to the constant
     * itself.
     */
    public enum BarProtection {
        PROTECT_NOTHING,
        PROTECT_BOTH,
        PROTECT_LANDSCAPE,
        PROTECT_PORTRAIT;
        
        public boolean protectOther = false;
        public boolean protectStatus = false;
        public boolean protectNav = false;
        public final BarProtection self = this;
    }

    /**
     * Each constant lists the View system-UI flags that applyModeFlags ORs in or clears below API
     * 30; hideNavigation decides whether the support action bar is hidden and shown, and
     * protection is assigned by setupMode before use.
     */
    public enum SystemUiMode {
        TYPE_0(false, 0),
        TYPE_1(true, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, View.SYSTEM_UI_FLAG_FULLSCREEN, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY),
        TYPE_1_QUICK_EXIT(false, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, View.SYSTEM_UI_FLAG_FULLSCREEN, View.SYSTEM_UI_FLAG_IMMERSIVE),
        TYPE_A(true, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, View.SYSTEM_UI_FLAG_FULLSCREEN),
        TYPE_A_QUICK_EXIT(true, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, View.SYSTEM_UI_FLAG_IMMERSIVE, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, View.SYSTEM_UI_FLAG_FULLSCREEN);
        
        public final int[] flags;
        public final boolean hideNavigation;
        public BarProtection protection;

        SystemUiMode(boolean hideNavigation, int... flags) {
            this.hideNavigation = hideNavigation;
            this.flags = flags;
        }
    }

    /**
     * A non-null callback replaces the flag handling entirely; otherwise applyModeFlags runs with
     * vs. immersive is updated either way.
     */
    public static void applyImmersive(Activity activity, SystemUiMode mode, boolean add, ActivityCallback callback, View[] vs) {
        immersive = add;
        if (callback != null) {
            callback.invoke();
        } else {
            applyModeFlags(activity, mode, add, vs);
        }
    }

    /**
     * Adding makes views INVISIBLE, then applies fullscreen, then hides the action bar; removing
     * runs in reverse order and makes views VISIBLE. Both paths read mode.protection, so setupMode
     * must have set it.
     */
    public static void applyModeFlags(Activity activity, SystemUiMode mode, boolean add, View... views) {
        if (add) {
            for (View v : views) {
                v.setVisibility(View.INVISIBLE);
            }
            // From API 30, TYPE_0 only sets the window FLAG_FULLSCREEN and other modes go through
            // the insets controller; a null mode changes nothing here.
            if (Build.VERSION.SDK_INT >= 30) {
                if (mode != null) {
                    if (mode != SystemUiMode.TYPE_0) {
                        applyInsetsController(activity, true, mode);
                    } else {
                        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        activity.getWindow().setAttributes(params);
                    }
                }
            } else {
                View decorView = activity.getWindow().getDecorView();
                if (decorView != null && mode != null) {
                    int uiFlags = decorView.getSystemUiVisibility();
                    if (mode == SystemUiMode.TYPE_0) {
                        WindowManager.LayoutParams params2 = activity.getWindow().getAttributes();
                        params2.flags = params2.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        activity.getWindow().setAttributes(params2);
                    } else {
                        // Below API 30 the mode's flags are ORed onto the current decor
                        // visibility, so flags set earlier are kept; TYPE_A, for example, adds
                        // hide-navigation, immersive-sticky, layout-fullscreen and fullscreen.
                        for (int flag : mode.flags) {
                            uiFlags |= flag;
                        }
                        // Every non-TYPE_0 mode includes HIDE_NAVIGATION. When the nav bar is
                        // protected, that bit is cleared again after the OR.
                        if (mode.protection.protectNav && (uiFlags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
                            uiFlags &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        }
                        decorView.setSystemUiVisibility(uiFlags);
                    }
                }
            }
            // The action bar is left alone when protectOther is set or the mode does not hide
            // navigation.
            if (!mode.protection.protectOther && (activity instanceof AppCompatActivity)) {
                ActionBar supportBaseMenu = ((AppCompatActivity) activity).getSupportActionBar();
                if (supportBaseMenu != null && mode.hideNavigation) {
                    supportBaseMenu.hide();
                }
            }
        } else {
            if (!mode.protection.protectOther && (activity instanceof AppCompatActivity)) {
                ActionBar supportBaseMenuRevert = ((AppCompatActivity) activity).getSupportActionBar();
                if (supportBaseMenuRevert != null && mode.hideNavigation) {
                    supportBaseMenuRevert.show();
                }
            }
            for (View v2 : views) {
                v2.setVisibility(View.VISIBLE);
            }
            // When removing from API 30, a null mode or TYPE_0 clears FLAG_FULLSCREEN, and other
            // modes ask the insets controller to show both bar types.
            if (Build.VERSION.SDK_INT >= 30) {
                if (mode != null && mode != SystemUiMode.TYPE_0) {
                    applyInsetsController(activity, false, mode);
                } else {
                    WindowManager.LayoutParams params3 = activity.getWindow().getAttributes();
                    params3.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    activity.getWindow().setAttributes(params3);
                }
            } else {
                View decorView2 = activity.getWindow().getDecorView();
                if (decorView2 != null) {
                    int uiFlags2 = decorView2.getSystemUiVisibility();
                    if (mode == SystemUiMode.TYPE_0) {
                        WindowManager.LayoutParams params4 = activity.getWindow().getAttributes();
                        params4.flags = params4.flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        activity.getWindow().setAttributes(params4);
                    } else {
                        // Clears every flag of the mode, including hide-navigation even when
                        // protection kept it from being set.
                        for (int flag2 : mode.flags) {
                            uiFlags2 &= ~flag2;
                        }
                        decorView2.setSystemUiVisibility(uiFlags2);
                    }
                }
            }
        }
    }

    /**
     * From API 30, hides only the bar types the mode's protection does not cover and lets a swipe
     * show them briefly; with both protected, nothing is hidden. Returns without change when the
     * window or controller is null.
     */
    public static void applyInsetsController(Activity activity, boolean add, SystemUiMode mode) {
        if (Build.VERSION.SDK_INT >= 30) {
            Window window = activity.getWindow();
            if (window != null) {
                WindowInsetsController windowInsetsController = window.getInsetsController();
                if (windowInsetsController != null) {
                    windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
                    boolean protect = mode.protection != BarProtection.PROTECT_NOTHING;
                    boolean cutout = DeviceInfo.hasDisplayCutout(activity);
                    immersive = add;
                    if (add) {
                        // Content is laid out within the system bars only on a cutout screen with
                        // some protection; otherwise it extends behind them.
                        window.setDecorFitsSystemWindows(cutout && protect);
                        int statusBars = mode.protection.protectStatus ? 0 : WindowInsets.Type.statusBars();
                        int navigationBars = mode.protection.protectNav ? 0 : WindowInsets.Type.navigationBars();
                        windowInsetsController.hide(statusBars | navigationBars);
                        return;
                    }
                    // Removal shows both bar types regardless of protection and restores fitting.
                    windowInsetsController.show(WindowInsets.Type.navigationBars() | WindowInsets.Type.statusBars());
                    window.setDecorFitsSystemWindows(true);
                    return;
                }
                return;
            }
            return;
        }
        throw null;
    }

    /**
     * The requested protection, defaulting to PROTECT_NOTHING, is remapped by orientation:
     * PROTECT_PORTRAIT on a portrait screen or PROTECT_LANDSCAPE on a landscape one becomes
     * PROTECT_BOTH, and the mismatched pairing becomes PROTECT_NOTHING. A square screen counts as
     * portrait.
     */
    public static void setupMode(Activity activity, boolean addFlag, BarProtection protection, View... views) {
        SystemUiMode useMode = SystemUiMode.TYPE_1;
        BarProtection protectionDefault = BarProtection.PROTECT_NOTHING;
        BarProtection protectionBoth = BarProtection.PROTECT_BOTH;
        BarProtection protectionRequested = protection != null ? protection : protectionDefault;
        boolean cutout = DeviceInfo.hasDisplayCutout(activity);
        J42Dimension size = DeviceInfo.getScreenSizeDp(activity);
        boolean isPortrait = !(size.width > size.height);
        boolean isLandscape = !isPortrait;
        boolean portraitOnly = protectionRequested.self == BarProtection.PROTECT_PORTRAIT;
        boolean landscapeOnly = protectionRequested.self == BarProtection.PROTECT_LANDSCAPE;
        // The three protect flags are read from the requested constant before remapping and copied
        // onto the applied one, so PROTECT_PORTRAIT in landscape applies PROTECT_NOTHING carrying
        // PROTECT_PORTRAIT's flags.
        boolean otherBars = protectionRequested.protectOther;
        boolean navBar = protectionRequested.protectNav;
        boolean statusBar = protectionRequested.protectStatus;
        // An orientation-specific protection becomes full protection in its orientation and none in the other
        if (isPortrait && portraitOnly) {
            protectionRequested = protectionBoth;
        }
        if (isLandscape && landscapeOnly) {
            protectionRequested = protectionBoth;
        }
        if (isLandscape && portraitOnly) {
            protectionRequested = protectionDefault;
        }
        BarProtection protectionToApply = (isPortrait && landscapeOnly) ? protectionDefault : protectionRequested;
        protectionToApply.protectNav = navBar;
        protectionToApply.protectStatus = statusBar;
        protectionToApply.protectOther = otherBars;
        SystemUiMode mode = SystemUiMode.TYPE_A;
        mode.protection = protectionToApply;
        // After remapping, the applied protection is only PROTECT_NOTHING or PROTECT_BOTH, and the
        // two orientation checks together cover every screen, so a cutout with PROTECT_BOTH
        // selects TYPE_1 and every other case keeps TYPE_A.
        if (cutout && (protectionToApply.self == BarProtection.PROTECT_PORTRAIT || protectionToApply.self == BarProtection.PROTECT_BOTH)) {
            J42Dimension size2 = DeviceInfo.getScreenSizeDp(activity);
            if (!(size2.width > size2.height)) {
                mode = useMode;
            }
        }
        SystemUiMode finalMode = mode;
        if (cutout && (protectionToApply.self == BarProtection.PROTECT_LANDSCAPE || protectionToApply.self == BarProtection.PROTECT_BOTH)) {
            J42Dimension size3 = DeviceInfo.getScreenSizeDp(activity);
            if (size3.width > size3.height) {
                finalMode = useMode;
            }
        }
        // Writes the protection onto the chosen enum constant, which applyModeFlags later reads;
        // the task is then handed to UiThreads.runWhenAlive.
        finalMode.protection = protectionToApply;
        ViewVisibilityTask task = new ViewVisibilityTask(activity, addFlag, finalMode, views);
        UiThreads.runWhenAlive(activity, "J42FS0281D", 5L, task);
    }

    public static void restoreUiVisibility(Activity activity) {
        if (pendingVisibilities.size() > 0) {
            Integer uiFlags = pendingVisibilities.remove();
            if (uiFlags != null) {
                activity.getWindow().getDecorView().setSystemUiVisibility(uiFlags.intValue());
            }
        }
    }

    /**
     * Pushes the current decor-view flags for a later restoreUiVisibility.
     */
    public static void saveUiVisibility(Activity activity) {
        int uiFlags = activity.getWindow().getDecorView().getSystemUiVisibility();
        pendingVisibilities.add(uiFlags);
    }
}
