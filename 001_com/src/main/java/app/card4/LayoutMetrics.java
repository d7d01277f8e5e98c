/*
 * Holds sizing values for a card layout: width, height, top and bottom margins as ints, text size
 * and line spacing as floats, an int size type and an extras Bundle. Every accessor only reads or
 * writes its field with no unit conversion, range check or clamping, so zero or negative sizes
 * pass through unchanged and unset values read as 0 or 0.0.
 */
package app.card4;

import android.os.Bundle;

public class LayoutMetrics {
    public Bundle extras;
    public int height;
    /**
     * A float, unlike the int margins and dimensions; no rounding happens here.
     */
    public float lineSpacing;
    public int marginBottom;
    public int marginTop;
    public int sizeType;
    public float textSize;
    public int width;

    public Bundle getExtras() {
        return extras;
    }

    public int getHeight() {
        return height;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getSizeType() {
        return sizeType;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getWidth() {
        return width;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setSizeType(int sizeType) {
        this.sizeType = sizeType;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }
}
