/*
 * Turns rotation sensor events into pitch, roll and yaw angles in degrees, and smooths the jump
 * between readings by spherical interpolation over a short animation. onSensorChanged routes each
 * event to a handler that puts a quaternion into rotationVector. dispatchQuaternion then sets
 * fromQuaternion to the last smoothed value and toQuaternion to the new one, and starts the
 * animator, whose frames call interpolateAndProcess. That method stores the interpolated
 * quaternion in smoothedQuaternion and passes it to processInterpolatedQuaternion, which
 * rate-limits output, converts to angles and calls the RotationListener. All array fields are
 * reused across calls, and smoothedQuaternion carries state from one event to the next.
 */
package sensor.angle;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import log.AppLog;

import sensordata.SensorConfig;

import java.util.Arrays;

public class SensorAngleCalculator implements SensorEventListener {
    /**
     * Optional. When it is null, rotation events take the unfiltered path and yaw is kept.
     */
    public SensorConfig settings;
    public final float[] angles = new float[3];
    /**
     * Last quaternion accepted for dispatch; in mode 1 it is also the reference that the next
     * reading is measured against.
     */
    public final float[] rotationVector = new float[4];
    /**
     * Latest interpolated quaternion; it becomes the start point of the next interpolation.
     */
    public final float[] smoothedQuaternion = new float[4];

    public final float[] fromQuaternion = new float[4];

    public final float[] toQuaternion = new float[4];
    public final float[] rotationMatrix = new float[9];

    public SensorManager sensorManager;
    /**
     * Timestamp of the last reported angles, in event nanoseconds. It starts at 0, so the first
     * output normally passes the 15 ms gate.
     */
    public long lastOutputTimestamp;
    /**
     * A value of 0 means no event has been seen yet; each handler uses that to seed
     * smoothedQuaternion.
     */
    public long lastEventTimestamp;
    public final SensorAngleAnimator animator = new SensorAngleAnimator();
    public RotationListener angleListener;
    public final float[] tempQuaternion = new float[4];

    /**
     * Angle in radians between two unit quaternions. The absolute dot product treats q and -q as
     * the same rotation, clamping at 1 keeps acos defined despite rounding, and doubling turns the
     * half-angle into the full angle. Identical quaternions give dot 1 and angle 0.
     */
    public final float angleBetween(float[] q1, float[] q2) {
        return (float) (Math.acos(Math.min(1.0F, Math.abs(q1[0] * q2[0] + q1[1] * q2[1] + q1[2] * q2[2] + q1[3] * q2[3]))) * 2.0);
    }

    public final float[] negateQuaternion(float[] q) {
        for (int i = 0; i < 4; ++i) q[i] = -q[i];
        return q;
    }

    /**
     * Normalizes in place. A quaternion with magnitude up to 1e-4 is replaced by the identity (1,
     * 0, 0, 0) instead of being divided by almost zero.
     */
    public final float[] normalizeQuaternion(float[] q) {
        float w = q[0], x = q[1], y = q[2], z = q[3];
        float magnitude = (float) Math.sqrt(w * w + x * x + y * y + z * z);
        if (magnitude > 1.0E-4F) {
            for (int i = 0; i < 4; ++i) q[i] /= magnitude;
        } else {
            q[0] = 1.0F;
            q[1] = q[2] = q[3] = 0.0F;
        }
        return q;
    }

    /**
     * Blends component by component, then renormalizes; it is used only for nearly equal
     * quaternions, where it stays close to slerp.
     */
    public final float[] lerpQuaternion(float[] q1, float[] q2, float t) {
        float[] result = new float[4];
        for (int i = 0; i < 4; ++i) result[i] = q1[i] + t * (q2[i] - q1[i]);
        return normalizeQuaternion(result);
    }

