package blur;

import android.view.View;

/**
 * Builds the {@link BlurController} of a scrolling list: its base padding and whether its content
 * may scroll under the blurred bars.
 */
public class BlurControllerBuilder {
    private final View view;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private boolean scrollUnderBars;

    public BlurControllerBuilder(View view) {
        this.view = view;
        if (view != null) {
            paddingLeft = view.getPaddingLeft();
            paddingTop = view.getPaddingTop();
            paddingRight = view.getPaddingRight();
            paddingBottom = view.getPaddingBottom();
        }
    }

    public BlurControllerBuilder setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        return this;
    }

    /** The usual setup: the content scrolls under the toolbar and the bottom bar. */
    public BlurControllerBuilder useDefaultConfig() {
        scrollUnderBars = true;
        return this;
    }

    public BlurController build() {
        return new BlurController(view, paddingLeft, paddingTop, paddingRight, paddingBottom, scrollUnderBars);
    }
}
