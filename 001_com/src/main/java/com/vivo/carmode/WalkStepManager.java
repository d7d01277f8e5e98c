/*
 * Watches the step-counter sensor and tells a StepListener once more than 16 steps have passed
 * since listening started. startListening registers the sensor listener and resets the baseline;
 * the first event sets the baseline and later events are compared with it. The listener is called
 * on every event past the threshold, not just once. stopListening unregisters and clears the
 * listener, so it must be set again before the next start.
 */
package com.vivo.carmode;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.log3.JoviLog;

import carmode.util.CarModeTags;

public class WalkStepManager {
    public static final String TAG = CarModeTags.prefixTag("WalkStepManager");
    /**
     * -1 means no reading has arrived since the last start or stop.
     */
    public int baselineStepCount = -1;
    public Context context;
    public Sensor stepSensor;
    public StepListener stepListener;
    public SensorManager sensorManager;
    public SensorEventListener sensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // 19 is the step counter sensor type
            if (event.sensor.getType() == 19) {
                // The counter reports a running total as a float, truncated to an int here.
                int currentStepCount = (int) event.values[0];
                JoviLog.debug(TAG, "Step Counter: " + currentStepCount);
                // the first reading after starting becomes the baseline
                if (baselineStepCount == -1) {
                    baselineStepCount = currentStepCount;
                    return;
                }
                // Steps since start: baseline 1000 and reading 1017 give 17, which passes the
                // threshold; 1016 gives 16 and does not.
                long thisStepCount = currentStepCount - baselineStepCount;
                JoviLog.debug(TAG, "thisStepCount: " + thisStepCount);
                if (thisStepCount > 16 && stepListener != null) {
                    stepListener.onStepThresholdReached();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public interface StepListener {
        void onStepThresholdReached();
    }

    public WalkStepManager(Context context) {
        // Keeps the application context rather than the caller's.
        this.context = context.getApplicationContext();
    }

    public void setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;
    }

    public void startListening() {
        JoviLog.debug(TAG, "startListen");
        this.sensorManager = (SensorManager) this.context.getSystemService("sensor");
        this.stepSensor = this.sensorManager.getDefaultSensor(19);
        this.sensorManager.registerListener(this.sensorListener, this.stepSensor, 0);
        // The baseline is reset on every start, so a counter total from before is never used.
        this.baselineStepCount = -1;
    }

    public void stopListening() {
        JoviLog.debug(TAG, "stopListen");
        this.baselineStepCount = -1;
        SensorManager sensorManager2 = this.sensorManager;
        if (sensorManager2 != null && this.sensorListener != null) {
            sensorManager2.unregisterListener(this.sensorListener);
        }
        this.stepSensor = null;
        this.sensorManager = null;
        // The listener is dropped, so setStepListener must be called again before restarting.
        this.stepListener = null;
    }
}
