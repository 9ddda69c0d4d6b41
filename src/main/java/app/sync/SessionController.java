/*
 * Implements the LedController lifecycle but acts only in show, where each call sends a Firebase
 * Analytics screen_view event carrying the name given at construction. Every other callback does
 * nothing.
 */
package app.sync;

import android.content.Context;
import android.os.Bundle;

import app.velnotix.LedController;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Reports each time a screen is shown as a screen view to analytics. */
public final class SessionController implements LedController {
  /** When true, the database updates that need Firebase authentication are skipped. */
  public static boolean authDisabled = false;

  public final String screenName;

  public SessionController(String screenName) {
    this.screenName = screenName;
  }

  @Override
  public void prepare() {
    // No-op
  }

  @Override
  public void stop() {
    // No-op
  }

  @Override
  public void hide(Context context, boolean popupPresent) {
    // No-op
  }

  @Override
  public void show(Context context, boolean popupPresent) {
    // The name goes under the screen_name parameter. popupPresent is not consulted, so a show
    // while a popup is open is logged too.
    Bundle params = new Bundle();
    params.putString("screen_name", screenName);
    FirebaseAnalytics.getInstance(context).logEvent("screen_view", params);
  }

  @Override
  public void markManaged() {
    // No-op
  }

  @Override
  public void onDestroy() {
    // No-op
  }
}
