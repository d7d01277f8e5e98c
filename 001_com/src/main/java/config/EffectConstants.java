package config;

/**
 * Fixed values of the text light effects (gradient sweeps, per-character colours, number change).
 * The stop arrays are laid out for the three-colour palettes the effects are given: a gradient of
 * n colours takes n + 3 stops in GradientShaderEffect, n + 2 in the vertical and horizontal sweeps.
 */
public final class EffectConstants {
    private EffectConstants() {
    }

    /** Length in px of the vertical sweep's gradient (it runs from y 0 to this). */
    public static final float verticalOffset = 120f;
    /** Stops of the vertical sweep: paint colour, three colours, transparent end, evenly spaced. */
    public static final float[] shaderPositions = {0f, 0.2f, 0.4f, 0.6f, 0.8f};

    /** Width in px of the soft edge of the horizontal sweep. */
    public static final float baseSpacing = 120f;
    /** Stops of the horizontal sweep: three colours and the faded end, densest at the leading edge. */
    public static final float[] gradientStops = {0f, 0.2f, 0.5f, 0.8f, 1f};

    /** Length in px of the animated vertical gradient and of the horizontal one. */
    public static final float VERTICAL_LENGTH = 1200f;
    public static final float HORIZONTAL_LENGTH = 600f;
    /** Travel of the animated vertical gradient, as fractions of its length. */
    public static final float ANIMATED_START = -1f;
    public static final float ANIMATED_END = 1f;

    /** Stops of GradientShaderEffect's gradient: text colour, three colours, two transparent ends. */
    public static final float[] VERTICAL_STOPS = {0f, 0.0833f, 0.3333f, 0.5833f, 0.8333f, 1f};
    public static final float[] VERTICAL_REVERSED_STOPS = {0f, 0.1667f, 0.4167f, 0.6667f, 0.9167f, 1f};
    public static final float[] SHIFTING_STOPS = {0f, 0.1667f, 0.4167f, 0.6667f, 0.9167f, 1f};
    public static final float[] HORIZONTAL_STOPS = {0f, 0.0833f, 0.3333f, 0.5833f, 0.8333f, 1f};

    /** Size of a per-character gradient against the text size. */
    public static final float TEXT_SIZE_RATIO = 1.2f;

    /** Duration in ms of one number change. */
    public static final long defaultDuration = 500L;
    /** Control points of the number change's path interpolator (x1, y1, x2, y2). */
    public static final float[] interpolatorControlPoints = {0.25f, 0.1f, 0.25f, 1f};
}
