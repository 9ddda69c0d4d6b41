package app.sync;

import app.core.Transformer;

import w2.o_2;

/** Fetches and activates the remote configuration when the check succeeded. */
public final class FetchCallback implements Transformer<Void, Boolean> {
  public final SetDefaultsListener listener;

  public FetchCallback(SetDefaultsListener listener) {
    this.listener = listener;
  }

  @Override
  public final Void apply(Boolean isInitialized) {
    // A false flag ends the chain here without calling the initialization callback.
    if (isInitialized) {
      q6.b_2 rc = listener.configListener.remoteConfig;
      com.google.firebase.remoteconfig.internal.a_2 fetcher = rc.g;
      // Uses the stored minimum fetch interval, or the library default when none is stored.
      long minimumFetchInterval = fetcher.h.a.getLong("minimum_fetch_interval_in_seconds", com.google.firebase.remoteconfig.internal.a_2.j);
      fetcher
          .f
          .b()
          .continueWithTask(
              fetcher.c,
              new o_2(fetcher, minimumFetchInterval))
          .onSuccessTask(m2.b_2.j)
          .onSuccessTask(rc.c, new m2.c_2(rc, 9))
          .addOnCompleteListener(new FetchAndActivateListener(this));
    }
    return null;
  }
}
