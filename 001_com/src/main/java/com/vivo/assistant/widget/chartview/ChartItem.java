package com.vivo.assistant.widget.chartview;

/**
 * One bar of VivoChartView: the x-axis title, the bar height as a fraction of the chart height
 * (a negative value draws fallbackValue instead), the text shown above the bar and whether the
 * top drawable is drawn.
 */
public class ChartItem {
    public String title;
    public float value;
    public float fallbackValue;
    public String topText;
    public boolean showTopDrawable;
}
