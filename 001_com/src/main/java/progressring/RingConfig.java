/*
 * Holds the ring's sizes and colors, read from RingMetrics and color resources at construction;
 * RingPainter reads these fields on every draw.
 */
package progressring;

import android.content.Context;
import android.util.AttributeSet;

import com.torviria.widget.smartrefresh.R;
import ringmetrics.RingMetrics;

public class RingConfig {
    public int size;
    public int padding;
    public int inset;
    public int thickness;
    public int indicatorColor;
    public int trackColor;
    public int reversed = 0;

    public RingConfig(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        size = RingMetrics.getStrokeWidth(context);
        // Half the stroke width is used as the end-cap size, e.g. a stroke of 6 gives an inset of
        // 3.
        inset = Math.max(0, size/2);
        padding = RingMetrics.getPadding(context);
        thickness = RingMetrics.getThickness(context);
        indicatorColor = context.getResources().getColor(R.color.torviria_vsmartrefresh_progressbar_indicator_color_rom15_0);
        trackColor = context.getResources().getColor(R.color.torviria_vsmartrefresh_progressbar_thickness_color_rom15_0);
    }
}
