/*
 * Checks J42BufferedImage_MandelBrot.Config. A random config (constructor argument true) must keep
 * every parameter inside its fixed range. The colour base is set as a fraction from 0 to 1, while
 * its getter reports degrees.
 */
package com.symevex.android42.types.mandelbrot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.symevex.android42.types.mandelbrot.J42BufferedImage_MandelBrot.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MandelbrotConfigTest {
    @Test
    public void aRandomConfigStaysInsideEachParametersRanges() {
        // Fifty random configs are drawn, so a value outside its range is likely to show up.
        for (int i = 0; i < 50; i++) {
            Config config = new Config(true);
            assertTrue(config.getFunctionSet() >= 0 && config.getFunctionSet() <= 21);
            assertTrue(config.getMagnification() >= 2 && config.getMagnification() <= 5);
            assertTrue(config.getLoopCount() >= 2 && config.getLoopCount() <= 6);
            assertTrue(config.getFractalSet() >= 0 && config.getFractalSet() <= 12);
            // The modulus-squared limit is not randomized: it is 2 in every config.
            assertEquals(2, config.getModulusSquaredLimit());
            assertTrue(config.getIterationMax() >= 5 && config.getIterationMax() <= 50);
            // The 0-1 colour base is stored in degrees: its ranges 0.1-0.8 become 36-288.
            assertTrue(config.getColorBase360() >= 36f && config.getColorBase360() <= 288f);
        }
    }

    @Test
    public void theColourBaseIsGivenAsAFractionAndKeptInDegrees() {
        Config config = new Config(false);
        // A non-random config starts at 36 degrees, which is 0.1 of the full 360.
        assertEquals(36f, config.getColorBase360(), 0.001f);
        config.setColorBase(0.5f);
        assertEquals(180f, config.getColorBase360(), 0.001f);
        // toString prints the fraction, as a setColorBase(0.5f) call, and not the 180 degrees that
        // are stored.
        assertTrue(config.toString().contains("config.setColorBase(0.5f);"));
    }
}
