/*
 * Recolors an Android screen from one shared static palette. applyColor and applyToWindow paint
 * the activity's action bar, window background, status and navigation bars and recent-task entry,
 * then pass the root view to recolorView, which walks the view tree by type and tints backgrounds,
 * text, icons, switches and menus. Colors come from five getters (primary, accent, dark, medium,
 * system), which read a per-palette resource table at paletteIndex or, for palette 14, derive the
 * color from baseColor or baseSystemColor and variant; fixed colors replace them all while
 * activeCallback is set. The recursive walk shares static state: containers raise some
 * dynamicFlags bits and the bypassDepth counter before visiting children and lower them
 * afterwards, and isBypassed reads both the view's tags and that counter. Instances only hold
 * lifecycle hooks, with show and hide moving a shared reference count that onDestroy checks before
 * it clears the shared lists.
 */
package app.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.tv.TvView;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.VideoView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.BaselineLayout;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.snackbar.Snackbar;
import com.symevex.android42.types.J42TextView;
import com.symevex.android42.types.J42Toolbar;
import com.symevex.j42randomrangegenerator.R;

import app.anim.LocalizedResources;
import app.core.AppException;
import app.velnotix.CircleToggle;
import app.velnotix.LedController;
import app.log.Logger2;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;
import app.util.ColorVariants;
import widgets.AttachListenerView;

import java.util.ArrayList;

/**
 * The instance methods are the LedController overrides; all color logic is static, so every
 * instance shares one palette, one set of tracked switches and one reference count.
 */
public final class ThemeColors implements LedController {

    // Static
    public static boolean managed;
    /**
     * Master switch. When false, applyColor and apply return without touching any view, and the
     * five getters skip the palette lookup and wrapHsv and return the plain theme resource color,
     * unless activeCallback is set.
     */
    public static boolean enabled = true;
    /**
     * Switches whose track and thumb drawables have already been replaced. Membership is checked
     * with contains on every recolor pass, so the replacement happens once per Switch while the
     * color filters are reapplied on each pass. The list holds the views until onDestroy clears it
     * at a zero reference count.
     */
    public static ArrayList<Switch> switchTracked = new ArrayList<Switch>();
    /**
     * Same role as switchTracked for SwitchCompat widgets, kept apart because the two types go
     * through separate branches with separate drawable classes.
     */
    public static ArrayList<SwitchCompat> switchCompatTracked = new ArrayList<SwitchCompat>();
    /**
     * Cleared together with the two switch lists in onDestroy.
     */
    public static ArrayList<View> trackedViews = new ArrayList<View>();

    // Gradient orientation
    public static GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;

    // 17 colors each
    public static int paletteSize = 17;
    /**
     * Selects the column of the five color tables, from 0 to paletteSize - 1. The getters index
     * the arrays with it directly, so a value outside that range throws
     * ArrayIndexOutOfBoundsException. The exception is 14, which never reaches the arrays and
     * selects the derived dynamic palette instead.
     */
    public static int paletteIndex = 4;
    /** The dark-gradient choice of the application data (COLOR_IS_DARK_GRADIENT), set with paletteIndex. */
    public static boolean darkGradient = false;
    /**
     * Five parallel tables of color resource IDs with one slot per palette. Each getter resolves
     * the ID at paletteIndex through Resources.getColor on every call, so no resolved color is
     * kept between calls.
     */
    public static int[] primaryColors = new int[paletteSize];
    public static int[] accentColors = new int[paletteSize];
    public static int[] mediumColors = new int[paletteSize];
    public static int[] darkColors = new int[paletteSize];
    public static int[] systemColors = new int[paletteSize];

    // Dynamic color variables
    public static int baseColor = 0;
    /**
     * Dynamic base for the system color only. When paletteIndex is 14, getSystemColor reads this
     * field, while the other four getters read baseColor.
     */
    public static int baseSystemColor = 0;
    /**
     * Passed to ColorVariants.ordinal only for the dynamic palette. Modes 0 and 1 change the
     * colors; other modes leave the base as it is.
     */
    public static int variant = 1;
    public static float hueOffset = 0;
    public static float saturationScale = 1.0f;
    public static float valueScale = 1.0f;

    // Track bypass
    public static long dynamicFlags = 0;
    /**
     * Nesting counter for open containers tagged DYNAMIC_COLOR_BYPASS_CHILDREN. The LinearLayout
     * and FrameLayout branches raise it before visiting their children and lower it afterwards,
     * and isBypassed reports every view as bypassed while it is above zero. The increment and
     * decrement must stay paired around the child loop, because an exception escaping that loop
     * leaves the counter raised for later passes.
     */
    public static long bypassDepth = 0;

    // Callback state
    public static ColorCallback activeCallback;
    public static boolean pendingUpdate = false;

    // Default colors used for remapping
    public static int defaultPrimary = 0;
    /**
     * This group of five fields holds the resolved ARGB values of the five theme resources and is
     * loaded by remapColor on its first call. defaultPrimary being 0 serves as the not-loaded
     * marker, so all five are reloaded together whenever it is zero.
     */
    public static int defaultAccent = 0;
    public static int defaultMedium = 0;
    public static int defaultDark = 0;
    public static int defaultSystem = 0;

    // User reference count
    public static int refCount = 0;

    // Colors (17 slots per type)
    static {

        // Full palette: 17 colors × 5 types
        primaryColors[ 0] = R.color.colorPrimary;                      accentColors[ 0] = R.color.colorAccent;                      mediumColors[ 0] = R.color.colorPrimaryMedium;                      darkColors[ 0] = R.color.colorPrimaryDark;                       systemColors[ 0] = R.color.colorPrimarySystem;
        // Column k of every array is one palette. All five arrays must be filled for each slot
        // from 0 to 16, because each getter indexes its own array with the same paletteIndex.
        primaryColors[ 1] = R.color.j42Color_cyan_colorPrimary;        accentColors[ 1] = R.color.j42Color_cyan_colorAccent;        mediumColors[ 1] = R.color.j42Color_cyan_colorPrimaryMedium;        darkColors[ 1] = R.color.j42Color_cyan_colorPrimaryDark;         systemColors[ 1] = R.color.j42Color_cyan_colorPrimarySystem;
        primaryColors[ 2] = R.color.j42Color_brown_colorPrimary;       accentColors[ 2] = R.color.j42Color_brown_colorAccent;       mediumColors[ 2] = R.color.j42Color_brown_colorPrimaryMedium;       darkColors[ 2] = R.color.j42Color_brown_colorPrimaryDark;        systemColors[ 2] = R.color.j42Color_brown_colorPrimarySystem;
        primaryColors[ 3] = R.color.j42Color_green_colorPrimary;       accentColors[ 3] = R.color.j42Color_green_colorAccent;       mediumColors[ 3] = R.color.j42Color_green_colorPrimaryMedium;       darkColors[ 3] = R.color.j42Color_green_colorPrimaryDark;        systemColors[ 3] = R.color.j42Color_green_colorPrimarySystem;
        primaryColors[ 4] = R.color.j42Color_magenta_colorPrimary;     accentColors[ 4] = R.color.j42Color_magenta_colorAccent;     mediumColors[ 4] = R.color.j42Color_magenta_colorPrimaryMedium;     darkColors[ 4] = R.color.j42Color_magenta_colorPrimaryDark;      systemColors[ 4] = R.color.j42Color_magenta_colorPrimarySystem;
        primaryColors[ 5] = R.color.j42Color_red_colorPrimary;         accentColors[ 5] = R.color.j42Color_red_colorAccent;         mediumColors[ 5] = R.color.j42Color_red_colorPrimaryMedium;         darkColors[ 5] = R.color.j42Color_red_colorPrimaryDark;          systemColors[ 5] = R.color.j42Color_red_colorPrimarySystem;
        primaryColors[ 6] = R.color.j42Color_bw_colorPrimary;          accentColors[ 6] = R.color.j42Color_bw_colorAccent;          mediumColors[ 6] = R.color.j42Color_bw_colorPrimaryMedium;          darkColors[ 6] = R.color.j42Color_bw_colorPrimaryDark;           systemColors[ 6] = R.color.j42Color_bw_colorPrimarySystem;
        primaryColors[ 7] = R.color.j42Color_orange_colorPrimary;      accentColors[ 7] = R.color.j42Color_orange_colorAccent;     mediumColors[ 7] = R.color.j42Color_orange_colorPrimaryMedium;     darkColors[ 7] = R.color.j42Color_orange_colorPrimaryDark;      systemColors[ 7] = R.color.j42Color_orange_colorPrimarySystem;
        primaryColors[ 8] = R.color.j42Color_black_colorPrimary;       accentColors[ 8] = R.color.j42Color_black_colorAccent;       mediumColors[ 8] = R.color.j42Color_black_colorPrimaryMedium;       darkColors[ 8] = R.color.j42Color_black_colorPrimaryDark;        systemColors[ 8] = R.color.j42Color_black_colorPrimarySystem;
        primaryColors[ 9] = R.color.j42Color_warn_colorPrimary;        accentColors[ 9] = R.color.j42Color_warn_colorAccent;        mediumColors[ 9] = R.color.j42Color_warn_colorPrimaryMedium;        darkColors[ 9] = R.color.j42Color_warn_colorPrimaryDark;         systemColors[ 9] = R.color.j42Color_warn_colorPrimarySystem;
        primaryColors[10] = R.color.j42Color_bronze_colorPrimary;      accentColors[10] = R.color.j42Color_bronze_colorAccent;      mediumColors[10] = R.color.j42Color_bronze_colorPrimaryMedium;      darkColors[10] = R.color.j42Color_bronze_colorPrimaryDark;       systemColors[10] = R.color.j42Color_bronze_colorPrimarySystem;
        primaryColors[11] = R.color.j42Color_bw11_colorPrimary;        accentColors[11] = R.color.j42Color_bw11_colorAccent;        mediumColors[11] = R.color.j42Color_bw11_colorPrimaryMedium;        darkColors[11] = R.color.j42Color_bw11_colorPrimaryDark;         systemColors[11] = R.color.j42Color_bw11_colorPrimarySystem;
        primaryColors[12] = R.color.j42Color_transparent_colorPrimary; accentColors[12] = R.color.j42Color_transparent_colorAccent; mediumColors[12] = R.color.j42Color_transparent_colorPrimaryMedium; darkColors[12] = R.color.j42Color_transparent_colorPrimaryDark;  systemColors[12] = R.color.j42Color_transparent_colorPrimarySystem;
        primaryColors[13] = R.color.j42Color_usa_colorPrimary;         accentColors[13] = R.color.j42Color_usa_colorAccent;        mediumColors[13] = R.color.j42Color_usa_colorPrimaryMedium;        darkColors[13] = R.color.j42Color_usa_colorPrimaryDark;         systemColors[13] = R.color.j42Color_usa_colorPrimarySystem;
        primaryColors[14] = R.color.j42Color_dynamic_colorPrimary;     accentColors[14] = R.color.j42Color_dynamic_colorAccent;     mediumColors[14] = R.color.j42Color_dynamic_colorPrimaryMedium;     darkColors[14] = R.color.j42Color_dynamic_colorPrimaryDark;     systemColors[14] = R.color.j42Color_dynamic_colorPrimarySystem;
        primaryColors[15] = R.color.j42Color_bw15_colorPrimary;        accentColors[15] = R.color.j42Color_bw15_colorAccent;        mediumColors[15] = R.color.j42Color_bw15_colorPrimaryMedium;        darkColors[15] = R.color.j42Color_bw15_colorPrimaryDark;         systemColors[15] = R.color.j42Color_bw15_colorPrimarySystem;
        primaryColors[16] = R.color.j42Color_bwNeg_colorPrimary;       accentColors[16] = R.color.j42Color_bwNeg_colorAccent;       mediumColors[16] = R.color.j42Color_bwNeg_colorPrimaryMedium;       darkColors[16] = R.color.j42Color_bwNeg_colorPrimaryDark;        systemColors[16] = R.color.j42Color_bwNeg_colorPrimarySystem;

        // Indexed palette overrides
        primaryColors[ 0] = R.color.colorPrimary_00;                        accentColors[ 0] = R.color.colorPrimaryAccent_00;                   mediumColors[ 0] = R.color.colorPrimaryMedium_00;                   darkColors[ 0] = R.color.colorPrimaryDark_00;                    systemColors[ 0] = R.color.colorPrimarySystem_00;
        // This second pass assigns every slot from 0 to 16 of all five arrays again, so after
        // class initialization the tables hold the numbered resources from this block. Slot 14 is
        // never read by the getters, which derive that palette from the base colors instead.
        primaryColors[ 1] = R.color.colorPrimary_01;                        accentColors[ 1] = R.color.colorPrimaryAccent_01;                   mediumColors[ 1] = R.color.colorPrimaryMedium_01;                   darkColors[ 1] = R.color.colorPrimaryDark_01;                    systemColors[ 1] = R.color.colorPrimarySystem_01;
        primaryColors[ 2] = R.color.colorPrimary_02;                        accentColors[ 2] = R.color.colorPrimaryAccent_02;                   mediumColors[ 2] = R.color.colorPrimaryMedium_02;                   darkColors[ 2] = R.color.colorPrimaryDark_02;                    systemColors[ 2] = R.color.colorPrimarySystem_02;
        primaryColors[ 3] = R.color.colorPrimary_03;                        accentColors[ 3] = R.color.colorPrimaryAccent_03;                   mediumColors[ 3] = R.color.colorPrimaryMedium_03;                   darkColors[ 3] = R.color.colorPrimaryDark_03;                    systemColors[ 3] = R.color.colorPrimarySystem_03;
        primaryColors[ 4] = R.color.colorPrimary_04;                        accentColors[ 4] = R.color.colorPrimaryAccent_04;                   mediumColors[ 4] = R.color.colorPrimaryMedium_04;                   darkColors[ 4] = R.color.colorPrimaryDark_04;                    systemColors[ 4] = R.color.colorPrimarySystem_04;
        primaryColors[ 5] = R.color.colorPrimary_05;                        accentColors[ 5] = R.color.colorPrimaryAccent_05;                   mediumColors[ 5] = R.color.colorPrimaryMedium_05;                   darkColors[ 5] = R.color.colorPrimaryDark_05;                    systemColors[ 5] = R.color.colorPrimarySystem_05;
        primaryColors[ 6] = R.color.colorPrimary_06;                        accentColors[ 6] = R.color.colorPrimaryAccent_06;                   mediumColors[ 6] = R.color.colorPrimaryMedium_06;                   darkColors[ 6] = R.color.colorPrimaryDark_06;                    systemColors[ 6] = R.color.colorPrimarySystem_06;
        primaryColors[ 7] = R.color.colorPrimary_07;                        accentColors[ 7] = R.color.colorPrimaryAccent_07;                   mediumColors[ 7] = R.color.colorPrimaryMedium_07;                   darkColors[ 7] = R.color.colorPrimaryDark_07;                    systemColors[ 7] = R.color.colorPrimarySystem_07;
        primaryColors[ 8] = R.color.colorPrimary_08;                        accentColors[ 8] = R.color.colorPrimaryAccent_08;                   mediumColors[ 8] = R.color.colorPrimaryMedium_08;                   darkColors[ 8] = R.color.colorPrimaryDark_08;                    systemColors[ 8] = R.color.colorPrimarySystem_08;
        primaryColors[ 9] = R.color.colorPrimary_09;                        accentColors[ 9] = R.color.colorPrimaryAccent_09;                   mediumColors[ 9] = R.color.colorPrimaryMedium_09;                   darkColors[ 9] = R.color.colorPrimaryDark_09;                    systemColors[ 9] = R.color.colorPrimarySystem_09;
        primaryColors[10] = R.color.colorPrimary_10;                        accentColors[10] = R.color.colorPrimaryAccent_10;                   mediumColors[10] = R.color.colorPrimaryMedium_10;                   darkColors[10] = R.color.colorPrimaryDark_10;                    systemColors[10] = R.color.colorPrimarySystem_10;
        primaryColors[11] = R.color.colorPrimary_11;                        accentColors[11] = R.color.colorPrimaryAccent_11;                   mediumColors[11] = R.color.colorPrimaryMedium_11;                   darkColors[11] = R.color.colorPrimaryDark_11;                    systemColors[11] = R.color.colorPrimarySystem_11;
        primaryColors[12] = R.color.colorPrimary_12;                        accentColors[12] = R.color.colorPrimaryAccent_12;                   mediumColors[12] = R.color.colorPrimaryMedium_12;                   darkColors[12] = R.color.colorPrimaryDark_12;                    systemColors[12] = R.color.colorPrimarySystem_12;
        primaryColors[13] = R.color.colorPrimary_13;                        accentColors[13] = R.color.colorPrimaryAccent_13;                   mediumColors[13] = R.color.colorPrimaryMedium_13;                   darkColors[13] = R.color.colorPrimaryDark_13;                    systemColors[13] = R.color.colorPrimarySystem_13;
        primaryColors[14] = R.color.colorPrimary_14;                        accentColors[14] = R.color.colorPrimaryAccent_14;                   mediumColors[14] = R.color.colorPrimaryMedium_14;                   darkColors[14] = R.color.colorPrimaryDark_14;                    systemColors[14] = R.color.colorPrimarySystem_14;
        primaryColors[15] = R.color.colorPrimary_15;                        accentColors[15] = R.color.colorPrimaryAccent_15;                   mediumColors[15] = R.color.colorPrimaryMedium_15;                   darkColors[15] = R.color.colorPrimaryDark_15;                    systemColors[15] = R.color.colorPrimarySystem_15;
        primaryColors[16] = R.color.colorPrimary_16;                        accentColors[16] = R.color.colorPrimaryAccent_16;                   mediumColors[16] = R.color.colorPrimaryMedium_16;                   darkColors[16] = R.color.colorPrimaryDark_16;                    systemColors[16] = R.color.colorPrimarySystem_16;

    }

