/*
 * Mutable holder of one orientation reading: the constructor takes the three angles, the
 * quaternion and the time, and the three deltas start at 0 until a caller sets them. Every field
 * has a plain getter and setter, and nothing here derives one value from another.
 */
package sensordata;

/**
 * The phone's attitude from the rotation sensor, in degrees: roll, pitch and azimuth (heading),
 * how much each changed since the previous reading, the rotation quaternion and the event time.
 */
public class AngleData {
    private float roll;
    private float pitch;
    private float azimuth;
    /**
     * Zero after construction; no method here computes them, so they hold only what setRollDelta,
     * setPitchDelta and setAzimuthDelta store.
     */
    private float rollDelta;
    private float pitchDelta;
    private float azimuthDelta;
    /**
     * Kept by reference from the constructor or setQuaternion and returned as is, so changes to
     * the caller's array show here.
     */
    private float[] quaternion;
    private long timestamp;

    public AngleData(float roll, float pitch, float azimuth, float[] quaternion, long timestamp) {
        this.roll = roll;
        this.pitch = pitch;
        this.azimuth = azimuth;
        this.quaternion = quaternion;
        this.timestamp = timestamp;
    }

    /** The heading the effects turn with: the azimuth. */
    public float getAngle() {
        // Same value as getAzimuth, so setAzimuth changes both.
        return azimuth;
    }

    public float getRoll() {
        return roll;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(float azimuth) {
        this.azimuth = azimuth;
    }

    public float getRollDelta() {
        return rollDelta;
    }

    public void setRollDelta(float rollDelta) {
        this.rollDelta = rollDelta;
    }

    public float getPitchDelta() {
        return pitchDelta;
    }

    public void setPitchDelta(float pitchDelta) {
        this.pitchDelta = pitchDelta;
    }

    public float getAzimuthDelta() {
        return azimuthDelta;
    }

    public void setAzimuthDelta(float azimuthDelta) {
        this.azimuthDelta = azimuthDelta;
    }

    public float[] getQuaternion() {
        return quaternion;
    }

    public void setQuaternion(float[] quaternion) {
        this.quaternion = quaternion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