    /**
     * Always returns a new array and never modifies q1 or q2. A t at or below 0.001 returns q1. A
     * negative dot flips q2 so the shorter arc is taken, and a t at or above 0.999 returns that
     * copy. A dot above 0.9999 returns q1, and above 0.995 lerp is used, avoiding division by a
     * tiny sine.
     */
    public final float[] slerpQuaternion(float[] q1, float[] q2, float t) {
        if (t <= 0.001F) return Arrays.copyOf(q1, 4);
        float[] q2Copy = Arrays.copyOf(q2, 4);
        float dot = q1[0] * q2Copy[0] + q1[1] * q2Copy[1] + q1[2] * q2Copy[2] + q1[3] * q2Copy[3];
        if (dot < 0.0F) {
            dot = -dot;
            q2Copy = negateQuaternion(q2Copy);
        }
        if (t >= 0.999F) return q2Copy;
        if (dot > 0.9999F) return Arrays.copyOf(q1, 4);
        if (dot > 0.995F) return lerpQuaternion(q1, q2Copy, t);
        float angle = (float) Math.acos(dot);
        float sinAngle = (float) Math.sin(angle);
        // For example, dot 0 gives an angle of π/2, and at t 0.5 both ratios are sin(π/4) ≈ 0.707.
        float ratio1 = (float) (Math.sin((1.0F - t) * angle) / sinAngle);
        float ratio2 = (float) (Math.sin(t * angle) / sinAngle);
        return new float[]{ratio1 * q1[0] + ratio2 * q2Copy[0], ratio1 * q1[1] + ratio2 * q2Copy[1], ratio1 * q1[2] + ratio2 * q2Copy[2], ratio1 * q1[3] + ratio2 * q2Copy[3]};
    }

    /**
     * getQuaternionFromVector puts w first, while getRotationMatrixFromVector expects x, y, z, w,
     * so the components are reordered into tempQuaternion before conversion.
     */
    public final void computeEulerAngles(float[] quaternion, float[] outAngles) {
        reorderVectorToQuaternion(tempQuaternion, quaternion);
        quaternionToOrientation(tempQuaternion, outAngles);
    }

