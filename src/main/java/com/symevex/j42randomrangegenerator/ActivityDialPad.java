/*
 * A dial-pad screen where the user enters digits or a random ten-digit number and returns the
 * result to the launching activity in the "random" extra. onCreate inflates the keypad, binds the
 * required views into an ActivityBinding (throwing if one is missing), labels the keys and sets up
 * ads. onPostCreate then loads a banner and queues an interstitial behind remote config. Key
 * clicks go through onReflectiveDialPadClick, which edits the display text. Play copies the
 * display into lastNumber and resultCode and then calls onBackPressed, which sets the result. The
 * tone generator lives from construction until onDestroy.
 */
package com.symevex.j42randomrangegenerator;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ads.BaseController;

import databinding.ActivityBinding;

import views.ViewFinder;

import app.lifecycle.ManagedActivity;
import app.lifecycle.BaseApplication;

import app.ads.AdLoader;
import app.ads.AdSetup;
import app.ads.DialPadActivityData;
import app.ads.InterstitialLoader;

import app.anim.EventLogger;
import app.anim.HintManager;

import app.log.Logger2;


import app.ui.MessageDisplay;
import app.ui.ToneController;
import app.ui.UiThreads;
import app.sync.RemoteConfigManager;
import app.ui.ViewAnimations;
import app.ui.ViewTreeUtils;

import com.symevex.android.admob.publish.AdPublisher;
import com.symevex.android42.activity.J42Data_Activity;
import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.symevex.android42.types.android.J42Button_LED;

import layouts.AdIncludeBinding;

public class ActivityDialPad extends ManagedActivity {
    public static final int PAD_ID = 0;

    /**
     * Released and set to null in onDestroy under its own lock; the number-key path checks for
     * null before playing a tone.
     */
    public ToneGenerator toneGenerator;
    public ApplicationMain_DATA appData = null;
    public ActivityBinding binding;

    /**
     * Default returned value when Play is never used with digits: the creation time in
     * milliseconds, sent with RESULT_CANCELED.
     */
    public String lastNumber = "" + System.currentTimeMillis();
    /**
     * Stays RESULT_CANCELED unless Play is pressed with digits on the display.
     */
    public int resultCode = RESULT_CANCELED;

