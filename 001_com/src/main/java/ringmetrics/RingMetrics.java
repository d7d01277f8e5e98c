package ringmetrics;

import android.content.Context;

import com.torviria.widget.smartrefresh.R;

/**
 * Sizes of the refresh progress ring, in pixels, from the smart-refresh dimensions.
 */
public final class RingMetrics {

    private RingMetrics() {
    }

    /** Outer size of the ring. */
    public static int getStrokeWidth(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.torviria_vsmartrefresh_progress_size);
    }

    public static int getPadding(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.torviria_vsmartrefresh_progress_padding);
    }

    /** Width of the ring's track. */
    public static int getThickness(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.torviria_vsmartrefresh_progress_track_thickness);
    }
}
