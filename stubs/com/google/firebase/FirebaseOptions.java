// Stand-in for Firebase Common: com.google.firebase.FirebaseOptions (members used).
package com.google.firebase;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

/** The identifiers of a Firebase project. */
public final class FirebaseOptions {
  private final String applicationId;
  private final String apiKey;
  private final String projectId;

  private FirebaseOptions(String applicationId, String apiKey, String projectId) {
    Preconditions.checkNotEmpty(applicationId, "ApplicationId must be set.");
    this.applicationId = applicationId;
    this.apiKey = apiKey;
    this.projectId = projectId;
  }

  /**
   * Reads the options from the string resources google_app_id, google_api_key and project_id (the
   * values the google-services build step writes); null when google_app_id is missing.
   */
  public static FirebaseOptions fromResource(Context context) {
    String applicationId = readString(context, "google_app_id");
    if (TextUtils.isEmpty(applicationId)) {
      return null;
    }
    return new FirebaseOptions(applicationId, readString(context, "google_api_key"), readString(context, "project_id"));
  }

  private static String readString(Context context, String name) {
    Resources resources = context.getResources();
    int id = resources.getIdentifier(name, "string", context.getPackageName());
    return id == 0 ? null : resources.getString(id);
  }

  public String getApiKey() {
    return apiKey;
  }

  public String getProjectId() {
    return projectId;
  }

  /** Builds options in code. */
  public static final class Builder {
    private String applicationId;
    private String apiKey;
    private String projectId;

    public Builder setApplicationId(String applicationId) {
      this.applicationId = applicationId;
      return this;
    }

    public Builder setProjectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public FirebaseOptions build() {
      return new FirebaseOptions(applicationId, apiKey, projectId);
    }
  }
}
