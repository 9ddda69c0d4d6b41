package app.anim;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.symevex.j42randomrangegenerator.ApplicationMain_DATA;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventTest {

  @Test
  public void aUserEventReachesAnalytics() {
    Context context = RuntimeEnvironment.getApplication();
    new EventLogger().recordUserEvent(context, new ApplicationMain_DATA(), "CLK_GENERATE");
    List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(context).events;
    assertEquals("CLK_GENERATE", events.get(events.size() - 1).name);
  }
}
