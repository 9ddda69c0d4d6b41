/*
 * Second step of the consent flow started by ConsentManager.requestConsent: it receives whether a
 * consent form should be loaded, and either loads it through the User Messaging Platform with
 * listeners that lead on to ConsentStatusHandler, or runs onDone at once.
 */
package ads.adapter;

import android.app.Activity;

import app.core.Transformer;

import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFlowCallback implements Transformer {

  public final ConsentManager manager;
  public final Activity activity;
  public final boolean showForm;
  public final Runnable onDone;

  public ConsentFlowCallback(final ConsentManager manager, final Activity activity,
      final boolean showForm, final Runnable onDone) {
    this.manager = manager;
    this.activity = activity;
    this.showForm = showForm;
    this.onDone = onDone;
  }

  @Override
  @SuppressWarnings("squid:S4042")
  public final Object apply(final Object obj) {
    // The argument must be a non-null Boolean; true can only come from ConsentInfoCallback, false
    // from it or from NoNetworkConsentCallback.
    if (((Boolean) obj).booleanValue()) {
      final ConsentStatusHandler handler = new ConsentStatusHandler(this);
      final ConsentFormLoadFailureListener failureListener =
          new ConsentFormLoadFailureListener(handler);
      final ConsentFormLoadSuccessListener successListener =
          new ConsentFormLoadSuccessListener(manager, activity, showForm, handler);
      // loads the consent form; the listeners continue the flow
      UserMessagingPlatform.loadConsentForm(activity, successListener, failureListener);
    } else {
      // onDone is the ConsentRunnable built in requestConsent, so this ends the flow without any
      // form.
      if (onDone != null) {
        onDone.run();
      }
    }
    return null;
  }

}
