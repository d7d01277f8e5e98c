/*
 * Holds the measured sizes of a bar chart view: total scale, divider and view heights, total bar
 * width, a per-hour height in pixels and a scale type. It has no logic of its own. Callers fill it
 * through the four-argument constructor and the setters, read it back through the getters, and
 * toString prints every field for logging.
 */
package com.vivo.assistant.services.scene.sleep.bean;

public class BarChartSize {

    private int totalScaleHeight;//刻度总高度
    private int totalDividerHeight;//分隔线总高度
    private int totalViewHeight;//VIEW总高度
    private int totalBarWidth;//BAR 总宽度
    private float eachHourHeight;//每小时占用高度像素
    private int scaleType;//Scale Type

    /**
     * Leaves every field at zero until the setters are used.
     */
    public BarChartSize() {
    }

    /**
     * Sets only the four integer sizes. eachHourHeight stays 0.0 and scaleType stays 0 until their
     * own setters are called, so a caller that relies on them must set them separately.
     */
    public BarChartSize(int totalScaleHeight, int totalDividerHeight, int totalViewHeight, int totalBarWidth) {
        this.totalScaleHeight = totalScaleHeight;
        this.totalDividerHeight = totalDividerHeight;
        this.totalViewHeight = totalViewHeight;
        this.totalBarWidth = totalBarWidth;
    }

    public int getTotalScaleHeight() {
        return totalScaleHeight;
    }

    public void setTotalScaleHeight(int totalScaleHeight) {
        this.totalScaleHeight = totalScaleHeight;
    }

    public int getTotalDividerHeight() {
        return totalDividerHeight;
    }

    public void setTotalDividerHeight(int totalDividerHeight) {
        this.totalDividerHeight = totalDividerHeight;
    }

    public int getTotalViewHeight() {
        return totalViewHeight;
    }

    public void setTotalViewHeight(int totalViewHeight) {
        this.totalViewHeight = totalViewHeight;
    }

    public int getTotalBarWidth() {
        return totalBarWidth;
    }

    public void setTotalBarWidth(int totalBarWidth) {
        this.totalBarWidth = totalBarWidth;
    }

    public float getEachHourHeight() {
        return eachHourHeight;
    }

    public void setEachHourHeight(float eachHourHeight) {
        this.eachHourHeight = eachHourHeight;
    }

    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public String toString() {
        // Lists all six fields in declaration order for log output.
        return "BarChartSize{" +
                "totalScaleHeight=" + totalScaleHeight +
                ", totalDividerHeight=" + totalDividerHeight +
                ", totalViewHeight=" + totalViewHeight +
                ", totalBarWidth=" + totalBarWidth +
                ", eachHourHeight=" + eachHourHeight +
                ", scaleType=" + scaleType +
                '}';
    }
}
