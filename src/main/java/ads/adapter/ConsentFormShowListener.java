/*
 * Handles dismissal of a shown consent form. When skipForm is true the dismissal makes no call and
 * the callback is not run; otherwise a clean dismissal leads back to showConsentForm and an error
 * passes false on.
 */
package ads.adapter;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import app.core.AppException;
import app.core.Transformer;
import app.log.Logger2;

public final class ConsentFormShowListener implements ConsentForm.OnConsentFormDismissedListener {

  public final ConsentManager manager;
  public final boolean skipForm;
  public final Activity activity;
  public final Transformer callback;

  public ConsentFormShowListener(final ConsentManager manager, final boolean skipForm,
      final Activity activity, final Transformer callback) {
    this.manager = manager;
    this.skipForm = skipForm;
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public final void onConsentFormDismissed(final FormError formError) {
    if (!skipForm) {
      if (formError == null) {
        // With skipForm false, the form is shown again only while consent is still REQUIRED;
        // otherwise the callback gets true.
        ConsentManager.showConsentForm(manager, activity, false, callback);
      } else {
        // handle the error case: as without a loaded form, false is passed on
        Logger2.error(
            new AppException("J42CF1901E: FormError:" + formError.getErrorCode())
        );
        callback.apply(Boolean.FALSE);
      }
    }
  }

}