    // Dynamic color callback
    public interface ColorCallback {}

    // ====================================================================================

    public ThemeColors() {}

    /**
     * Sets the shared managed flag that checkManaged tests. Until it runs, each getter, gradient
     * builder and recolor pass can report an error through Logger2.
     */
    @Override
    public final void markManaged() {
        managed = true;
    }

    /**
     * No setup is needed here; the palette tables are filled by the static initializer when the
     * class loads.
     */
    @Override
    public final void prepare() {}

    /**
     * Each show must be balanced by one hide, because onDestroy releases the shared state only
     * when the count is exactly zero.
     */
    @Override
    public final void show(Context context, boolean popupPresent) {

        // Increment reference count
        refCount++;

    }

    /**
     * Decrements without a floor. An extra hide drives the count negative, and onDestroy then
     * skips cleanup until enough shows bring the count back to zero.
     */
    @Override
    public final void hide(Context context, boolean popupPresent) {

        // Decrement reference count
        refCount--;

    }

    /**
     * Cleanup affects state shared by all instances, so it runs only when no shown instance
     * remains. With the count above or below zero this call does nothing.
     */
    @Override
    public final void onDestroy() {
        if (refCount == 0) {

            // Clear color callback
            activeCallback = null;

            // Clear tracked resources
            switchCompatTracked.clear();
            // Dropping the tracked switches makes the next recolor treat each switch as new, so
            // its track and thumb drawables are rebuilt and replaced again.
            switchTracked.clear();
            trackedViews.clear();
            refCount = 0;

        }
    }

    /**
     * Nothing runs in the background, so there is nothing to stop; colors change only when the
     * recolor methods are called.
     */
    @Override
    public final void stop() {}

    /** Apply dynamic color to any view. */
    public static void applyColor(Context applicationContext, View view, boolean updateColorStack, boolean  updateStatusNav) {
        // Null views and a disabled manager are ignored without logging. Otherwise any Throwable
        // from the window and tree work, errors included, is logged and swallowed, so a recolor
        // failure does not reach the caller.
        if (view == null || enabled == false) {
        } else {
            try {
                applyToWindow(applicationContext, view, updateColorStack, updateStatusNav);
            } catch (Throwable throwableObj) {
                Logger2.error(new AppException("J42UC1250E: Apply color failure.", throwableObj));
            }
        }
    }

