/*
 * Tests the help group of ActivityMain's top toolbar by choosing each item through
 * onOptionsItemSelected and settling, then reading the latest dialog or the next started activity.
 * Many items first show a confirmation dialog whose proceed button must be pressed. Actions that
 * need another app are met by intent filters registered on Robolectric's package manager, and most
 * go through a chooser whose wrapped intent is checked. The state field holds the menu controllers
 * from the menu handler and is read again after a rebuild.
 */
package com.symevex.j42randomrangegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.symevex.android42.application.J42ApplicationMain_DATA;

import ads.adapter.ConsentManager;
import app.anim.DeveloperMessagesInfo;
import app.anim.MenuItemFactory;
import app.lifecycle.BaseApplication;
import app.velnotix.LedMenuItemController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** The items of the "?" group in the main screen's top toolbar, chosen as a user chooses them. */
@RunWith(RobolectricTestRunner.class)
public class HelpMenuTest {

    /**
     * Prefix of the store page addresses; the app's package or the paid app's id is appended.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    private ActivityMain main;
    /**
     * Controllers of the toolbar items, taken from main.menuHandler.state after launch. An item
     * can be null when the app does not offer it, as ratingItem is before three days have passed.
     */
    private MenuItemFactory.MenuBuilderState state;

    @After
    public void consentNotRequiredAgain() {
        UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED;
    }

