/*
 * Fans each rotation update out to every callback registered on the SensorAngleManager it was
 * built with. For each callback it keeps one AngleData in the manager's angleByCallback map. It
 * updates that AngleData in place with new values and deltas from the previous event. Each event
 * also restarts the manager's two-second stable timer, unless the manager is disabled. It reads
 * and changes the manager's shared fields directly.
 */
package sensor.angle;

import log.AppLog;

import java.util.Arrays;

import sensordata.AngleData;

public class AttitudeDispatcher implements RotationListener
{
    private final SensorAngleManager sensorAngleManager;

    public AttitudeDispatcher(SensorAngleManager sensorAngleManager) {
        this.sensorAngleManager = sensorAngleManager;
    }

    @Override
    public void onRotationChanged(float[] euler, float[] quaternion, long timestamp)
    {
        // The euler array is read as pitch, roll, azimuth at indexes 0, 1 and 2. It must hold at
        // least three values.
        float pitch = euler[0];
        float roll = euler[1];
        float azimuth = euler[2];
        if(SensorAngleUtils.debug)
        {
            AppLog.debug(SensorAngleUtils.TAG_MAIN,
                    "onAttitudeUpdate(): euler=" + Arrays.toString(euler)
                            + ", quaternion=" + Arrays.toString(quaternion)
                            + ", timestamp=" + timestamp
            );
        }

        // While disabled, events neither reach callbacks nor re-arm the stable timer.
        if(!sensorAngleManager.enabled) return;

        // 2 秒内没有新的姿态数据时触发稳定回调
        sensorAngleManager.handler.removeCallbacks(sensorAngleManager.stableRunnable);
        // Remove-then-post debounces the timer: onAngleStable fires 2000 ms after the last event.
        sensorAngleManager.handler.postDelayed(sensorAngleManager.stableRunnable, 2000L);
        for(SensorAngleManager.AngleCallback callback : sensorAngleManager.callbacks)
        {
            try
            {
                // A new callback's AngleData is built from the current event and then updated with
                // the same values, so its first deltas are 0. If roll is 10 and then 15, the
                // reported roll deltas are 0 and then 5.
                AngleData angle = sensorAngleManager.angleByCallback.computeIfAbsent(
                        callback,
                        angleCallback -> createAngleData(roll, pitch, azimuth, quaternion, timestamp, angleCallback)
                );

                updateAngle(angle, roll, pitch, azimuth, quaternion, timestamp);
                // Each callback has its own try block, so one that throws does not stop delivery
                // to the rest.
                callback.onAngleChanged(angle);
            }
            catch(Exception e)
            {
                AppLog.error(SensorAngleUtils.TAG_MAIN, "onAttitudeUpdate(): ", e);
            }
        }
    }

    /**
     * Delegates to newAngleData.
     */
    public static AngleData createAngleData(float roll, float pitch, float azimuth, float[] quaternion, long timestamp, SensorAngleManager.AngleCallback callback) {
        AngleData angle = newAngleData(roll, pitch, azimuth, quaternion, timestamp, callback);
        return angle;
    }

    public static AngleData newAngleData(float roll, float pitch, float azimuth, float[] quaternion, long timestamp, SensorAngleManager.AngleCallback callback) {
        AngleData angle;
        angle = new AngleData(
                roll,
                pitch,
                azimuth,
                quaternion,
                timestamp
        );
        return angle;
    }

    /**
     * Deltas are set before the stored angles are overwritten, because each delta subtracts the
     * old value from the new one.
     */
    public final void updateAngle(AngleData angle, float roll, float pitch, float azimuth, float[] quaternion, long timestamp) {
        angle.setRollDelta(roll - angle.getRoll());
        angle.setPitchDelta(pitch - angle.getPitch());
        angle.setAzimuthDelta(azimuth - angle.getAzimuth());
        angle.setRoll(roll);
        angle.setPitch(pitch);
        angle.setAzimuth(azimuth);
        angle.setTimestamp(timestamp);
        angle.setQuaternion(quaternion);
    }
}
