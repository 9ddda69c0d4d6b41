/*
 * Writes an int under a name and key through J42Activity_Intent's global properties and reads it
 * back, after checking the key starts unset.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class J42Activity_IntentTest {

  @Test
  public void aGlobalPropertyWrittenIsReadBack() {
    Context context = RuntimeEnvironment.getApplication();
    // A key never written reads as null, not as a default number.
    assertNull(J42Activity_Intent.getGlobalProperty(context, "Default", "COLOR_INDEX"));
    J42Activity_Intent.setGlobalProperty(context, "Default", "COLOR_INDEX", 7);
    assertEquals(7, J42Activity_Intent.getGlobalProperty(context, "Default", "COLOR_INDEX"));
  }
}
