package ads.adapter;

import consent.ConsentFormError;
import consent.FormLoadFailureListener;
import app.core.Transformer;

/**
 * A form that fails to load ends the flow as if no form were needed, by passing false.
 */
public final class ConsentFormLoadFailureListener implements FormLoadFailureListener {

  public final Transformer callback;

  public ConsentFormLoadFailureListener(final Transformer callback) {
    this.callback = callback;
  }

  @Override
  public final void onConsentFormLoadFailure(final ConsentFormError formError) {
    if (callback != null) {
      callback.apply(Boolean.FALSE);
    }
  }

}
