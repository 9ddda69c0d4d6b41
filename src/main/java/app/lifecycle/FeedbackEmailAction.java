/*
 * Composes a feedback email when its dialog is cancelled. The subject is built from a localized
 * template with the given subject and body, the recipient comes from remote config, and a SENDTO
 * mailto intent carries them. The installed handlers for that intent are scanned for one specific
 * mail package. When it is found, the intent is first aimed straight at its activity; if that
 * launch fails or the package is absent, the intent goes through the chooser untargeted. A
 * missing-handler dialog appears only when every launch attempt fails.
 */
package app.lifecycle;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.symevex.j42randomrangegenerator.R;

import app.anim.LocalizedResources;
import app.velnotix.LedMenuItemController;
import app.sync.RemoteConfigKey;
import app.sync.RemoteConfigManager;
import app.ui.IntentLauncher;
import app.ui.DialogHelper;

import java.util.ArrayList;
import java.util.Iterator;

/** Opens a feedback email, preferring Gmail when it can handle it. */
public final class FeedbackEmailAction implements DialogHelper.DialogListener {
    public final ManagedActivity owner;
    public final String body;
    public final LedMenuItemController fallback;
    public final String subject;

    public FeedbackEmailAction(ManagedActivity owner, String subj, String body, LedMenuItemController fallback) {
        this.owner = owner;
        this.subject = subj;
        this.body = body;
        this.fallback = fallback;
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onCancel() {
        owner.helper.trackEvent("CLK_HELP_FEEDBACK_NOW");

        // The subject string uses subject and body as template arguments plus an empty third
        // argument; the body string is a separate fixed template.
        final String text = owner.localized.getText(R.string.app_text_enhancement_request_email_subject, subject, body, "");
        final String emailBody = owner.localized.getText(R.string.app_text_enhancement_request_email_body);
        final String configuredAddr = RemoteConfigManager.getString(RemoteConfigKey.FEEDBACK_EMAIL, null);
        // Only an empty configured value falls back to the built-in address; a null from remote
        // config is kept as is.
        final String addr = "".equals(configuredAddr) ? "support@vendor.example" : configuredAddr;
        Context context = owner;
        LocalizedResources resources = LocalizedResources.getInstance();
        // Package list handed to every chooser call below.
        ArrayList<String> packages = new ArrayList<>();
        packages.add("com.android.fallback");
        packages.add("com.paypal.android");
        packages.add("com.kmart");
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{addr});
        intent.putExtra("android.intent.extra.SUBJECT", text);
        intent.putExtra("android.intent.extra.TEXT", emailBody);
        int launcherFlags = IntentLauncher.flags;
        // Look for the Gmail activity among the apps that can send the email
        Iterator<ResolveInfo> iterator = context.getPackageManager().queryIntentActivities(intent, 0).iterator();
        String gmailActivity;
        // Stops at the first handler from the wanted package; gmailActivity is null when the loop
        // runs out without one.
        while (true) {
            if (!iterator.hasNext()) {
                gmailActivity = null;
                break;
            }
            ResolveInfo info = iterator.next();
            if (info.activityInfo.packageName.equals("com.google.android.gm")) {
                gmailActivity = info.activityInfo.name;
                break;
            }
        }
        boolean launched;
        String title;
        if (gmailActivity != null && !gmailActivity.isEmpty()) {
            new ComponentName("com.google.android.gm", gmailActivity);
            intent.setComponent(new ComponentName("com.google.android.gm", gmailActivity));
            launched = IntentLauncher.launchChooser(context, intent, resources.getText(R.string.app_text_select_preferred_email), packages);
            if (!launched) {
                // Clearing the component lets the retry offer all handlers instead of only the one
                // that just failed.
                intent.setComponent(null);
                title = resources.getText(R.string.app_text_select_preferred_email);
                launched = IntentLauncher.launchChooser(context, intent, title, packages);
            }
        } else {
            title = resources.getText(R.string.app_text_select_preferred_email);
            launched = IntentLauncher.launchChooser(context, intent, title, packages);
        }
        if (!launched) {
            DialogHelper.showMissingHandlerDialog(owner, "J42MO0530D: Feedback", fallback);
        }
    }
}
