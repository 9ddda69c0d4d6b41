/*
 * Last step after ConsentStatusHandler shows a form: whatever result arrives, it runs the flow's
 * onDone if one is set.
 */
package ads.adapter;

import app.core.Transformer;

public final class ConsentResultRunner implements Transformer {

  public final ConsentStatusHandler handler;

  public ConsentResultRunner(final ConsentStatusHandler handler) {
    this.handler = handler;
  }

  @Override
  @SuppressWarnings("squid:S4042")
  public final Object apply(final Object obj) {
    final Runnable onDone = handler.flow.onDone;
    if (onDone != null) {
      onDone.run();
    }

    return null;
  }

}