    /**
     * getOrientation fills outAngles with azimuth, pitch and roll, in radians.
     */
    public final void quaternionToOrientation(float[] vector, float[] outAngles) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, vector);
        SensorManager.getOrientation(rotationMatrix, outAngles);
    }

    /**
     * Unregisters from sensorManager only if one is set, and stops any running interpolation.
     */
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        animator.stop();
        AppLog.info("SensorAngleCalculator", "stop()");
    }

    public void setAngleListener(RotationListener listener) {
        angleListener = listener;
    }

    public final void vectorToQuaternion(float[] out, float[] values) {
        SensorManager.getQuaternionFromVector(out, values);
    }

    // Moves w from the front to the back: (w, x, y, z) -> (x, y, z, w)
    public final void reorderVectorToQuaternion(float[] out, float[] values) {
        out[0] = values[1];
        out[1] = values[2];
        out[2] = values[3];
        out[3] = values[0];
    }

    /**
     * startTime receives the animator's elapsed milliseconds. The output timestamp is therefore
     * the event timestamp plus that time in nanoseconds, so 50 ms adds 50,000,000.
     */
    public final void interpolateAndProcess(SensorEvent event, long startTime, float progress) {
        System.arraycopy(slerpQuaternion(fromQuaternion, toQuaternion, progress), 0, smoothedQuaternion, 0, 4);
        long timestamp = event.timestamp + startTime * 1000000L;
        processInterpolatedQuaternion(smoothedQuaternion, timestamp);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            // 11 is the platform rotation vector type. The other code carries a quaternion inside
            // a larger values array, and any other type is ignored.
            case 11:
                processRotationVector(event);
                break;
            case 66629:
                processBorderEffectData(event);
                break;
        }
    }

    /**
     * The first event seeds smoothedQuaternion and reports at once, then still goes through the
     * normal dispatch below.
     */
    public final void processRotationVector(SensorEvent event) {
        float[] quaternion = new float[4];
        vectorToQuaternion(quaternion, event.values);
        normalizeQuaternion(quaternion);

        if (lastEventTimestamp == 0L) {
            System.arraycopy(quaternion, 0, smoothedQuaternion, 0, 4);
            processInterpolatedQuaternion(quaternion, event.timestamp);
        }
        long escaped = event.timestamp - lastEventTimestamp;
        // Time between events in milliseconds; it is used only for logging.
        float fEscaped = escaped * 1.0E-6F;
        lastEventTimestamp = event.timestamp;

        // Mode 1 dispatches only when the reading has turned more than getAnglePeriod() degrees
        // from the last dispatched one. With a period of 2, a 1.5 degree change is dropped and
        // rotationVector keeps the old value, so slow drift accumulates until it crosses the
        // threshold. Any other mode, or no settings, dispatches every reading.
        if (settings != null && settings.getMode() == 1) {
            float quatAngle = (float) Math.toDegrees(angleBetween(quaternion, rotationVector));
            if (SensorAngleUtils.debug) {
                AppLog.debug("SensorAngleCalculator", "processRotationVector(): " +
                        "quat = " + Arrays.toString(quaternion) +
                        ", quaternion = " + Arrays.toString(rotationVector) +
                        ", quatAngle = " + quatAngle +
                        ", timeSpan=" + event.timestamp +
                        ", escaped=" + fEscaped
                );
            }
            if (quatAngle > settings.getAnglePeriod()) {
                System.arraycopy(quaternion, 0, rotationVector, 0, 4);
                dispatchQuaternion(event, rotationVector);
            }
        } else {
            if (SensorAngleUtils.debug) {
                AppLog.debug("SensorAngleCalculator", "processRotationVector(): " +
                        "quaternion = " + Arrays.toString(rotationVector) +
                        ", timeSpan=" + event.timestamp +
                        ", escaped=" + fEscaped
                );
            }
            System.arraycopy(quaternion, 0, rotationVector, 0, 4);
            dispatchQuaternion(event, rotationVector);
        }
    }

    public final void processBorderEffectData(SensorEvent event) {
        // Takes values[6] through values[9] as the quaternion; a shorter array makes arraycopy
        // throw.
        System.arraycopy(event.values, 6, rotationVector, 0, 4);
        if (lastEventTimestamp == 0L) {
            System.arraycopy(rotationVector, 0, smoothedQuaternion, 0, 4);
            processInterpolatedQuaternion(rotationVector, event.timestamp);
        }
        long timestamp = event.timestamp;
        long escaped = timestamp - lastEventTimestamp;
        float escaped1 = escaped * 1.0E-6F;
        lastEventTimestamp = timestamp;
        if (SensorAngleUtils.debug) {
            AppLog.debug("SensorAngleCalculator", "processBorderEffectData(): "
                    + Arrays.toString(event.values)
                    + ", timestamp=" + lastEventTimestamp
                    + ", escaped=" + escaped1);
        }
        dispatchQuaternion(event, rotationVector);
    }

    /**
     * from and to are copies normalized in place, leaving rawQuaternion and smoothedQuaternion
     * untouched. With fps at 0, the raw reading is reported unsmoothed. Otherwise any running
     * interpolation is stopped and restarted from the current smoothed point, so a new reading
     * redirects the motion rather than waiting.
     */
    public final void dispatchQuaternion(SensorEvent event, float[] rawQuaternion) {
        System.arraycopy(smoothedQuaternion, 0, fromQuaternion, 0, 4);
        System.arraycopy(rawQuaternion, 0, toQuaternion, 0, 4);

        normalizeQuaternion(fromQuaternion);
        normalizeQuaternion(toQuaternion);

        if (animator.getFps() == 0) {
            processInterpolatedQuaternion(rawQuaternion, event.timestamp);
            return;
        }

        if (animator.isRunning()) {
            animator.stop();
        }

        // The listener is replaced on every dispatch and captures this event, so interpolated
        // timestamps are offsets from the newest reading.
        animator.setListener((startTime, progress) -> interpolateAndProcess(event, startTime, progress));
        animator.start();
    }

    public final void processInterpolatedQuaternion(float[] quaternion, long timestamp) {
        float timeDeltaMs = (timestamp - lastOutputTimestamp) * 1.0E-6F;

        // Outputs closer than 15 ms to the previous one are dropped, capping reports at about 66
        // per second; a dropped call leaves lastOutputTimestamp unchanged.
        if (timeDeltaMs < 15.0F) return;

        lastOutputTimestamp = timestamp;
        float[] eulerAngles = new float[3];
        computeEulerAngles(quaternion, eulerAngles);

        float yawNoLock = (float) Math.toDegrees(eulerAngles[0]);
        float pitch = (float) Math.toDegrees(eulerAngles[1]);
        // Roll is negated, so its sign is the reverse of getOrientation's.
        float roll = -(float) Math.toDegrees(eulerAngles[2]);
        if (SensorAngleUtils.debug) {
            AppLog.debug("SensorAngleCalculator", "processInterpolatedQuaternion(): " +
                    "pitch=" + pitch +
                    ", roll=" + roll +
                    ", yaw=" + yawNoLock +
                    ", timestamp=" + timestamp +
                    ", escaped=" + timeDeltaMs +
                    ", quat=" + Arrays.toString(quaternion)
            );
        }
        // angles holds pitch, roll and yaw in that order, which differs from getOrientation's
        // order. The same array is reused on every call, so a listener that keeps it will see
        // later values.
        angles[0] = pitch;
        angles[1] = roll;
        // An axis setting of 1 forces yaw to 0; without settings, yaw is kept.
        float yaw = (settings == null || settings.getAxis() != 1) ? yawNoLock : 0.0F;
        angles[2] = yaw;

        if (angleListener != null)
            angleListener.onRotationChanged(angles, quaternion, timestamp);
    }
}
