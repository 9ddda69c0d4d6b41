/*
 * Runs the User Messaging Platform consent flow. requestConsent builds a chain of callbacks:
 * ConsentInfoCallback or NoNetworkConsentCallback, then ConsentFlowCallback, the form load
 * listeners, ConsentStatusHandler and finally ConsentRunnable. It starts the chain with a consent
 * info update request. consentInformation and consentForm are shared state that the callbacks
 * read, so requestConsent must run before showConsentForm.
 */
package ads.adapter;

import android.app.Activity;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import app.core.Transformer;

import com.symevex.android42.application.J42ApplicationMain_DATA;

public final class ConsentManager {

  /**
   * The two consent queries that ConsentInfoCallback makes on ConsentInformation: form
   * availability and status.
   */
  public interface ConsentState {

    boolean isConsentFormAvailable();

    int getConsentStatus();

  }

  public ConsentInformation consentInformation = null;
  public ConsentForm consentForm = null;

  /**
   * Shows the form when skipForm is set or consent is REQUIRED and a form is loaded; the show
   * listener then decides what follows, and the callback is not run here. With a needed form not
   * loaded the callback gets false; when no form is needed it gets true.
   */
  public static void showConsentForm(
      final ConsentManager manager, final Activity activity, final boolean skipForm,
      final Transformer callback) {
    final Boolean pass;
    // manager.consentInformation must already be set, which requestConsent does.
    if (skipForm || manager.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
      if (manager.consentForm != null) {
        manager.consentForm.show(
            activity,
            new ConsentFormShowListener(manager, skipForm, activity, callback)
        );
        return;
      } else {
        pass = Boolean.FALSE;
      }
    } else {
      pass = Boolean.TRUE;
    }
    callback.apply(pass);
  }

  public final void requestConsent(
      final Activity activity, final J42ApplicationMain_DATA data, final boolean skipForm,
      final Transformer callback) {
    final Runnable onDone =
        new ConsentRunnable(this, callback, activity, data);

    final ConsentFlowCallback callable =
        new ConsentFlowCallback(this, activity, skipForm, onDone);

    final ConsentInfoCallback consentCallback =
        new ConsentInfoCallback(this, callable);

    final ConsentDebugSettings configuration = new ConsentDebugSettings.Builder(activity).build();

    final ConsentRequestParameters params = new ConsentRequestParameters.Builder()
        .setTagForUnderAgeOfConsent(false)
        .setConsentDebugSettings(configuration)
        .build();

    // Stored before the request so every listener in the chain can read the status.
    consentInformation = UserMessagingPlatform.getConsentInformation(activity);

    final NoNetworkConsentCallback noNetwork =
        new NoNetworkConsentCallback(activity, callable);

    consentInformation.requestConsentInfoUpdate(activity, params, consentCallback, noNetwork);
  }

}