    @Test
    public void developerMessagesListTheMessagesOfTheAppData() throws Exception {
        launch();
        // Added hidden, and nothing shows it; choosing it still lists the messages.
        assertFalse(state.devMessagesItem.menuItem.isVisible());
        J42ApplicationMain_DATA data = BaseApplication.getData(main.getApplication());
        // The messages are added after launch, so choosing the item must read them at that moment.
        data.developerMessagesInfo = new DeveloperMessagesInfo();
        data.developerMessagesInfo.messages.add("Version 87 is out");
        data.developerMessagesInfo.messages.add("Thank you for the ratings");

        select(state.devMessagesItem);

        RecyclerView list = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.app_recycler_dev_msg);
        assertEquals(2, list.getAdapter().getItemCount());
        // A row is created and bound by hand at position 1, which checks the adapter's text for
        // the second message without depending on layout.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("Thank you for the ratings",
                ((TextView) row.itemView.findViewById(R.id.app_dev_msg_entry_text)).getText().toString());
    }

    @Test
    public void feedbackAsksThenSendsAMailtoIntentThroughTheChooser() throws Exception {
        launch();
        // Without an app for SENDTO with mailto, the item would take the missing-handler path
        // instead of the chooser.
        installHandler(Intent.ACTION_SENDTO, "mailto");

        select(state.feedbackItem);
        assertTrue(dialogText().contains(main.getString(R.string.app_text_feedback_permission)));
        proceed();

        Intent mail = chosenIntent();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // The subject names the app and carries a fixed version string.
        assertEquals("Enhancement request: " + main.getString(R.string.app_name) + " v86.22.05.27",
                mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(main.getString(R.string.app_text_enhancement_request_email_body), mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void resetHintsClearsTheStopAndCountsTheReset() throws Exception {
        launch();
        J42ApplicationMain_DATA data = BaseApplication.getData(main.getApplication());
        // stopHints sets STOP_HINTS; the reset item must clear it and raise RESET_HINTS by one
        // from whatever it was.
        data.stopHints(main);
        int resets = data.getPropertyInteger(main, "RESET_HINTS", 0);

        select(state.resetHintsItem);

        assertFalse(data.getPropertyBoolean(main, "STOP_HINTS", true));
        assertEquals(resets + 1, data.getPropertyInteger(main, "RESET_HINTS", 0));
    }

    @Test
    public void settingsItemsConfirmThenOpenTheirSettings() throws Exception {
        launch();
        // Each settings action gets a handler first. The details settings use the package scheme;
        // the other two actions carry no data.
        installHandler(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package");
        installHandler(Settings.ACTION_SOUND_SETTINGS, null);
        installHandler("com.android.settings.TTS_SETTINGS", null);

        select(state.appSettingsItem);
        assertTrue(dialogText().contains(main.getString(R.string.app_text_app_device_application_settings_permission)));
        proceed();
        Intent app = chosenIntent();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app.getAction());
        // The package URI names this app, so the details page is its own.
        assertEquals("package:" + main.getPackageName(), app.getDataString());

        select(state.soundSettingsItem);
        assertTrue(dialogText().contains(main.getString(R.string.app_text_app_device_sound_settings_permission)));
        proceed();
        assertEquals(Settings.ACTION_SOUND_SETTINGS, chosenIntent().getAction());

        select(state.ttsSettingsItem);
        assertTrue(dialogText().contains(main.getString(R.string.app_text_device_tts_settings_permission)));
        proceed();
        assertEquals("com.android.settings.TTS_SETTINGS", chosenIntent().getAction());
    }

    @Test
    public void aSettingsItemWithoutAHandlerShowsTheMissingHandlerDialog() throws Exception {
        launch();
        // No handler is installed: after proceeding nothing starts, and a dialog names the missing
        // settings in parentheses.
        select(state.soundSettingsItem);
        proceed();

        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(dialogText().contains(main.getString(R.string.app_text_missing_action_handler_text)
                + " (" + main.getString(R.string.app_text_device_sound_settings) + ")"));
    }

    @Test
    public void ratingIsOfferedOnlyAfterThreeDaysAndItsFormAnswersYesNoAndCancel() throws Exception {
        // First installed 2 × 86400000 ms, that is two days, ago: under the three-day limit, so no
        // rating item exists.
        setFirstInstallTime(System.currentTimeMillis() - 2 * 86400000L);
        launch();
        assertNull(state.ratingItem);

        setFirstInstallTime(System.currentTimeMillis() - 4 * 86400000L);
        // Moving the install time four days back and rebuilding the menu makes the item appear;
        // state is read again after the rebuild.
        main.invalidateOptionsMenu();
        AppHost.settle(500);
        state = main.menuHandler.state;
        installHandler(Intent.ACTION_VIEW, "https");
        installHandler(Intent.ACTION_SENDTO, "mailto");

        select(state.ratingItem);
        press(R.id.app_button_yes);
        // Yes opens the store page directly, without a chooser.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE + "com.symevex.j42randomrangegenerator", store.getDataString());

        select(state.ratingItem);
        press(R.id.app_button_no);
        // No leads to the feedback question instead.
        assertTrue(dialogText().contains(main.getString(R.string.app_text_feedback_permission)));

        select(state.ratingItem);
        Dialog form = ShadowDialog.getLatestDialog();
        press(R.id.app_button_cancel);
        // Cancel closes the form and starts nothing.
        assertFalse(form.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void developerSiteAppUpdateAndRemoveAdsOpenTheirPages() throws Exception {
        launch();
        installHandler(Intent.ACTION_VIEW, "https");

        // The developer page goes through a chooser and the update page opens directly. Remove-ads
        // first explains the full version, then offers the paid app's page.
        select(state.java42MobileItem);
        proceed();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", chosenIntent().getDataString());

        select(state.appUpdateItem);
        proceed();
        assertEquals(STORE + "com.symevex.j42randomrangegenerator", shadowOf(main).getNextStartedActivity().getDataString());

        select(state.removeAdsItem);
        assertTrue(dialogText().contains(main.getString(R.string.app_text_install_full_version_body)));
        proceed();
        assertEquals(STORE + main.getString(R.string.public_paid_application_id), chosenIntent().getDataString());
    }

    @Test
    public void consentItemShowsTheConsentFormWithoutAStackTrace() throws Exception {
        launch();
        J42ApplicationMain_DATA data = BaseApplication.getData(main.getApplication());
        assertTrue(data.getEndUserConsentHandler() instanceof ConsentManager);
        // System.err is captured so the test can see a printed stack trace; finally puts it back
        // even when an assertion fails.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            // Not required: the flow ends without the form and without a stack trace.
            select(state.gdprItem);
            assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, UserMessagingPlatform.consentStatus);

            // Required: the form shows, and answering it leaves the consent obtained.
            UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.REQUIRED;
            select(state.gdprItem);
            assertEquals(ConsentInformation.ConsentStatus.OBTAINED, UserMessagingPlatform.consentStatus);
        } finally {
            System.setErr(err);
        }
        // The captured output doubles as the failure message.
        assertFalse(printed.toString(), printed.toString().contains("J42??"));
    }

    private void launch() throws Exception {
        // Launches through AppHost and keeps the main activity and its menu state; a null state
        // means the menu was never built.
        main = AppHost.launch().get();
        state = main.menuHandler.state;
        assertNotNull(state);
    }

    private void select(LedMenuItemController item) throws Exception {
        main.onOptionsItemSelected(item.menuItem);
        // 300 ms lets posted work and any dialog from the choice show up before the next
        // assertion.
        AppHost.settle(300);
    }

    /** The choice dialog's button that goes on with the action. */
    private static void proceed() throws Exception {
        // Goes by id, so it relies on j42ButtonCancel being the continuing button in every choice
        // dialog used here.
        press(R.id.j42ButtonCancel);
    }

    private static void press(int id) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // 800 ms gives the action started by the button time to run before results are read.
        AppHost.settle(800);
    }

    /** The intent the user is asked to pick an app for. */
    private Intent chosenIntent() {
        // Fails unless the next started activity is a chooser; its EXTRA_INTENT is the wrapped
        // intent the tests check.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static String dialogText() {
        StringBuilder text = new StringBuilder();
        // Collects the text of every TextView in the latest dialog, one per line, so checks can
        // use contains.
        collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** An app on the device that handles the intents with this action (and data scheme). */
    private static void installHandler(String action, String scheme) throws Exception {
        // The class name carries the action's hash, so each action gets its own component;
        // addActivityIfNotPresent keeps repeated calls from adding it twice.
        ComponentName handler = new ComponentName("org.example.handler", "org.example.handler.Handler" + action.hashCode());
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // A null scheme leaves the filter without data, for actions sent with no URI.
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        packages.addIntentFilterForActivity(handler, filter);
    }

    private static void setFirstInstallTime(long time) {
        String name = RuntimeEnvironment.getApplication().getPackageName();
        // Writes firstInstallTime into the package info Robolectric keeps, which sets the install
        // age the rating item depends on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(name).firstInstallTime = time;
    }
}