    // Applies colors to the activity window, task description and view tree
    public static void applyToWindow(
            Context applicationContext,
            View rootViewObj,
            boolean updateColorStack,
            boolean  updateStatusNav
    ) {

        // Confirm manager is initialized
        checkManaged();

        // Window-level work needs an AppCompatActivity. For any other context, only the view tree
        // at the end is recolored.
        if (applicationContext instanceof androidx.appcompat.app.AppCompatActivity) {
            androidx.appcompat.app.AppCompatActivity activityObj = (androidx.appcompat.app.AppCompatActivity) applicationContext;

            // Core App Bar
            androidx.appcompat.app.ActionBar appBarObj = activityObj.getSupportActionBar();
            // Only the framework-decor action bar gets the medium gradient. Any other ActionBar
            // implementation, or a missing bar (null fails instanceof), is left as it is here.
            if (appBarObj instanceof androidx.appcompat.app.WindowDecorActionBar) {
                appBarObj.setBackgroundDrawable(ThemeColors.createGradientDrawable(ThemeColors.getMediumColor(applicationContext), false));
            }

            // Get window and decor
            Window windowObj = activityObj.getWindow();
            // Everything below that touches the bars and background needs a window. The layout
            // flags are captured once, before any setter runs, so the translucent checks see the
            // window as it was on entry.
            if (windowObj != null) {

                // Get window flags
                final int windowAttributeFlags = windowObj.getAttributes().flags;
                View windowDecorViewObj = windowObj.getDecorView();
                Window containerObj = windowObj.getContainer();
                if (containerObj != null) {
                    containerObj.getDecorView();
                }
                if (windowDecorViewObj != null) {
                    windowDecorViewObj.getBackground();
                }

                // Show app background
                if (updateColorStack == true) {

                    // Set app background
                    int systemColor = getSystemColor(activityObj);
                    // The window background is a 24 by 24 bitmap filled entirely with the system
                    // color and wrapped in a BitmapDrawable, so the window shows one flat color. A
                    // new bitmap is allocated on every call that passes updateColorStack.
                    int col1Width = 24;
                    int col2Height = 24;
                    Bitmap bitmapHueWheel = Bitmap.createBitmap(col1Width, col2Height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmapHueWheel);
                    canvas.drawColor(systemColor);
                    BitmapDrawable drawable = new BitmapDrawable(applicationContext.getResources(), bitmapHueWheel);
                    activityObj.getWindow().setBackgroundDrawable(drawable);
                }

                // Show status nav
                if (updateStatusNav == true) {
                    // sdkVersion gates only the divider call below; the status and navigation bar
                    // setters run without a version check.
                    int sdkVersion = Build.VERSION.SDK_INT;

                    // Status bar color
                    if ((windowAttributeFlags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
                        // A window with FLAG_TRANSLUCENT_STATUS keeps its status bar as it is;
                        // otherwise the status bar takes the system color.
                        int statusBarColor = ThemeColors.getSystemColor(activityObj);
                        activityObj.getWindow().setStatusBarColor(statusBarColor);
                    }

                    // Nav bar color
                    if ((windowAttributeFlags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) == 0) {
                        // The navigation bar follows the same rule: it is painted only when
                        // FLAG_TRANSLUCENT_NAVIGATION is clear, and the divider is set only in
                        // that case too.
                        activityObj.getWindow().setNavigationBarColor(ThemeColors.getSystemColor(activityObj));

                        // Divider uses the system color with zero brightness
                        int dividerColor = ThemeColors.getSystemColor(activityObj);
                        ThemeColors.checkManaged();
                        // The divider keeps the hue and saturation of the system color. Its
                        // brightness is replaced by the result of passing 0 through
                        // RangeMapper.map with source range 0 to 100 and target range 0 to 1. That
                        // brightness is then clamped: below 0 becomes 0, above 1 becomes 1, and
                        // anything else is kept.
                        float[] hsv = new float[3];
                        Color.colorToHSV(dividerColor, hsv);
                        float cur_h = hsv[0];
                        float cur_s = hsv[1];
                        hsv[0] = cur_h;
                        hsv[1] = cur_s;
                        hsv[2] = (float) RangeMapper.map(0, 0.0, 100.0, 0.0, 1.0);

                        // Clamp brightness to [0, 1]
                        float cur_v = 1.0f;
                        if (hsv[2] < 0.0f) {
                            cur_v = 0.0f;
                        } else if (!(hsv[2] > 1.0f)) {
                            cur_v = hsv[2];
                        }
                        hsv[2] = cur_v;
                        int primaryNavigationDivider = Color.HSVToColor(hsv);
                        // setNavigationBarDividerColor exists from API 28, so older devices keep
                        // only the bar color.
                        if (sdkVersion >= 28) {
                            activityObj.getWindow().setNavigationBarDividerColor(primaryNavigationDivider);
                        }
                    }
                }
            }

            // Task icon controller
            try {

                // Confirm manager is initialized
                ThemeColors.checkManaged();

                // Get logo drawable
                int resId = R.drawable.j42_logo_064x064_transparent;
                // The logo load has its own catch so that a resource failure is logged under its
                // own code. The null left behind is then turned into an exception that the outer
                // catch logs.
                Drawable drawableSvg;
                try {
                    drawableSvg = applicationContext.getResources().getDrawable(resId);
                } catch (Exception exceptionObj) {
                    Logger2.error(new AppException("J42UC0577E:", exceptionObj));
                    drawableSvg = null;
                }

                // Confirm success
                if (drawableSvg == null) {
                    throw new Exception("Missing drawable.");
                }

                // Convert to Bitmap
                Bitmap svgBitmap = DrawableConverter.tintBitmap(DrawableConverter.convertDrawable(applicationContext, Bitmap.class, drawableSvg), getMediumColor(applicationContext));

                // Apply task description color
                int primaryColor = ThemeColors.getSystemColor(applicationContext);
                // The task entry gets the logo converted to a Bitmap and tinted with the medium
                // color, a null label, and the system color. Any failure in this block is logged,
                // and the tree recolor below still runs.
                activityObj.setTaskDescription(new ActivityManager.TaskDescription(null, svgBitmap, primaryColor));
            } catch (Exception exceptionObj) {
                Logger2.error("J42UC1360E: Recent Task Icon.", exceptionObj);
            }
        }

        // Recolor the view tree
        try
        {
            // Runs for every context type, after the window steps. An exception from the walk is
            // logged here, which ends the walk at the failing view and skips any views not yet
            // visited, but it does not reach the caller.
            recolorView(applicationContext, rootViewObj);
        }
        catch(Exception exceptionObj)
        {
            Logger2.error("J42UC0907E: Apply color", exceptionObj);
        }

    }

    // Recolors a view and its children
    public static void recolorView(Context applicationContext, View view)
    {

        // Confirm manager is initialized
        ThemeColors.checkManaged();

        // Access resources
        LocalizedResources customResources = LocalizedResources.getInstance();
        // Bit 1 of dynamicFlags is read once per call. While it is set, LinearLayout skips its own
        // background, and views reaching the dispatch after the LinearLayout branch are skipped
        // unless they are AppCompatImageView. Other bits in this walk: bit 4 lets plain TextViews
        // take the primary background, bit 8 (raised under a TimePicker) stops TextView text
        // tinting, and bit 16 (raised under a FrameLayout with a background) stops LinearLayout
        // backgrounds.
        boolean staticFontBypass = ((ThemeColors.dynamicFlags & 1L) > 0L);

        // Set static font
        if (!ViewUtils.hasTagMatching(view, R.string.j42tag_DYNAMIC_FONT_BYPASS)) {
            // Every TextView without DYNAMIC_FONT_BYPASS gets TextFit's default typeface before
            // any color work, with TextFit.counter as the style argument. This includes views
            // whose colors are bypassed. Nothing changes while TextFit.defaultTypeface is null.
            Typeface defaultTypeface = TextFit.defaultTypeface;
            if (defaultTypeface != null && view instanceof TextView) {
                ((TextView) view).setTypeface(defaultTypeface, TextFit.counter);
            }
        }

        // Handle various views
        if (view instanceof Snackbar.SnackbarLayout) {
            // Snackbars keep their own colors
        }

        // Navigation menu
        else if (view instanceof NavigationMenuView) {
            // The else-if chain stops at the first matching type, so subclasses must be tested
            // before their base classes. NumberPicker, AppBarLayout and TableRow come before
            // LinearLayout; CheckBox and the switch types come before CompoundButton and Button;
            // Button comes before TextView; FloatingActionButton comes before ImageView. The
            // navigation menu list takes the primary color, and each of its children is visited.
            NavigationMenuView menuView = (NavigationMenuView) view;
            menuView.setBackgroundColor(getPrimaryColor(applicationContext));
            for (int i = 0; i != menuView.getChildCount(); ++i) {
                recolorView(applicationContext, menuView.getChildAt(i));
            }
        }

        // Seek bar
        else if (view instanceof SeekBar) {
            // The do-while(false) block lets the bypass tag skip all seek-bar tinting through
            // break.
            do {
                if (ViewUtils.hasTagMatching(view, R.string.j42tag_DYNAMIC_COLOR_BYPASS)) {
                    break;
                }

                // Change the background of the seek bar
                SeekBar seekBar = ((SeekBar) view);
                Drawable drawable = seekBar.getBackground();
                // A missing background gets a medium gradient with a mid-brightness center. An
                // existing background is multiplied by the medium color, so its shape and alpha
                // are kept.
                if (drawable == null) {
                    seekBar.setBackground(createGradientDrawable(getMediumColor(applicationContext), false));
                } else {
                    drawable.setColorFilter(getMediumColor(applicationContext), PorterDuff.Mode.MULTIPLY);
                }

                // Set the color of the seek bar
                Drawable progressDrawable = seekBar.getProgressDrawable();
                // Only a LayerDrawable progress is tinted, and it must have at least three layers.
                // Layer 0 is filled with the dark color and layer 2 with the medium color through
                // SRC_IN, which keeps each layer's alpha mask.
                if (progressDrawable instanceof LayerDrawable) {
                    LayerDrawable progressLayers = (LayerDrawable) progressDrawable;
                    Drawable leftPortion = progressLayers.getDrawable(0);
                    Drawable rightPortion = progressLayers.getDrawable(1);
                    Drawable indicatorLine = progressLayers.getDrawable(2);

                    // NOTE: The right portion is currently not used.
                    leftPortion.setColorFilter(getDarkColor(applicationContext), PorterDuff.Mode.SRC_IN);
                    indicatorLine.setColorFilter(getMediumColor(applicationContext), PorterDuff.Mode.SRC_IN);

                    // Force redraw
                    seekBar.setProgress(seekBar.getProgress() + 1);
                    seekBar.setProgress(seekBar.getProgress() - 1);
                }

                // Set the color of the thumb of the seek bar
                Drawable thumb = seekBar.getThumb();
                // The thumb is filled with the system color through SRC_IN, which keeps the
                // thumb's outline.
                if (thumb != null) {
                    thumb.setColorFilter(new PorterDuffColorFilter(getSystemColor(applicationContext), PorterDuff.Mode.SRC_IN));
                }

            } while (false);
        }

        // Time picker
        else if (view instanceof TimePicker) {
            // Bit 8 is raised while the picker's children are visited, so TextViews inside keep
            // their text colors, although their backgrounds may still change. The bit is cleared
            // outright afterwards, not restored to its earlier state.
            TimePicker profilePicker = (TimePicker) view;
            dynamicFlags |= 8;
            profilePicker.setBackgroundColor(getMediumColor(applicationContext));
            int i = 0;
            while (i != profilePicker.getChildCount()) {
                recolorView(applicationContext, profilePicker.getChildAt(i));
                ++i;
            }
            dynamicFlags &= ~8;
        }

        // Number picker
        else if (view instanceof NumberPicker) {
            // NumberPicker extends LinearLayout, so it must be matched here first. It gets the
            // medium gradient with the bright center (newMode true), and its children are walked
            // without a bypass check on the picker itself.
            NumberPicker numberPicker = (NumberPicker) view;
            numberPicker.setBackground(createGradientDrawable(getMediumColor(applicationContext), true));
            int i = 0;
            while (i != numberPicker.getChildCount()) {
                numberPicker.getChildAt(i);
                recolorView(applicationContext, numberPicker.getChildAt(i));
                ++i;
            }
        }

        // App bar layout
        else if (view instanceof AppBarLayout) {
            // A DYNAMIC_COLOR_BYPASS_CHILDREN tag returns before anything is painted, so the bar
            // and its whole subtree keep their colors. Otherwise an existing background is
            // replaced with the soft medium gradient, a missing background becomes flat primary,
            // and every child is visited.
            AppBarLayout currentLayout = (AppBarLayout) view;

            if (ViewUtils.hasTagMatching(currentLayout, R.string.j42tag_DYNAMIC_COLOR_BYPASS_CHILDREN)) {
                // Ignore entire structure
                return;
            }
            if (currentLayout.getBackground() != null) {
                currentLayout.setBackground(createSoftGradient(getMediumColor(applicationContext)));
            } else {
                currentLayout.setBackgroundColor(getPrimaryColor(applicationContext));
            }
            int i = 0;
            while (i != currentLayout.getChildCount()) {
                recolorView(applicationContext, currentLayout.getChildAt(i));
                ++i;
            }
        }

        // Table row
        else if (view instanceof TableRow) {
            (view).setBackgroundColor(getMediumColor(applicationContext));
        }

        // Toolbar
        else if (view instanceof J42Toolbar) {
            // J42Toolbar is matched before the LinearLayout and androidx Toolbar branches, and its
            // children are not visited. A bypassed one keeps its background.
            J42Toolbar toolbar = (J42Toolbar) view;

            // Check bypass
            if (isBypassed(applicationContext, toolbar)) {
                return;
            }
            // gradientOrientation is static and read by createGradientDrawable, so the rotate tag
            // sets it to LEFT_RIGHT for this one call and then sets it to TOP_BOTTOM. The return
            // ends processing of this toolbar.
            if (ViewUtils.hasTagMatching(toolbar, R.string.j42tag_DYNAMIC_COLOR_GRADIENT_ROTATE)) {
                gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
                toolbar.setBackground(createGradientDrawable(getMediumColor(applicationContext), false));
                gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
                return;
            }
            // Handle typical
            else {
                Drawable gradientDrawable = createGradientDrawable(getMediumColor(applicationContext), false);
                // Set main color
                toolbar.setBackground(gradientDrawable);
            }
        }

        // Linear layout
        else if (view instanceof LinearLayout) {
            // The layout's own background is skipped when bit 1 or bit 16 of dynamicFlags is set
            // or the layout is bypassed, but its children are still visited in every case.
            LinearLayout layout = (LinearLayout) view;
            Object layoutTag = layout.getTag();

            // Check bypass
            do {
                if (staticFontBypass || (ThemeColors.dynamicFlags & 16) > 0L || isBypassed(applicationContext, layout)) {
                    break;
                }
                // Any background other than a bitmap or nine-patch, including none, is replaced.
                // DYNAMIC_COLOR_GRADIENT_TINT_MEDIUM gives a medium gradient with the bright
                // center; otherwise the layout gets flat system color when tagged
                // DYNAMIC_COLOR_SYSTEM and flat primary when not.
                Drawable layoutBackground = layout.getBackground();

                // Handle bitmap backgrounds
                if (layoutBackground instanceof BitmapDrawable || layoutBackground instanceof NinePatchDrawable) {
                    // Bitmap and nine-patch backgrounds are multiplied rather than replaced, so
                    // the image stays. An untagged layout and one tagged DYNAMIC_COLOR_TINT use
                    // the medium color, DYNAMIC_COLOR_TINT2 uses primary, and any other tag leaves
                    // the image unchanged. The tag is compared as text with the localized resource
                    // string.
                    if (layoutTag == null) {
                        (layoutBackground).setColorFilter(new PorterDuffColorFilter(getMediumColor(applicationContext), PorterDuff.Mode.MULTIPLY));
                    } else {
                        if ((layoutTag).toString().equals(customResources.getText(R.string.j42tag_DYNAMIC_COLOR_TINT))) {
                            (layoutBackground).setColorFilter(new PorterDuffColorFilter(getMediumColor(applicationContext), PorterDuff.Mode.MULTIPLY));
                        }
                        if ((layoutTag).toString().equals(customResources.getText(R.string.j42tag_DYNAMIC_COLOR_TINT2))) {
                            (layoutBackground).setColorFilter(new PorterDuffColorFilter(getPrimaryColor(applicationContext), PorterDuff.Mode.MULTIPLY));
                        }
                    }
                } else {

                    // Check override tags
                    if (ViewUtils.hasTagMatching(layout, R.string.j42tag_DYNAMIC_COLOR_GRADIENT_TINT_MEDIUM)) {
                        // Set layer based drawable
                        layout.setBackground(createGradientDrawable(getMediumColor(applicationContext), true));
                    } else {
                        // System color if tagged, otherwise primary
                        layout.setBackgroundColor(ViewUtils.hasTagMatching(layout, R.string.j42tag_DYNAMIC_COLOR_SYSTEM)
                                ? getSystemColor(applicationContext) : getPrimaryColor(applicationContext));
                    }
                }
            } while (false);

            // bypassDepth is raised after the layout's own background is handled, so the tagged
            // layout is still colored while every descendant reports as bypassed. The matching
            // decrement after the loop tests the same tag.
            if (ViewUtils.hasTagMatching(layout, R.string.j42tag_DYNAMIC_COLOR_BYPASS_CHILDREN)) {
                ThemeColors.bypassDepth++;
            }
            int i = 0;
            while (i != layout.getChildCount()) {

                // Recursive
                layout.getChildAt(i);
                recolorView(applicationContext, layout.getChildAt(i));

                ++i;
            }
            if (ViewUtils.hasTagMatching(layout, R.string.j42tag_DYNAMIC_COLOR_BYPASS_CHILDREN)) {
                ThemeColors.bypassDepth--;
            }
        } else if (staticFontBypass
                   && !((view) instanceof androidx.appcompat.widget.AppCompatImageView)) {
            // Only image views are recolored while the static font bypass is active
        } else if (view instanceof CircleToggle) {
            // Controller views are not recolored here
            ((CircleToggle) view).getManager();
        } else if (view instanceof AttachListenerView) {

            // Type cast
            AttachListenerView attachListenerView = (AttachListenerView) view;
            // A view tagged DYNAMIC_COLOR_BYPASS keeps its background; any other takes the flat
            // system color. bypassDepth is not consulted here, so these views are recolored even
            // inside a BYPASS_CHILDREN container.
            do {

                // Check bypass
                if (ViewUtils.hasTagMatching(view, R.string.j42tag_DYNAMIC_COLOR_BYPASS)) {
                    break;
                }

                attachListenerView.setBackgroundColor(getSystemColor(applicationContext));

            } while (false);

        } // Get handle to check box
        else if (view instanceof CheckBox) {

            // CheckBox is tested before the switch, CompoundButton and Button branches because it
            // extends the last two. Its text is first remapped by tintTextView and then, unless
            // the box has DYNAMIC_FONT_BYPASS, overwritten with the dark color.
            CheckBox checkBox = (CheckBox) view;

            // Set the base text color
            ThemeColors.tintTextView(applicationContext, checkBox);

            // Complex
            do {
                try {
                    // Check box color
                    ColorStateList colorStateList = ColorStateList.valueOf(getAccentColor(applicationContext));
                    checkBox.setButtonTintList(colorStateList);

                    int index = 0;
                    Drawable[] drawableArr = checkBox.getCompoundDrawables();
                    int len = drawableArr.length;
                    while (index < len) {
                        if ((drawableArr[index]) != null) {
                            (drawableArr[index]).setTintList(colorStateList);
                        }
                        ++index;
                    }
                    Drawable background = checkBox.getBackground();

                    // Check box background
                    if (background != null) {
                        background.setColorFilter(getMediumColor(applicationContext), PorterDuff.Mode.MULTIPLY);
                    }

                    // Invalidate the UI
                    ViewUtils.invalidateView(applicationContext, checkBox);

                } catch (Exception exceptionObj) {
                    Logger2.error("J42UC0668E: Apply Switch color", exceptionObj);
                }

                // Check bypass
                if (ViewUtils.hasTagMatching(checkBox, R.string.j42tag_DYNAMIC_FONT_BYPASS)) {
                    break;
                }

                checkBox.setTextColor(getDarkColor(applicationContext));

            } while (false);
        }
        // [SWITCH TYPES ARE MIXED DO NOT REARRANGE SWITCH TYPES]
        // ( These need to be processed before Compound buttons )
        else if (view instanceof Switch) {

            Switch rSwitch = (Switch) view;

            // Medium
            int colorTarget = getMediumColor(applicationContext);
            int colorText = getDarkColor(applicationContext);

            // Check property
            boolean disableTrack = ViewUtils.hasTagMatching(rSwitch, R.string.j42tag_SWITCH_DISABLE_TRACK);

            // Use medium when checked
            int checkMedColor = colorTarget;
            // The thumb color follows the checked state at the time of this pass: medium when
            // checked, dark when not. The track always takes dark.
            if (!rSwitch.isChecked()) {
                checkMedColor = colorText;
            }

            // Track color
            int checkDarkColor = colorText;

            // Track switch
            boolean isTracked = switchTracked.contains(rSwitch);
            // The switch is added to switchTracked before its drawables are rebuilt. If the
            // rebuild throws, later passes do not retry it and only set filters on whatever
            // drawables the switch holds.
            if (isTracked == false) {
                switchTracked.add(rSwitch);
            }

            try {

                // Drawables are only replaced once per switch
                if (isTracked == false) {

                    // Built once per switch: the current track and thumb are copied to bitmaps and
                    // wrapped in HiddenBitmapDrawable and SwitchStateDrawable. Both receive the
                    // disable-track flag, and the thumb wrapper also receives the switch. With
                    // SWITCH_DISABLE_TRACK the track is set to a blank 10 by 10 bitmap instead.
                    Bitmap bitmapTrack = DrawableConverter.toBitmap(rSwitch.getTrackDrawable());
                    HiddenBitmapDrawable hiddenBitmap = new HiddenBitmapDrawable(applicationContext.getResources(), bitmapTrack, disableTrack);

                    // A disabled track gets an empty bitmap
                    BitmapDrawable bitmapDrawable = hiddenBitmap;
                    if (disableTrack) {
                        Bitmap dummy = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
                        bitmapDrawable = new BitmapDrawable(applicationContext.getResources(), dummy);
                    }
                    rSwitch.setTrackDrawable(bitmapDrawable);

                    // Thumb drawable
                    Bitmap bitmapThumb = DrawableConverter.toBitmap(rSwitch.getThumbDrawable());
                    SwitchStateDrawable switchStateDrawable = new SwitchStateDrawable(applicationContext.getResources(), bitmapThumb, disableTrack, rSwitch);
                    rSwitch.setThumbDrawable(switchStateDrawable);
                }

                // Set thumb drawable filter
                Drawable thumbDrawable = rSwitch.getThumbDrawable();
                // Filters are applied on every pass to the drawables the switch holds now, so they
                // land on the replacements built above. MULTIPLY keeps the bitmap's shading.
                thumbDrawable.setColorFilter(checkMedColor, PorterDuff.Mode.MULTIPLY);

                // Set track drawable filter
                Drawable trackDrawable = rSwitch.getTrackDrawable();
                trackDrawable.setColorFilter(checkDarkColor, PorterDuff.Mode.MULTIPLY);

                // Switch Background
                Drawable background = rSwitch.getBackground();
                if (background != null) {
                    (background).setColorFilter(getMediumColor(applicationContext), PorterDuff.Mode.MULTIPLY);
                }
            } catch (Exception exceptionObj) {
                Logger2.error("J42UC0668E: Apply Switch color", exceptionObj);
            }

            // Set text color
            tintTextView(applicationContext, rSwitch);
        }
        // Get handle to compat switch
        else if (view instanceof SwitchCompat) {

            // Mirrors the Switch branch with the compat classes HiddenBitmapDrawableAlt and
            // CompatSwitchDrawable and its own tracking list. A change to the color rules in one
            // branch needs the same change in the other to keep both switch types alike.
            SwitchCompat rSwitch = (SwitchCompat) view;

            // Confirm manager is initialized
            ThemeColors.checkManaged();

            // Medium
            int colorTarget = getMediumColor(applicationContext);
            int colorText = getDarkColor(applicationContext);

            // Check property
            boolean disableTrack = ViewUtils.hasTagMatching(rSwitch, R.string.j42tag_SWITCH_DISABLE_TRACK);

            // Use medium when checked
            int checkMedColor = colorTarget;
            if (!rSwitch.isChecked()) {
                checkMedColor = colorText;
            }

            // Track color
            int checkDarkColor = colorText;

            // Track switch
            boolean isTracked = switchCompatTracked.contains(rSwitch);
            if (isTracked == false) {
                switchCompatTracked.add(rSwitch);
            }

            try {

                // Drawables are only replaced once per switch
                if( isTracked == false ) {

                    Bitmap bitmapTrack = DrawableConverter.toBitmap(rSwitch.getTrackDrawable());
                    HiddenBitmapDrawableAlt hiddenBitmap = new HiddenBitmapDrawableAlt(applicationContext.getResources(), bitmapTrack, disableTrack);

                    // A disabled track gets an empty bitmap
                    BitmapDrawable bitmapDrawable = hiddenBitmap;
                    if( disableTrack ) {
                        Bitmap dummy = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
                        bitmapDrawable = new BitmapDrawable(applicationContext.getResources(), dummy);
                    }
                    rSwitch.setTrackDrawable(bitmapDrawable);

                    // Thumb drawable
                    Bitmap bitmapThumb = DrawableConverter.toBitmap(rSwitch.getThumbDrawable());
                    CompatSwitchDrawable switchStateDrawable = new CompatSwitchDrawable(applicationContext.getResources(), bitmapThumb, disableTrack, rSwitch);
                    rSwitch.setThumbDrawable(switchStateDrawable);
                }

                // Set thumb drawable filter
                Drawable thumbDrawable = rSwitch.getThumbDrawable();
                thumbDrawable.setColorFilter(checkMedColor, PorterDuff.Mode.MULTIPLY);

                // Set track drawable filter
                Drawable trackDrawable = rSwitch.getTrackDrawable();
                trackDrawable.setColorFilter(checkDarkColor, PorterDuff.Mode.MULTIPLY);

                // Switch Background
                Drawable background = rSwitch.getBackground();
                if (background != null) {
                    (background).setColorFilter(getMediumColor(applicationContext), PorterDuff.Mode.MULTIPLY);
                }
            } catch (Exception exceptionObj) {
                Logger2.error("J42UC0668E: Apply Switch color", exceptionObj);
            }

            // Set text color
            tintTextView(applicationContext, rSwitch);

        }
        // This should be after the switch types
        else if (view instanceof CompoundButton) {

            // Type cast
            CompoundButton cb = (CompoundButton) view;

            // Confirm manager is initialized
            ThemeColors.checkManaged();

            // Reached only by CompoundButton types not matched above, such as RadioButton or
            // ToggleButton. A bypass skips only the background multiply; the text is set to dark
            // regardless of tags or bypassDepth.
            do {
                // Check bypass
                if (isBypassed(applicationContext, cb)) {
                    break;
                }
                try {
                    Drawable background = cb.getBackground();
                    if (background != null) {
                        background.setColorFilter(getMediumColor(applicationContext), PorterDuff.Mode.MULTIPLY);
                    }
                } catch (Exception exceptionObj) {
                    Logger2.error("J42UC0795E: Apply CompoundButton color", exceptionObj);
                }
            } while (false);

            cb.setTextColor(getDarkColor(applicationContext));
        }

        // BUTTON
        else if (view instanceof Button) {

            // Type cast
            Button button = (Button) view;

            // Check gradient override tag
            if(ViewUtils.hasTagMatching(view, R.string.j42tag_DYNAMIC_COLOR_GRADIENT_TINT_MEDIUM) )
            {
                // DYNAMIC_COLOR_GRADIENT_TINT_MEDIUM routes through applyBackgroundTint, which
                // runs its own bypass check. Otherwise an existing background is multiplied by
                // medium and a missing one stays empty. The dark text color is then set unless
                // DYNAMIC_FONT_BYPASS is present, independent of the color bypass.
                applyBackgroundTint(applicationContext, button);
            }
            else {

                do {
                    if (isBypassed(applicationContext, button)) {
                        break;
                    }
                    Drawable background = button.getBackground();
                    // Set main color
                    if (background != null) {
                        background.setColorFilter(getMediumColor(applicationContext), PorterDuff.Mode.MULTIPLY);
                    }
                } while (false);
            }

            // Check bypass
            do {
                if (ViewUtils.hasTagMatching(button, R.string.j42tag_DYNAMIC_FONT_BYPASS))  {
                    break;
                }
                (button).setTextColor(getDarkColor(applicationContext));
            }
            while(false);
        }
        // List view
        else if (view instanceof ListView) {
            // An existing background is multiplied by primary, and a missing one becomes a medium
            // gradient with the bright center. List rows are not visited, because ListView is
            // matched before the generic ViewGroup branch.
            ListView listView = (ListView) view;

            do {
                // Check bypass
                if (isBypassed(applicationContext, listView)) {
                    break;
                }
                Drawable background = listView.getBackground();
                if (background != null) {
                    background.setColorFilter(getPrimaryColor(applicationContext), PorterDuff.Mode.MULTIPLY);
                } else {
                    listView.setBackground(createGradientDrawable(getMediumColor(applicationContext), true));
                }
            } while (false);
        }

        // Recycler view
        else if (view instanceof RecyclerView) {

            // Type cast
            RecyclerView rView = (RecyclerView) view;

            // Tint background
            applyBackgroundTint(applicationContext, rView);
        }

        ///////////////////////////// TextViews ///////////////////////////////////

        // Text clock
        else if (view instanceof TextClock) {

            // Type cast
            TextClock textClockObj = (TextClock) view;

            // Apply base color
            tintTextView(applicationContext, textClockObj);

            // Set text color (simple for now)
            textClockObj.setTextColor(getAccentColor(applicationContext));
        }

        // Find J42TextView
        else if (view instanceof J42TextView) {

            // Get manager
            J42TextView.TextViewManager managerObj = ((J42TextView) view).getManager();

            // Notify text view
            J42TextView protoObj = managerObj.textView;
            // J42TextView is matched before TextView and is not tinted here. It is initialized
            // again with the context stored in its manager and then posted for redraw.
            protoObj.initialize(managerObj.context);
            managerObj.textView.postInvalidate();
        }

        // Check if textview
        else if (view instanceof TextView) {

            // Type cast
            TextView textViewObj = (TextView) view;

            // Confirm dynamic color requested
            do {

                // Check if bypassed
                if (!ViewUtils.hasTagMatching(view, R.string.j42tag_DYNAMIC_COLOR_BYPASS) && (ThemeColors.dynamicFlags & 8) <= 0L) {

                    // Check for reverse tag
                    if (ViewUtils.hasTagMatching(view, R.string.j42tag_DYNAMIC_COLOR_REVERSE)) {
                        // The reverse tag replaces the usual remap with a flat dark text color.
                        // Text is left alone when tagged DYNAMIC_COLOR_BYPASS or while bit 8 is
                        // set, and bypassDepth affects only the remap path, through tintTextView's
                        // own isBypassed check.
                        textViewObj.setTextColor(getDarkColor(applicationContext));
                    } else {

                        // Apply base color
                        ThemeColors.tintTextView(applicationContext, textViewObj);
                    }
                }

                // Check if bypassed
                if (ViewUtils.hasTagMatching(view, R.string.j42tag_DYNAMIC_COLOR_BYPASS)) {
                    break;
                }

                // Check for automatic color tint
                if (ViewUtils.hasTagMatching(view, R.string.j42tag_DYNAMIC_COLOR_GRADIENT_TINT_MEDIUM)) {
                    // Use standard gradient
                    Drawable gradientDrawable = createGradientDrawable(getMediumColor(applicationContext), true);
                    // With the gradient tag the view gets the medium gradient with the bright
                    // center. Without it, the background changes only while bit 4 of dynamicFlags
                    // is set, to flat primary; otherwise it stays as it is. Neither path checks
                    // bypassDepth.
                    textViewObj.setBackground(gradientDrawable);
                } else {

                    // Background only if flag is active
                    if ((ThemeColors.dynamicFlags & 4) <= 0L) {
                        break;
                    }

                    int setAnnex = getPrimaryColor(applicationContext);
                    textViewObj.setBackgroundColor(setAnnex);
                }
            } while (false);
        }

        // Progress bar
        else if (view instanceof ProgressBar) {
            // Only the indeterminate drawable is multiplied by dark, so determinate progress keeps
            // its colors. A SeekBar never gets here, because it is a ProgressBar subclass matched
            // earlier.
            ProgressBar progressBar = (ProgressBar) view;
            (progressBar).getIndeterminateDrawable().setColorFilter(getDarkColor(applicationContext), PorterDuff.Mode.MULTIPLY);
        } else if (view instanceof FloatingActionButton) {

            // Type recast
            FloatingActionButton actionButton = (FloatingActionButton) view;

            // Check bypass
            do {
                // FloatingActionButton extends ImageView, so it is tested first. Its background
                // tint list becomes the medium color for all states.
                if (isBypassed(applicationContext, actionButton)) {
                    break;
                }
                actionButton.setBackgroundTintList(ColorStateList.valueOf(getMediumColor(applicationContext)));
            } while (false);
        }

        // Image view
        else if (view instanceof ImageView) {

            // Typecast image view
            ImageView imageView = (ImageView) view;

            // Check bypass
            do {

                // Check bypass
                if (isBypassed(applicationContext, imageView)) {
                    break;
                }
                // The image itself is multiplied by medium, or by accent with
                // DYNAMIC_COLOR_REVERSE. A bypassed view keeps its image colors.
                Drawable drawable = imageView.getDrawable();
                if (drawable != null) {
                    PorterDuffColorFilter colorFilter = null;

                    // Filter targets
                    if (ViewUtils.hasTagMatching(imageView, R.string.j42tag_DYNAMIC_COLOR_REVERSE)) {
                        colorFilter = new PorterDuffColorFilter(getAccentColor(applicationContext), PorterDuff.Mode.MULTIPLY);
                    } else {
                        colorFilter = new PorterDuffColorFilter(getMediumColor(applicationContext), PorterDuff.Mode.MULTIPLY);
                    }
                    drawable.setColorFilter(colorFilter);
                }
            } while (false);

            // Handle container
            do {
                // The background is tinted only when the view opts in with DYNAMIC_COLOR_TINT, and
                // this step ignores the bypass checks above.
                Drawable background = imageView.getBackground();
                if (background != null &&
                    ViewUtils.hasTagMatching(imageView, R.string.j42tag_DYNAMIC_COLOR_TINT)) {
                    background.setColorFilter(new PorterDuffColorFilter(getMediumColor(applicationContext), PorterDuff.Mode.MULTIPLY));
                }
            } while (false);
        }

        ////////////////////////////////////////////////////////////////////////////////

        // Toolbar
        else if (view instanceof Toolbar) {

            // Type cast toolbar
            Toolbar toolbar = (Toolbar) view;

            // Check tag bypass
            if (ViewUtils.hasTagMatching(toolbar, R.string.j42tag_DYNAMIC_COLOR_BYPASS_CHILDREN)) {
                // A BYPASS_CHILDREN tag returns before anything runs, so the bar, its children,
                // menu titles, focusables and touchables are all left alone. A plain bypass skips
                // only the bar's own gradient.
                return;
            }

            // Toolbar
            if (isBypassed(applicationContext, toolbar) == false) {
                // Set main color
                toolbar.setBackground(createGradientDrawable(getMediumColor(applicationContext), false));
            }

            // recolorView child
            int i = 0;
            // Children are visited here and may be visited again below through the focusable and
            // touchable lists, which can contain the same views. A view visited twice goes through
            // its branch twice.
            while (i != toolbar.getChildCount()) {
                toolbar.getChildAt(i);
                recolorView(applicationContext, toolbar.getChildAt(i));
                ++i;
            }

            // Handle drawables
            {

                // Get menu
                Menu mainMenu = toolbar.getMenu();
                if (mainMenu != null) {

                    // Get items
                    MenuItem mainMenuItem;
                    // Each top-level item title is wrapped in an accent ForegroundColorSpan.
                    // Submenus of a toolbar are not walked here, unlike in the NavigationView
                    // branch.
                    for (int itemIdx = 0; itemIdx != mainMenu.size(); ++itemIdx) {
                        mainMenuItem = mainMenu.getItem(itemIdx);
                        tintMenuItemTitle(applicationContext, mainMenuItem);
                    }
                }

                // Handle focus
                for (View focusable : toolbar.getFocusables(View.FOCUS_FORWARD)) {
                    recolorView(applicationContext, focusable);
                }

                // Handle touch
                for (View touchable : toolbar.getTouchables()) {
                    recolorView(applicationContext, touchable);
                }
            }
        }
        // Standalone NavigationView
        else if (view instanceof NavigationView) {

            // Recast subclass
            NavigationView rootToolbar = (NavigationView) view;

            // NavigationView is matched before the FrameLayout code, and its own background
            // becomes flat primary with no bypass check.
            rootToolbar.setBackgroundColor(getPrimaryColor(applicationContext));

            // Get menu
            Menu mainMenu = rootToolbar.getMenu();

            // Tint menu icons
            tintMenuIcons(applicationContext, mainMenu);

            // Get items
            MenuItem mainMenuItem = null;
            // Titles are colored for top-level items and for one level of submenu items, while
            // tintMenuIcons recurses through submenus of any depth.
            for (int itemIdx = 0; itemIdx != mainMenu.size(); ++itemIdx) {

                // Tint all top container levels
                mainMenuItem = mainMenu.getItem(itemIdx);
                tintMenuItemTitle(applicationContext, mainMenuItem);

                // Get sub items
                Menu subMenu = mainMenuItem.getSubMenu();
                if (subMenu == null) {
                } else {
                    // Process submenu items
                    for (int subItemIdx = 0; subItemIdx != subMenu.size(); ++subItemIdx) {

                        // Get reference
                        MenuItem subMenuItem = subMenu.getItem(subItemIdx);
                        // Process items
                        tintMenuItemTitle(applicationContext, subMenuItem);
                    }
                }
            }

            // View introspection ( of descendants )
            int i = 0;
            // Both the child views and each header view are walked with recolorView.
            while (i != rootToolbar.getChildCount()) {
                recolorView(applicationContext, rootToolbar.getChildAt(i));
                ++i;
            }

            // Header views are recolored as well
            for (int h = 0; h != rootToolbar.getHeaderCount(); ++h) {
                recolorView(applicationContext, rootToolbar.getHeaderView(h));
            }
        }

        // NavigationMenuView
        else if (view instanceof NavigationMenuView) {

            // Recast navigation view
            NavigationMenuView menuView = (NavigationMenuView) view;

            // Set background color
            menuView.setBackgroundColor(getPrimaryColor(applicationContext));

            // View introspection ( of descendants )
            int menuChildIndex = 0;
            while (menuChildIndex != menuView.getChildCount()) {

                menuView.getChildAt(menuChildIndex);
                ThemeColors.recolorView(applicationContext, menuView.getChildAt(menuChildIndex));

                ++menuChildIndex;
            }
        }

        // Color layout
        else if (view instanceof DrawerLayout) {

            // Drawer, coordinator, view animator and calendar containers all take flat primary
            // without a bypass check, and then each of their children is visited.
            DrawerLayout drawerLayout = (DrawerLayout) view;

            drawerLayout.setBackgroundColor(getPrimaryColor(applicationContext));

            int i = 0;
            while (i != drawerLayout.getChildCount()) {

                // Recursive
                recolorView(applicationContext, drawerLayout.getChildAt(i));

                ++i;
            }
        }

        // Coordinator Layout
        else if (view instanceof CoordinatorLayout) {
            CoordinatorLayout currentLayout = (CoordinatorLayout) view;
            currentLayout.setBackgroundColor(getPrimaryColor(applicationContext));
            int i = 0;
            while (i != currentLayout.getChildCount()) {
                recolorView(applicationContext, currentLayout.getChildAt(i));
                ++i;
            }
        }

        // Relative layout
        else if (view instanceof RelativeLayout) {

            // Type conversion
            RelativeLayout layout = (RelativeLayout) view;

            // Check bypass
            do {

                // Check bypass
                if (isBypassed(applicationContext, layout)) {
                    // A bypassed layout keeps its background, but its children are still visited.
                    // Otherwise a missing background becomes flat primary and an existing one is
                    // multiplied by medium.
                    break;
                }
                // Get drawable
                Drawable background = layout.getBackground();

                if (background == null) {
                    layout.setBackgroundColor(getPrimaryColor(applicationContext));
                } else {
                    background.setColorFilter(getMediumColor(applicationContext), PorterDuff.Mode.MULTIPLY);
                }
            } while (false);

            // Recurse views
            int i = 0;
            while (i != layout.getChildCount()) {
                recolorView(applicationContext, layout.getChildAt(i));
                ++i;
            }
        }

        // Handle scroll view
        else if (view instanceof ScrollView) {
            // ScrollView extends FrameLayout, so matching it here gives it tintGroupBackground's
            // treatment instead of the frame gradient code.
            tintGroupBackground(applicationContext, (ScrollView)view);
            int i = 0;
            while (i != ((ViewGroup) view).getChildCount()) {
                recolorView(applicationContext, ((ViewGroup) view).getChildAt(i));
                ++i;
            }
        }

        // ViewAnimator
        else if (view instanceof ViewAnimator) {
            ViewAnimator viewAnimator = (ViewAnimator) view;
            viewAnimator.setBackgroundColor(getPrimaryColor(applicationContext));
            int i = 0;
            while (i != viewAnimator.getChildCount()) {
                recolorView(applicationContext, viewAnimator.getChildAt(i));
                ++i;
            }
        }

        // CalendarView
        else if (view instanceof CalendarView) {
            CalendarView calendarView = (CalendarView) view;
            calendarView.setBackgroundColor(getPrimaryColor(applicationContext));

            int i = 0;
            while (i != calendarView.getChildCount()) {
                recolorView(applicationContext, calendarView.getChildAt(i));
                ++i;
            }
        }

        // Bottom navigation item
        else if (view instanceof BottomNavigationItemView) {
            // Only a background that already exists is swapped for the soft medium gradient.
            // Children are not passed to recolorView: image children get a medium MULTIPLY filter,
            // BaselineLayout label containers get dark text through setTextColorRecursive, which
            // honors bypass, and other children are left alone.
            BottomNavigationItemView itemView = (BottomNavigationItemView) view;

            if (itemView.getBackground() != null) {
                itemView.setBackground(createSoftGradient(getMediumColor(applicationContext)));
            }

            int i = 0;
            View item;
            while (i != itemView.getChildCount()) {
                item = itemView.getChildAt(i);

                // Icon
                if (item instanceof androidx.appcompat.widget.AppCompatImageView) {
                    ((androidx.appcompat.widget.AppCompatImageView) item)
                            .setColorFilter(new PorterDuffColorFilter(
                                            getMediumColor(applicationContext),
                                            PorterDuff.Mode.MULTIPLY)
                            );
                }

                // Labels
                else if (item instanceof BaselineLayout) {
                    setTextColorRecursive(applicationContext, item, getDarkColor(applicationContext));
                }
                ++i;
            }

        }

        // Bottom navigation menu
        else if (view instanceof BottomNavigationMenuView) {

            // Check out the children
            int i = 0;
            // The menu view itself is not painted; only its item views are visited.
            while (i != ((ViewGroup) view).getChildCount()) {
                recolorView(applicationContext, ((ViewGroup) view).getChildAt(i));
                ++i;
            }

        }

        // Bottom navigation view
        else if (view instanceof BottomNavigationView) {
            BottomNavigationView pBottomNavigationView = (BottomNavigationView) view;

            // A bypassed BottomNavigationView returns without visiting its children. LinearLayout and
            // FrameLayout, by contrast, still descend.
            if (isBypassed(applicationContext, view)) {
                return;
            }
            // The bar takes the soft medium gradient whether or not it had a background, unlike
            // its item views.
            pBottomNavigationView.setBackground(createSoftGradient(getMediumColor(applicationContext)));

            int i = 0;
            while (i != pBottomNavigationView.getChildCount()) {
                recolorView(applicationContext, pBottomNavigationView.getChildAt(i));
                ++i;
            }

        }
        else {

            // Collapsing layout (continues as a frame layout)
            if (view instanceof CollapsingToolbarLayout) {

                // The scrim is set only if one already exists. The solid dark ColorDrawable set
                // last is the scrim left in place.
                CollapsingToolbarLayout collapsingLayout = (CollapsingToolbarLayout) view;

                // Set content scrim
                if (collapsingLayout.getContentScrim() != null) {
                    int systemColor = getSystemColor(applicationContext);
                    ThemeColors.checkManaged();
                    collapsingLayout.setContentScrim(createGradientDrawable(systemColor, false));
                    collapsingLayout.setContentScrim(new ColorDrawable(getDarkColor(applicationContext)));
                }
            }

            // Frame layout
            if (view instanceof FrameLayout) {

                // Get background
                FrameLayout gradientContainer = (FrameLayout) view;
                // The entry background and the entry value of bit 16 are saved first, because the
                // restore below depends on both.
                Drawable background = gradientContainer.getBackground();
                final long gradientFlag = dynamicFlags & 16;

                // Gradient variations
                do {

                    if (isBypassed(applicationContext, view) || background == null) {
                        break;
                    }
                    // Bit 16 is set only for a FrameLayout that is not bypassed and has a
                    // background. It holds for this layout's descendants and is restored to its
                    // entry value below, so later siblings and later passes are not affected.
                    dynamicFlags |= 16;
                    gradientContainer.setBackground(createSoftGradient(getMediumColor(applicationContext)));
                } while (false);

                // Handle view bypass
                if (ViewUtils.hasTagMatching(view, R.string.j42tag_DYNAMIC_COLOR_BYPASS_CHILDREN)) {
                    // As in the LinearLayout branch, the frame paints its own background before
                    // bypassDepth is raised, so only its descendants are bypassed.
                    ThemeColors.bypassDepth++;
                }

                int i = 0;
                while (i != gradientContainer.getChildCount()) {
                    recolorView(applicationContext, gradientContainer.getChildAt(i));
                    ++i;
                }

                if (ViewUtils.hasTagMatching(view, R.string.j42tag_DYNAMIC_COLOR_BYPASS_CHILDREN)) {
                    ThemeColors.bypassDepth--;
                }

                // Restore the gradient flag when this layout had a background
                do {
                    if (background == null) {
                        break;
                    }
                    // Operator precedence makes this (dynamicFlags & ~16) | gradientFlag: bit 16
                    // is cleared and its saved entry value put back, with other bits untouched.
                    // Example: entry flags 4 give gradientFlag 0; inside the frame the flags
                    // become 20; here 20 & ~16 = 4, then 4 | 0 = 4.
                    dynamicFlags = dynamicFlags & ~16 | gradientFlag;
                } while (false);

            }
            else if (view instanceof ViewPager) {

                // Recast container
                ViewPager containerObj = (ViewPager) view;

                // View introspection ( of descendants )
                int pos = 0;
                // Pages that are currently child views are walked, but the pager's own background
                // is not changed.
                while (pos != containerObj.getChildCount()) {
                    recolorView(applicationContext, containerObj.getChildAt(pos));
                    ++pos;
                }
            }

            // Action menu view
            else if (view instanceof ActionMenuView) {
                // Returning on bypass means a bypassed menu view's items also keep their colors.
                // The soft-roll tag selects the soft gradient; without it the menu gets the
                // standard gradient with the mid-brightness center.
                ActionMenuView menuView = (ActionMenuView) view;

                // Check bypass
                if (ThemeColors.isBypassed(applicationContext, menuView)){
                    return;
                }

                if( ViewUtils.hasTagMatching(view, R.string.j42tag_DYNAMIC_COLOR_GRADIENT_SOFT_ROLL) ){

                    // Soft gradient
                    menuView.setBackground(createSoftGradient(getMediumColor(applicationContext)));

                }else {

                    // Default gradient
                    menuView.setBackground(createGradientDrawable(getMediumColor(applicationContext), false));
                }

                // View introspection
                int i = 0;
                while (i != menuView.getChildCount()) {
                    recolorView(applicationContext, menuView.getChildAt(i));
                    ++i;
                }

            }
            // Bypassed spinners fall through to the generic handling
            else if (view instanceof AppCompatSpinner && !isBypassed(applicationContext, view)) {
                // Only direct TextView children are colored, and only their backgrounds: a missing
                // background gets flat medium and an existing one a medium multiply. The popup
                // list gets flat primary, and the spinner's own background is not changed.
                AppCompatSpinner spinner = (AppCompatSpinner) view;
                for (int i = 0; i != spinner.getChildCount(); ++i) {
                    View child = spinner.getChildAt(i);
                    if (child instanceof TextView) {
                        Drawable background = child.getBackground();
                        if (background == null) {
                            child.setBackground(new ColorDrawable(getMediumColor(applicationContext)));
                        } else {
                            background.setColorFilter(getMediumColor(applicationContext), PorterDuff.Mode.MULTIPLY);
                        }
                    }
                }
                spinner.setPopupBackgroundDrawable(new ColorDrawable(getPrimaryColor(applicationContext)));
            }

            // Baseline layout
            else if (view instanceof BaselineLayout) {
                // Children other than AppCompatTextView go through recolorView. The id-name lookup
                // for AppCompatTextView children changes no view.
                BaselineLayout baselineLayout = (BaselineLayout) view;
                View child = null;
                int j = 0;
                while (j != baselineLayout.getChildCount()) {
                    child = baselineLayout.getChildAt(j);
                    if (child instanceof AppCompatTextView) {
                        // Labels keep their own colors
                        AppCompatTextView textView = (AppCompatTextView) child;
                        String idName = applicationContext.getResources().getResourceEntryName(textView.getId());
                        if (idName != null) {
                            idName.equals("largeLabel");
                        }
                    } else {
                        recolorView(applicationContext, child);
                    }
                    ++j;
                }
            } else if (view instanceof WebView) {
                // WebView, TvView, ViewStub and VideoView are leaf cases: each gets flat primary
                // with no bypass check, and none is walked further.
                WebView webView = (WebView) view;
                webView.setBackgroundColor(getPrimaryColor(applicationContext));
            } else if (view instanceof TvView) {
                TvView tvView = (TvView) view;
                tvView.setBackgroundColor(getPrimaryColor(applicationContext));
            } else if (view instanceof ViewStub) {
                ViewStub viewStub = (ViewStub) view;
                viewStub.setBackgroundColor(getPrimaryColor(applicationContext));
            } else if (view instanceof VideoView) {
                VideoView videoView = (VideoView) view;
                videoView.setBackgroundColor(getPrimaryColor(applicationContext));
            }
            // Default case
            else if (view instanceof ViewGroup) {

                // Change main app background
                ViewGroup group = (ViewGroup) view;
                // Any other ViewGroup goes through tintGroupBackground, which honors bypass, and
                // its children are always visited. A view that matches nothing in the chain is
                // left unchanged.
                tintGroupBackground(applicationContext, group);

                // View introspection ( of descendants )
                int pos = 0;
                while (pos != group.getChildCount()) {
                    recolorView(applicationContext,group.getChildAt(pos));
                    ++pos;
                }
            }
        }
    }

    /**
     * Bitmap and nine-patch backgrounds are multiplied by medium so the image stays; anything
     * else, including no background or a gradient, is replaced by flat primary. Bypassed groups
     * are skipped, while callers still walk their children, and exceptions from the tint are
     * logged here.
     */
    public static void tintGroupBackground(Context applicationContext, ViewGroup group){

        // Confirm manager is initialized
        ThemeColors.checkManaged();

        do {
            boolean bypassed = isBypassed(applicationContext, group);
            if (bypassed) {
                break;
            }
            try {

                // Complex background
                Drawable draweObj = group.getBackground();

                // Handle color
                if (draweObj instanceof BitmapDrawable || draweObj instanceof NinePatchDrawable) {
                    draweObj.setColorFilter(getMediumColor(applicationContext), PorterDuff.Mode.MULTIPLY);
                } else {
                    (group).setBackgroundColor(getPrimaryColor(applicationContext));
                }
            } catch (Exception exceptionObj) {
                Logger2.error("J42UC4148E: Apply BG Tint color", exceptionObj);
            }
        }
        while (false);
    }

    // NOTE: Returns the primary dynamic color
    public static int getPrimaryColor(Context applicationContext) {

        // Base resolved color
        int resolvedColor = applicationContext.getResources().getColor(R.color.colorPrimary);

        // Check enabled
        if( enabled ) {

            // Confirm manager is initialized
            ThemeColors.checkManaged();

            // Complex
            do {
                // Starts from the colorPrimary resource, which is returned unmodified when enabled
                // is false. When enabled, palette 14 uses baseColor and other palettes read
                // primaryColors, and the chosen color passes through wrapHsv. The activeCallback
                // check runs last, so its fixed color takes precedence over both paths.
                int baseColorResolved = ThemeColors.baseColor;
                if (paletteIndex == 14) {
                    // Dynamic palette
                    ColorVariants.ordinal(variant);
                }else{
                    baseColorResolved = applicationContext.getResources().getColor(ThemeColors.primaryColors[paletteIndex]);
                }
                resolvedColor = ThemeColors.wrapHsv(baseColorResolved);
            } while (false);

        }

        // Fixed color while a callback is active
        if( ThemeColors.activeCallback != null ) {
            return 0xFF300606;
        }

        // Return final color
        return resolvedColor;

    }

    // NOTE: Returns the accent dynamic color
    public static int getAccentColor(Context applicationContext) {

        // Same pattern as getPrimaryColor, with the colorAccent resource as the fallback and
        // accentColors for non-dynamic palettes; while activeCallback is set the result is white.
        int resolvedColor = applicationContext.getResources().getColor(R.color.colorAccent);

        // Check enabled
        if( enabled ) {

            // Confirm manager is initialized
            ThemeColors.checkManaged();

            // Select color
            do {
                int color = ThemeColors.baseColor;
                if (paletteIndex == 14) {// Dynamic palette

                    // In dynamic modes 0 and 1 the accent flips the base brightness across the
                    // midpoint. A dark base (value below 0.5) has its value passed to
                    // RangeMapper.map from 0..0.5 into 0.65..1.0 and its saturation cut to a
                    // quarter. A light base is mapped from 0.5..1.0 into 0..0.35 and its
                    // saturation raised by a quarter. For example, saturation 0.8 becomes 0.2 on a
                    // dark base and 1.0 on a light one. Other modes keep the base color.
                    int mode = ColorVariants.ordinal(variant);
                    if (mode == 0 || mode == 1) {
                        float[] hsvData = new float[3];
                        Color.colorToHSV(color, hsvData);
                        hsvData[0] = hsvData[0]; // Hue

                        if (hsvData[2] < .5) {
                            hsvData[2] = (float) Math.abs(RangeMapper.map(hsvData[2], 0.0, 0.5, 0.65, 1.0));
                            hsvData[1] *= 0.25f;
                        } else {
                            hsvData[2] = (float) Math.abs(RangeMapper.map(hsvData[2], 0.5, 1.0, 0.0, 0.35));
                            hsvData[1] *= 1.25f;
                        }
                        color = Color.HSVToColor(hsvData);
                    }

                } else {
                    color = applicationContext.getResources().getColor(ThemeColors.accentColors[paletteIndex]);
                }
                resolvedColor = wrapHsv(color);
            }while(false);

        }

        // Fixed color while a callback is active
        if( ThemeColors.activeCallback != null ) {
            return Color.WHITE;
        }

        // Default return
        return resolvedColor;

    }

    // NOTE: Returns the dark dynamic color
    public static int getDarkColor(Context applicationContext){

        int resolvedColor = applicationContext.getResources().getColor(R.color.colorPrimaryDark);

        // Check enabled
        if( enabled ) {

            // Confirm manager is initialized
            ThemeColors.checkManaged();

            // Complex
            do {
                int color = ThemeColors.baseColor;
                if (paletteIndex == 14) {// Dynamic palette

                    // Mode 0 gives the base hue at value 20 percent and saturation 90 percent;
                    // mode 1 sets value 100 percent and saturation 0 percent; any other mode keeps
                    // baseColor. Non-dynamic palettes read darkColors, and every path passes
                    // through wrapHsv.
                    switch (ColorVariants.ordinal(variant)) {
                        case 0:
                            color = withSaturationPercent(withValuePercent(color, 20), 90);
                            break;
                        case 1:
                            color = withSaturationPercent(withValuePercent(color, 100), 0);
                            break;
                    }

                } else {
                    color = applicationContext.getResources().getColor(ThemeColors.darkColors[paletteIndex]);
                }

                resolvedColor = wrapHsv(color);
            }while (false);

        }

        // Fixed color while a callback is active
        if( ThemeColors.activeCallback != null ) {
            return Color.WHITE;
        }

        // Default return
        return resolvedColor;

    } // end get dark

    // NOTE: Returns the medium dynamic color
    public static int getMediumColor(Context applicationContext) {

        int resolvedColor = applicationContext.getResources().getColor(R.color.colorPrimaryMedium);

        // Check enabled
        if( enabled ) {

            // Confirm manager is initialized
            ThemeColors.checkManaged();

            // Check requested
            do {
                int color = ThemeColors.baseColor;

                if (paletteIndex == 14) {// Dynamic palette

                    // Modes 0 and 1 both set value 100 percent, with saturation 20 and 50 percent
                    // respectively, so the mode 1 medium is more saturated. Other modes keep
                    // baseColor.
                    switch (ColorVariants.ordinal(variant)) {
                        case 0:
                            color = withSaturationPercent(withValuePercent(color, 100), 20);
                            break;
                        case 1:
                            color = withSaturationPercent(withValuePercent(color, 100), 50);
                            break;
                    }

                } else {
                    color = applicationContext.getResources().getColor(ThemeColors.mediumColors[paletteIndex]);
                }

                resolvedColor = wrapHsv(color);
            }while(false);

        }

        // Fixed color while a callback is active
        if( ThemeColors.activeCallback != null ) {
            return 0xFF5F0000;
        }

        // Default return
        return resolvedColor;

    }

////////////////////////////////// SYSTEM COLOR ///////////////////////////////////////////////////////
    // NOTE: Returns the system dynamic color
    public static int getSystemColor(Context applicationContext) {

        int resolvedColor = applicationContext.getResources().getColor(R.color.colorPrimarySystem);

        // Check settings
        if( enabled ) {

            // Confirm manager is initialized
            ThemeColors.checkManaged();

            do {
                // The only getter whose dynamic base is baseSystemColor rather than baseColor.
                // Mode 0 uses value 33 and saturation 25 percent, and mode 1 uses value 50 and
                // saturation 50 percent.
                int color = ThemeColors.baseSystemColor;
                // Check color
                if (paletteIndex == 14) {// Dynamic palette

                    switch (ColorVariants.ordinal(variant)) {
                        case 0:
                            color = withSaturationPercent(withValuePercent(color, 33), 25);
                            break;
                        case 1:
                            color = withSaturationPercent(withValuePercent(color, 50), 50);
                            break;
                    }
                } else {
                    color = applicationContext.getResources().getColor(ThemeColors.systemColors[paletteIndex]);
                }
                resolvedColor = wrapHsv(color);
            } while (false);

        }

        // Fixed color while a callback is active
        if( ThemeColors.activeCallback != null ) {
            return 0xFF5C1919;
        }

        // Default return
        return resolvedColor;

    } // end get system

    // Maps a default theme color to its dynamic color
    public  static int remapColor(Context applicationContext, int colorId) {

        // Load the default colors once
        if (defaultPrimary == 0 ) {

            // The value compared is a resolved ARGB color, as produced by Resources.getColor or
            // TextView.getCurrentTextColor. Defaults are checked in a fixed order (primary,
            // accent, dark, medium, system), so when two theme resources resolve to the same value
            // the earlier one wins, and a color matching none is returned unchanged. Example: a
            // text color equal to the colorPrimaryDark resource comes back as getDarkColor's
            // result.
            defaultPrimary = applicationContext.getResources().getColor(R.color.colorPrimary);
            defaultAccent = applicationContext.getResources().getColor(R.color.colorAccent);
            defaultDark = applicationContext.getResources().getColor(R.color.colorPrimaryDark);
            defaultMedium = applicationContext.getResources().getColor(R.color.colorPrimaryMedium);
            defaultSystem = applicationContext.getResources().getColor(R.color.colorPrimarySystem);

        }

        // Filter dynamic types
        if (colorId == defaultPrimary) {
            colorId = ThemeColors.getPrimaryColor(applicationContext);
        } else if (colorId == defaultAccent) {
            colorId = ThemeColors.getAccentColor(applicationContext);
        } else if (colorId == defaultDark) {
            colorId = ThemeColors.getDarkColor(applicationContext);
        } else if (colorId == defaultMedium) {
            colorId = ThemeColors.getMediumColor(applicationContext);
        } else if (colorId == defaultSystem) {
            colorId = ThemeColors.getSystemColor(applicationContext);
        }

        return colorId;

    }

    // Ensure manager is initialized
    public static void checkManaged() {

        // Report an unmanaged controller
        if (!ThemeColors.managed && Logger2.isEnabled("")) {
            // Only reports: the error is logged when markManaged has not run and Logger2 is
            // enabled, and execution continues either way.
            Logger2.error(new AppException("J42UC4271D: Controller is not managed."));
        }

    }

    // Simple background color tint (reusable)
    public static void applyBackgroundTint(Context applicationContext, View view) {

        // A bypassed view keeps its background. A non-gradient background gets a SRC color filter,
        // which draws the medium color in place of the drawable's pixels. No background, or a
        // GradientDrawable, is replaced by a new medium gradient with the bright center, so every
        // call on such a view builds a new gradient.
        do {
            boolean isBypass = isBypassed(applicationContext, view);
            if (isBypass) {
                break;
            }
            Drawable drawableObj = view.getBackground();
            boolean gradientDraw = drawableObj instanceof GradientDrawable;
            if (drawableObj != null && !gradientDraw) {
                drawableObj.setColorFilter(getMediumColor(applicationContext), PorterDuff.Mode.SRC);
            } else {
                view.setBackground(createGradientDrawable(getMediumColor(applicationContext), true));
            }

        } while (false);
    }

    // Update all activity contained views
    public static void apply(Context applicationContext, View rootView){

        // Ignore noop
        if( enabled == false || rootView == null ){
            // Unlike applyColor, this skips the window, bars and task description, and exceptions
            // from the walk reach the caller.
            return ;
        }

        ThemeColors.recolorView(applicationContext, rootView);

    }

    // Tints menu icons recursively
    public static void tintMenuIcons(Context applicationContext, Menu menu) {
        // Each icon is converted to a BitmapDrawable and given a LightingColorFilter that keeps
        // the icon's channels (multiply by white) and adds the accent color's channels, then set
        // back on the item. Icons that cannot be converted keep their colors. Recursion handles
        // submenus of any depth.
        for (int i = 0; i != menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon == null) {
            } else {
                BitmapDrawable bitmapDrawable = DrawableConverter.convertDrawable(applicationContext, BitmapDrawable.class, icon);
                if (bitmapDrawable == null) {
                } else {

                    final LightingColorFilter entryColorFilter = new LightingColorFilter(Color.WHITE, getAccentColor(applicationContext));
                    bitmapDrawable.setColorFilter(entryColorFilter);

                    item.setIcon(bitmapDrawable);
                }
            }

            // Recurse sub menu
            SubMenu subMenu = item.getSubMenu();
            if (subMenu != null) {
                tintMenuIcons(applicationContext, subMenu);
            }
        }
    }

