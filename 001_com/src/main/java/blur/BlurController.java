package blur;

import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a list's content clear of the blurred toolbar (top) and bottom bar: once enabled and
 * ready, the list gets its base padding plus the bar heights, and with scrolling under the bars
 * its children are not clipped to that padding, so they pass under the blur.
 */
public class BlurController {
    private final View view;
    private final int paddingLeft;
    private final int paddingTop;
    private final int paddingRight;
    private final int paddingBottom;
    private final boolean scrollUnderBars;
    private int topOffset;
    private int bottomOffset;
    private boolean blurEnabled;
    private boolean blurReady;

    BlurController(View view, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom,
                   boolean scrollUnderBars) {
        this.view = view;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.scrollUnderBars = scrollUnderBars;
    }

    public void setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        apply();
    }

    /** Heights of the bar above (toolbar) and below the list, in pixels. */
    public void setVerticalOffsets(int top, int bottom) {
        topOffset = Math.max(0, top);
        bottomOffset = Math.max(0, bottom);
        apply();
    }

    /** Set once the bars are measured; before that the offsets are not applied. */
    public void setBlurReady(boolean ready) {
        blurReady = ready;
        apply();
    }

    public void onLayoutChanged() {
        apply();
    }

    private void apply() {
        if (view == null) {
            return;
        }
        boolean active = blurEnabled && blurReady;
        int top = paddingTop + (active ? topOffset : 0);
        int bottom = paddingBottom + (active ? bottomOffset : 0);
        if (view.getPaddingLeft() != paddingLeft || view.getPaddingTop() != top
                || view.getPaddingRight() != paddingRight || view.getPaddingBottom() != bottom) {
            view.setPadding(paddingLeft, top, paddingRight, bottom);
        }
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipToPadding(!(active && scrollUnderBars));
        }
    }
}
