/*
 * Each constant carries a default of the type its remote value is read as: a Long, a String or a
 * Boolean.
 */
package app.sync;

/**
 * The remote configuration keys and their local defaults. A flavour suffix such as "_free_" may
 * follow the key name, e.g. CURRENT_VERSION_free_.
 */
public enum RemoteConfigKey {
  /** The newest app version; a higher remote value makes StartupChecks offer the update. */
  CURRENT_VERSION(86L),
  /** The app name, expected to equal the Firebase project id (AppNameVerifier). */
  APP_NAME(""),
  /** The feedback e-mail address; empty means the built-in one. */
  FEEDBACK_EMAIL(""),
  /** Turns on the start-up language, display and OS test records. */
  TEST_DEVICE(false),
  /** Turns on the start-up network test. */
  TEST_NETWORK(false);

  /**
   * Typed as Object because the defaults mix Long (86L autoboxes to Long, not Integer), String and
   * Boolean, so readers must cast to the type the constant uses.
   */
  public final Object defaultValue;

  RemoteConfigKey(Object defaultValue) {
    this.defaultValue = defaultValue;
  }
}
