/*
 * Seeds the Remote Config server value for CURRENT_VERSION_free_, launches the main screen and
 * waits until RemoteConfigManager reports initialized. It then idles the main looper and settles
 * background work so any update dialog is up. The update dialog is found by scanning every shown
 * dialog for the update-body text in its message view. A remote "87" must show it and its button
 * must open the store page, while "86" must leave it absent.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import app.ads.AdLoaderTest;
import app.sync.RemoteConfigManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.symevex.j42randomrangegenerator.ActivityMain;
import com.symevex.j42randomrangegenerator.AppHost;
import com.symevex.j42randomrangegenerator.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Start-up offers the update when remote config holds a newer CURRENT_VERSION_free_. */
@RunWith(RobolectricTestRunner.class)
public class StartupChecksTest {

  @Before
  public void freshProcess() throws Exception {
    AppHost.freshProcess();
  }

  /** Starts the main screen with the given version in the project's remote config, once it is fetched. */
  private static ActivityMain startWithRemoteVersion(String version) throws Exception {
    // Initialised first, since FirebaseRemoteConfig.getInstance needs a default FirebaseApp.
    FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
    FirebaseRemoteConfig.getInstance().putServerValue("CURRENT_VERSION_free_", version);
    ActivityMain main = AppHost.launch().get();
    AdLoaderTest.waitFor(() -> RemoteConfigManager.initialized);
    // After initialisation, 500 ms more on both the looper and background work lets the version
    // check that follows finish.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    AppHost.settle(500);
    return main;
  }

  private static Dialog updateDialog() {
    String body = RuntimeEnvironment.getApplication().getString(R.string.app_text_get_app_update_body);
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      TextView message = dialog.findViewById(R.id.appTextMessage);
      // isShowing filters out dismissed dialogs, because getShownDialogs keeps every dialog ever
      // shown.
      if (dialog.isShowing() && message != null && body.equals(message.getText().toString())) {
        return dialog;
      }
    }
    return null;
  }

  @Test
  public void aNewerVersionShowsTheUpdateDialogWhoseButtonOpensTheStorePage() throws Exception {
    ActivityMain main = startWithRemoteVersion("87");
    AppHost.installBrowser();
    // In the update dialog, the view with the cancel id is the button that leads to the store.
    updateDialog().findViewById(R.id.j42ButtonCancel).performClick();
    // Two seconds of looper time lets any delayed click work start the activity.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals("https://play.google.com/store/apps/details?id=com.symevex.j42randomrangegenerator",
        shadowOf(main).getNextStartedActivity().getDataString());
  }

  @Test
  public void theSameVersionStaysQuiet() throws Exception {
    startWithRemoteVersion("86");
    assertNull(updateDialog());
  }
}
