/*
 * Sets up a default FirebaseApp, builds defaults from every RemoteConfigKey plus
 * CURRENT_VERSION_free_ = 86, and seeds the server value 87. RemoteConfigManager.initialize serves
 * the default at once. The fetch chain FetchCallback, SetDefaultsListener, SetConfigListener,
 * applied by hand, then makes the remote value visible after the main looper idles. Reading with a
 * null suffix still returns 86 after the fetch.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

  @Test
  public void returnsTheAppDefaultsUntilARemoteValueOverridesThem() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // Clearing earlier instances lets initializeApp register a new default app without a
    // duplicate-name error.
    FirebaseApp.clearInstancesForTest();
    FirebaseApp.initializeApp(activity, new FirebaseOptions.Builder().setApplicationId("1:86:android:0").setProjectId("rng").build());
    // The static flag is reset so the later assertion shows that this run set it.
    RemoteConfigManager.initialized = false;
    // The defaults as the app data and the main screen set them.
    Map<String, Object> defaults = new HashMap<>();
    for (RemoteConfigKey key : RemoteConfigKey.values()) {
      defaults.put(key.name(), key.defaultValue);
    }
    defaults.put("CURRENT_VERSION_free_", 86L);
    FirebaseRemoteConfig.getInstance().putServerValue("CURRENT_VERSION_free_", "87");
    AppNameVerifier verifier = new AppNameVerifier("rng", activity);

    RemoteConfigManager.initialize(activity, defaults, verifier);
    assertEquals(86L, RemoteConfigManager.getLong("_free_"));
    shadowOf(Looper.getMainLooper()).idle();
    // What the network check starts once the network is up.
    new FetchCallback(new SetDefaultsListener(new SetConfigListener(FirebaseRemoteConfig.getInstance(), activity, verifier))).apply(true);
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(true, RemoteConfigManager.initialized);
    assertEquals(87L, RemoteConfigManager.getLong("_free_"));
    assertEquals(86L, RemoteConfigManager.getLong(null));
    assertEquals(false, RemoteConfigManager.getBoolean(RemoteConfigKey.TEST_NETWORK, "_free_"));
  }
}
