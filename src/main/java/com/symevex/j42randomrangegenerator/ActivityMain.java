/*
 * Runs the main screen of a random number generator. Seven display tubes each show a drawn number,
 * and toolbar toggles control leading zeros, duplicate digits, reduced entropy, animation and
 * voice. onCreate binds the layout and wires the taps. onCreateOptionsMenu builds the menus and
 * the bottom toolbar and only then sets menuReady, which gates every tap handler that reads the
 * toolbar items. Draws go through startGeneration: it calls generateDigits, which pulls values
 * from the shared numberRandom through nextRandomNumber and skips each mode's disabled numbers,
 * and then calls showNumbers or starts the fly-in animation. applyMenuState keeps the toolbar in
 * step with each phase, and the generating flag, set while showHint runs with skipAnimationDelay,
 * keeps preview rolls out of history, clipboard and speech.
 */
package com.symevex.j42randomrangegenerator;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import ads.adapter.ConsentManager;

import layouts.AdIncludeBinding;
import ads.BaseController;

import app.lifecycle.AppSettingsAction;
import app.lifecycle.BaseApplication;
import app.lifecycle.ClosePopupClickListener;
import app.lifecycle.ClosePopupListener;
import app.lifecycle.ColorToggleTask;
import app.lifecycle.DebugCrashRunnable;
import app.lifecycle.DebugDeviceInfoRunnable;
import app.lifecycle.DebugFatalCrashRunnable;
import app.lifecycle.DevMessageAdapter;
import app.lifecycle.DeveloperSiteAction;
import app.lifecycle.DialogDismissListener;
import app.lifecycle.FeedbackClickListener;
import app.lifecycle.HelpInstallPaidAction;
import app.lifecycle.HelpTtsAction;
import app.lifecycle.ManagedActivity;
import app.lifecycle.MenuDismissListener;
import app.lifecycle.DnsCallback;
import app.lifecycle.RatingClickListener;
import app.lifecycle.SoundSettingsAction;
import app.lifecycle.StartupChecks;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApp;
import com.google.android.gms.common.util.Strings;
import com.symevex.android.admob.publish.AdPublisher;
import com.symevex.android42.activity.J42Data_Activity;
import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.symevex.android42.types.J42Dimension;
import com.symevex.android42.types.J42Toolbar;

import app.anim.AdHolder;
import app.anim.AppToolbar;
import app.anim.GameSelectAdapter;
import app.anim.AdDialogListener;
import app.anim.GlobalDialog;
import app.anim.ImageViewDrawableCallback;
import app.anim.LayoutFactory;
import app.anim.LocalizedResources;
import app.anim.MenuItemFactory;
import app.anim.SpinAnimator;
import app.anim.TintedDialogCallback;
import widgets.ToolbarRegistry;
import widgets.TouchListener;
import widgets.TouchSupport;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import app.ui.ClipboardCopyBinder;
import app.ui.DeviceInfo;
import app.ui.DrawableConverter;
import app.ui.DialogHelper;
import app.ui.IntentLauncher;
import app.ui.MessageDisplay;
import app.ui.NetworkChecker;
import ui.StatusLines;
import app.ui.TextFit;
import ui.ToneStopTask;
import app.ui.UiThreads;
import app.ui.ViewAnimations;
import app.ui.ViewLiftAnimation;

import app.ads.AdSetup;
import helpers.BannerLoadCallback;
import helpers.DecorationAnimation;
import helpers.GenerateButtonReset;
import helpers.HintManager;
import helpers.NixieEndAction;
import helpers.RandomHintCallback;
import helpers.ResetRunnable;

import menu.FavoriteItemBinding;
import app.velnotix.LedMenuItemController;
import app.velnotix.CompatPopupMenu;

import binding.FavoriteCountersBinding;
import binding.FavoritesBinding;
import binding.MainLayoutBinding;

import app.tts.TtsManager;

import remote.DeviceHash;
import app.sync.FirebaseSupport;
import app.sync.AppNameVerifier;
import app.sync.RemoteConfigManager;

import app.log.Logger2;

import app.sync.ThreadGate;

import app.core.AppException;
import app.core.Transformer;

import views.ViewFinder;

import fonts.FontLoader;

import errors.ErrorMessages;

import counters.CounterHolder;

/**
 * All screen state sits in public fields so that helper classes built with this activity, such as
 * ResetRunnable, NixieEndAction and the SpinAnimator callback, can read and change it directly.
 */
public class ActivityMain extends ManagedActivity {
    public static final int NO_VALUE = 0;

    // Status line states
    static final int STATUS_PREDICT = 1, STATUS_RANDOM = 2, STATUS_NO_NETWORK = 3;

    // Toolbar states
    public static final int MENU_RESET = 1;
    /**
     * Toolbar phase codes passed to applyMenuState. Several of them are applied one after another
     * for a single event, for example MENU_RESET also applies MENU_ENTROPY_OFF and MENU_GENERATED.
     */
    public static final int MENU_GENERATING = 2;
    public static final int MENU_IDLE = 4;
    public static final int MENU_EXHAUSTED = 5;
    public static final int MENU_GENERATED = 6;
    /**
     * applyMenuState has no case for this code, so passing it changes nothing on the toolbar.
     */
    public static final int MENU_ENTROPY_CHECK = 7;
    public static final int MENU_ENTROPY_ON = 8;
    public static final int MENU_ENTROPY_OFF = 9;
    public static final int MENU_ANIMATION = 10;

    /**
     * When true, generateDigits still returns numbers but records no history, sets no network
     * status and copies nothing to the clipboard.
     */
    public boolean suppressOutput;
    public MainLayoutBinding viewHolder;
    public AudioManager audioManager;
    public Random numberRandom;
    public Random animationRandom;
    public ViewGroup topToolbarContainer;
    public J42Toolbar bottomToolbar;
    public TtsManager speechHelper;
    public GlobalDialog mainPopup2 = null;
    public GlobalDialog clearHistoryPopup = null;
    public GlobalDialog historyPopup = null;
    public AdHolder gameSelector = null;
    public GlobalDialog generalPopup = null;
    public LedMenuItemController duplicateItem = null;
    public LedMenuItemController entropyItem = null;
    public LedMenuItemController animationItem = null;
    public LedMenuItemController resetItem = null;
    public LedMenuItemController generateItem = null;
    public LedMenuItemController historyItem = null;
    public LedMenuItemController leadingZeroItem = null;
    public LedMenuItemController voiceItem = null;
    public LedMenuItemController gameModeItem = null;
    public LedMenuItemController copyItem = null;
    /**
     * Holds one controller per GameMode, and index i matches GameMode.values()[i].
     * GameModeMenuBuilder fills it, and onOptionsItemSelected uses the same index to map a tapped
     * item back to its mode.
     */
    public final LedMenuItemController[] gameModeItems = new LedMenuItemController[ApplicationMain_DATA.GameMode.values().length];
    /**
     * These per-tube arrays have room for ten entries, but onCreate fills only indexes 0 to 6
     * because there are seven tubes.
     */
    public int[] nixieTubeIds = new int[10];
    public int[] nixieParentIds = new int[10];
    public int[] nixieCounterParentIds = new int[10];
    public View[] nixieTubes = new View[10];
    public TextView[] nixieTexts = new TextView[10];
    public TextView[] nixieSubTexts = new TextView[10];
    /**
     * Unlike the tube arrays, all ten slots are filled, and the index is a drawn digit, so
     * showNumbers can bump the counter for value 4 through nixieCounters[4].
     */
    public TextView[] nixieCounters = new TextView[10];
    /**
     * Bit flags read by startGeneration. Bit 1 makes the tubes fly in from the screen sides, and
     * bits 2, 4 and 8 pick the animation style, with a higher bit overriding a lower one. The
     * default 15 sets all four.
     */
    public int ballMask = 15;
    /**
     * A tube that is off shows a blank. It is left out of the history string and the clipboard
     * text, and it is not used as the reference value in the duplicate check.
     */
    public boolean[] ballEnabled = new boolean[]{true, true, true, true, true, true, true};
    /**
     * Each tube value is nextRandomNumber(ballRanges[i]) + ballOffsets[i]. onCreate sets every
     * range to 10 and the offsets stay 0, so each tube shows 0 to 9.
     */
    public int[] ballRanges = new int[7];
    public int[] ballOffsets = new int[7];
    /**
     * generateDigits draws the power ball as nextRandomNumber(powerBallRangeIndex) +
     * powerBallRange, but only when both are 0 or more. With the -1 defaults, powerBallValue stays
     * -1 and showNumbers hides it.
     */
    public int powerBallRange = -1;
    public int powerBallRangeIndex = -1;
    public int powerBallValue = -1;
    public long[] nixieLastUpdate = new long[7];
    /**
     * Set true for a tube just before its fly-in animation starts.
     */
    public boolean[] animating = new boolean[]{false, false, false, false, false, false, false};
    /**
     * The latest array returned by generateDigits, kept by startGeneration.
     */
    public int[] lastNumbers = null;
    public boolean ttsAvailable = false;
    public int colorOn = Color.GREEN;
    public int colorOff = Color.DKGRAY;
    public int colorDim = -1616904289;
    public ApplicationMain_DATA appData2 = null;
    /**
     * Counts down once per reduced-entropy draw. MENU_ENTROPY_ON resets it to 10, and resultText
     * shows 10 minus this value as the number of draws made.
     */
    public int remainingTries = 10;
    public int[] iconResIds = new int[7];
    public ApplicationMain_DATA.GameMode gameMode = ApplicationMain_DATA.GameMode.RedBall;
    /**
     * Set by generateDigits when a tube has no unused value left in reduced-entropy mode, and
     * cleared only by MENU_RESET. While it is true, startGeneration draws but shows nothing.
     */
    public boolean uniqueExhausted = false;
    /**
     * True only while showHint runs with skipAnimationDelay. Code that runs inside that call sees
     * it and skips history, clipboard, speech and the delayed re-enable of the generate button.
     */
    public boolean generating = false;
    /**
     * Analytics label for the next draw. The red ball sets it before a draw, and startGeneration
     * logs it once and then nulls it, using the menu item label when nothing set it.
     */
    public String clickSource = null;
    public TextView resultText = null;
    public TextView rangeText = null;
    /**
     * False until onCreateOptionsMenu has finished. The tube and red ball handlers return early
     * before then because they read toolbar items that do not exist yet.
     */
    public boolean menuReady = false;
    public MenuItemFactory.MenuBuilderState menuState2 = new MenuItemFactory.MenuBuilderState();
    public Calendar calendar = Calendar.getInstance();
    public boolean showFirebaseDevice = false;
    /**
     * Shared with other threads and guarded by toneLock. onDestroy releases it and sets it to null
     * under that lock, so any user must check for null inside the same lock.
     */
    public ToneGenerator toneGenerator = BaseController.createToneGenerator(80);
    public final Object toneLock = new Object();
    /**
     * Assigned in onPostCreate and handed to the history rows as the copy callback. It stays null
     * until then.
     */
    public Transformer numberAppender = null;
    /**
     * One list per tube of the values already drawn in reduced-entropy mode. Toggling entropy
     * clears all seven.
     */
    public List[] usedDigitSets;
    /**
     * Callback given to every SpinAnimator built in startGeneration. It only hands back this
     * activity.
     */
    public SpinAnimator.AnimationTickListener nixieAnimator = new SpinAnimator.AnimationTickListener() {
        @Override
        public ActivityMain main() {
            return ActivityMain.this;
        }
    };

    /**
     * Builds the seven empty used-value lists here because generateDigits indexes usedDigitSets[i]
     * for every tube without checking for null.
     */
    public ActivityMain() {
        super(false);
        usedDigitSets = new ArrayList[7];
        for (int i = 0; i != 7; i++) {
            usedDigitSets[i] = new ArrayList<>();
        }
    }

