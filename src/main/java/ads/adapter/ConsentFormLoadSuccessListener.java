/*
 * Stores the loaded consent form on the ConsentManager and asks it to show the form, then turns
 * the outcome into whether consent is now OBTAINED for the callback.
 */
package ads.adapter;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import app.core.Transformer;

public final class ConsentFormLoadSuccessListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {

  public final ConsentManager manager;
  public final Activity activity;
  public final boolean showForm;
  public final Transformer callback;

  public ConsentFormLoadSuccessListener(final ConsentManager manager, final Activity activity,
      final boolean showForm,
      final Transformer callback) {
    this.manager = manager;
    this.activity = activity;
    this.showForm = showForm;
    this.callback = callback;
  }

  @Override
  public final void onConsentFormLoadSuccess(final ConsentForm form) {
    // showConsentForm reads manager.consentForm, so it must be stored before that call.
    manager.consentForm = form;
    ConsentManager.showConsentForm(
        manager, activity, showForm,
        new Transformer() {

          @Override
          public final Object apply(final Object obj) {
            // The Boolean from showConsentForm is ignored; only the consent status at that moment
            // counts, so the callback gets true whenever the status is OBTAINED, whether or not a
            // form was shown.
            if (callback != null) {
              boolean isConsentFormReviewed;
              if (manager.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                isConsentFormReviewed = true;
              } else {
                isConsentFormReviewed = false;
              }
              callback.apply(isConsentFormReviewed);
            }
            return null;
          }

        }
    );
  }

}
