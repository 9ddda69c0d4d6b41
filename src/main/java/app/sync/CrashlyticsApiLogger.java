package app.sync;

import app.core.ResultDetails;
import app.core.Transformer;
import app.log.Logger2;

/** Logs the result of the Crashlytics unsent reports check. */
public final class CrashlyticsApiLogger implements Transformer<Void, ResultDetails<String>> {
  /**
   * Only logs the result; nothing downstream depends on it.
   */
  @Override
  public final Void apply(ResultDetails<String> results) {
    Logger2.debug("J42FB0071D: Crashlytics API. " + results);
    return null;
  }
}
