/*
 * Launches the app with the test-lab system setting on. It checks that a click's event is the
 * latest one FirebaseAnalytics recorded and that a report with the test-lab message reaches
 * FirebaseCrashlytics. The last wait reuses AdLoaderTest's polling to confirm that the slot then
 * holds a house ad.
 */
package app.anim;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import app.ads.AdLoaderTest;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.symevex.j42randomrangegenerator.ActivityMain;
import com.symevex.j42randomrangegenerator.AppHost;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The CLK_ events the app logs reach Analytics through EventLogger and EventLog; the app's crash
 * reports reach Crashlytics through CrashlyticsLogger.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventTest {

  @Test
  public void clickEventsReachAnalyticsAndCrashReportsReachCrashlytics() throws Exception {
    // The process is reset before the setting is written and the app launched.
    AppHost.freshProcess();
    // On a Firebase Test Lab device the publisher reports the device and shows house ads only.
    Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), "firebase.test.lab", "true");
    ActivityMain main = AppHost.launch().get();

    main.viewHolder.redBallSeed.performClick();
    List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(main).events;
    // Only the last event is checked, so events logged earlier during launch don't matter.
    assertEquals("CLK_ActivityDialPad", events.get(events.size() - 1).name);

    // The report is polled for rather than checked once, as it may arrive after launch returns.
    AdLoaderTest.waitFor(() -> FirebaseCrashlytics.getInstance().exceptions.stream()
        .anyMatch(report -> report.getMessage().startsWith("J42AM0748D: FireBase test lab device.")));
    AdLoaderTest.waitForSlot(main, AdLoaderTest::houseAd);
  }
}
