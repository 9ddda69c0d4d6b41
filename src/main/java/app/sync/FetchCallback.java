/*
 * Starts fetchAndActivate when given true and attaches a FetchAndActivateListener, which reaches
 * the initialization callback through this object's listener.
 */
package app.sync;

import app.core.Transformer;

/** Fetches and activates the remote configuration when the check succeeded. */
public final class FetchCallback implements Transformer<Void, Boolean> {
  public final SetDefaultsListener listener;

  public FetchCallback(SetDefaultsListener listener) {
    this.listener = listener;
  }

  @Override
  public final Void apply(Boolean isInitialized) {
    // With false nothing happens, so the initialization callback is not called on that path.
    if (isInitialized) {
      listener.configListener.remoteConfig.fetchAndActivate()
          .addOnCompleteListener(new FetchAndActivateListener(this));
    }
    return null;
  }
}
