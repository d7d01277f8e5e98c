package motion;

import android.view.Gravity;

/**
 * Settings of a number or text change animation: where the text sits (gravity, centered), the
 * mode (0 plain text, 1 number, set to 1 once the text holds digits), whether digits follow the
 * locale, and the look of the moving glyphs (anchor, alpha, offset, tint, icon).
 */
public class MotionConfig {
    public static final int MODE_TEXT = 0;
    public static final int MODE_NUMBER = 1;

    /** Shared settings of views that were given none; changes to it reach all of them. */
    public static final MotionConfig DEFAULT = new MotionConfig();

    private int gravity = Gravity.CENTER;
    private int mode = MODE_TEXT;
    private boolean centered = true;
    private boolean localeAware = true;
    private boolean enabled = true;
    private int showIcon;
    private float anchorX = 0.5f;
    private float anchorY = 0.5f;
    private float alpha = 0.8f;
    private float offsetY = 60;
    private Integer tint;

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** The text changes as a number. */
    public boolean isNumeric() {
        return mode == MODE_NUMBER;
    }

    public boolean isCentered() {
        return centered;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    public boolean isLocaleAware() {
        return localeAware;
    }

    public void setLocaleAware(boolean localeAware) {
        this.localeAware = localeAware;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getShowIcon() {
        return showIcon;
    }

    public void setShowIcon(int showIcon) {
        this.showIcon = showIcon;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public void setAnchorX(float anchorX) {
        this.anchorX = anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public void setAnchorY(float anchorY) {
        this.anchorY = anchorY;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public Integer getTint() {
        return tint;
    }

    public void setTint(Integer tint) {
        this.tint = tint;
    }
}
