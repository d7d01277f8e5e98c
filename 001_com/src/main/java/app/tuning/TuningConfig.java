/*
 * Mutable public static numbers with default values; assigning one changes it for every reader in
 * the process, and fields ending in Millis are named as millisecond durations.
 */
package app.tuning;

public class TuningConfig {
    public static float flingLimit = 230.0f;
    public static float frictionOffset = 27.0f;
    public static float scaleRatio = 1.0f;
    public static float springBackThreshold = 145.0f;
    public static float edgeMargin = 20.0f;
    public static float overscrollFactor = 2.0f;
    public static float dampingFactor = 20.0f;
    public static int idleTimeoutMillis = 180000;
    public static int shortDelayMillis = 2300;
    public static int longDelayMillis = 12000;
    public static long animationDurationMillis = 700;
    public static float accelerationRatio = 1.5f;
    public static float maxZoomRatio = 2.0f;
}
