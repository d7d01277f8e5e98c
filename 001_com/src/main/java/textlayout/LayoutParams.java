/*
 * Holds text placement settings: fixed gravity, centering and clipping flags, plus anchor, alpha,
 * vertical offset, tint and icon visibility, which applyFrom copies from a MotionConfig.
 * computeOffset derives a horizontal shift from text, layout and icon widths.
 */
package textlayout;

import android.view.Gravity;

import motion.MotionConfig;

public class LayoutParams {
    /**
     * A single shared instance; its setters change it for every caller that uses DEFAULT.
     */
    public static final LayoutParams DEFAULT = new LayoutParams(Gravity.CENTER, false, true);

    public final int gravity;
    public final boolean centered;
    public final boolean clipped;
    public float anchorX = 0.5f;
    public float anchorY = 0.5f;
    public float alpha = 0.8f;
    public float offsetY = 60;
    public Integer tint = null;
    public boolean showIcon;

    public LayoutParams(int gravity, boolean centered,boolean clipped) {
        this.gravity = gravity;
        this.centered = centered;
        this.clipped = clipped;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getAnchorY() {
        return anchorY;
    }

    /**
     * Starts from the icon's centered position and, with centering on, subtracts where the text
     * sits for CENTER or END gravity. Example: layout 100, icon 20 and text 60 give a base of 40,
     * then 40 - 20 = 20 for CENTER and 40 - 40 = 0 for END. Other gravity values, including
     * combined flags, return the base.
     */
    public float computeOffset(float textWidth, float layoutWidth, float iconWidth) {

        final float baseOffset = (layoutWidth - iconWidth) / 2;
        if (!centered) {
            return baseOffset;
        }

        final float textOffset;
        switch (gravity) {
            case Gravity.CENTER:
                textOffset = (layoutWidth - textWidth) / 2;
                break;
            case Gravity.END:
                textOffset = layoutWidth - textWidth;
                break;
            default:
                return baseOffset;
        }
        return baseOffset - textOffset;
    }

    public Integer getTint() {
        return tint;
    }

    public boolean isClipped() {
        return clipped;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setAnchorX(float anchorX) {
        this.anchorX = anchorX;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setAnchorY(float anchorY) {
        this.anchorY = anchorY;
    }

    public void setTint(Integer tint) {
        this.tint = tint;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }
    public void applyFrom(MotionConfig config){
        // A null config leaves every field unchanged; a positive showIcon value turns the icon on.
        if(config == null){
            return;
        }
        setShowIcon(config.getShowIcon() > 0);
        setOffsetY(config.getOffsetY());
        setAnchorX(config.getAnchorX());
        setAnchorY(config.getAnchorY());
        setAlpha(config.getAlpha());
        setTint(config.getTint());
    }
}
