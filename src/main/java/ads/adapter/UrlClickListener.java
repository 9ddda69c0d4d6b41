/*
 * Opens the stored url on click by building an ACTION_VIEW intent and handing it to
 * IntentLauncher.tryStartActivity with the stored activity.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.IntentLauncher;

public final class UrlClickListener implements View.OnClickListener {

  public final Activity activity;
  public final String url;

  public UrlClickListener(final Activity activity, final String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public final void onClick(final View view) {
    // The url is parsed on each click and is not checked here.
    final Intent intent =
        new Intent(
            Intent.ACTION_VIEW, Uri.parse(url)
        );
    IntentLauncher.tryStartActivity(activity, intent, null, null);
  }

}
