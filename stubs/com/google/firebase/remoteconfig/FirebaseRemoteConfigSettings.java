// Stand-in for Firebase Remote Config: com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.
package com.google.firebase.remoteconfig;

/** Fetch timeout and minimum fetch interval; the Builder's defaults are those of the real SDK. */
public class FirebaseRemoteConfigSettings {
  private final long fetchTimeoutInSeconds;
  private final long minimumFetchIntervalInSeconds;

  private FirebaseRemoteConfigSettings(Builder builder) {
    fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
    minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
  }

  public static class Builder {
    private long fetchTimeoutInSeconds = 60L;
    private long minimumFetchIntervalInSeconds = 12 * 60 * 60L;

    /**
     * Negative durations are stored here and in setMinimumFetchIntervalInSeconds, while the SDK's
     * Builder throws IllegalArgumentException for them.
     */
    public Builder setFetchTimeoutInSeconds(long duration) {
      fetchTimeoutInSeconds = duration;
      return this;
    }

    public Builder setMinimumFetchIntervalInSeconds(long duration) {
      minimumFetchIntervalInSeconds = duration;
      return this;
    }

    public FirebaseRemoteConfigSettings build() {
      return new FirebaseRemoteConfigSettings(this);
    }
  }
}
