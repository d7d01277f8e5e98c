package config;

/**
 * Settings of one text light effect: its duration in ms, the first character it covers, and for
 * the vertical sweep the base step (px) and the scale the step is divided by.
 */
public class EffectParams {
    private long effectConfig = EffectConstants.defaultDuration;
    private int startIndex;
    private float baseSize;
    private float scale = 1f;

    /** Duration of the effect in ms. */
    public long getEffectConfig() {
        return effectConfig;
    }

    public void setEffectConfig(long effectConfig) {
        this.effectConfig = effectConfig;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public float getBaseSize() {
        return baseSize;
    }

    public void setBaseSize(float baseSize) {
        this.baseSize = baseSize;
    }

    public float getScale() {
        return scale;
    }

    /** Values of zero or less are kept at 1, as the sweep divides by the scale. */
    public void setScale(float scale) {
        this.scale = scale > 0 ? scale : 1f;
    }
}
