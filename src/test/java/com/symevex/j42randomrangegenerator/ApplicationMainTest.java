/*
 * Checks ApplicationMain's data object. The app's data must be an ApplicationMain_DATA, and after
 * IntentLauncher.save, a new onCreate must hand back a different instance that still holds the
 * saved value. The second test checks that every GameMode has one colour and one pair of bounds
 * per layout slot.
 */
package com.symevex.j42randomrangegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.symevex.android42.application.J42ApplicationMain_DATA;

import app.lifecycle.BaseApplication;
import app.ui.IntentLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationMainTest {

  @Test
  public void theApplicationCreatesTheDataAndGetsTheSavedOneBackOnTheNextStart() {
    ApplicationMain app = (ApplicationMain) RuntimeEnvironment.getApplication();
    J42ApplicationMain_DATA data = BaseApplication.getData(app);
    assertTrue(data instanceof ApplicationMain_DATA);

    data.putString("LAST_DRAW", "7 14 21");
    IntentLauncher.save(app, data);
    // A second onCreate acts as the next start of the app; the data it hands back must be a new
    // object read from what save stored.
    app.onCreate();

    J42ApplicationMain_DATA restored = BaseApplication.getData(app);
    assertNotSame(data, restored);
    assertEquals("7 14 21", restored.getString("LAST_DRAW", null));
  }

  @Test
  public void eachModeHasAColourAndBoundsForEverySlotOfItsLayout() {
    for (ApplicationMain_DATA.GameMode mode : ApplicationMain_DATA.GameMode.values()) {
      // positions sets the slot count; colorFilter and both rows of numbers must match it. The
      // mode's name is the failure message.
      assertEquals(mode.name(), mode.positions.length, mode.colorFilter.length);
      assertEquals(mode.name(), mode.positions.length, mode.numbers[0].length);
      assertEquals(mode.name(), mode.positions.length, mode.numbers[1].length);
    }
    // Index 7 means this mode has at least eight slots, and the second row's value for the eighth
    // slot must be 12.
    assertEquals(12, (int) ApplicationMain_DATA.GameMode.DiaDeSorte_7_31_1_12.numbers[1][7]);
  }
}
