/*
 * Drives J42SensorController_TYPE_ACCELEROMETER through Robolectric's SensorManager shadow. A fake
 * accelerometer is registered, onStart must attach the controller as a listener, and events are
 * pushed with SensorEventBuilder. The controller's package-visible fields cooldownUntil,
 * windowStart and shakeCount are then read to see whether a shake fired. onStop must detach the
 * controller again.
 */
package com.symevex.android42.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShakeCounterTest {
    @Test
    public void aStrongAccelerationDeliveredAfterStartIsCountedAsAShake() {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);
        J42SensorController_TYPE_ACCELEROMETER controller = new J42SensorController_TYPE_ACCELEROMETER(context);

        controller.onStart();
        assertTrue(shadowOf(sensorManager).hasListener(controller, accelerometer));

        // Lying still: gravity alone is not a shake.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0f, 9.81f}).build());
        // cooldownUntil stays 0 as long as no shake has fired.
        assertEquals(0L, controller.cooldownUntil);

        // About 8 m/s^2 over gravity: counted, and as one shake is enough it fires and starts the cooldown.
        long before = System.currentTimeMillis();
        // The vector (15, 0, 9.81) has length sqrt(225 + 96.2) ≈ 17.9, which is about 8.1 above
        // the 9.81 of gravity.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {15f, 0f, 9.81f}).build());
        assertTrue(controller.cooldownUntil >= before && controller.cooldownUntil > 0L);
        // Once the shake fires, the window start equals the cooldown stamp and the count is back
        // to 0.
        assertEquals(controller.windowStart, controller.cooldownUntil);
        assertEquals(0, controller.shakeCount);

        controller.onStop();
        // hasListener without a sensor checks every sensor, so the controller must have been
        // removed from all of them.
        assertFalse(shadowOf(sensorManager).hasListener(controller));
    }
}
