package app.sync;

/** Reports the failure to set the defaults to the initialization callback. */
public final class DefaultsFailureRunnable implements Runnable {
  public final SetDefaultsListener listener;

  /** Constructor. */
  public DefaultsFailureRunnable(SetDefaultsListener listener) {
    this.listener = listener;
  }

  /**
   * Runs after handleError; a null callback is skipped, otherwise it receives false.
   */
  @Override
  public void run() {
    if (null != listener.configListener.callback) {
      listener.configListener.callback.apply(false);
    }
  }
}
