/*
 * Adapts a java.util.function.Function call into AttitudeDispatcher.createAngleData. The
 * constructor captures the scale, offset, threshold, quaternion array and timestamp. apply adds
 * its argument, cast to SensorAngleManager.AngleCallback, and returns whatever createAngleData
 * returns.
 */
package sensor.angle;

import java.util.function.Function;

public final class QuaternionApplyFunction implements Function {
    public final float scaleFactor;
    public final float offsetX;
    public final float thresholdX;
    /**
     * The array reference is stored as given, so the caller's later writes to it are seen when
     * apply runs.
     */
    public final float[] quaternionRef;
    public final long timestampRef;

    public QuaternionApplyFunction(float scaleFactor, float offsetX, float thresholdX,
                                   float[] quaternionRef, long timestampRef) {
        this.scaleFactor = scaleFactor;
        this.offsetX = offsetX;
        this.thresholdX = thresholdX;
        this.quaternionRef = quaternionRef;
        this.timestampRef = timestampRef;
    }

    @Override
    public final Object apply(Object t) {
        // An argument that is not an AngleCallback makes the cast throw ClassCastException.
        return AttitudeDispatcher.createAngleData(
                scaleFactor, offsetX, thresholdX, quaternionRef, timestampRef, (SensorAngleManager.AngleCallback) t);
    }
}