    public ActivityDialPad() {
        super(true);
        // Created when the activity object is constructed, so it already exists before onCreate
        // runs.
        toneGenerator = BaseController.createToneGenerator(80);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent; the root is later cast to FrameLayout, so the layout's root
        // element must be one.
        View view = getLayoutInflater().inflate(R.layout.app_layout_numeric_keypad, null, false);

        // Bind the required views; the first missing one is reported by its resource name
        int missingId = R.id.appAdContainerParent;
        // missingId is set before each lookup, or in the else branch for the toolbar, so the
        // exception below names exactly the view that was not found.
        LinearLayout adContainerParent = (LinearLayout) ViewFinder.findChildViewById(view, R.id.appAdContainerParent);
        if (adContainerParent != null) {
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, R.id.app_dial_pad_toolbar);
            if (toolbar != null) {
                missingId = R.id.appIncludeAdContainer300x250;
                View adInclude = ViewFinder.findChildViewById(view, R.id.appIncludeAdContainer300x250);
                if (adInclude != null) {
                    AdIncludeBinding adIncludeBinding = AdIncludeBinding.bind(adInclude);
                    missingId = R.id.appScrollView;
                    ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(view, R.id.appScrollView);
                    if (scrollView != null) {
                        // Reached only when all four views exist; the binding and the rest of
                        // setup happen only on this path.
                        FrameLayout root = (FrameLayout) view;
                        this.binding = new ActivityBinding(root, adContainerParent, toolbar, adIncludeBinding, scrollView);
                        helper.attachView(root, false);

                        appData = (ApplicationMain_DATA) helper.appDataHolder;
                        helper.findToolbar(R.id.app_dial_pad_toolbar);
                        // The title is hidden only when an action bar exists, since
                        // getSupportActionBar can return null.
                        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
                        if (actionBar != null) {
                            actionBar.setDisplayShowTitleEnabled(false);
                        }

                        ViewGroup layout3x4 = root.findViewById(R.id.app_dial_pad_3x4);
                        ViewGroup layout4all = root.findViewById(R.id.app_dial_pad_1x4);

                        // Label the 3x4 number keys
                        ViewTreeUtils.forEachView(this, View.class
                                , layout3x4
                                , new ViewTreeUtils.ViewCallback() {

                                    // Each child tagged "app_button_holder" takes the next entry
                                    // in visit order, e.g. the tenth holder gets blank labels and
                                    // the eleventh gets "0" over "OPER". More than twelve tagged
                                    // holders would run past the arrays and throw.
                                    private int index = 0;
                                    String[] numbersOf = new String[]{ "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""};
                                    String[] lettersOf = new String[]{ "", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ", "", "OPER", ""};

                                    @Override
                                    public void onView(Object view) {
                                        View child = (View) view;
                                        if (child.getTag() != null && child.getTag().equals("app_button_holder")) {
                                            ViewGroup buttonPanel = (ViewGroup) child;
                                            // The holder's first child gets the number and its
                                            // second child the letters, both cast to
                                            // J42Button_LED.
                                            TextView num = (J42Button_LED) buttonPanel.getChildAt(0);
                                            TextView letter = (J42Button_LED) buttonPanel.getChildAt(1);
                                            num.setText(numbersOf[index]);
                                            letter.setText(lettersOf[index]);
                                            letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                                            index++;
                                        }
                                    }
                                });

                        // Label the 1x4 function keys
                        ViewTreeUtils.forEachView(this, View.class
                                , layout4all
                                , new ViewTreeUtils.ViewCallback() {

                                    private int index = 0;
                                    // Only the first ("?" / Help) and fourth ("R" / Random) keys
                                    // get labels. The click handler relies on these exact labels,
                                    // and the blank middle keys are ignored there because their
                                    // label is empty.
                                    String[] numbersOf = new String[]{ "?", "", "", "R" };
                                    String[] lettersOf = new String[]{ "Help", "", "", "Random"};

                                    @Override
                                    public void onView(Object view) {
                                        View child = (View) view;
                                        if (child.getTag() != null && child.getTag().equals("app_button_holder")) {
                                            ViewGroup buttonPanel = (ViewGroup) child;
                                            TextView num = (J42Button_LED) buttonPanel.getChildAt(0);
                                            TextView letter = (J42Button_LED) buttonPanel.getChildAt(1);
                                            num.setText(numbersOf[index]);
                                            letter.setText(lettersOf[index]);
                                            index++;
                                            letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                                        }
                                    }
                                });
                        // Returning here skips the throw below, which only runs when a required
                        // view was missing.
                        AdSetup.setup(this, false, root);
                        return;
                    }
                }
            } else {
                missingId = R.id.app_dial_pad_toolbar;
            }
        }
        // The missing id is turned into its resource name for the message; onCreate never finishes
        // with a null binding.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Depends on the binding made in onCreate; adInclude's insertionPoint is where the banner
        // goes, inside adContainerParent.
        LinearLayout adContainer = binding.adInclude.insertionPoint;
        LinearLayout adContainerParent = binding.adContainerParent;
        Logger2.debug("J42AT0145D: AdMob - ");
        // Requests a 300x250 medium-rectangle banner; the completion Runnable is empty, so nothing
        // runs after loading.
        AdLoader.loadBanner(this, 2, AdPublisher.AdSizeType.BANNER_MEDIUM_RECTANGLE_300_250, adContainer, adContainerParent,
                BaseApplication.getData(getApplication()), new Runnable() {
                    @Override
                    public final void run() {}
                });
        AdPublisher.AdSizeType interstitial = AdPublisher.AdSizeType.INTERSTITIAL_AD;
        J42ApplicationMain_DATA data = BaseApplication.getData(getApplication());
        // The interstitial is requested once remote config is initialized; if that takes more than
        // 30000 ms (30 s), it is not requested.
        RemoteConfigManager.waitForInitialization(this, 30000L, new InterstitialLoader(interstitial, this, null, null, data));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clears any toast still showing when the screen comes back to the foreground.
        MessageDisplay.cancelToast();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (toneGenerator != null) {
            // Release and nulling happen under the generator's lock, and the null field makes
            // later number keys skip their tone.
            synchronized (toneGenerator) {
                toneGenerator.release();
                toneGenerator = null;
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Plays ToneGenerator code 1 (DTMF 1) for 100 ms on every back press, including the one
        // Play triggers.
        toneGenerator.startTone(1, 100);
        Intent intent = getIntent();
        // The launching intent is reused as the result. Spaces are stripped from lastNumber, and
        // resultCode is RESULT_OK only after Play with digits on the display.
        intent.putExtra("random", lastNumber.replace(" ", ""));
        setResult(resultCode, intent);
        super.onBackPressed();
    }

    public void onReflectiveDialPadClick(View view) {
        ViewAnimations.animatePress(view);

        // Buttons with known ids are handled first; any other view falls through to the number-pad
        // path below, which treats it as a key holder.
        if (view.getId() == R.id.app_button_back) {
            EventLogger.getInstance().recordUserEvent(this, helper.appDataHolder, "CLK_DPAD_BACK");
            try {
                TextView text = findViewById(R.id.app_text_number_display);
                String digits = "" + text.getText();
                // Backspace drops one character, e.g. "123" becomes "12"; an empty display is left
                // unchanged.
                if (digits != null && digits.length() > 0) {
                    text.setText(digits.substring(0, digits.length() - 1));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return;
        } else if (view.getId() == R.id.app_button_clear) {
            EventLogger.getInstance().recordUserEvent(this, helper.appDataHolder, "CLK_DPAD_CLEAR");
            TextView text = findViewById(R.id.app_text_number_display);
            text.setText("");
            return;
        } else if (view.getId() == R.id.app_button_play) {
            EventLogger.getInstance().recordUserEvent(this, helper.appDataHolder, "CLK_DPAD_PLAY");
            TextView text = findViewById(R.id.app_text_number_display);
            String digits = text.getText().toString();
            // With an empty display, lastNumber and resultCode keep their previous values, so
            // backing out still reports the earlier state.
            if (digits != null && digits.length() > 0) {
                lastNumber = digits;
                resultCode = RESULT_OK;
            }
            onBackPressed();
            return;
        } else if (view.getId() == R.id.app_button_load) {
            EventLogger.getInstance().recordUserEvent(this, helper.appDataHolder, "CLK_DPAD_LOAD");
            // Load, Settings and Save only log the click and play the busy tone.
            ToneController.playBusyTone(this);
            return;
        } else if (view.getId() == R.id.app_button_settings) {
            EventLogger.getInstance().recordUserEvent(this, helper.appDataHolder, "CLK_DPAD_SETTINGS");
            ToneController.playBusyTone(this);
            return;
        } else if (view.getId() == R.id.app_button_save) {
            EventLogger.getInstance().recordUserEvent(this, helper.appDataHolder, "CLK_DPAD_SAVE");
            ToneController.playBusyTone(this);
            return;
        }

        // Default to Number Pad
        try {
            EventLogger.getInstance().recordUserEvent(this, helper.appDataHolder, "CLK_DPAD_NUMBER");
            // Expects a holder whose first child is a Button carrying the label; a wrong view type
            // throws and is caught and printed below.
            ViewGroup panel = (ViewGroup) view;
            Button button = (Button) panel.getChildAt(0);
            CharSequence value = button.getText();
            // Keys with empty labels return here, so they play no tone and add nothing.
            if (value.length() <= 0) {
                return;
            }

            // The tone comes from the label's first character. For example "5" gives 5, while "R"
            // or "?" fail to parse in toneCodeOf and fall back to 0.
            int toneCode = toneCodeOf(value.charAt(0) + "");
            ToneGenerator toneGen = toneGenerator;
            if (toneGen != null) {
                toneGen.startTone(toneCode, 100);
            }

            if (value.equals("D")) value = ",";

            if (value.equals("?")) {
                // alwaysShow is turned on only for this one hint call and reset right after it, so
                // other hint requests keep the default.
                helpers.HintManager hintResources = helpers.HintManager.forData(appData);
                Drawable image = hintResources.resources.getDrawable(R.drawable.ic_outline_keyboard_24);
                int hintIdentifier = R.string.app_hint_dial_pad_title;
                int hintDescription = R.string.app_hint_dial_pad_text;
                int layer = 15;
                int tag = 4329473;
                HintManager.getInstance().alwaysShow = true;
                HintManager.getInstance().showHintWithCallback(this, hintResources.data, tag, hintIdentifier, hintDescription, image, layer, null);
                HintManager.getInstance().alwaysShow = false;
                return;
            } else {
                TextView text = findViewById(R.id.app_text_number_display);
                if (value.equals("R")) {
                    // Ten digit random number between 1000000000 and 9999999999
                    double range = 9E09 * Math.random();
                    text.setText(((long) (Math.floor(range)) + 1000000000L) + "");
                } else {
                    // Any other label appends only its first character to the current display
                    // text.
                    text.setText(text.getText() + "" + value.charAt(0));
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return;
    }

    // Letter and symbol keys map to their DTMF tones, digits are their own tone codes
    public static int toneCodeOf(String tNumber) {
        // Stays 0 when the input is not a listed symbol and does not parse as an int, since the
        // exception is swallowed. For example "7" gives 7 and "?" gives 0.
        int toneCode = 0;
        try {
            switch (tNumber) {
                // The star and hash symbols map to the DTMF star and pound tones, and A to D map
                // to their own DTMF tones.
                case "\u2731":
                    toneCode = ToneGenerator.TONE_DTMF_S;
                    break;
                case "#":
                    toneCode = ToneGenerator.TONE_DTMF_P;
                    break;
                case "A":
                    toneCode = ToneGenerator.TONE_DTMF_A;
                    break;
                case "B":
                    toneCode = ToneGenerator.TONE_DTMF_B;
                    break;
                case "C":
                    toneCode = ToneGenerator.TONE_DTMF_C;
                    break;
                case "D":
                    toneCode = ToneGenerator.TONE_DTMF_D;
                    break;
                case ",":
                    toneCode = 99;
                    break;
                default:
                    toneCode = Integer.parseInt(tNumber);
            }
        } catch (Exception exception) {
        }
        return toneCode;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
    }

    /**
     * Disables the key while its numeric label plays as a tone. The listener re-enables it through
     * UiThreads after a 10 ms delay once the tone finishes, and parse or play errors are logged.
     */
    public void playSound(View view) {
        try {
            if (view instanceof TextView) {
                TextView button = (TextView) view;
                button.setEnabled(false);
                int toneValue = Integer.parseInt(button.getText().toString());
                ToneController.playTone(toneValue, new ToneController.ToneListener() {
                    @Override
                    public void onFinished(ToneController.ToneResult result) {
                        // Re-enable the key shortly after the tone has finished
                        UiThreads.runWithViewsLegacy(ActivityDialPad.this, 10L, () -> button.setEnabled(true));
                    }
                });
            }
        } catch (Exception error) {
            Logger2.error(error);
        }
    }

    @Override
    public final J42Data_Activity getActivityData() {
        // A new DialPadActivityData is returned on every call.
        return new DialPadActivityData();
    }

    @Override
    public final String getScreenName() {
        // The launcher app name with spaces removed plus "-DP", e.g. "My App" gives "MyApp-DP".
        return getString(R.string.app_name_launcher).replace(" ","") + "-DP";
    }
}
