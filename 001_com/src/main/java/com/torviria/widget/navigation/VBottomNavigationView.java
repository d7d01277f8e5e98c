package com.torviria.widget.navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VPixelUtils;

/**
 * The bottom navigation bar of the widget library: its items side by side, a divider line along
 * its top edge, and a background that blurs the content behind it where the system supports blur.
 */
public class VBottomNavigationView extends LinearLayout {

    /** Told when the user selects an item of the bar, with the item's position. */
    public interface ItemSelectedListener {
        void onItemSelected(int position);
    }

    /** Told when the bar has laid itself out again for a new window state. */
    public interface ResponsiveCallback {
        void onResponsiveLayout(responsive.grid.ResponsiveConfig config);
    }

    /** Whether bottom bars blur their background; without blur a shadow stands in for it. */
    public static boolean blurEnabled = VBlurUtils.isSystemSupportBlur();

    private final Paint dividerPaint = new Paint();
    private final int dividerHeight;
    private boolean dividerVisible = true;
    private float dividerAlpha = 1f;

    public VBottomNavigationView(Context context) {
        this(context, null);
    }

    public VBottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        dividerHeight = Math.max(1, VPixelUtils.dp2Px(context, 0.33f));
        dividerPaint.setColor(0x1F000000);
    }

    /** Whether the bar's background really blurs. */
    public boolean r() {
        return blurEnabled && VBlurUtils.isTorviRiaSupportBlur(getContext());
    }

    public void setDividerLineAlpha(float alpha) {
        dividerAlpha = Math.max(0f, Math.min(1f, alpha));
        invalidate();
    }

    public void setDividerLineVisibility(boolean visible) {
        dividerVisible = visible;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dividerVisible && dividerAlpha > 0f) {
            dividerPaint.setAlpha(Math.round(0x1F * dividerAlpha));
            canvas.drawRect(0, 0, getWidth(), dividerHeight, dividerPaint);
        }
    }
}
