/*
 * Handles a failed consent info update. When no network is connected it shows a long, centered
 * toast with the localized no-network text. In every case it passes false on, so the flow skips
 * the form and runs onDone.
 */
package ads.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import app.anim.LocalizedResources;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import app.core.Transformer;
import app.ui.MessageDisplay;
import app.ui.NetworkChecker;

import com.symevex.j42randomrangegenerator.R;

public final class NoNetworkConsentCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener {

  public final Activity activity;
  public final Transformer callback;

  public NoNetworkConsentCallback(final Activity activity, final Transformer callback) {
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public final void onConsentInfoUpdateFailure(final FormError formError) {
    // The toast appears only when there is no connectivity; other failures pass false without a
    // message.
    if (!NetworkChecker.isNetworkConnected(activity)) {
      MessageDisplay.showToast(
          activity, false, Gravity.CENTER, Toast.LENGTH_LONG,
          activity.getResources().getDrawable(R.drawable.shape_message_bubble_framed), "",
          LocalizedResources.getInstance().getText(R.string.app_text_no_network)
      );
    }
    if (callback != null) {
      callback.apply(Boolean.FALSE);
    }
  }

}
