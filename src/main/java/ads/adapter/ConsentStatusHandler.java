/*
 * Receives whether a consent form was loaded: true shows it with the flow's settings and ends in
 * ConsentResultRunner, false runs onDone at once.
 */
package ads.adapter;

import app.core.Transformer;

public final class ConsentStatusHandler implements Transformer {

  public final ConsentFlowCallback flow;

  public ConsentStatusHandler(final ConsentFlowCallback flow) {
    this.flow = flow;
  }

  @Override
  @SuppressWarnings("squid:S4042")
  public final Object apply(final Object obj) {
    // The argument must be a non-null Boolean.
    if (((Boolean) obj).booleanValue()) {
      ConsentManager.showConsentForm(
          flow.manager, flow.activity, flow.showForm, new ConsentResultRunner(this)
      );
    } else {
      final Runnable onDone = flow.onDone;
      if (onDone != null) {
        onDone.run();
      }
    }
    return null;
  }

}