    /**
     * Carries out one draw. A normal draw first presses the generate button, switches the toolbar
     * to MENU_GENERATING and logs the toggle states. A preview draw, with generating true, only
     * lights the generate item. Both then draw and, unless values have run out, show the numbers
     * either at once or through the staggered fly-in.
     */
    public static void startGeneration(ActivityMain main) {
        // Preview rolls only keep the generate item lit. They skip the toolbar change and the
        // analytics, so ten quick previews do not log ten clicks.
        if (main.generating) {
            main.generateItem.setChecked(main, true, Boolean.TRUE);
        } else {
            // The button scales to 85% over 75 ms, and GenerateButtonReset runs at the end of that
            // animation.
            main.generateItem.animateScale(75L, 0.85F, false, new GenerateButtonReset(main));
            main.applyMenuState(MENU_GENERATING, main.gameMode);
            boolean animation = main.animationItem.isChecked();
            boolean entropy = main.entropyItem.isChecked();
            boolean duplicate = main.duplicateItem.isChecked();
            boolean leadingZero = main.leadingZeroItem.isChecked();
            boolean voice = main.voiceItem.isChecked();
            // One letter per toggle, upper case when on. For example, animation on, entropy off,
            // duplicates on, leading zero off and voice on give "_AeDzV", which is appended after
            // CLK_RND and the mode's log id.
            String tag = new StringBuilder().append(animation ? "_A" : "_a").append(entropy ? "E" : "e")
                    .append(duplicate ? "D" : "d").append(leadingZero ? "Z" : "z").append(voice ? "V" : "v").toString();
            main.helper.trackEvent(new StringBuilder("CLK_RND").append(main.gameMode.logId).append(tag).toString());
            // Draws with no source set are counted as coming from the menu item. The source is
            // cleared after logging so the next draw starts unset.
            if (main.clickSource == null) {
                main.clickSource = "CLK_SRC_MENUITEM";
            }
            main.helper.trackEvent(main.clickSource);
            main.clickSource = null;
        }
        // Draws run even during preview rolls. generateDigits itself skips history and clipboard
        // when generating is true.
        int[] numbers = main.lastNumbers = main.generateDigits(main.duplicateItem.isChecked());
        // When generateDigits has just found no unused values, it has already applied
        // MENU_EXHAUSTED, so nothing is shown for this draw.
        if (!main.uniqueExhausted) {
            // Speaks at once only with voice on, animation off and no preview roll. With animation
            // on, the numbers are spoken later, if at all, by the end actions.
            main.showNumbers(numbers, main.voiceItem.isChecked() && !main.animationItem.isChecked() && !main.generating);
            if (main.animationItem.isChecked()) {
                try {
                    // Raises the tube insert above its sibling views so the flying tubes are drawn
                    // over them.
                    main.findViewById(R.id.app_nixie_display_insert).bringToFront();
                    SpinAnimator[] animators = new SpinAnimator[7];
                    int screenWidth = (int) DeviceInfo.getScreenSizePx(main).width;
                    int screenHeight = (int) DeviceInfo.getScreenSizePx(main).height;
                    // Tube 0's width sets the start offset for all tubes. It is 0 before layout,
                    // and then every tube starts at x = 0 before the side shift.
                    int tubeWidth = main.nixieTubes[0].getWidth();
                    Random rand = new Random();
                    float startScale = 0.0F;
                    float lift = 5.0F;
                    float drift = 5.0F;
                    boolean flip = rand.nextBoolean();
                    // Works out a start point and builds one SpinAnimator for each of the seven
                    // tubes. Every tube gets a start scale of 0 and the same lift and drift.
                    for (int i = 0; i != 7; i++) {
                        // Without the side flight, tube i starts one tube width further left per
                        // index. With a width of 100, tube 0 starts at -100 and tube 2 at -300.
                        float startX = -(float) tubeWidth * (i + 1);
                        float startY = 0.0F;
                        // With bit 1 set, tubes alternate between the left edge (0) and the right
                        // edge (screenWidth), and a random flip swaps which parity uses which
                        // edge.
                        if ((main.ballMask & 1) > 0) {
                            // Alternate the side each tube flies in from
                            int odd = i & 1;
                            int side = odd == 1 ? 0 : screenWidth;
                            if (flip) {
                                side = odd != 1 ? 0 : screenWidth;
                            }
                            // Scaling by 1000 gives nextInt sub-pixel steps. With a height of
                            // 2000, yRange is 2,000,000, yOffset lies in [1,000,000, 3,000,000),
                            // and startY lies in [1000, 3000), below the visible screen.
                            int yRange = screenHeight * 1000;
                            int yOffset = rand.nextInt(yRange) + yRange / 2;
                            float shifted = startX + side;
                            startY = yOffset / 1000.0F + startY;
                            // Pushes the start point further off screen in the direction it
                            // already points. For width 100 and screen 1080, tube 0 gets 980 plus
                            // up to 2159 more, and tube 1 gets -200 minus up to 2159.
                            if (shifted < 0.0F) {
                                startX = shifted - rand.nextInt(screenWidth * 2);
                            } else {
                                startX = shifted + rand.nextInt(screenWidth * 2);
                            }
                        }
                        animators[i] = new SpinAnimator(main, i, startScale, lift, drift, startX, startY, main.nixieAnimator);
                    }
                    // Tube 0 starts after 2000 ms and each later tube 500 ms after the previous
                    // one, so tubes 0 to 5 start between 2000 and 4500 ms and tube 6 at 5000 ms.
                    long delay = 2000L;
                    int mask = main.ballMask;
                    int style;
                    // The highest set bit wins. Mask 15 gives style 3, mask 6 gives style 2, and a
                    // mask without bits 2, 4 or 8 gives style 4.
                    if ((mask & 2) > 0) {
                        style = 1;
                    } else {
                        style = 4;
                    }
                    if ((mask & 4) > 0) {
                        style = 2;
                    }
                    if ((mask & 8) > 0) {
                        style = 3;
                    }
                    // Tubes 0 to 5 each get a NixieEndAction for their own index on the first
                    // returned animator.
                    for (int i = 0; i != 6; i++) {
                        main.animating[i] = true;
                        ViewPropertyAnimator[] handles = animators[i].animateViewIds(style, delay, true, main.nixieTubeIds[i], main.nixieTexts[i].getId());
                        delay += 500L;
                        handles[0].withEndAction(new NixieEndAction(main, i));
                    }
                    // The last tube is started with the boolean set to false and ends with
                    // LastBallEndAction instead of a per-index end action.
                    main.animating[6] = true;
                    animators[6].animateViewIds(style, delay, false, main.nixieTubeIds[6], main.nixieTexts[6].getId())[0]
                            .withEndAction(new LastBallEndAction(main));
                } catch (Exception ex) {
                    Logger2.error("J42AM1165", ex);
                }
            } else {
                // Without animation, the toolbar moves straight to MENU_GENERATED. The entropy
                // check code is applied first when the entropy item is enabled, but it has no case
                // in applyMenuState.
                if (main.entropyItem.menuItem.isEnabled()) {
                    main.applyMenuState(MENU_ENTROPY_CHECK, main.gameMode);
                }
                main.applyMenuState(MENU_GENERATED, main.gameMode);
            }
        }
    }

    /**
     * Shows one of the draw hints with a RandomHintCallback. skipAnimationDelay is stored in
     * generating for exactly the length of this call, and the flag is set back to false before
     * returning.
     */
    public static void showHint(ActivityMain main, int step, boolean skipAnimationDelay, Runnable done) {
        main.generating = skipAnimationDelay;
        ManagedActivity.ActivityHelper helper = main.helper;
        // Without an activity helper or its data holder, no hint is shown and done is not run, but
        // generating is still reset below.
        if (helper != null && helper.appDataHolder != null) {
            HintManager hintManager;
            Drawable drawable;
            switch (step) {
                // Step 0 throws a NullPointerException, as in applyMenuState. Steps other than 0
                // to 3 show nothing but still run done.
                case 0:
                    throw null;
                case 1:
                    // Step 1 is used by the generate menu item and shows the standard generate
                    // hint.
                    hintManager = HintManager.forData(main.appData2);
                    hintManager.showGenerateHint(main, new RandomHintCallback(main));
                    break;
                // Step 2 is used by the red ball: a ball-icon hint with the next-random text,
                // shown through the shared hint manager.
                case 2:
                    hintManager = HintManager.forData(main.appData2);
                    RandomHintCallback ballCallback = new RandomHintCallback(main);
                    drawable = hintManager.resources.getDrawable(R.drawable.ic_red_ball);
                    app.anim.HintManager.getInstance().showHintWithCallback(main, hintManager.data, 4325464, R.string.app_hint_next_random_title,
                            R.string.app_hint_next_random_ball_text, drawable, 15, ballCallback);
                    break;
                // Step 3 shows the same title with the touch text and a phone icon.
                case 3:
                    hintManager = HintManager.forData(main.appData2);
                    RandomHintCallback touchCallback = new RandomHintCallback(main);
                    drawable = hintManager.resources.getDrawable(R.drawable.ic_phone_android_black_24dp);
                    app.anim.HintManager.getInstance().showHintWithCallback(main, hintManager.data, 4325475, R.string.app_hint_next_random_title,
                            R.string.app_hint_next_random_touch_text, drawable, 15, touchCallback);
                    break;
            }
            // done runs as soon as the hint call returns, while generating still holds
            // skipAnimationDelay.
            if (done != null) {
                done.run();
            }
        }
        main.generating = false;
    }

    /**
     * Picks random points on screen and animates the view along them on a background thread.
     * single uses two points, and otherwise three to five are used.
     */
    public static void animateDecoration(ActivityMain main, View view, boolean single) {
        int count = 2;
        int[][] points = new int[2][];
        if (!single) {
            // nextInt(3) + 3 gives 3, 4 or 5 points.
            count = main.animationRandom.nextInt(3) + 3;
        }
        // Points stay in the top-left 75% of the screen. With a width of 1080, maxX is 810 and
        // each x lies in [0, 810).
        int maxX = (int) (DeviceInfo.getScreenSizePx(main).width * 0.75);
        int[] xs = new int[count];
        for (int i = 0; i != count; i++) {
            xs[i] = main.animationRandom.nextInt(maxX);
        }
        // points[0] holds the x values and points[1] the y values, with the same count in each.
        points[0] = xs;
        int maxY = (int) (DeviceInfo.getScreenSizePx(main).height * 0.75);
        int[] ys = new int[count];
        for (int i = 0; i != count; i++) {
            ys[i] = main.animationRandom.nextInt(maxY);
        }
        points[1] = ys;
        // DecorationAnimation starts on a daemon thread after 500 ms.
        UiThreads.startDaemonThread(500L, new DecorationAnimation(main, view, single, points));
    }

    /**
     * Switches the game mode. It stops any speech, saves the mode to app data, then refits the
     * tube text and runs ModeRefreshRunnable once the new sizes are set.
     */
    public final void setGameMode(ApplicationMain_DATA.GameMode mode) {
        // Stops speech from the previous mode so it does not run over the new display.
        TtsManager speechHelper = this.speechHelper;
        if (speechHelper != null && ttsAvailable) {
            TextToSpeech tts = speechHelper.tts;
            if (tts != null) {
                tts.stop();
            }
        }
        // A null mode, as from empty saved data, falls back to RedBall.
        if (mode == null) {
            mode = ApplicationMain_DATA.GameMode.RedBall;
        }
        gameMode = mode;
        appData2.putGameMode(mode);
        // ModeRefreshRunnable runs only after refreshNixieSizes has waited for layout and applied
        // the new text size.
        refreshNixieSizes(new ModeRefreshRunnable(this));
    }

    /**
     * Speaks one number through TextToSpeech, but only outside preview rolls, once TTS reports
     * ready and while the voice item is checked.
     */
    public final void speakNumber(int randomNumber) {
        if (!generating) {
            String text = ErrorMessages.concat("", randomNumber);
            TtsManager speechHelper = this.speechHelper;
            if (speechHelper != null) {
                Boolean ready = speechHelper.ttsReady;
                // A null ready flag means TTS has not reported yet and counts as not ready.
                if ((ready == null ? false : ready.booleanValue()) && voiceItem.isChecked()) {
                    TtsManager helper = this.speechHelper;
                    // QUEUE_ADD queues each number after the previous one, so a full draw is read
                    // out in tube order.
                    helper.speak(text, helper.locale, TextToSpeech.QUEUE_ADD, helper.utteranceParams);
                }
            }
        }
    }

    /**
     * Same checks as speakNumber but without the generating guard. Callers such as showNumbers
     * decide whether speaking is wanted.
     */
    public final void speakText(String msg) {
        TtsManager speechHelper = this.speechHelper;
        if (speechHelper != null) {
            Boolean ready = speechHelper.ttsReady;
            if ((ready == null ? false : ready.booleanValue()) && voiceItem.isChecked()) {
                TtsManager helper = this.speechHelper;
                helper.speak(msg, helper.locale, TextToSpeech.QUEUE_ADD, helper.utteranceParams);
            }
        }
    }

    /**
     * Writes a drawn set into the tubes, optionally speaks it, bumps the per-digit counters and
     * shows the power ball and the zodiac name. It expects seven values, indexed like the tubes.
     */
    public final void showNumbers(int[] randomNumbers, boolean speak) {
        TtsManager speechHelper = this.speechHelper;
        // Stopping TextToSpeech drops anything still queued, so a new set is not spoken behind the
        // old one.
        if (speechHelper != null && speak) {
            TextToSpeech tts = speechHelper.tts;
            if (tts != null) {
                tts.stop();
            }
        }
        for (int i = 0; i != 7; i++) {
            if (ballEnabled[i]) {
                // Only enabled tubes get a value and speech. Disabled ones are blanked in the else
                // branch.
                nixieTexts[i].setText(new StringBuilder("").append(randomNumbers[i]).toString());
                if (speak) {
                    // In ZodiacBall mode, tube 6 is spoken by its sign name instead of its number.
                    if (i == 6 && gameMode == ApplicationMain_DATA.GameMode.ZodiacBall) {
                        speakText(localized.getText(Zodiac.fromValue(randomNumbers[i]).nameRes));
                    } else {
                        speakNumber(randomNumbers[i]);
                    }
                }
                // Counting is skipped in final modes and for values above 9, since there are only
                // ten counters.
                if (!gameMode.isFinal && randomNumbers[i] <= 9) {
                    // Count how often each digit was drawn
                    try {
                        // The counter text is parsed and incremented, so "4" becomes "5".
                        // Non-numeric text raises an exception that is logged, leaving the counter
                        // unchanged.
                        int count = Integer.parseInt(nixieCounters[randomNumbers[i]].getText().toString()) + 1;
                        nixieCounters[randomNumbers[i]].setText("" + count);
                    } catch (Exception ex) {
                        Logger2.error("J42MA1305E:", ex);
                    }
                }
            } else {
                nixieTexts[i].setText(" ");
            }
        }
        // -1 means there is no power ball in this mode, so nothing is shown or spoken.
        if (powerBallValue >= 0) {
            resultText.setText(new StringBuilder("").append(powerBallValue).toString());
            if (speak) {
                speakText(new StringBuilder("Power Ball , ").append(powerBallValue).toString());
            }
        }
        // Tube 6 then shows the sign's symbol and name instead of the number written above.
        if (gameMode == ApplicationMain_DATA.GameMode.ZodiacBall) {
            setZodiacText(randomNumbers[6]);
        }
    }

