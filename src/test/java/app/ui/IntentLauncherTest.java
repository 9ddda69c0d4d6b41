/*
 * Checks that both IntentLauncher entry points return false for an action no activity resolves,
 * and that nothing gets started.
 */
package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntentLauncherTest {

  @Test
  public void anIntentNoActivityHandlesIsRefused() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    Intent intent = new Intent("com.example.NO_SUCH_ACTION");
    assertFalse(IntentLauncher.tryStartActivity(activity, intent, null, null));
    assertFalse(IntentLauncher.launchChooser(activity, intent, "Select", null));
    // Any started intent would be recorded, so null shows that neither call started one.
    assertNull(shadowOf(activity).getNextStartedActivity());
  }
}
