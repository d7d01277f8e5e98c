/*
 * Callback for rotation updates, delivering an angle array, the matching quaternion and a
 * timestamp.
 */
package sensor.angle;

public interface RotationListener {
    void onRotationChanged(float[] values, float[] quaternion, long timestamp);
}