    /**
     * Takes a number typed on another screen as the seed for numberRandom. Success shows the
     * predict status, runs a reset after 1200 ms and shows the seed in a snackbar. A failed parse
     * or a cancelled result keeps the random status, and a failed parse also reseeds from the
     * clock.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                // A null intent with RESULT_OK throws here and is handled by the catch below like
                // a bad number.
                String random = data.getStringExtra("random");
                if (random != null && random.length() > 0) {
                    // Keeps at most 18 digits so Long.parseLong cannot overflow. 18 nines is still
                    // under the long maximum, while 19 digits might not be.
                    if (random.length() > 18) {
                        random = random.substring(0, 18);
                    }
                    // Seed combines the entered value, a device hash and the day of the year
                    long seed = Long.parseLong(random) + DeviceHash.compute(this) + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    // The literal "42" seeds with 42 alone, without the device hash and day, so
                    // its sequence repeats on every device and day. Any other value mixes both in,
                    // and the long sum wraps silently if it overflows.
                    numberRandom = new Random(random.equals("42") ? 42L : seed);
                    setStatusMessage(STATUS_PREDICT);
                    // ResetRunnable runs 1200 ms later to clear the display for the seeded
                    // sequence.
                    UiThreads.runWithViewsHidden(this, "J42AM2265D", 1200L, new ResetRunnable(this));
                    final String seedText = random;
                    // The snackbar shows the seed text as entered after truncation. Its action
                    // runs SeedSnackbarAction 10 ms later.
                    UiThreads.runWithViewsHidden(this, "J42AM2898D", 10L, new Runnable() {
                        @Override
                        public final void run() {
                            MessageDisplay.showSnackbar(ActivityMain.this, 1,
                                    localized.getText(R.string.app_text_generator_seed) + "\n\n" + seedText, new Transformer() {
                                        @Override
                                        public final Object apply(Object o) {
                                            UiThreads.runWithViewsHidden(ActivityMain.this, "J42AM2905D", 10L, new SeedSnackbarAction(ActivityMain.this));
                                            return null;
                                        }
                                    });
                        }
                    });
                    setStatusMessage(STATUS_PREDICT);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                setStatusMessage(STATUS_RANDOM);
                numberRandom = new Random(System.currentTimeMillis());
            }
        } else {
            setStatusMessage(STATUS_RANDOM);
        }
    }

    /**
     * Once the window is attached, the tube text is refitted and the two extra inserts fade to
     * fully transparent over 3 seconds. Any exception, such as a missing view, is only logged.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            refreshNixieSizes(null);
            findViewById(R.id.app_nixie_display_extra_insert_1).animate().alpha(0.0F).setDuration(3000L).start();
            findViewById(R.id.app_nixie_display_extra_insert_2).animate().alpha(0.0F).setDuration(3000L).start();
        } catch (Exception ex) {
            Logger2.error("J42MA0952E:", ex);
        }
    }

    /**
     * Sets up state and the layout. The popups, app data, font and audio come first, and TTS is
     * created 2000 ms later. Each required view is checked in a fixed order, and the first missing
     * one aborts creation with its resource name. Only after every view is found are viewHolder,
     * the tube arrays and the touch handlers set up.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every popup exists before anything can open it. onDestroy dismisses each of them.
        mainPopup2 = new GlobalDialog();
        clearHistoryPopup = new GlobalDialog();
        historyPopup = new GlobalDialog();
        generalPopup = new GlobalDialog();
        appData2 = (ApplicationMain_DATA) BaseApplication.getData(getApplication());
        // Sets shared static state in TextFit, the default typeface and a counter, which later
        // calls to fitTextSize depend on.
        TextFit.defaultTypeface = FontLoader.load(this, R.font.graduate);
        TextFit.counter = 0;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // TTS is created 2000 ms after onCreate. Until then speechHelper is null and every speak
        // and stop call checks for that.
        UiThreads.runWithViewsHidden(this, "J42AM0374", 2000L, new Runnable() {
            @Override
            public final void run() {
                Locale locale = DeviceInfo.getLocale(ActivityMain.this);
                TtsManager.TtsCallback listener = new TtsManager.TtsCallback() {
                    @Override
                    public ActivityMain main() {
                        return ActivityMain.this;
                    }
                };
                speechHelper = new TtsManager(ActivityMain.this, locale, listener);
            }
        });
        // Checks a constant application id. With the literal shown, neither check throws.
        Preconditions.checkState(!Strings.isEmptyOrWhitespace(Preconditions.checkNotEmpty("com.symevex.j42randomrangegenerator",
                "ApplicationId must be set.")), "ApplicationId must be set.");
        // The layout is inflated without a parent and attached later through helper.attachView.
        View view = getLayoutInflater().inflate(R.layout.j42_template__01_random_number_02, null, false);

        // Bind the layout; a missing view ends in the exception below
        int missingId = R.id.appAdContainerParent;
        // missingIn and missingId always name the view being looked up and the view it is searched
        // in, so the exception after the block can report the exact missing id.
        View missingIn = view;
        View found;
        // Each break jumps past the normal return to the throw at the end of onCreate. Reaching
        // the return means every required view was found.
        bind:
        {
            LinearLayout adContainerParent = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (adContainerParent == null) break bind;
            missingId = R.id.app_button_touch;
            if ((LinearLayout) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.app_button_touch_image;
            if ((ImageView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.appDisplay3;
            View display3 = ViewFinder.findChildViewById(view, missingId);
            if (display3 == null) break bind;

            // The ten favorite items are searched inside display3, not the whole layout, so
            // missingIn switches to display3 for that stretch.
            missingIn = display3;
            missingId = R.id.appFavorite00;
            if ((found = ViewFinder.findChildViewById(display3, missingId)) == null) break bind;
            FavoriteItemBinding favorite00 = FavoriteItemBinding.bind(found);
            missingId = R.id.appFavorite01;
            if ((found = ViewFinder.findChildViewById(display3, missingId)) == null) break bind;
            FavoriteItemBinding favorite01 = FavoriteItemBinding.bind(found);
            missingId = R.id.appFavorite02;
            if ((found = ViewFinder.findChildViewById(display3, missingId)) == null) break bind;
            FavoriteItemBinding favorite02 = FavoriteItemBinding.bind(found);
            missingId = R.id.appFavorite03;
            if ((found = ViewFinder.findChildViewById(display3, missingId)) == null) break bind;
            FavoriteItemBinding favorite03 = FavoriteItemBinding.bind(found);
            missingId = R.id.appFavorite04;
            if ((found = ViewFinder.findChildViewById(display3, missingId)) == null) break bind;
            FavoriteItemBinding favorite04 = FavoriteItemBinding.bind(found);
            missingId = R.id.appFavorite05;
            if ((found = ViewFinder.findChildViewById(display3, missingId)) == null) break bind;
            FavoriteItemBinding favorite05 = FavoriteItemBinding.bind(found);
            missingId = R.id.appFavorite06;
            if ((found = ViewFinder.findChildViewById(display3, missingId)) == null) break bind;
            FavoriteItemBinding favorite06 = FavoriteItemBinding.bind(found);
            missingId = R.id.appFavorite07;
            if ((found = ViewFinder.findChildViewById(display3, missingId)) == null) break bind;
            FavoriteItemBinding favorite07 = FavoriteItemBinding.bind(found);
            missingId = R.id.appFavorite08;
            if ((found = ViewFinder.findChildViewById(display3, missingId)) == null) break bind;
            FavoriteItemBinding favorite08 = FavoriteItemBinding.bind(found);
            missingId = R.id.appFavorite09;
            if ((found = ViewFinder.findChildViewById(display3, missingId)) == null) break bind;
            FavoriteItemBinding favorite09 = FavoriteItemBinding.bind(found);
            // Groups display3 and its ten number items so they are reachable through viewHolder.
            FavoritesBinding favorites = new FavoritesBinding((LinearLayout) display3, favorite00, favorite01, favorite02,
                    favorite03, favorite04, favorite05, favorite06, favorite07, favorite08, favorite09);

            // Lookups go back to the root view after the favorites.
            missingIn = view;
            missingId = R.id.appDisplay4;
            View display4 = ViewFinder.findChildViewById(view, missingId);
            if (display4 == null) break bind;

            missingIn = display4;
            // The ten counter items sit inside display4 and are bound one by one, just like the
            // favorites.
            missingId = R.id.appFavoriteCounter00;
            if ((found = ViewFinder.findChildViewById(display4, missingId)) == null) break bind;
            CounterHolder counter00 = CounterHolder.bind(found);
            missingId = R.id.appFavoriteCounter01;
            if ((found = ViewFinder.findChildViewById(display4, missingId)) == null) break bind;
            CounterHolder counter01 = CounterHolder.bind(found);
            missingId = R.id.appFavoriteCounter02;
            if ((found = ViewFinder.findChildViewById(display4, missingId)) == null) break bind;
            CounterHolder counter02 = CounterHolder.bind(found);
            missingId = R.id.appFavoriteCounter03;
            if ((found = ViewFinder.findChildViewById(display4, missingId)) == null) break bind;
            CounterHolder counter03 = CounterHolder.bind(found);
            missingId = R.id.appFavoriteCounter04;
            if ((found = ViewFinder.findChildViewById(display4, missingId)) == null) break bind;
            CounterHolder counter04 = CounterHolder.bind(found);
            missingId = R.id.appFavoriteCounter05;
            if ((found = ViewFinder.findChildViewById(display4, missingId)) == null) break bind;
            CounterHolder counter05 = CounterHolder.bind(found);
            missingId = R.id.appFavoriteCounter06;
            if ((found = ViewFinder.findChildViewById(display4, missingId)) == null) break bind;
            CounterHolder counter06 = CounterHolder.bind(found);
            missingId = R.id.appFavoriteCounter07;
            if ((found = ViewFinder.findChildViewById(display4, missingId)) == null) break bind;
            CounterHolder counter07 = CounterHolder.bind(found);
            missingId = R.id.appFavoriteCounter08;
            if ((found = ViewFinder.findChildViewById(display4, missingId)) == null) break bind;
            CounterHolder counter08 = CounterHolder.bind(found);
            missingId = R.id.appFavoriteCounter09;
            if ((found = ViewFinder.findChildViewById(display4, missingId)) == null) break bind;
            CounterHolder counter09 = CounterHolder.bind(found);
            // Groups the counters. onCreate later copies their text views into nixieCounters by
            // digit.
            FavoriteCountersBinding favoriteCounters = new FavoriteCountersBinding((LinearLayout) display4, counter00, counter01,
                    counter02, counter03, counter04, counter05, counter06, counter07, counter08, counter09);

            missingIn = view;
            missingId = R.id.app_flags_and_buttons;
            if ((LinearLayout) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.appIncludeAdContainer320x50;
            View adInclude = ViewFinder.findChildViewById(view, missingId);
            if (adInclude == null) break bind;

            // The ad include has its own debug text and insertion point. onPostCreate inserts the
            // banner at that point.
            missingIn = adInclude;
            missingId = R.id.appAdDebugTextView;
            TextView adDebugText = (TextView) ViewFinder.findChildViewById(adInclude, missingId);
            if (adDebugText == null) break bind;
            missingId = R.id.appAdInsertionPoint;
            LinearLayout adInsertionPoint = (LinearLayout) ViewFinder.findChildViewById(adInclude, missingId);
            if (adInsertionPoint == null) break bind;
            AdIncludeBinding adContainer = new AdIncludeBinding((LinearLayout) adInclude, adDebugText, adInsertionPoint);

            // The remaining views are only checked to exist, except networkStatus, prediction and
            // the three red ball frames, which go into the binding.
            missingIn = view;
            missingId = R.id.appNetworkStatus;
            TextView networkStatus = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (networkStatus == null) break bind;
            missingId = R.id.app_nixie_display_extra_insert_1;
            if ((LinearLayout) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.app_nixie_display_extra_insert_2;
            if ((LinearLayout) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.app_nixie_display_insert;
            if ((LinearLayout) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.app_nixie_display_insert_2;
            if ((LinearLayout) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.app_nls_flag;
            if ((ImageView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.appPrediction;
            TextView prediction = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (prediction == null) break bind;
            missingId = R.id.appRedBallMain;
            FrameLayout redBallMain = (FrameLayout) ViewFinder.findChildViewById(view, missingId);
            if (redBallMain == null) break bind;
            missingId = R.id.appRedBallSeed;
            FrameLayout redBallSeed = (FrameLayout) ViewFinder.findChildViewById(view, missingId);
            if (redBallSeed == null) break bind;
            missingId = R.id.appRedBallStatistics;
            FrameLayout redBallStatistics = (FrameLayout) ViewFinder.findChildViewById(view, missingId);
            if (redBallStatistics == null) break bind;
            missingId = R.id.app_textview_app_version;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.app_textview_language;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.app_textview_msg1;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.app_textview_msg2;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.app_toolbar;
            if ((Toolbar) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.app_toolbar_bottom;
            if ((J42Toolbar) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.app_touchpad;
            if ((LinearLayout) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.app_view_gold_ball_range;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.app_view_red_ball_range;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.app_view_red_ball_text;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.constraintLayout;
            if ((RelativeLayout) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = R.id.linearLayout2;
            if ((LinearLayout) ViewFinder.findChildViewById(view, missingId) == null) break bind;

            // The root is cast to FrameLayout, so the layout's root must be one.
            FrameLayout root = (FrameLayout) view;
            viewHolder = new MainLayoutBinding(root, adContainerParent, favorites, favoriteCounters, adContainer,
                    networkStatus, prediction, redBallMain, redBallSeed, redBallStatistics);
            // From here on, findViewById can find the tube views, because the layout is now
            // attached.
            helper.attachView(root, true);
            topToolbarContainer = helper.findToolbar(R.id.app_toolbar);
            bottomToolbar = (J42Toolbar) helper.findToolbar(R.id.app_toolbar_bottom);

            // numberRandom stays unseeded until a seed arrives in onActivityResult or the reset
            // item replaces it.
            animationRandom = new Random();
            numberRandom = new Random();
            // Requires viewHolder, because the status text is written to its networkStatus view.
            setStatusMessage(STATUS_RANDOM);

            // Tube views, their main text, their sub text and their ids share one index, 0 to 6.
            // Index 6 is the extra ball.
            nixieTubes[0] = findViewById(R.id.nixieTube_0);
            nixieTubes[1] = findViewById(R.id.nixieTube_1);
            nixieTubes[2] = findViewById(R.id.nixieTube_2);
            nixieTubes[3] = findViewById(R.id.nixieTube_3);
            nixieTubes[4] = findViewById(R.id.nixieTube_4);
            nixieTubes[5] = findViewById(R.id.nixieTube_5);
            nixieTubes[6] = findViewById(R.id.nixieTube_6);

            nixieTexts[0] = (TextView) findViewById(R.id.nixieTube_0_text);
            nixieTexts[1] = (TextView) findViewById(R.id.nixieTube_1_text);
            nixieTexts[2] = (TextView) findViewById(R.id.nixieTube_2_text);
            nixieTexts[3] = (TextView) findViewById(R.id.nixieTube_3_text);
            nixieTexts[4] = (TextView) findViewById(R.id.nixieTube_4_text);
            nixieTexts[5] = (TextView) findViewById(R.id.nixieTube_5_text);
            nixieTexts[6] = (TextView) findViewById(R.id.nixieTube_6_text);

            // Sub texts are written only for tube 6, where setZodiacText puts the sign name.
            nixieSubTexts[0] = (TextView) findViewById(R.id.nixieTube_20_text);
            nixieSubTexts[1] = (TextView) findViewById(R.id.nixieTube_21_text);
            nixieSubTexts[2] = (TextView) findViewById(R.id.nixieTube_22_text);
            nixieSubTexts[3] = (TextView) findViewById(R.id.nixieTube_23_text);
            nixieSubTexts[4] = (TextView) findViewById(R.id.nixieTube_24_text);
            nixieSubTexts[5] = (TextView) findViewById(R.id.nixieTube_25_text);
            nixieSubTexts[6] = (TextView) findViewById(R.id.nixieTube_26_text);

            // SpinAnimator animates views by these ids, and the tube click handler matches the
            // clicked view's id against them.
            nixieTubeIds[0] = R.id.nixieTube_0;
            nixieTubeIds[1] = R.id.nixieTube_1;
            nixieTubeIds[2] = R.id.nixieTube_2;
            nixieTubeIds[3] = R.id.nixieTube_3;
            nixieTubeIds[4] = R.id.nixieTube_4;
            nixieTubeIds[5] = R.id.nixieTube_5;
            nixieTubeIds[6] = R.id.nixieTube_6;

            nixieParentIds[0] = R.id.nixieTube_0_parent;
            nixieParentIds[1] = R.id.nixieTube_1_parent;
            nixieParentIds[2] = R.id.nixieTube_2_parent;
            nixieParentIds[3] = R.id.nixieTube_3_parent;
            nixieParentIds[4] = R.id.nixieTube_4_parent;
            nixieParentIds[5] = R.id.nixieTube_5_parent;
            nixieParentIds[6] = R.id.nixieTube_6_parent;

            nixieCounterParentIds[0] = R.id.nixieTube_20_parent;
            nixieCounterParentIds[1] = R.id.nixieTube_21_parent;
            nixieCounterParentIds[2] = R.id.nixieTube_22_parent;
            nixieCounterParentIds[3] = R.id.nixieTube_23_parent;
            nixieCounterParentIds[4] = R.id.nixieTube_24_parent;
            nixieCounterParentIds[5] = R.id.nixieTube_25_parent;
            nixieCounterParentIds[6] = R.id.nixieTube_26_parent;

            // Range 10 with offset 0 gives values 0 to 9 for every tube.
            ballRanges[0] = 10;
            ballRanges[1] = 10;
            ballRanges[2] = 10;
            ballRanges[3] = 10;
            ballRanges[4] = 10;
            ballRanges[5] = 10;
            ballRanges[6] = 10;

            // applyNixieBackground later replaces these with the icon of the selected mode.
            iconResIds[0] = R.drawable.ic_red_ball;
            iconResIds[1] = R.drawable.ic_red_ball;
            iconResIds[2] = R.drawable.ic_red_ball;
            iconResIds[3] = R.drawable.ic_red_ball;
            iconResIds[4] = R.drawable.ic_red_ball;
            iconResIds[5] = R.drawable.ic_red_ball;
            iconResIds[6] = R.drawable.ic_red_ball;

            // Set up the favorite number counters
            FavoriteCountersBinding counters = viewHolder.favoriteCounters;
            // Counter slots are indexed by digit, 0 to 9, not by tube.
            nixieCounters[0] = counters.counter00.text;
            nixieCounters[1] = counters.counter01.text;
            nixieCounters[2] = counters.counter02.text;
            nixieCounters[3] = counters.counter03.text;
            nixieCounters[4] = counters.counter04.text;
            nixieCounters[5] = counters.counter05.text;
            nixieCounters[6] = counters.counter06.text;
            nixieCounters[7] = counters.counter07.text;
            nixieCounters[8] = counters.counter08.text;
            nixieCounters[9] = counters.counter09.text;

            Serializable activeSetNumber = helper.appDataHolder.getProperty(this, "ACTIVE_NIXIE_SET");
            if (activeSetNumber != null) {
                try {
                    Integer activeSet = Integer.valueOf("" + activeSetNumber.toString());
                    if (activeSet != null) {
                        activeSet.intValue();
                    }
                } catch (Exception ex) {
                    Logger2.error(ex);
                }
            }

            // Handles a tap on one tube after showing the digit on/off hint. Tube 6 always shows a
            // fresh draw. In RedBall mode, tubes 0 to 5 switch between blank/off and a new value;
            // in other modes they only redraw.
            final View.OnClickListener tubeClick = new View.OnClickListener() {
                @Override
                public final void onClick(View tube) {
                    // Ignored until the toolbar exists, since the draw path reads app data that
                    // the menu set-up also uses.
                    if (!menuReady) {
                        return;
                    }
                    HintManager hintManager = HintManager.forData(appData2);
                    J42ApplicationMain_DATA data = helper.appDataHolder;
                    Drawable drawable = hintManager.resources.getDrawable(R.drawable.ic_red_ball);
                    app.anim.HintManager.getInstance().showHintDefault(ActivityMain.this, data, 4325636, R.string.app_hint_digit_offon_title,
                            R.string.app_hint_digit_offon_text, drawable);
                    // The loop compares the tapped id with every tube id, so only the matching
                    // tube changes.
                    int viewId = tube.getId();
                    for (int i = 0; i != 7; i++) {
                        if (viewId == nixieTubeIds[i]) {
                            helper.trackEvent("CLK_NIXIE_TUBE_" + i);
                            // The last tube is the extra ball
                            if (i == 6) {
                                // The extra ball has no on/off state. It only gets a new value,
                                // shown as a zodiac sign in ZodiacBall mode.
                                int now = nextRandomNumber(ballRanges[i]) + ballOffsets[i];
                                if (gameMode == ApplicationMain_DATA.GameMode.ZodiacBall) {
                                    setZodiacText(now);
                                } else {
                                    nixieTexts[i].setText("" + now);
                                }
                            } else {
                                // In RedBall mode an enabled tube is blanked and an off tube gets
                                // a value, and then the flag flips. In other modes the value is
                                // redrawn and ballEnabled stays as it is.
                                if (ballEnabled[i] && gameMode == ApplicationMain_DATA.GameMode.RedBall) {
                                    nixieTexts[i].setText(" ");
                                } else {
                                    int now = nextRandomNumber(ballRanges[i]) + ballOffsets[i];
                                    nixieTexts[i].setText("" + now);
                                }
                                // Tubes can be switched on and off in red ball mode
                                if (gameMode == ApplicationMain_DATA.GameMode.RedBall) {
                                    ballEnabled[i] ^= true;
                                }
                            }
                        }
                    }
                }
            };

            // One shared listener serves all seven tubes and tells them apart by view id.
            for (int i = 0; i != 7; i++) {
                nixieTubes[i].setOnClickListener(tubeClick);
            }

            resultText = (TextView) findViewById(R.id.app_view_red_ball_text);
            rangeText = (TextView) findViewById(R.id.app_view_red_ball_range);

            LocalizedResources.getInstance();
            ImageView locFlag = (ImageView) findViewById(R.id.app_nls_flag);
            TextView langView = (TextView) findViewById(R.id.app_textview_language);
            TextView versionView = (TextView) findViewById(R.id.app_textview_app_version);
            LocalizedResources.getInstance();
            try {
                // Only the display name is used below, shown next to the flag loaded for the same
                // locale.
                Locale loc = DeviceInfo.getLocale(this);
                loc.getDisplayCountry();
                loc.getDisplayLanguage();
                String name = loc.getDisplayName();
                if (locFlag != null) {
                    // The flag image loads through a callback that sets it on the image view.
                    DrawableConverter.loadFlagDrawable(this, loc, new ImageViewDrawableCallback(locFlag));
                }
                if (langView != null) {
                    langView.setText(name);
                }
                if (versionView != null) {
                    // Shows a fixed version label.
                    versionView.setText("v86.22.05.27-R");
                }
            } catch (Exception ex) {
                Logger2.error("J42HN0328E: Locale id error.", ex);
            }

            // Shrink and fade the touch button
            UiThreads.runWithViewsHidden(this, "J42AM0653D", 5000L, new Runnable() {
                @Override
                public final void run() {
                    // After 5 seconds, the touch button shrinks to 35% and fades to 33% opacity
                    // over another 5 seconds, then runs TouchButtonEndAction.
                    findViewById(R.id.app_button_touch).animate().scaleX(0.35F).scaleY(0.35F).alpha(0.33F)
                            .setDuration(5000L).withEndAction(new TouchButtonEndAction()).start();
                }
            });
            // The touchpad gets its own listener, which is constructed with this activity.
            findViewById(R.id.app_touchpad).setOnTouchListener(new TouchpadListener(this));

            // Taps on the statistics and seed tiles open their activities through IntentLauncher.
            IntentLauncher.bindLaunch(this, appData2, viewHolder.redBallStatistics, ActivityStatistics.class);
            IntentLauncher.bindLaunch(this, appData2, viewHolder.redBallSeed, ActivityDialPad.class);

            // Turns on touch handling with repeat for the red ball listener.
            TouchSupport.TouchOptions touchOptions = new TouchSupport.TouchOptions();
            touchOptions.enabled = true;
            touchOptions.repeatEnabled = true;
            FrameLayout redBall = viewHolder.redBallMain;
            TouchSupport.TouchCallback touchCallback = new TouchSupport.TouchCallback() {
                // True while a preview sequence is in progress, so further taps on the ball are
                // ignored until the final roll's callback clears it.
                public boolean running = false;

                @Override
                public final void onDrag() {
                    helper.trackEvent("CLK_DRAG_REDBALL");
                }

                @Override
                public final void onClick(View clicked) {
                    // Taps are ignored until onCreateOptionsMenu has finished; the favorites
                    // check reads the menu's duplicate item.
                    if (!menuReady) {
                        return;
                    }
                    // A mode with too few usable numbers shows a toast and an error sound instead
                    // of drawing.
                    if (!canGenerate(appData2, gameMode, true, duplicateItem.isChecked())) {
                        return;
                    }
                    // Marks this draw as coming from the red ball for startGeneration's analytics.
                    clickSource = "CLK_SRC_REDBALL";
                    if (!running) {
                        // With reduced entropy, a single real draw is made. Preview rolls would
                        // not record each value, but they could use up values.
                        if (entropyItem.isChecked()) {
                            showHint(ActivityMain.this, 2, false, null);
                        } else {
                            running = true;
                            ViewAnimations.animatePress(clicked);
                            // Roll the numbers several times before the final draw
                            UiThreads.startDaemonThread(10L, new Runnable() {
                                @Override
                                public final void run() {
                                    // One preview roll with animation on, ten without, spaced
                                    // about 100 ms apart.
                                    for (int i = 0; i != (animationItem.isChecked() ? 1 : 10); i++) {
                                        UiThreads.runWithViewsHidden(ActivityMain.this, "J42AM0828D", 50L, new Runnable() {
                                            @Override
                                            public final void run() {
                                                showHint(ActivityMain.this, 2, true, null);
                                            }
                                        });
                                        try {
                                            Thread.sleep(100L);
                                        } catch (Exception ex) {
                                        }
                                    }
                                    // The real draw uses skipAnimationDelay false, so history,
                                    // clipboard and speech apply.
                                    UiThreads.runWithViewsHidden(ActivityMain.this, "J42AM0836D", 50L, new Runnable() {
                                        @Override
                                        public final void run() {
                                            showHint(ActivityMain.this, 2, false, new Runnable() {
                                                @Override
                                                public final void run() {
                                                    running = false;
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                    }
                }

                @Override
                public final void onRelease() {
                }

                @Override
                public final void onMove(View moved, MotionEvent event) {
                }

                @Override
                public final boolean onTouch(View touched, MotionEvent event) {
                    return false;
                }
            };
            // The same listener takes both touch and click events for the red ball.
            TouchListener touchListener = new TouchListener(this, touchOptions, touchCallback, redBall);
            viewHolder.redBallMain.setOnTouchListener(touchListener);
            viewHolder.redBallMain.setOnClickListener(touchListener);

            // Starts the red ball's multi-point decoration animation 20 ms after set-up.
            UiThreads.runWithViewsHidden(this, "J42AM0862", 20L, new Runnable() {
                @Override
                public final void run() {
                    animateDecoration(ActivityMain.this, viewHolder.redBallMain, false);
                }
            });

            // An empty click listener makes the ad container clickable, so taps on it are consumed
            // there and go no further.
            viewHolder.adContainerParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                }
            });

            // AdSetup runs last, once the whole binding exists.
            AdSetup.setup(this, true, viewHolder.root);
            return;
        }
        // Reached only through a break in the binding block. The message names the first view that
        // was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingIn.getResources().getResourceName(missingId)));
    }

    /**
     * Fills the options menu and the bottom toolbar. The builder flags decide which help and debug
     * items exist. GameModeMenuBuilder adds the game mode menu and the voice item, then the
     * toolbar toggles are made and restored from app data. menuReady becomes true only at the end,
     * after super has run.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuItemFactory.MenuBuilderState state = menuState2;
        state.showDebug = true;
        state.showCrashNonFatal = true;
        state.showCrashFatal = true;
        state.showColor = false;
        state.showHelp = true;
        state.showDevMessages = true;
        state.showFeedback = true;
        state.showResetHints = true;
        state.showAppSettings = true;
        state.showSoundSettings = true;
        state.showTtsSettings = true;
        state.showRating = true;
        state.showJava42Mobile = true;
        state.showAppUpdate = true;
        // The paid app id comes from a string resource. An empty value hides the remove-ads item,
        // both here and in onOptionsItemSelected.
        String publicKey = localized.getText(R.string.public_paid_application_id);
        // The privacy item calls this with TRUE. It asks for consent again only when the app's
        // consent handler is a ConsentManager.
        Transformer cabHandler = new Transformer() {
            @Override
            public final Object apply(Object o) {
                if ((Boolean) o && appData2.getEndUserConsentHandler() instanceof ConsentManager) {
                    ConsentManager consentManager = (ConsentManager) appData2.getEndUserConsentHandler();
                    consentManager.requestConsent(ActivityMain.this, appData2, true, null);
                }
                return null;
            }
        };
        state.showRemoveAds = true;
        state.paidApplicationId = publicKey;
        state.consentCallback = cabHandler;
        state.showGdpr = true;

        // Builds the game mode popup, one label per GameMode in values() order so indexes match
        // gameModeItems, and the voice toggle, colored and enabled from the saved voice setting.
        final class GameModeMenuBuilder implements MenuItemFactory.MenuItemListener {
            @Override
            public final void onCreateMenuItems(MenuItemFactory factory) {
                Bitmap image = DrawableConverter.loadBitmap(ActivityMain.this, R.drawable.ic_apps_black_24dp);
                Drawable d = DrawableConverter.toDrawable(ActivityMain.this, image);
                gameModeItem = factory.createActionItem("GameMode", d, 0, null);
                CompatPopupMenu modeGroup = factory.createPopupMenu(gameModeItem.menuItem, false);
                for (int i = 0; i != gameModeItems.length; i++) {
                    gameModeItems[i] = factory.addLabelItem(modeGroup, ApplicationMain_DATA.GameMode.values()[i].displayName);
                }
                Bitmap voiceImage = DrawableConverter.loadBitmap(ActivityMain.this, R.drawable.ic_image_speak_169x169_03);
                Drawable voiceDrawable = DrawableConverter.toDrawable(ActivityMain.this, voiceImage);
                voiceItem = factory.createActionItem("Voice", voiceDrawable, 0, null);
                // The voice item's look and checked state both follow the saved voice cue setting.
                voiceItem.setColors(ActivityMain.this, colorOn, colorOff, appData2.getAllowVoiceCue());
                voiceItem.setAlphas(0.35F, 0.215F, 0.215F, 0.85F, 0.35F, 0.35F, colorDim);
                voiceItem.setActive(ActivityMain.this, appData2.getAllowVoiceCue());
            }
        }
        menuState2.menuListener = new GameModeMenuBuilder();
        Drawable d = DrawableConverter.toDrawable(this, DrawableConverter.loadBitmap(this, R.drawable.ic_help_outline_black_24dp));
        state.helpIcon = (BitmapDrawable) d;
        // Items are built through the activity's MenuHandler, whose state is replaced here so
        // onOptionsItemSelected can match taps against the same controllers.
        ManagedActivity.MenuHandler handler = menuHandler;
        PorterDuffColorFilter filter = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        // Any failure in this block is logged, and the toolbar below is still built, so a broken
        // help menu does not stop the app.
        try {
            J42ApplicationMain_DATA data = BaseApplication.getData(handler.activity.getApplication());
            MenuItemFactory factory = new MenuItemFactory(handler.activity, data, menu);
            handler.state = state;
            MenuItemFactory.MenuItemListener listener = state.menuListener;
            if (listener != null) {
                listener.onCreateMenuItems(factory);
            }
            // Debug menus are only offered until the given points in time
            boolean debugActive = System.currentTimeMillis() < 1653769480120L;
            boolean crashActive = System.currentTimeMillis() < 1653683140120L;
            if (debugActive && state.showDebug) {
                if (crashActive) {
                    Logger2.devToast(handler.activity, "** DEV INFO menu active for 24 hours   **");
                }
                CompatPopupMenu debugGroup = factory.createPopupMenu(factory.createActionItem("Debug",
                        LocalizedResources.getInstance().getDrawable(R.drawable.ic_bug_report_black_24dp), 0, filter).menuItem, true);
                // showDeviceInfo is not set in this method, so the item depends on the state's
                // default.
                if (state.showDeviceInfo) {
                    state.deviceInfoItem = factory.addLabelItem(debugGroup, "Device Info");
                }
                if (crashActive) {
                    Logger2.devToast(handler.activity, "** CRASH menu active for 2 minutes.");
                    if (state.showCrashNonFatal) {
                        state.crashNonFatalItem = factory.addLabelItem(debugGroup, "Crash Non-Fatal");
                    }
                    if (state.showCrashFatal) {
                        state.crashFatalItem = factory.addLabelItem(debugGroup, "Crash Fatal");
                    }
                }
            }
            // showColor was set false above, so no color item is built here.
            if (state.showColor) {
                LedMenuItemController colorItem = factory.createActionItem("Color", factory.helper.getDrawable(R.drawable.rgb_color_gun_64x64_a), 5, filter);
                state.colorItem = colorItem;
                colorItem.hintId = -31194738;
                colorItem.hintTitleRes = R.string.app_hint_color_set_title;
                colorItem.hintTextRes = R.string.app_hint_color_set_text;
            }
            if (state.showHelp) {
                // Falls back to the default help icon when none was set. Above, it is set to the
                // same icon.
                Drawable helpIcon = state.helpIcon;
                state.helpItem = factory.createActionItem("Help",
                        helpIcon == null ? LocalizedResources.getInstance().getDrawable(R.drawable.ic_help_outline_black_24dp) : helpIcon, 0,
                        filter);
                CompatPopupMenu helpGroup = factory.createPopupMenu(state.helpItem.menuItem, true);
                helpGroup.setOnDismissListener(new MenuDismissListener(handler));
                if (state.showDevMessages) {
                    state.devMessagesItem = factory.addColorItem(helpGroup, R.string.app_text_developer_messages);
                    state.devMessagesItem.menuItem.setVisible(false);
                    state.devMessagesItem.setIconRes(R.drawable.ic_message_black_24dp);
                    // Counts down the developer messages gate's latch once the hidden messages
                    // item exists.
                    ThreadGate developerMessagesThreadGate = handler.activity.helper.appDataHolder.developerMessagesThreadGate;
                    developerMessagesThreadGate.latch.countDown();
                    developerMessagesThreadGate.latch.getCount();
                }
                // The listener was assigned above, so the copy and history items are always
                // created, and onPrepareOptionsMenu relies on copyItem existing.
                if (listener != null) {
                    copyItem = factory.addColorItem(helpGroup, R.string.app_text_copy_to_clipboard);
                    copyItem.setIconRes(R.drawable.ic_baseline_content_copy_24);
                    historyItem = factory.addColorItem(helpGroup, R.string.app_text_number_history);
                    historyItem.setIconRes(R.drawable.ic_baseline_history_24);
                }
                if (state.showFeedback) {
                    (state.feedbackItem = factory.addColorItem(helpGroup, R.string.app_text_feedback))
                            .setIconRes(R.drawable.ic_email_black_24dp);
                }
                if (state.showResetHints) {
                    (state.resetHintsItem = factory.addColorItem(helpGroup, R.string.app_text_reset_hints))
                            .setIconRes(R.drawable.ic_extension_black_24dp);
                }
                if (state.showAppSettings) {
                    (state.appSettingsItem = factory.addColorItem(helpGroup, R.string.app_text_device_app_settings))
                            .setIconRes(R.drawable.ic_settings_black_24dp);
                }
                if (state.showSoundSettings) {
                    (state.soundSettingsItem = factory.addColorItem(helpGroup, R.string.app_text_device_sound_settings))
                            .setIconRes(R.drawable.ic_volume_down_black_24dp);
                }
                if (state.showTtsSettings) {
                    (state.ttsSettingsItem = factory.addColorItem(helpGroup, R.string.app_text_device_tts_settings))
                            .setIconRes(R.drawable.ic_title_black_24dp);
                }
                // The rating item appears once the app has been installed for three days
                Context context = handler.activity;
                // 2.592E08F is 259,200,000 ms, that is 3 × 86,400,000 ms, and the float holds it
                // exactly.
                long ratingDelay = (long) 2.592E08F;
                long now = System.currentTimeMillis();
                // If the install time cannot be read, it stays at the current time, so the
                // difference is about 0 and the rating item stays hidden.
                long installTime = System.currentTimeMillis();
                try {
                    installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
                } catch (Exception ex) {
                    Logger2.error(new AppException("J42MD0727E:"));
                }
                if (now - Math.abs(installTime) > ratingDelay && state.showRating) {
                    (state.ratingItem = factory.addColorItem(helpGroup, R.string.app_text_your_rating))
                            .setIconRes(R.drawable.ic_rate_review_black_24dp);
                } else {
                    Logger2.devToast(handler.activity, "** Rating is disabled for 3.0 days.");
                }
                if (state.showJava42Mobile) {
                    (state.java42MobileItem = factory.addColorItem(helpGroup, R.string.app_text_java42_mobile))
                            .setIconRes(R.drawable.logo_java42_bw_24dp);
                }
                if (state.showGdpr) {
                    (state.gdprItem = factory.addColorItem(helpGroup, R.string.app_text_eea_uk_gdpr_policy))
                            .setIconRes(R.drawable.ic_baseline_privacy_tip_24);
                }
                if (state.showAppUpdate) {
                    (state.appUpdateItem = factory.addColorItem(helpGroup, R.string.app_text_get_app_update_title))
                            .setIconRes(R.drawable.ic_message_red_24dp);
                }
                // The remove-ads item needs a non-empty paid app id. The same check guards its
                // click handling.
                if (state.showRemoveAds) {
                    String paidId = state.paidApplicationId;
                    if (paidId != null && !paidId.equals("")) {
                        (state.removeAdsItem = factory.addColorItem(helpGroup, R.string.app_text_remove_ads))
                                .setIconRes(R.drawable.ic_baseline_system_update_alt_24);
                    }
                }
            }
        } catch (Exception ex) {
            Logger2.error("J42MO0562E:", ex);
        }
        // The bottom toolbar's items are built after the main menu and outside its try, so they
        // exist even if the help menu failed.
        MenuItemFactory toolbarFactory = new MenuItemFactory(this, helper.appDataHolder, bottomToolbar.getMenu());
        resetItem = toolbarFactory.addIconItem("Reset", R.drawable.ic_stop_black_24dp);
        leadingZeroItem = toolbarFactory.addIconItem("LeadingZero", R.drawable.ic_exposure_zero_black_24dp);
        duplicateItem = toolbarFactory.addIconItem("Duplicate", R.drawable.ic_people_outline_black_24dp);
        entropyItem = toolbarFactory.addIconItem("Entropy", R.drawable.ic_trending_down_black_24dp);
        animationItem = toolbarFactory.addIconItem("Animation", R.drawable.ic_account_box_black_24dp);
        generateItem = toolbarFactory.addIconItem("Generate", R.drawable.j42ic_play_circle_filled_black_24dp);
        // Each toggle is first set to the unchecked look and then restored from app data.
        // Reversing the order would wipe the saved settings.
        initMenuItem(duplicateItem);
        initMenuItem(entropyItem);
        initMenuItem(animationItem);
        initMenuItem(resetItem);
        initMenuItem(generateItem);
        initMenuItem(leadingZeroItem);
        duplicateItem.setChecked(this, appData2.getAllowDuplicateDigits(), null);
        entropyItem.setChecked(this, appData2.getReduceEntropy(), null);
        animationItem.setChecked(this, appData2.getAllowAnimation(), null);
        leadingZeroItem.setChecked(this, appData2.getAllowLeadingZero(), null);
        // Creates the toolbar registry on first use. Its constructor is expected to fill the
        // static instance.
        if (ToolbarRegistry.instance == null) {
            new ToolbarRegistry();
        }
        View toolbarView = new AppToolbar(this);
        DeviceInfo.getRealScreenSize(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        toolbarView.setLayoutParams(params);
        // Sets the duplicate and leading zero items for the saved entropy state. When it is off,
        // app data is written false again, which changes nothing.
        applyMenuState(entropyItem.isChecked() ? MENU_ENTROPY_ON : MENU_ENTROPY_OFF, gameMode);
        // The saved game mode is applied on a background thread. setGameMode then refits the text
        // on its own thread.
        UiThreads.startDaemonThread(0L, new Runnable() {
            @Override
            public final void run() {
                setGameMode(appData2.getGameMode());
            }
        });
        // menuReady is set after super returns, so taps arriving before then are ignored.
        boolean created = super.onCreateOptionsMenu(menu);
        menuReady = true;
        return created;
    }

    /**
     * Stops and shuts down TTS under the helper's lock, releases the tone generator under
     * toneLock, then dismisses every popup, so none outlives the activity.
     */
    @Override
    public final void onDestroy() {
        TtsManager speechHelper = this.speechHelper;
        if (speechHelper != null) {
            // Locks the helper so a concurrent user holding the same monitor cannot speak through
            // an engine that is being shut down.
            synchronized (speechHelper) {
                try {
                    TextToSpeech t1 = speechHelper.tts;
                    if (t1 != null) {
                        t1.stop();
                    }
                    TextToSpeech t2 = speechHelper.tts;
                    if (t2 != null) {
                        t2.setOnUtteranceProgressListener(null);
                        speechHelper.tts.shutdown();
                    }
                } catch (Exception ex) {
                    Logger2.error(new AppException("J42TS0270E: Shutdown error.", ex));
                }
            }
            // Clearing the field makes every later speak and stop call skip TTS.
            this.speechHelper = null;
        }
        // Release and clearing happen under toneLock so no other thread sees a released generator
        // that is still set.
        synchronized (toneLock) {
            ToneGenerator generator = toneGenerator;
            if (generator != null) {
                generator.release();
                toneGenerator = null;
            }
        }
        // The game selector's dialog exists only after the mode item has been used, hence the
        // extra null check.
        if (clearHistoryPopup != null) {
            clearHistoryPopup.dismiss();
        }
        if (historyPopup != null) {
            historyPopup.dismiss();
        }
        if (mainPopup2 != null) {
            mainPopup2.dismiss();
        }
        if (gameSelector != null) {
            GlobalDialog selectorDialog = gameSelector.dialog;
            if (selectorDialog != null) {
                selectorDialog.dismiss();
            }
        }
        if (generalPopup != null) {
            generalPopup.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Dispatches a menu tap in two stages. The first matches the MenuHandler's help and debug
     * items. The second matches this screen's items: game modes, toolbar toggles, copy and
     * history. The game mode item returns true and every other path returns false.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        String appName = getResources().getString(R.string.app_name);
        ManagedActivity.MenuHandler handler = menuHandler;
        MenuItemFactory.MenuBuilderState state = handler.state;
        boolean consumed = true;
        // A state without items skips the first stage, and the toolbar items below are still
        // checked.
        if (state != null) {
            if (state.crashNonFatalItem != null && item == state.crashNonFatalItem.menuItem) {
                state.crashNonFatalItem.runAction(new DebugCrashRunnable(handler));
            } else if (state.crashFatalItem != null && item == state.crashFatalItem.menuItem) {
                state.crashFatalItem.runAction(new DebugFatalCrashRunnable(handler));
            } else if (state.deviceInfoItem != null && item == state.deviceInfoItem.menuItem) {
                state.deviceInfoItem.runAction(new DebugDeviceInfoRunnable(handler));
            } else if (state.colorItem != null && item == state.colorItem.menuItem) {
                state.colorItem.runAction(new ColorToggleTask(handler));
            } else if (state.resetHintsItem != null && item == state.resetHintsItem.menuItem) {
                handler.activity.helper.trackEvent("CLK_ENABLE_HINTS");
                ManagedActivity activity = handler.activity;
                BaseApplication.getData(activity.getApplication()).resetHints(activity);
                MessageDisplay.showSnackbar(activity, 1, activity.localized.getText(R.string.app_text_hints_are_enabled), null);
            } else if (state.appSettingsItem != null && item == state.appSettingsItem.menuItem) {
                LedMenuItemController settingsItem = state.appSettingsItem;
                handler.activity.helper.trackEvent("CLK_HELP_APP");
                ManagedActivity activity = handler.activity;
                try {
                    DialogHelper.showChoiceDialog(activity, "J42MO1853",
                            activity.localized.getText(R.string.j42_app_device_application_settings_permission_title),
                            activity.localized.getText(R.string.app_text_app_device_application_settings_permission),
                            new AppSettingsAction(activity, settingsItem));
                } catch (Exception ex) {
                    Logger2.error("J42MO0532E: AppSettings", ex);
                }
            } else if (state.soundSettingsItem != null && item == state.soundSettingsItem.menuItem) {
                LedMenuItemController soundItem = state.soundSettingsItem;
                handler.activity.helper.trackEvent("CLK_HELP_SOUND");
                ManagedActivity activity = handler.activity;
                try {
                    DialogHelper.showChoiceDialog(activity, "J42MO1905D",
                            activity.localized.getText(R.string.j42_app_device_sound_settings_permission_title),
                            activity.localized.getText(R.string.app_text_app_device_sound_settings_permission),
                            new SoundSettingsAction(activity, soundItem));
                } catch (Exception ex) {
                    Logger2.error("J42MO0673E: Sound Settings", ex);
                }
            } else if (state.ttsSettingsItem != null && item == state.ttsSettingsItem.menuItem) {
                LedMenuItemController ttsItem = state.ttsSettingsItem;
                handler.activity.helper.trackEvent("CLK_HELP_TTS");
                ManagedActivity activity = handler.activity;
                try {
                    DialogHelper.showChoiceDialog(activity, "J42MO1933D",
                            activity.localized.getText(R.string.j42_app_device_tts_settings_permission_title),
                            activity.localized.getText(R.string.app_text_device_tts_settings_permission),
                            new HelpTtsAction(activity, ttsItem));
                } catch (Exception ex) {
                    Logger2.error("J42MO0730E: TTS Settings", ex);
                }
            } else if (state.ratingItem != null && item == state.ratingItem.menuItem) {
                LedMenuItemController ratingItem = state.ratingItem;
                handler.activity.helper.trackEvent("CLK_HELP_RATING");
                ManagedActivity activity = handler.activity;
                // The rating form needs cancel, no and yes buttons. Each lookup runs only if the
                // previous one succeeded, and missingButton names the first one not found.
                View form = activity.getLayoutInflater().inflate(R.layout.j42_layout_form_rating, null, false);
                int missingButton = R.id.app_button_cancel;
                View cancelButton = (Button) ViewFinder.findChildViewById(form, R.id.app_button_cancel);
                View noButton = null;
                View yesButton = null;
                if (cancelButton != null) {
                    missingButton = R.id.app_button_no;
                    noButton = (Button) ViewFinder.findChildViewById(form, R.id.app_button_no);
                    if (noButton != null) {
                        missingButton = R.id.app_button_yes;
                        yesButton = (Button) ViewFinder.findChildViewById(form, R.id.app_button_yes);
                    }
                }
                // yesButton is set only when all three were found, so a non-null yes means all
                // three are usable below.
                if (yesButton == null) {
                    String resourceName = form.getResources().getResourceName(missingButton);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                LinearLayout layout = (LinearLayout) form;
                GlobalDialog popup = activity.popup;
                ClosePopupListener closeListener = new ClosePopupListener(activity);
                // The form opens in the activity's shared popup. Yes opens the store page, No
                // sends feedback and Cancel closes it.
                popup.showWithViews(activity, "J42MO1286D", new View[]{layout}, 80, -2, new TintedDialogCallback(closeListener));
                yesButton.setOnClickListener(new RatingClickListener(activity,
                        "https://play.google.com/store/apps/details?id=com.symevex.j42randomrangegenerator", ratingItem));
                noButton.setOnClickListener(new FeedbackClickListener(activity, ratingItem));
                cancelButton.setOnClickListener(new ClosePopupClickListener(activity));
            } else if (state.java42MobileItem != null && item == state.java42MobileItem.menuItem) {
                LedMenuItemController mobileItem = state.java42MobileItem;
                handler.activity.helper.trackEvent("CLK_HELP_J42MOBILE");
                ManagedActivity activity = handler.activity;
                try {
                    DialogHelper.showChoiceDialog(activity, "J42MO1285D",
                            activity.localized.getText(R.string.j42_java42_mobile_permission_title),
                            activity.localized.getText(R.string.app_text_java42_mobile_permission),
                            new DeveloperSiteAction(activity, mobileItem));
                } catch (Exception ex) {
                    Logger2.error("J42MO0416E: Java42 Mobile", ex);
                }
            } else if (state.feedbackItem != null && item == state.feedbackItem.menuItem) {
                handler.activity.helper.trackEvent("CLK_HELP_FEEDBACK");
                // Feedback is sent with the app name and a fixed version label.
                ManagedActivity.sendFeedback(handler.activity, state.feedbackItem, appName, "v86.22.05.27");
            } else if (state.devMessagesItem != null && item == state.devMessagesItem.menuItem) {
                LedMenuItemController helpItem = state.helpItem;
                handler.activity.helper.trackEvent("CLK_HELP_DEV_MESSAGES");
                ManagedActivity activity = handler.activity;
                // Opening the developer messages clears the badge on the help item.
                helpItem.clearBadge();
                GlobalDialog messagesDialog = new GlobalDialog();
                LayoutInflater inflater = LayoutInflater.from(activity);
                messagesDialog.showView(activity, "J42MO1822",
                        LayoutFactory.getInstance(activity).createRecyclerLayout(activity, R.layout.j42_layout_dev_msg, R.id.app_recycler_dev_msg,
                                new DevMessageAdapter(activity, inflater, messagesDialog, activity)), 75, -2,
                        new DialogDismissListener(activity, messagesDialog));
            } else if (state.appUpdateItem != null && item == state.appUpdateItem.menuItem) {
                handler.activity.helper.trackEvent("CLK_HELP_APP_UPDATE");
                DialogHelper.showUpdateDialog(handler.activity, "com.symevex.j42randomrangegenerator");
            } else if (state.gdprItem != null && item == state.gdprItem.menuItem) {
                handler.activity.helper.trackEvent("CLK_EEA_UK_GDPR");
                // Calls the consent handler built in onCreateOptionsMenu with TRUE, which asks for
                // consent again.
                Transformer<Void, Boolean> consentCallback = handler.state.consentCallback;
                if (consentCallback != null) {
                    consentCallback.apply(Boolean.TRUE);
                }
            } else {
                // Checked only when no other help item matched. The paid id must be non-empty and
                // the tap must hit the remove-ads item.
                String paidId = state.paidApplicationId;
                if (paidId != null && !paidId.equals("")) {
                    MenuItemFactory.MenuBuilderState current = handler.state;
                    LedMenuItemController removeAdsItem = current.removeAdsItem;
                    if (removeAdsItem != null && item == removeAdsItem.menuItem) {
                        LedMenuItemController updateItem = current.appUpdateItem;
                        handler.activity.helper.trackEvent("CLK_HELP_APP_FULL_VERSION");
                        ManagedActivity activity = handler.activity;
                        try {
                            String url = "https://play.google.com/store/apps/details?id=" + paidId;
                            DialogHelper.showChoiceDialog(activity, "J42MO1896D",
                                    LocalizedResources.getInstance().getText(R.string.app_text_install_full_version_title),
                                    LocalizedResources.getInstance().getText(R.string.app_text_install_full_version_body),
                                    new HelpInstallPaidAction(activity, url, updateItem));
                        } catch (Exception ex) {
                            Logger2.error("J42MO1340E: App Update", ex);
                        }
                    }
                }
            }
        }

        // The second stage runs after the first for every tap. A tap on the help icon only bounces
        // it and logs the click.
        LedMenuItemController helpItem = menuState2.helpItem;
        if (helpItem == null || item != helpItem.menuItem) {
            LedMenuItemController modeItem = gameModeItem;
            // The game mode item first shows its hint and opens the selector dialog through the
            // hint's callback.
            if (modeItem != null && item == modeItem.menuItem) {
                HintManager hintManager = HintManager.forData(appData2);
                Transformer openGameSelect = new Transformer() {
                    @Override
                    public final Object apply(Object o) {
                        helper.trackEvent("CLK_MODE");
                        gameModeItem.bounce(100L, 0.85F);
                        ApplicationMain_DATA.GameMode.sort();
                        gameSelector = new AdHolder();
                        // Narrow screens get the full width. A real width of 400 gives 300, which
                        // is under 320, so width 100 is passed; a width of 1080 gives 810, so 75.
                        int width = DeviceInfo.getRealScreenSize(ActivityMain.this).width * 0.75 < 320.0 ? 100 : 75;
                        AdHolder selector = gameSelector;
                        MainHolder selected = new MainHolder(ActivityMain.this);
                        selector.dialog = new GlobalDialog();
                        LayoutInflater inflater = LayoutInflater.from(ActivityMain.this);
                        ViewGroup group = LayoutFactory.getInstance(ActivityMain.this).createRecyclerLayout(ActivityMain.this,
                                R.layout.app_layout_game_select, R.id.app_recycler_dev_msg,
                                new GameSelectAdapter(selector, inflater, ActivityMain.this, selected));
                        selector.dialog.showView(ActivityMain.this, "J42DI0268", group, width, 75,
                                new AdDialogListener(selector, selected));
                        return null;
                    }
                };
                Drawable drawable = hintManager.resources.getDrawable(R.drawable.ic_apps_black_24dp);
                app.anim.HintManager.getInstance().showHintWithCallback(this, hintManager.data, 4325666, R.string.app_hint_game_mode_title,
                        R.string.app_hint_game_mode_text, drawable, 15, openGameSelect);
                // Returns straight away, so the toggle checks below are skipped for this tap.
                return consumed;
            }
            // A mode item's index in gameModeItems is its ordinal, because both come from
            // GameMode.values().
            for (int i = 0; i != ApplicationMain_DATA.GameMode.values().length; i++) {
                if (item == gameModeItems[i].menuItem) {
                    ApplicationMain_DATA.GameMode mode = ApplicationMain_DATA.GameMode.values()[i];
                    setGameMode(mode);
                    helper.trackEvent(new StringBuilder("CLK_MODE_").append(mode.name()).toString());
                    break;
                }
            }
            // Each toggle below bounces, logs, shows its hint, flips and saves the new state, then
            // shows a toast with the new on/off text.
            if (leadingZeroItem != null && item == leadingZeroItem.menuItem) {
                leadingZeroItem.bounce(100L, 0.85F);
                helper.trackEvent("CLK_SW_ZERO");
                HintManager hintManager = HintManager.forData(appData2);
                J42ApplicationMain_DATA data = helper.appDataHolder;
                Drawable drawable = hintManager.resources.getDrawable(R.drawable.ic_exposure_zero_black_24dp);
                app.anim.HintManager.getInstance().showHintDefault(this, data, 4325513, R.string.app_hint_leading_zero_title,
                        R.string.app_hint_leading_zero_text, drawable);
                toggleItem(leadingZeroItem);
                appData2.putAllowLeadingZero(leadingZeroItem.isChecked());
                String onOff = leadingZeroItem.isChecked() ? localized.getText(R.string.app_text_on) : localized.getText(R.string.app_text_off);
                MessageDisplay.showToastDefault(this, Gravity.BOTTOM, 0, " : ", localized.getText(R.string.app_text_leading_zero), onOff);
            } else if (entropyItem != null && item == entropyItem.menuItem) {
                entropyItem.bounce(100L, 0.85F);
                helper.trackEvent("CLK_SW_ENTROPY");
                HintManager hintManager = HintManager.forData(appData2);
                J42ApplicationMain_DATA data = helper.appDataHolder;
                Drawable drawable = hintManager.resources.getDrawable(R.drawable.ic_trending_down_black_24dp);
                app.anim.HintManager.getInstance().showHintDefault(this, data, 4325522, R.string.app_hint_reduced_entropy_title,
                        R.string.app_hint_reduced_entropy_text, drawable);
                // toggleItem returns the new state, which is saved and also sets the duplicate and
                // leading zero items through applyMenuState.
                boolean enabled = toggleItem(entropyItem);
                appData2.putReduceEntropy(enabled);
                applyMenuState(enabled ? MENU_ENTROPY_ON : MENU_ENTROPY_OFF, gameMode);
                // Turning entropy on or off clears every tube's used-value list, so
                // reduced-entropy draws start from a full range.
                for (int i = 0; i != 7; i++) {
                    usedDigitSets[i].clear();
                }
                String onOff = entropyItem.isChecked() ? localized.getText(R.string.app_text_on) : localized.getText(R.string.app_text_off);
                MessageDisplay.showToastDefault(this, Gravity.BOTTOM, 0, " : ", localized.getText(R.string.app_text_reduce_entropy), onOff);
            } else if (duplicateItem != null && item == duplicateItem.menuItem) {
                duplicateItem.bounce(100L, 0.85F);
                helper.trackEvent("CLK_SW_DUPLICATES");
                HintManager hintManager = HintManager.forData(appData2);
                J42ApplicationMain_DATA data = helper.appDataHolder;
                Drawable drawable = hintManager.resources.getDrawable(R.drawable.ic_people_outline_black_24dp);
                app.anim.HintManager.getInstance().showHintDefault(this, data, 4325508, R.string.app_hint_duplicate_digits_title,
                        R.string.app_hint_duplicate_digits_text, drawable);
                // Saves the new duplicate setting. generateDigits reads it from the item at draw
                // time.
                appData2.putAllowDuplicateDigits(toggleItem(duplicateItem));
                String onOff = duplicateItem.isChecked() ? localized.getText(R.string.app_text_on) : localized.getText(R.string.app_text_off);
                MessageDisplay.showToastDefault(this, Gravity.BOTTOM, 0, " : ", localized.getText(R.string.app_text_duplicateDigits), onOff);
            } else if (animationItem != null && item == animationItem.menuItem) {
                animationItem.bounce(100L, 0.85F);
                helper.trackEvent("CLK_SW_ANIMATION");
                HintManager hintManager = HintManager.forData(appData2);
                J42ApplicationMain_DATA data = helper.appDataHolder;
                Drawable drawable = hintManager.resources.getDrawable(R.drawable.ic_account_box_black_24dp);
                app.anim.HintManager.getInstance().showHintDefault(this, data, 4325497, R.string.app_hint_number_animation_title,
                        R.string.app_hint_number_animation_text, drawable);
                boolean enabled = toggleItem(animationItem);
                appData2.putAllowAnimation(enabled);
                // MENU_ANIMATION has no case in applyMenuState, so only the saved setting and the
                // item change.
                applyMenuState(MENU_ANIMATION, gameMode);
                String onOff = animationItem.isChecked() ? localized.getText(R.string.app_text_on) : localized.getText(R.string.app_text_off);
                MessageDisplay.showToastDefault(this, Gravity.BOTTOM, 0, " : ", localized.getText(R.string.app_text_animation), onOff);
            } else if (generateItem != null && item == generateItem.menuItem) {
                HintManager hintManager = HintManager.forData(appData2);
                hintManager.showGenerateHint(this, new Transformer() {
                    @Override
                    public final Object apply(Object o) {
                        if (canGenerate(appData2, gameMode, true, duplicateItem.isChecked())) {
                            showHint(ActivityMain.this, 1, false, null);
                        }
                        return null;
                    }
                });
            } else if (resetItem != null && item == resetItem.menuItem) {
                // Starts a fresh unseeded generator, dropping any seed from onActivityResult,
                // re-applies the current mode and runs ResetRunnable after 1200 ms.
                resetItem.bounce(100L, 0.85F);
                helper.trackEvent("CLK_SW_RESET");
                numberRandom = new Random();
                setStatusMessage(STATUS_RANDOM);
                HintManager hintManager = HintManager.forData(appData2);
                J42ApplicationMain_DATA data = helper.appDataHolder;
                Drawable drawable = hintManager.resources.getDrawable(R.drawable.ic_stop_black_24dp);
                app.anim.HintManager.getInstance().showHintDefault(this, data, 4325648, R.string.app_hint_reset_title,
                        R.string.app_hint_reset_text, drawable);
                setGameMode(gameMode);
                UiThreads.runWithViewsHidden(this, "J42AM2265D", 1200L, new ResetRunnable(this));
                MessageDisplay.showToastDefault(this, Gravity.BOTTOM, 0, " : ", localized.getText(R.string.app_text_reset));
            } else if (voiceItem != null && item == voiceItem.menuItem) {
                helper.trackEvent("CLK_SW_VOICE");
                voiceItem.bounce(100L, 0.85F);
                // Without TTS, the tap plays the stop tone, shows a notice, hides the voice item
                // and saves voice as off for good.
                if (ttsAvailable) {
                    HintManager hintManager = HintManager.forData(appData2);
                    J42ApplicationMain_DATA data = helper.appDataHolder;
                    Drawable drawable = hintManager.resources.getDrawable(R.drawable.ic_image_speak_169x169_03);
                    app.anim.HintManager.getInstance().showHintDefault(this, data, 4325664, R.string.app_hint_voice_cue_title,
                            R.string.app_hint_voice_cue_text, drawable);
                    // The voice setting flips from the item's checked state, and the item's colors
                    // and state are set to match.
                    if (voiceItem.isChecked()) {
                        appData2.putAllowVoiceCue(false);
                        voiceItem.setColors(this, colorOn, colorOff, false);
                        voiceItem.setActive(this, false);
                    } else {
                        appData2.putAllowVoiceCue(true);
                        voiceItem.setColors(this, colorOn, colorOff, true);
                        voiceItem.setActive(this, true);
                    }
                } else {
                    ToneStopTask.run(this);
                    Toast.makeText(this, R.string.app_text_device_tts_unavailable, Toast.LENGTH_LONG).show();
                    voiceItem.setVisibility(this, View.GONE);
                    appData2.putAllowVoiceCue(false);
                }
                String onOff = voiceItem.isChecked() ? localized.getText(R.string.app_text_on) : localized.getText(R.string.app_text_off);
                MessageDisplay.showToastDefault(this, Gravity.TOP, 0, " : ", localized.getText(R.string.app_text_voice), onOff);
            } else if (copyItem != null && item == copyItem.menuItem) {
                // Flips whether each normal draw is copied to the clipboard. onPrepareOptionsMenu
                // shows the new state in the item title.
                helper.trackEvent("CLK_COPY_CB");
                ApplicationMain_DATA data = appData2;
                data.setIsCopyToClipboard(!data.getIsCopyToClipboard());
                String onOff = appData2.getIsCopyToClipboard() ? localized.getText(R.string.app_text_on) : localized.getText(R.string.app_text_off);
                MessageDisplay.showToastDefault(this, Gravity.TOP, 0, " : ", localized.getText(R.string.app_text_copy_to_clipboard), onOff);
            } else if (historyItem != null && item == historyItem.menuItem) {
                // Builds the history list on a background thread and shows a progress bar with one
                // step per entry. The finished list opens in historyPopup on the UI thread, and
                // the progress dialog closes then.
                helper.trackEvent("CLK_HISTORY_SHOW");
                final List history = appData2.getHistory();
                final ProgressDialog progress = new ProgressDialog(this) {
                    @Override
                    public final void onStart() {
                        super.onStart();
                    }
                };
                progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progress.setIndeterminate(false);
                // The bar's maximum is the entry count, so each added row moves it one step.
                progress.setMax(history.size());
                progress.show();
                UiThreads.startDaemonThread(10L, new Runnable() {
                    @Override
                    public final void run() {
                        historyPopup = new GlobalDialog();
                        final ViewGroup layout = (ViewGroup) getLayoutInflater().inflate(R.layout.app_layout_history, null);
                        ViewGroup content = (ViewGroup) layout.findViewById(R.id.app_dynamic_content);
                        ((Button) layout.findViewById(R.id.app_clear_history)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View clicked) {
                                // Clearing asks for all or older entries. Either choice clears the
                                // stored history and closes the history list.
                                helper.trackEvent("CLK_HISTORY_CLEAR");
                                clearHistoryPopup.showViewDefault(ActivityMain.this, "ClearAllOld", null, 90, new GlobalDialog.DialogCallback() {
                                    @Override
                                    public final void configure(GlobalDialog dialog, androidx.appcompat.app.AlertDialog.Builder builder) {
                                        DialogInterface.OnClickListener clearAll = new DialogInterface.OnClickListener() {
                                            @Override
                                            public final void onClick(DialogInterface di, int which) {
                                                helper.trackEvent("CLK_HISTORY_CLEAR_ALL");
                                                // true clears all entries, and false, on the
                                                // negative button, clears only the older ones.
                                                appData2.clearHistory(true);
                                                historyPopup.dismiss();
                                            }
                                        };
                                        builder.setPositiveButton(builder.getContext().getText(R.string.app_text_clear_all), clearAll);
                                        DialogInterface.OnClickListener clearOld = new DialogInterface.OnClickListener() {
                                            @Override
                                            public final void onClick(DialogInterface di, int which) {
                                                helper.trackEvent("CLK_HISTORY_CLEAR_OLD");
                                                appData2.clearHistory(false);
                                                historyPopup.dismiss();
                                            }
                                        };
                                        builder.setNegativeButton(builder.getContext().getText(R.string.app_text_clear_old), clearOld);
                                    }

                                    @Override
                                    public final void onResult(GlobalDialog dialog, DialogInterface di, GlobalDialog.DialogCallback.DialogResult result) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public final void onShow(androidx.appcompat.app.AlertDialog alertDialog) {
                                    }
                                });
                            }
                        });
                        // One formatter in the device locale is used for every row.
                        DateFormat dateTimeInstance = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, DeviceInfo.getLocale(ActivityMain.this));
                        int year = calendar.get(Calendar.YEAR);
                        int count = 0;
                        // Each stored entry becomes one row, with its date on the left and the
                        // stored number string on the right.
                        for (ApplicationMain_DATA.HistoryElement element : (List<ApplicationMain_DATA.HistoryElement>) history) {
                            View row = (ViewGroup) getLayoutInflater().inflate(R.layout.app_layout_history_element, null);
                            TextView left = (TextView) row.findViewById(R.id.app_history_element_left);
                            TextView right = (TextView) row.findViewById(R.id.app_history_element_right);
                            // The current year is left out of the date
                            left.setText(dateTimeInstance.format(new Date(element.date)).replace("" + year, "").replace("  ", " "));
                            right.setText(element.value);
                            content.addView(row);
                            // A 10 ms pause per row lets the progress bar move visibly. For 200
                            // entries the build takes at least 2 seconds.
                            try {
                                Thread.sleep(10L);
                            } catch (Exception ex) {
                            }
                            count++;
                            progress.setProgress(count);
                            String label = localized.getText(R.string.app_text_number);
                            // Tapping a row's number copies it, and numberAppender then shows a
                            // toast with the copied text.
                            ClipboardCopyBinder.bindCopyOnClick(ActivityMain.this, label, right, numberAppender);
                        }
                        // The list is shown, and the progress closed, only after every row has
                        // been added.
                        runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                historyPopup.showView(ActivityMain.this, "ProgressDialog", layout, 100, -2, new com.symevex.j42randomrangegenerator.DialogDismissListener());
                                progress.dismiss();
                            }
                        });
                    }
                });
            }
        } else {
            helpItem.bounce(100L, 0.85F);
            helper.trackEvent("CLK_HELP");
        }
        // Every path here returns false, except the game mode item above, which returns true.
        return false;
    }

    /**
     * Sets the copy toast callback, loads the banner once remote config is ready, starts Firebase
     * remote config and startup checks on first launch when online, and shows the game mode hint 3
     * seconds later.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final String copyToClipboard = localized.getText(R.string.app_text_copy_to_clipboard);
        // Used as the callback for history copies. It shows the copy label and the copied text in
        // a centred toast.
        numberAppender = new Transformer() {
            @Override
            public final Object apply(Object o) {
                String text = (String) o;
                MessageDisplay.showToastDefault(ActivityMain.this, Gravity.CENTER, 0, "<br>", copyToClipboard, text);
                return null;
            }
        };
        MainLayoutBinding binding = viewHolder;
        LinearLayout insertionPoint = binding.adContainer.insertionPoint;
        LinearLayout adContainerParent = binding.adContainerParent;
        AdPublisher.AdSizeType adSizeType = AdPublisher.AdSizeType.BANNER_320_50;
        ApplicationMain_DATA data = appData2;
        // The banner waits up to 30000 ms for remote config before BannerLoadCallback runs.
        RemoteConfigManager.waitForInitialization(this, 30000L, new BannerLoadCallback(this, data, adSizeType, insertionPoint, adContainerParent));
        ManagedActivity.ActivityHelper h = this.helper;
        // Called with FALSE when offline or already set up. With TRUE and a live data holder, it
        // only shows a developer toast.
        Transformer done = new Transformer() {
            @Override
            public final Object apply(Object o) {
                if ((Boolean) o) {
                    ManagedActivity.ActivityHelper current = ActivityMain.this.helper;
                    if (current != null && current.appDataHolder != null) {
                        LocalizedResources.getInstance();
                        Logger2.devToast(ActivityMain.this, "** DEV MESSAGES ARE NOT WORKING");
                    }
                }
                return null;
            }
        };
        // Remote config set-up runs only once per process, while FirebaseSupport is not yet marked
        // as initialized.
        if (!FirebaseSupport.initialized) {
            Map<String, Object> remoteConfigDefaults = h.appDataHolder.getRemoteConfigDefaults();
            if (remoteConfigDefaults != null) {
                // Both version keys get the default 86 before the defaults are handed to
                // RemoteConfigManager.
                long version = 86;
                remoteConfigDefaults.put("CURRENT_VERSION", version);
                remoteConfigDefaults.put("CURRENT_VERSION_free_", version);
                RemoteConfigManager.defaults = h.appDataHolder.getRemoteConfigDefaults();
            }
            // The DNS probe runs whether or not the device is online. Its result goes to
            // DnsCallback.
            NetworkChecker.probeDnsServers(this, "J42AM2510D", new DnsCallback(h, this));
            // Startup checks wait up to 10000 ms for remote config. The manager's initialization
            // is given the Firebase project id for the app name check.
            if (NetworkChecker.isNetworkConnected(this)) {
                StartupChecks startupChecks = new StartupChecks(h, this, done);
                RemoteConfigManager.suffix = "_free_";
                Logger2.debug("J42RC0058E: FB RemoteConfig init");
                try {
                    FirebaseApp firebase = FirebaseApp.getInstance();
                    String firebaseId = firebase.getOptions().getProjectId();
                    RemoteConfigManager.initialize(this, RemoteConfigManager.defaults, new AppNameVerifier(firebaseId, this));
                } catch (Exception ex) {
                    Logger2.error("J42RC0120E: RemoteConfig error.", ex);
                }
                RemoteConfigManager.waitForInitialization(this, 10000L, startupChecks);
            } else {
                // Without a network, a snackbar with two lines reports it, and the finishing
                // callback runs with FALSE.
                MessageDisplay.showSnackbar(this, 5, String.format(Locale.getDefault(), "%s\n\n%s",
                        localized.getText(R.string.app_text_no_network),
                        localized.getText(R.string.app_text_error_hardware_device)), null);
                done.apply(Boolean.FALSE);
            }
        } else {
            done.apply(Boolean.FALSE);
        }
        // On a Firebase test device, every normal draw writes "Firebase Device" into the status
        // line.
        showFirebaseDevice = DeviceInfo.isFirebaseTestDevice(this);
        // Runs 3 seconds later, after the menu exists, to give the game mode button an
        // accessibility label and show its hint. A missing action view is only logged.
        UiThreads.runWithViewsHidden(this, "J42AM0334D", 3000L, new Runnable() {
            @Override
            public final void run() {
                try {
                    gameModeItem.menuItem.getActionView().setContentDescription(localized.getText(R.string.app_text_game_ball_settings));
                    HintManager hintManager = HintManager.forData(appData2);
                    hintManager.showGameModeHint(ActivityMain.this, gameModeItem.menuItem.getActionView());
                } catch (Exception ex) {
                    Logger2.error(new AppException(ErrorMessages.describe(ex, new StringBuilder("J42AM0341E:")), ex));
                }
            }
        });
    }

    /**
     * Rewrites the copy item's title to the label, a colon and the current on/off text each time
     * the menu is about to show.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        String textOn = localized.getText(R.string.app_text_on);
        String textOff = localized.getText(R.string.app_text_off);
        String copyToClipboard = localized.getText(R.string.app_text_copy_to_clipboard);
        copyItem.menuItem.setTitle(new StringBuilder(copyToClipboard).append(": ")
                .append(!appData2.getIsCopyToClipboard() ? textOff : textOn).toString());
        return true;
    }

    /**
     * Handles taps on a favorite number. A fully opaque number is lifted and faded to 30% and then
     * added to the current mode's disabled list. A faded one is restored and removed from that
     * list. nextRandomNumber and canGenerate read the same list.
     */
    public void onReflectiveClickFavorite(final View view) {
        try {
            helper.trackEvent("CLK_FAVORITE_" + gameMode.name());
            final FavoriteItemBinding binding = FavoriteItemBinding.bind(view);
            // Opacity is the on/off state here. Exactly 1.0 means the number is enabled.
            if (view.getAlpha() == 1.0F) {
                // Disable the number once the animation has finished
                Runnable done = new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            view.setAlpha(0.3F);
                            // The number is disabled only once the lift animation ends, so a draw
                            // during the animation can still produce it.
                            appData2.getDisabledNumbersList(gameMode)
                                    .add(Integer.valueOf(Integer.parseInt("" + binding.number.getText())));
                        } catch (Exception ex) {
                            Logger2.error("J42MA2680E:", ex);
                        }
                    }
                };
                ViewAnimations.animatePressThen(view, new ViewLiftAnimation(view, done));
            } else {
                view.setAlpha(1.0F);
                ViewAnimations.animateScaleUp(this, view);
                // The value is boxed first, so on a List this removes the number itself, not the
                // element at that index. For example, text "3" removes the value 3, not the fourth
                // entry.
                appData2.getDisabledNumbersList(gameMode)
                        .remove(Integer.valueOf(Integer.parseInt("" + binding.number.getText())));
            }
        } catch (Exception ex) {
            Logger2.error("J42MA2686E:", ex);
        }
    }

    /**
     * Resets a digit counter to 0 and animates it. showNumbers counts up from there.
     */
    public void onReflectiveClickFavoriteCounter(View view) {
        helper.trackEvent(new StringBuilder("CLK_FAVORITE_CTR_").append(gameMode.name()).toString());
        CounterHolder.bind(view).text.setText("0");
        ViewAnimations.animateScaleUp(this, view);
    }

    /**
     * Draws seven tube values plus the optional power ball. With reduced entropy, each value is
     * drawn at most once per tube and the method reports when a tube runs out. Otherwise it keeps
     * the first enabled tube non-zero when leading zeros are off and redraws repeats when
     * duplicates are off. It then builds the display string and, for normal draws, saves it to
     * history and optionally the clipboard.
     */
    public final int[] generateDigits(boolean allowDuplicates) {
        boolean leadingZero = leadingZeroItem.isChecked();
        int[] ret = new int[7];
        // Every tube is drawn, including disabled ones, whose values are later left out of the
        // string and the clipboard.
        for (int i = 0; i != 7; i++) {
            ret[i] = nextRandomNumber(ballRanges[i]) + ballOffsets[i];
        }
        int range;
        int value;
        // Both power ball fields must be 0 or more. Otherwise powerBallValue becomes -1, which
        // showNumbers treats as no power ball.
        if (powerBallRange >= 0 && (range = powerBallRangeIndex) >= 0) {
            value = nextRandomNumber(range) + powerBallRange;
        } else {
            value = -1;
        }
        powerBallValue = value;
        // Reduced entropy uses neither the leading-zero nor the duplicate rule. MENU_ENTROPY_ON
        // hides those two items.
        if (entropyItem.isChecked()) {
            // Reduced entropy: every value of a tube is drawn only once
            int i = 0;
            boolean exhausted;
            while (true) {
                exhausted = uniqueExhausted;
                if (exhausted || i == 7) {
                    break;
                }
                // With range 10, a tube's set is full after ten draws. The eleventh draw shows the
                // range value 10 and marks the draws as exhausted.
                int max = ballRanges[i];
                if (usedDigitSets[i].size() == max) {
                    ret[i] = max;
                    uniqueExhausted = true;
                } else {
                    retry:
                    {
                        // A value already used is redrawn until an unused one appears. After about
                        // a thousand redraws without one, the draws are marked exhausted.
                        if (usedDigitSets[i].contains(ret[i])) {
                            int tries = 0;
                            do {
                                if (!usedDigitSets[i].contains(ret[i])) {
                                    break retry;
                                }
                                ret[i] = nextRandomNumber(ballRanges[i]) + ballOffsets[i];
                            } while (++tries <= 1000);
                            uniqueExhausted = true;
                        }
                    }
                    // The final value is recorded as used, including the marker value when the
                    // draws have run out.
                    usedDigitSets[i].add(Integer.valueOf(ret[i]));
                }
                i++;
            }
            // exhausted holds uniqueExhausted as read when the loop stopped, so the try counter
            // only moves for draws that completed. After three draws it reads 7 and resultText
            // shows 3.
            if (!exhausted) {
                remainingTries--;
                entropyItem.setMessage(new StringBuilder("").append(remainingTries).toString(), true);
                resultText.setText(new StringBuilder("").append(10 - remainingTries).toString());
            }
        } else {
            // The outer loop runs once in practice. The inner loop always leaves changed false, so
            // after the duplicate pass the outer condition fails.
            boolean changed = true;
            while (changed) {
                // Without leading zeros the first enabled tube must not show 0
                int i = 0;
                // Finds the first enabled tube and redraws it until it is non-zero. Later tubes
                // may still be 0. The duplicate pass below never redraws this tube, since it only
                // changes tubes after an enabled one.
                while (i != 7 && !leadingZero) {
                    if (!ballEnabled[i]) {
                        i++;
                        continue;
                    }
                    while (ret[i] == 0) {
                        ret[i] = nextRandomNumber(ballRanges[i]) + ballOffsets[i];
                    }
                    break;
                }
                // With duplicates allowed, the leading-zero rule is the only adjustment.
                if (allowDuplicates) {
                    break;
                }
                // Redraw until no value repeats
                changed = true;
                // Scans pairs a < b where tube a is enabled. On the first equal pair, tube b is
                // redrawn and the scan restarts from the top, until a full pass finds no repeat.
                while (changed) {
                    changed = false;
                    for (int a = 0; a != 7; a++) {
                        if (ballEnabled[a]) {
                            for (int b = a + 1; b != 7; b++) {
                                if (ret[a] == ret[b]) {
                                    ret[b] = nextRandomNumber(ballRanges[b]) + ballOffsets[b];
                                    changed = true;
                                }
                                if (changed) {
                                    break;
                                }
                            }
                            if (changed) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Exhaustion hides the draw controls and opens the reset dialog through MENU_EXHAUSTED.
        if (uniqueExhausted) {
            applyMenuState(MENU_EXHAUSTED, gameMode);
        }
        // Builds the display string one tube at a time with the mode's format. For "%2s", value 7
        // becomes " 7". A disabled tube is formatted as a blank, and tube 6 in ZodiacBall mode is
        // the sign's symbol.
        String msg = " ";
        for (int i = 0; i != 7; i++) {
            StringBuilder builder;
            if (ballEnabled[i]) {
                if (gameMode != ApplicationMain_DATA.GameMode.ZodiacBall || i != 6) {
                    builder = new StringBuilder(msg);
                    builder.append(String.format(gameMode.ballFormatString, new StringBuilder("").append(ret[i]).toString()));
                    builder.append(" ");
                } else {
                    builder = new StringBuilder(msg);
                    builder.append(Zodiac.fromValue(ret[i]).symbol);
                }
            } else {
                builder = new StringBuilder(msg);
                builder.append(String.format(gameMode.ballFormatString, " "));
            }
            msg = builder.toString();
        }
        // Preview rolls and suppressed draws skip history, the status line and the clipboard.
        if (!generating && !suppressOutput) {
            appData2.putHistoryValue(msg.trim());
            if (!NetworkChecker.isNetworkConnected(this)) {
                setStatusMessage(STATUS_NO_NETWORK);
            }
            if (showFirebaseDevice) {
                viewHolder.networkStatus.setVisibility(View.VISIBLE);
                viewHolder.networkStatus.setText("Firebase Device");
            }
            if (appData2.getIsCopyToClipboard()) {
                // The clipboard text joins enabled tubes without separators, so 3, 7 and 12 become
                // "3712", or "030712" in a "%2s" mode.
                int i = 0;
                String tempClipboardNumber = "";
                try {
                    for (; i != 7; i++) {
                        if (ballEnabled[i]) {
                            String part = "" + ret[i];
                            // Two-character modes pad single digits with a zero so each tube takes
                            // a fixed width in the copied text.
                            if (gameMode.ballFormatString.equals("%2s") && part.length() == 1) {
                                part = "0" + part;
                            }
                            tempClipboardNumber = tempClipboardNumber + part;
                        }
                    }
                    final String clipText = tempClipboardNumber;
                    // The clip is set 10 ms later on the UI thread under the localized number
                    // label.
                    UiThreads.runWithViewsHidden(this, "J42AM1477D", 10L, new Runnable() {
                        @Override
                        public final void run() {
                            ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                                    .setPrimaryClip(ClipData.newPlainText(localized.getText(R.string.app_text_number), clipText));
                        }
                    });
                } catch (Throwable ex) {
                    Logger2.error(new AppException("J42AM1513E:", ex));
                }
            }
        }
        return ret;
    }

    /**
     * Applies one toolbar state. 0 throws a NullPointerException, and values without a case change
     * nothing.
     */
    public final void applyMenuState(int menuState, ApplicationMain_DATA.GameMode mode) {
        // Called with several phase codes. Some cases call applyMenuState again, so one code can
        // apply several states in order.
        switch (menuState) {
            case 0:
                throw null;
            // A reset brings back the draw controls, turns entropy off, re-enables generating and
            // then clears uniqueExhausted. The reset item pulses at normal scale.
            case MENU_RESET:
                resetItem.animateScale(500L, 1.0F, true, null);
                resetItem.setColors(this, colorOn, colorOff, true);
                resetItem.setChecked(this, true, Boolean.TRUE);
                UiThreads.runWithViewsHidden(this, "J42AM2123D", 100L, new ResetEnableRunnable(this));
                generateItem.setVisibility(this, View.VISIBLE);
                entropyItem.setVisibility(this, View.VISIBLE);
                animationItem.setVisibility(this, View.VISIBLE);
                generateItem.setEnabled(true);
                applyMenuState(MENU_ENTROPY_OFF, gameMode);
                applyMenuState(MENU_GENERATED, gameMode);
                uniqueExhausted = false;
                break;
            // The generate item is disabled and lit while a draw is in progress.
            case MENU_GENERATING:
                generateItem.setEnabled(false);
                generateItem.setColors(this, colorOn, colorOff, true);
                generateItem.setChecked(this, true, Boolean.TRUE);
                break;
            // Returns the generate item to unchecked, unlit and enabled.
            case MENU_IDLE:
                generateItem.setChecked(this, false, Boolean.FALSE);
                generateItem.setColors(this, colorOn, colorOff, false);
                generateItem.setEnabled(true);
                break;
            // Runs out of values: the reset item grows to 4x and stays lit, the draw controls are
            // hidden, the stop tone plays, and a dialog suggests reset. EntropyResetCallback
            // receives the choice.
            case MENU_EXHAUSTED:
                resetItem.animateScale(500L, 4.0F, true, null);
                resetItem.setChecked(this, true, Boolean.TRUE);
                generateItem.setVisibility(this, View.INVISIBLE);
                entropyItem.setVisibility(this, View.INVISIBLE);
                animationItem.setVisibility(this, View.INVISIBLE);
                ToneStopTask.run(this);
                String title = localized.getText(R.string.app_text_reduce_entropy);
                String body = new StringBuilder(localized.getText(R.string.app_text_next_random)).append(" ")
                        .append(localized.getText(R.string.app_text_reset)).toString();
                clearHistoryPopup.showTextDialog(this, "J42MA1550I", title, body, new EntropyResetCallback(this));
                break;
            // Re-enables the generate item. Outside preview rolls, GenerateEnableRunnable also
            // runs 100 ms later.
            case MENU_GENERATED:
                generateItem.setEnabled(true);
                if (!generating) {
                    UiThreads.runWithViewsHidden(this, "J42AM2047D", 100L, new GenerateEnableRunnable(this));
                }
                break;
            // Entropy on hides the leading-zero and duplicate items and resets the try count to
            // 10, so resultText shows 0.
            case MENU_ENTROPY_ON:
                duplicateItem.setVisibility(this, View.INVISIBLE);
                leadingZeroItem.setVisibility(this, View.INVISIBLE);
                remainingTries = 10;
                entropyItem.setMessage(new StringBuilder("").append(remainingTries).toString(), true);
                resultText.setText(new StringBuilder("").append(10 - remainingTries).toString());
                break;
            // Entropy off saves false and clears the try message and result. The leading-zero and
            // duplicate items return only in modes that are not final, since
            // hideLeadingAndDuplicateItems keeps them hidden there.
            case MENU_ENTROPY_OFF:
                entropyItem.setChecked(this, false, Boolean.FALSE);
                entropyItem.setEnabled(true);
                appData2.putReduceEntropy(false);
                if (!mode.isFinal) {
                    duplicateItem.setVisibility(this, View.VISIBLE);
                    leadingZeroItem.setVisibility(this, View.VISIBLE);
                }
                entropyItem.setMessage("0", false);
                resultText.setText("");
                break;
        }
    }

    /**
     * Writes both parts of status line lineNumber into the prediction view, separated by two
     * spaces.
     */
    public static void showStatusLine(ActivityMain main, int lineNumber) {
        StatusLines.Line out = StatusLines.build(main, 1, null, lineNumber);
        main.viewHolder.prediction.setText(out.first + "  " + out.second);
    }

    /**
     * Gives every tube the mode's icon and tints it with the mode's per-tube color. A color of 0
     * removes the tint. An error stops the loop, so later tubes keep their old background.
     */
    public static void applyNixieBackground(ActivityMain main, ApplicationMain_DATA.GameMode mode) {
        int i = 0;
        while (i != 7) {
            try {
                main.iconResIds[i] = mode.iconResId;
                // mutate() gives each tube its own drawable state, so tinting one tube does not
                // tint the others that share the resource.
                Drawable drawable = main.getResources().getDrawable(main.iconResIds[i]).mutate();
                int[] colorFilter = mode.colorFilter;
                if (colorFilter[i] == 0) {
                    drawable.setColorFilter(null);
                } else {
                    drawable.setColorFilter(colorFilter[i], PorterDuff.Mode.MULTIPLY);
                }
                main.nixieTubes[i].setBackground(drawable);
                i++;
            } catch (Exception ex) {
                // The break leaves this and later tubes unchanged after an error such as a missing
                // tube or color.
                ex.printStackTrace();
                break;
            }
        }
    }

    /**
     * Forces leading zeros on and duplicates and entropy off, then hides all three items so the
     * user cannot change them.
     */
    public static void hideLeadingAndDuplicateItems(ActivityMain main) {
        main.leadingZeroItem.setChecked(main, true, Boolean.TRUE);
        main.leadingZeroItem.setVisibility(main, View.INVISIBLE);
        main.duplicateItem.setChecked(main, false, Boolean.FALSE);
        main.duplicateItem.setVisibility(main, View.INVISIBLE);
        main.entropyItem.setChecked(main, false, Boolean.FALSE);
        main.entropyItem.setVisibility(main, View.INVISIBLE);
    }

    /**
     * Returns nextInt(range), which lies in [0, range), redrawing while the value is in the
     * current mode's disabled list. The range offset is not added here, so callers add it
     * afterwards. range must be positive, or nextInt throws.
     */
    public final int nextRandomNumber(int range) {
        int value = numberRandom.nextInt(range);
        // Skip disabled favorites, giving up after 1000 tries
        int tries = 1000;
        // Starts at 1000 and counts down before each check, so at most 999 redraws follow the
        // first draw. If every value is disabled, the last draw is returned even though it is
        // disabled.
        while (--tries > 0 && appData2.getDisabledNumbersList(gameMode).contains(value)) {
            value = numberRandom.nextInt(range);
        }
        return value;
    }

    /**
     * Writes the status text for one of the three codes into the network status view. Codes other
     * than 0 to 3 change nothing. It needs viewHolder, so only call it after onCreate has bound
     * the layout.
     */
    public final void setStatusMessage(int status) {
        switch (status) {
            case 0:
                throw null;
            case STATUS_PREDICT:
                viewHolder.networkStatus.setText(localized.getText(R.string.app_text_predict));
                break;
            case STATUS_RANDOM:
                viewHolder.networkStatus.setText(localized.getText(R.string.app_text_random));
                break;
            case STATUS_NO_NETWORK:
                viewHolder.networkStatus.setText(localized.getText(R.string.app_text_no_network));
                break;
            default:
                break;
        }
    }

    /**
     * Flips the item's checked state and returns the new state, so callers can save it in one
     * step.
     */
    public final boolean toggleItem(LedMenuItemController item) {
        boolean checked = item.isChecked();
        item.setChecked(this, !checked, null);
        return !checked;
    }

    /**
     * Shows the sign's symbol in tube 6 and its name in tube 6's sub text.
     */
    public final void setZodiacText(int now) {
        nixieTexts[6].setText(Zodiac.fromValue(now).symbol);
        nixieSubTexts[6].setText(Zodiac.fromValue(now).nameRes);
    }

    /**
     * No activity data is supplied for this screen.
     */
    @Override
    public final J42Data_Activity getActivityData() {
        return null;
    }

    /**
     * The screen name is the launcher app name with all spaces removed.
     */
    @Override
    public final String getScreenName() {
        return getString(R.string.app_name_launcher).replace(" ", "");
    }

    /**
     * Closes the screen with its exit transition. finish is also called directly.
     */
    @Override
    public final void onBackPressed() {
        finishAfterTransition();
        finish();
    }

    /**
     * A new configuration can change the tube sizes, so the text is refitted.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshNixieSizes(null);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Refits the text on every resume, since the sizes may have changed while paused.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshNixieSizes(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Waits 500 ms so the views have been laid out, then fits one size from tube 6 and applies it
     * to all seven; done runs after the sizes are set.
     */
    public final void refreshNixieSizes(final Runnable done) {
        UiThreads.startDaemonThread(500L, new Runnable() {
            @Override
            public final void run() {
                // Fit the tube text to the size of the last tube
                J42Dimension measurements = new J42Dimension();
                // Before layout, these are 0, and the fitted size is whatever TextFit returns for
                // a zero box.
                measurements.width = nixieTexts[6].getWidth();
                measurements.height = nixieTexts[6].getHeight();
                // Sized for the mode's widest sample character, so every value of that mode fits.
                final int textSize = TextFit.fitTextSize(measurements, nixieTexts[6].getTypeface(), gameMode.ballAutoSizeCharacter);
                UiThreads.runWithViewsHidden(ActivityMain.this, "J42AM0962D", 50L, new Runnable() {
                    @Override
                    public final void run() {
                        for (int i = 0; i != 7; i++) {
                            nixieTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        }
                        if (done != null) {
                            done.run();
                        }
                    }
                });
                // The result text is fitted on its own to two wide characters, so two-digit counts
                // fit.
                J42Dimension measurements2 = new J42Dimension();
                measurements2.width = resultText.getWidth();
                measurements2.height = resultText.getHeight();
                final int textSize2 = TextFit.fitTextSize(measurements2, resultText.getTypeface(), "MM");
                UiThreads.runWithViewsHidden(ActivityMain.this, "J42AM0981D", 50L, new Runnable() {
                    @Override
                    public final void run() {
                        resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
                    }
                });
            }
        });
    }

    /**
     * Gives a toolbar toggle the standard on/off colors and opacity levels and starts it
     * unchecked. Saved states are restored after this call.
     */
    public final void initMenuItem(LedMenuItemController item) {
        item.setColors(this, colorOn, colorOff, false);
        item.setAlphas(0.25F, 0.5F, 0.85F, 0.75F, 0.5F, 0.75F, colorDim);
        item.setChecked(this, false, Boolean.FALSE);
    }

    /**
     * Decides whether a draw is possible. It counts the mode's numbers that are not disabled and
     * requires at least two, and either enough for every active tube or duplicates allowed. When
     * showMessage is set, a refusal shows a toast and plays the invalid key sound.
     */
    public final boolean canGenerate(ApplicationMain_DATA data, ApplicationMain_DATA.GameMode mode, boolean showMessage, boolean allowDuplicates) {
        Integer[][] numbers = mode.numbers;
        boolean canGenerate = false;
        int low = numbers[0][0];
        // low cancels out, so the count is numbers[1][0] minus the disabled count. With 10 and
        // three disabled numbers, 7 remain.
        int favoriteNumbersCount = mode.numbers[1][0].intValue() - 1 + low - low + 1 - data.getDisabledNumbersList(mode).size();
        int requiredCount = mode.getActivePositionCount();
        // With 7 numbers left and 6 active tubes, a draw is allowed. With 5 left it is allowed
        // only when duplicates are on. With 1 left it is never allowed.
        if (favoriteNumbersCount >= 2 && (favoriteNumbersCount >= requiredCount || allowDuplicates)) {
            canGenerate = true;
        } else if (showMessage) {
            // The toast uses the too-few-favorites text with no prefix or value.
            MessageDisplay.showToastDefault(this, Gravity.TOP, 0, "", localized.getText(R.string.app_text_too_few_favorites_numbers, ""), "");
            audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_INVALID);
        }
        return canGenerate;
    }
}
