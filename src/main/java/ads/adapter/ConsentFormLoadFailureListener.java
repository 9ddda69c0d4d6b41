/*
 * Maps a failed consent form load to Boolean.FALSE for its callback, which in ConsentStatusHandler
 * means running onDone without showing a form; the FormError itself is dropped.
 */
package ads.adapter;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import app.core.Transformer;

public final class ConsentFormLoadFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {

  public final Transformer callback;

  public ConsentFormLoadFailureListener(final Transformer callback) {
    this.callback = callback;
  }

  @Override
  public final void onConsentFormLoadFailure(final FormError formError) {
    if (callback != null) {
      callback.apply(Boolean.FALSE);
    }
  }

}
