package ads.adapter;

import consent.ConsentInfo;
import app.core.Transformer;

public final class ConsentInfoCallback implements ConsentInfo.SuccessListener {

  public final ConsentManager manager;
  public final Transformer callback;

  public ConsentInfoCallback(final ConsentManager manager, final Transformer callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public final void onConsentInfoUpdateSuccess() {
    Transformer callback;
    boolean success;
    // True only when a form is available and the status is 1. Any other state passes false, and
    // the flow skips the form.
    if (manager.consentInformation.isConsentFormAvailable()
        && manager.consentInformation.getConsentStatus() == 1) {
      callback = this.callback;
      success = true;
    } else {
      callback = this.callback;
      success = false;
    }
    callback.apply(success);
  }

}
