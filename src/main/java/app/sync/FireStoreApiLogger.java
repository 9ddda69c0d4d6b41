/*
 * Logs a Firestore API host result at debug level and returns null, so it can serve as a
 * Transformer callback.
 */
package app.sync;

import app.core.ResultDetails;
import app.core.Transformer;
import app.log.Logger2;

/** Logs a Firestore API host result. */
public final class FireStoreApiLogger implements Transformer<Void, ResultDetails<String>> {
  @Override
  public final Void apply(ResultDetails<String> results) {
    Logger2.debug("J42FB0045D: FireStore API host. " + results);
    return null;
  }
}
