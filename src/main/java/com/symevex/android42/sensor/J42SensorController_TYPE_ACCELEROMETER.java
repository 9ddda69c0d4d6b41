package com.symevex.android42.sensor;

import android.hardware.SensorEventListener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Counts strong accelerations inside a time window. When enough are counted, it clears the counter
 * and starts a cooldown during which events are ignored.
 */
public class J42SensorController_TYPE_ACCELEROMETER 
implements SensorEventListener, LifecycleObserver     
{
    private static final long MIN_SHAKE_WINDOW_MILLI = 0L; // IN MILLISECONDS
    private static final long MIN_COOLDOWN_TIME_MILLI = 0L; // IN MILLISECONDS
    
    private static final int MIN_SHAKES_TO_TRIGGER = 0; // purposefully INT
    
    // Earth's standard gravity in m/s^2
    private static final float EARTH_SEA_LEVEL_CONST = android.hardware.SensorManager.STANDARD_GRAVITY;
    private static final float MIN_SHAKE_G_SPREAD = android.hardware.SensorManager.STANDARD_GRAVITY * 0.25f;
    
    public int shakeCount;
    /**
     * windowStart holds the time of the first counted shake and only matters while shakeCount > 0.
     * cooldownUntil holds the time the last trigger fired.
     */
    public long windowStart, cooldownUntil;
    
    public final android.hardware.SensorManager sensorManager;
    
    public J42SensorController_TYPE_ACCELEROMETER(final android.content.Context context)
    {
        sensorManager = (android.hardware.SensorManager) context.getSystemService(android.content.Context.SENSOR_SERVICE);
    }
    
    @Override
    public final void onAccuracyChanged(
    		final android.hardware.Sensor sensor, 
    		final int accuracy) 
    {
    	// unused
    }
    //
    @Override
    public final void onSensorChanged(
    		final android.hardware.SensorEvent event) 
    {
        if (event.sensor.getType()
        		== android.hardware.Sensor.TYPE_ACCELEROMETER) 
		{
            // Wall-clock milliseconds. windowStart and cooldownUntil are set from this same clock,
            // so all the comparisons below use one time base.
            final long now = System.currentTimeMillis();
            //
            final float x = event.values[0];
            final float y = event.values[1];
            final float z = event.values[2];
            
            // calculate G's but discard events during the cooldown
            if (now < cooldownUntil + MIN_COOLDOWN_TIME_MILLI)
            {
            	// absolutely discard i.e. do nothing
            }
            // or check if time for reset register count below
            else
            // if time since first possible shake event exceeds maximum window
            if (shakeCount > 0 
            		&& now > windowStart + MIN_SHAKE_WINDOW_MILLI) 
            {
                // When the window has run out, this event only resets the count; its acceleration
                // is not measured.
                shakeCount = 0;
            }
            else //////////////////////////////////////////////////////////////////
            {
                // Magnitude of the acceleration vector including gravity, e.g. a device lying flat
                // reads about (0, 0, 9.81), giving 9.81.
                double gForce = Math.sqrt(
                		Math.pow(x, 2) + 
                		Math.pow(y, 2) + 
                		Math.pow(z, 2));
                
                // Removing gravity leaves only the extra acceleration: about 0 at rest, and
                // negative in free fall, which never counts as a shake.
                gForce -= EARTH_SEA_LEVEL_CONST;
                /*
                 * If calculated g force is greater than EarthGravity*0.25
                 * which is ~2.5 m/s^2
                 */
                if (gForce > MIN_SHAKE_G_SPREAD) 
                {
                    // start the window with the first shake event
                    if (shakeCount == 0) {
                        windowStart = now;
                    }
                    // increment counter
                    ++shakeCount;
                    /*
                     * if required valid shakes is met
                     */
                    if (shakeCount >= MIN_SHAKES_TO_TRIGGER) 
                    {
                        shakeCount = 0;
                        
                        // The cooldown is measured from this moment; the check above adds
                        // MIN_COOLDOWN_TIME_MILLI to it.
                        cooldownUntil = now;    
                    }
                }
            }
        }
    }
    
    /**
     * Invoked when the corresponding Lifecycle state is reached.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }
    
    /**
     * Invoked when the corresponding Lifecycle state is reached.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }
    
    /**
     * Invoked when the corresponding Lifecycle state is reached.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        sensorManager.registerListener(this,
        		sensorManager.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER),
        		android.hardware.SensorManager.SENSOR_DELAY_UI);
    }
    
    /**
     * Invoked when the corresponding Lifecycle state is reached.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        sensorManager.unregisterListener(this);
    }
}
