package ads.adapter;

import com.google.android.ump.ConsentInformation;
import app.core.Transformer;

public final class ConsentInfoCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

  public final ConsentManager manager;
  public final Transformer callback;

  public ConsentInfoCallback(final ConsentManager manager, final Transformer callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public final void onConsentInfoUpdateSuccess() {
    boolean success;
    // True when a form is available and consent is not NOT_REQUIRED (1). Otherwise false is
    // passed, and the flow skips the form.
    if (manager.consentInformation.isConsentFormAvailable()
        && manager.consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.NOT_REQUIRED) {
      success = true;
    } else {
      success = false;
    }
    callback.apply(success);
  }

}
