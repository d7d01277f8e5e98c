/*
 * Registers a listener on the default step-counter sensor and forwards each reading's count and
 * event timestamp to a StepListener. initStepSensor creates the handler on SensorThread's looper,
 * then the SensorManager, then the sensor, caching each in a volatile field so a retry reuses
 * whatever was already obtained. The registered flag makes repeated init calls return true without
 * registering again, and it gates unregistering in destroy. Readings are delivered on the
 * handler's thread, so onSteps runs there.
 */
package app.steps;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import androidx.annotation.NonNull;

import app.step.SensorThread;

import app.util3.Logger;

public class StepSensorManager {
    public String tag = "StepSensorManager";
    public volatile SensorManager sensorManager;
    public volatile Handler handler;
    public volatile Sensor stepSensor;
    public volatile boolean registered;
    /**
     * Drops a malformed event after logging, whether the event, its sensor or its values are
     * missing, and ignores events from other sensor types.
     */
    public final SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            Logger.debug(getTag(StepSensorManager.this), "onAccuracyChanged " + accuracy);
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event == null) {
                Logger.error(getTag(StepSensorManager.this), "onSensorChanged1 error event is null");
                return;
            }

            final Sensor sensor = event.sensor;
            if (sensor == null) {
                Logger.error(getTag(StepSensorManager.this), "onSensorChanged2 error sensor is null");
                return;
            }

            if (event.values == null || event.values.length <= 0) {
                Logger.error(getTag(StepSensorManager.this), "onSensorChanged3 values empty");
                return;
            }

            if (Sensor.TYPE_STEP_COUNTER == sensor.getType()) {
                // The step counter reports a float in values[0], and the cast truncates it to int.
                final int step = (int) event.values[0];
                Logger.debug(getTag(StepSensorManager.this), "onSensorChanged4 " + step);
                notifySteps(StepSensorManager.this, step, event.timestamp);
            } else {
                Logger.debug(getTag(StepSensorManager.this), "onSensorChanged5 error type");
            }
        }
    };

    @NonNull
    public final StepListener callback;

    public static String getTag(StepSensorManager manager) {
        return manager.tag;
    }

    public static void notifySteps(StepSensorManager manager, int steps, long timestamp) {
        manager.reportSteps(steps, timestamp);
    }

    public final void reportSteps(int steps, long timestamp) {
        callback.onSteps(steps, timestamp);
    }

    public void destroy() {
        Logger.error(tag, "destroy unregisterListener " + registered + "," + sensorManager);
        // Only unregisters after a successful registration; clearing the flag lets a later
        // initStepSensor register again.
        if (sensorManager != null && registered) {
            sensorManager.unregisterListener(listener);
            registered = false;
        }
    }

    /**
     * Synchronized so that concurrent calls cannot register the listener twice.
     */
    public synchronized boolean initStepSensor(@NonNull Context context) {
        // The SensorManager is taken from the application context rather than from the caller's
        // context.
        final Context appCtx = context.getApplicationContext();
        Logger.error(tag, "initStepSensor retRegister:" + registered);

        if (registered) {
            return true;
        }

        if (handler == null) {
            handler = new Handler(SensorThread.getInstance().getLooper());
        }
        if (sensorManager == null) {
            sensorManager = (SensorManager) appCtx.getSystemService(Context.SENSOR_SERVICE);
        }

        if (sensorManager == null) {
            Logger.error(tag, "initStepSensor error cannot get sensorManager");
            return false;
        }
        if (stepSensor == null) {
            stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        }

        if (stepSensor == null) {
            Logger.error(tag, "initStepSensor error cannot get sensorStepCounter");
            return false;
        }

        // registerListener returns false on failure, so registered stays false and the next call
        // tries again.
        registered = sensorManager.registerListener(listener, stepSensor, SensorManager.SENSOR_DELAY_FASTEST, handler);
        // Called only when registration is attempted, not on the early returns above.
        callback.onRegistered(registered);
        Logger.error(tag, "initStepSensor registerListener result : " + registered);
        return registered;
    }

    public StepSensorManager(@NonNull StepListener callback) {
        this.callback = callback;
    }

    public interface StepListener {
        void onSteps(int steps, long timestamp);
        void onRegistered(boolean result);
    }
}