    // Colors the title of a menu item
    public static void tintMenuItemTitle(Context applicationContext, MenuItem menuItem) {

        // Null items and null or empty titles are left alone. Otherwise the title is replaced by a
        // copy with one accent span over every character. SpannableString copies any spans already
        // on the title, so each call adds a span on top of those from earlier calls.
        if (menuItem == null) {
            return;
        }
        // Retrieve the title of the menu item
        CharSequence title = menuItem.getTitle();

        if (title == null || title.length() <= 0) {
            return;
        }

        // Create a color span for the title
        SpannableString spannableTitle = new SpannableString(title);
        spannableTitle.setSpan(new ForegroundColorSpan(getAccentColor(applicationContext)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Set the spannable title back to the menu item
        menuItem.setTitle(spannableTitle);
    }

    // Wraps the HSV components of a color back into their valid ranges
    public static int wrapHsv(int inputColor){

        // Confirm manager is initialized
        ThemeColors.checkManaged();

        // Color space conversion
        float[] hsv = new float[3];
        // Each component that exceeds its upper limit is replaced by the limit minus the
        // component, and a negative result then has the limit added. Example: hue 370 becomes 360
        // - 370 = -10, then 360 + (-10) = 350; saturation 1.2 becomes -0.2, then 0.8. Components
        // already in range pass through unchanged apart from the HSV round trip.
        Color.colorToHSV(inputColor, hsv);
        float h = hsv[0];
        float s = hsv[1];
        float v = hsv[2];

        // Initialize adjusted values
        double hue;
        double saturation;
        double value;

        // Hue
        hue = h + 0;
        if(  !(hue <= 360.0f) ){
            hue = 360.0 - hue;
        }
        if( !(hue >= 0) ){
            hue = 360.0f + hue;
        }
        // Saturation
        saturation = s + 0.0f;
        if(  !(saturation <= 1.0) ){
            saturation = 1.0 - saturation;
        }
        if( !(saturation >= 0) ){
            saturation = 1.0f + saturation;
        }
        // Value
        value = v + 0.0f;
        if(  !(value <= 1.0) ){
            value = 1.0 - value;
        }
        if( !(value >= 0) ){
            value = 1.0f + value;
        }

        // Convert back to RGB
        hsv[0] = (float) hue;
        hsv[1] = (float) saturation;
        hsv[2] = (float) value;

        // Return value
        return Color.HSVToColor(hsv);

    }

    // Three-stop gradient around the input color
    public static GradientDrawable createGradientDrawable(int inputColor, boolean newMode) {

        // Confirm manager is initialized
        ThemeColors.checkManaged();

        // Factored around input color
        float[] hsv  = new float[3];
        // Keeps the input's hue and saturation and builds three stops at fixed brightness: 0.25 at
        // both ends, and in the middle 0.95 when newMode is true or 0.75 when it is false. The
        // input's own brightness does not affect the result, and the stops run along
        // gradientOrientation as it is at call time. Example: pure red gives dark red ends with a
        // center at value 0.75 or 0.95.
        Color.colorToHSV(inputColor, hsv);

        // Factored around primary color
        float[] hsvPrimary  = new float[3];
        Color.colorToHSV(baseColor, hsvPrimary);

        // Initialize adjusted values
        double hue;
        double saturation;
        double value;

        hue = hsv[0];
        saturation = hsv[1];
        value = 0.25f;
        // Convert back to RGB
        hsv[0] = (float) hue;
        hsv[1] = (float) saturation;
        hsv[2] = (float) value; // Dark
        int rgbBottom = Color.HSVToColor(hsv);

        hue = hsv[0];
        saturation = hsv[1];
        value = 0.75f;
        // Convert back to RGB
        hsv[0] = (float) hue;
        hsv[1] = (float) saturation;
        hsv[1] = (float) saturation;
        hsv[2] = (float) value;
        int rgbMid = Color.HSVToColor(hsv);

        hue = hsv[0];
        saturation = hsv[1];
        value = 0.95f;
        // Convert back to RGB
        hsv[0] = (float) hue;
        hsv[1] = (float) saturation;
        hsv[2] = (float) value;
        int rgbTop = Color.HSVToColor(hsv);

        // Linear gradient drawable
        final GradientDrawable gradientDrawable = new GradientDrawable(ThemeColors.gradientOrientation,
                new int[]{
                        rgbBottom,
                        ( newMode == true ? rgbTop : rgbMid),
                        rgbBottom
                }
        );

        return gradientDrawable;

    }

    // Softer three-stop gradient around the input color
    public static GradientDrawable createSoftGradient(int inputColor) {

        // Confirm manager is initialized
        ThemeColors.checkManaged();

        // Factored around input color
        float[] hsv  = new float[3];
        // Same construction with a narrower brightness swing: the ends sit at value 0.5 and the
        // center at 0.8, with no mode choice, along the current gradientOrientation.
        Color.colorToHSV(inputColor, hsv);
        // Factored around primary color
        float[] hsvPrimary  = new float[3];
        Color.colorToHSV(baseColor, hsvPrimary);

        // Initialize adjusted values
        double hue;
        double saturation;
        double value;

        hue = hsv[0];
        saturation = hsv[1];
        value = 0.50f;
        // Convert back to RGB
        hsv[0] = (float) hue;
        hsv[1] = (float) saturation;
        hsv[2] = (float) value;
        int rgb1 = Color.HSVToColor(hsv);

        hue = hsv[0];
        saturation = hsv[1];
        value = 0.80f;
        // Convert back to RGB
        hsv[0] = (float) hue;
        hsv[1] = (float) saturation;
        hsv[2] = (float) value;
        int rgb2 = Color.HSVToColor(hsv);

        // Linear gradient drawable
        final GradientDrawable gradientDrawable = new GradientDrawable(ThemeColors.gradientOrientation,
                new int[]{
                        rgb1,
                        rgb2,
                        rgb1
                }
        );

        return gradientDrawable;
    }

/////////////////////////// UTILITIES ///////////////////////////////////

    // Determines whether a view should be skipped when tinting
    public static boolean isBypassed(Context applicationContext, View view) {

        // True when the view itself carries DYNAMIC_COLOR_BYPASS, or while any LinearLayout or
        // FrameLayout tagged BYPASS_CHILDREN is being walked (bypassDepth above zero). A
        // BYPASS_CHILDREN tag on the view itself is not checked here.
        boolean isBypassed = ViewUtils.hasTagMatching(view, R.string.j42tag_DYNAMIC_COLOR_BYPASS);

        // Check for global bypass context state
        if(isBypassed){
        } else if( ThemeColors.bypassDepth > 0L ) {
            isBypassed = true;
        }
        return isBypassed;

    }

    // Sets the HSV value of a color from a percentage, clamped to [0, 1]
    public static int withValuePercent(int inputColor, int percent) {

        // Confirm manager is initialized
        ThemeColors.checkManaged();

        // Keeps hue and saturation and replaces value with the percent passed through
        // RangeMapper.map from 0..100 into 0..1. The result is then clamped: below 0 becomes 0,
        // above 1 becomes 1, and anything else is kept.
        float[] hsv = new float[3];
        Color.colorToHSV(inputColor, hsv);
        hsv[2] = (float) RangeMapper.map(percent, 0.0, 100.0, 0.0, 1.0);
        float clamped = 1.0f;
        if (hsv[2] < 0.0f) {
            clamped = 0.0f;
        } else if (!(hsv[2] > 1.0f)) {
            clamped = hsv[2];
        }
        hsv[2] = clamped;
        return Color.HSVToColor(hsv);
    }

    // Sets the HSV saturation of a color from a percentage, clamped to [0, 1]
    public static int withSaturationPercent(int inputColor, int percent) {

        // Confirm manager is initialized
        ThemeColors.checkManaged();

        // Saturation counterpart of withValuePercent, with the same mapping and clamp. Callers
        // apply it to the output of withValuePercent, so the value set there carries through.
        float[] hsv = new float[3];
        Color.colorToHSV(inputColor, hsv);
        hsv[1] = (float) RangeMapper.map(percent, 0.0, 100.0, 0.0, 1.0);
        float clamped = 1.0f;
        if (hsv[1] < 0.0f) {
            clamped = 0.0f;
        } else if (!(hsv[1] > 1.0f)) {
            clamped = hsv[1];
        }
        hsv[1] = clamped;
        return Color.HSVToColor(hsv);
    }

    /**
     * Recursively sets the text color of all TextViews under a view.
     *
     * @param applicationContext The current context.
     * @param view               The parent view.
     * @param newColor           The new text color to set.
     */
    public static void setTextColorRecursive(Context applicationContext, View view, int newColor) {

        // ViewGroups are only descended into and are not colored themselves. A TextView takes the
        // color unless isBypassed reports it, which also counts enclosing BYPASS_CHILDREN
        // containers.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int i = 0;
            while (i != viewGroup.getChildCount()) {

                // Recurse down layout
                View childView = viewGroup.getChildAt(i);
                setTextColorRecursive(applicationContext, childView, newColor);

                ++i;
            }
        }
        else if (view instanceof TextView) {

            // Check bypass
            if (isBypassed(applicationContext, view) == false) {
                ((TextView) view).setTextColor(newColor);
            }
        }

    }

    /**
     * Evaluates and sets the text color for a given TextView based on its background and current text color.
     *
     * @param applicationContext The current context.
     * @param view The view to be processed.
     */
    public static void tintTextView(Context applicationContext, View view) {
        // Check type
        do {
            // Non-TextViews and bypassed views are ignored. A flat ColorDrawable background is
            // remapped only when it matches a theme default. Text is remapped the same way, but a
            // color that remapColor returns unchanged falls back to accent, including a default
            // whose dynamic counterpart is equal to it. Example: text equal to the colorDark
            // resource becomes getDarkColor's result, while text in any other color becomes the
            // accent color.
            if (view instanceof TextView == false) {
                break;
            }
            // Check bypass
            do {
                boolean isBypassed = isBypassed(applicationContext, view);
                if (isBypassed) {
                    break;
                }
                // Remap colorId
                TextView textView = (TextView) view;
                Drawable background = textView.getBackground();
                textView.getCurrentTextColor();
                boolean isOnBG = (background instanceof ColorDrawable);

                // Drawable background
                if (background == null || !isOnBG) {
                } else {
                    final int colorCheck = ((ColorDrawable) background).getColor();
                    final int remapColor = remapColor(applicationContext, colorCheck);
                    if (colorCheck != remapColor) {
                        textView.setBackgroundColor(remapColor);
                    }
                }

                // Text color
                {
                    int checkColor = (textView).getCurrentTextColor();
                    int remapColor = remapColor(applicationContext, checkColor);
                    if (checkColor != remapColor) {
                        textView.setTextColor(remapColor);
                    } else {
                        // Fall back to the accent color
                        textView.setTextColor(getAccentColor(applicationContext));
                    }
                }
            } while (false);
        } while (false);

    }
/////////////////////////// END UTILITIES ///////////////////////////////////

}
