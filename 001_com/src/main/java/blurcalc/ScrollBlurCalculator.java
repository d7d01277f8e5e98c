package blurcalc;

import android.view.View;

import blur.BlurSettings;

/**
 * Works out, from how far a scrolling view has moved, the blur alpha of the bar above it and of
 * the bar below it, and reports both to a {@link BlurSettings}.
 * <p>
 * The top alpha grows from 0 to 1 while the content scrolls its first blurPaddingTop pixels under
 * the top bar; the bottom alpha falls from 1 to 0 over the last blurPaddingBottom pixels before the
 * end. A distance of 0 or less switches the alpha at once (any scroll gives 1).
 */
public abstract class ScrollBlurCalculator<T extends View> {
    private boolean initialized;
    private int scrollPosition;

    /** Pixels the content has scrolled from its start (0 at rest). */
    protected abstract int getScrollOffset(T view);

    /** Pixels the content can still scroll towards its end. */
    protected abstract int getScrollRemaining(T view);

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** The scroll offset seen by the last calculation. */
    public int getScrollPosition() {
        return scrollPosition;
    }

    public void applyBlur(T view, int blurPaddingTop, int blurPaddingBottom, View topAnchor, View bottomAnchor,
                          BlurSettings blurSettings) {
        applyBlurWithOffset(view, blurPaddingTop, blurPaddingBottom, topAnchor, bottomAnchor, 0f, blurSettings);
    }

    /**
     * offset is how far a spring layout has pulled the content (positive: down past its top,
     * negative: up past its end); it moves the content the other way from its scroll.
     */
    public void applyBlurWithOffset(T view, int blurPaddingTop, int blurPaddingBottom, View topAnchor,
                                    View bottomAnchor, float offset, BlurSettings blurSettings) {
        if (view == null || blurSettings == null) {
            return;
        }
        scrollPosition = getScrollOffset(view);
        float scrolled = scrollPosition - offset;
        float remaining = getScrollRemaining(view) + offset;
        if (topAnchor != null) {
            blurSettings.onScrollTopCalculated(toAlpha(scrolled, blurPaddingTop));
        }
        if (bottomAnchor != null || blurPaddingBottom > 0) {
            blurSettings.onScrollBottomCalculated(toAlpha(remaining, blurPaddingBottom));
        }
    }

    public void calculate(T view, int blurPaddingTop, int blurPaddingBottom, View topAnchor, View bottomAnchor,
                          BlurSettings blurSettings) {
        applyBlur(view, blurPaddingTop, blurPaddingBottom, topAnchor, bottomAnchor, blurSettings);
    }

    public void calculateScroll(T view, int blurPaddingTop, int blurPaddingBottom, View topAnchor, View bottomAnchor,
                                BlurSettings blurSettings) {
        applyBlur(view, blurPaddingTop, blurPaddingBottom, topAnchor, bottomAnchor, blurSettings);
    }

    /**
     * The blur over the bars while the content scrolls, with each bar's height as its blur
     * distance; the bar below the content gets a blur only when blurBottom is set.
     */
    public void calculateOnScroll(T view, View topAnchor, View bottomAnchor, boolean blurBottom,
                                  BlurSettings blurSettings) {
        int blurPaddingTop = topAnchor == null ? 0 : topAnchor.getHeight();
        View bottom = blurBottom ? bottomAnchor : null;
        int blurPaddingBottom = bottom == null ? 0 : bottom.getHeight();
        applyBlur(view, blurPaddingTop, blurPaddingBottom, topAnchor, bottom, blurSettings);
    }

    public void updateOnScroll(T view, int blurPaddingTop, int blurPaddingBottom, View topAnchor, View bottomAnchor,
                               BlurSettings blurSettings) {
        applyBlur(view, blurPaddingTop, blurPaddingBottom, topAnchor, bottomAnchor, blurSettings);
    }

    public void updateBlur(T view, int blurPaddingTop, int blurPaddingBottom, View topAnchor, View bottomAnchor,
                           BlurSettings blurSettings) {
        applyBlur(view, blurPaddingTop, blurPaddingBottom, topAnchor, bottomAnchor, blurSettings);
    }

    public void updateBlurOffset(T view, int blurPaddingTop, int blurPaddingBottom, View topAnchor,
                                 View bottomAnchor, BlurSettings blurSettings) {
        applyBlur(view, blurPaddingTop, blurPaddingBottom, topAnchor, bottomAnchor, blurSettings);
    }

    public void updateBlurOffsetWithProgress(T view, int blurPaddingTop, int blurPaddingBottom, View topAnchor,
                                             View bottomAnchor, float offset, BlurSettings blurSettings) {
        applyBlurWithOffset(view, blurPaddingTop, blurPaddingBottom, topAnchor, bottomAnchor, offset, blurSettings);
    }

    public void calculateWithScrollY(T view, int blurPaddingTop, int blurPaddingBottom, View topAnchor,
                                     View bottomAnchor, float offset, BlurSettings blurSettings) {
        applyBlurWithOffset(view, blurPaddingTop, blurPaddingBottom, topAnchor, bottomAnchor, offset, blurSettings);
    }

    public void calculateWithOffset(T view, int blurPaddingTop, int blurPaddingBottom, View topAnchor,
                                    View bottomAnchor, float offset, BlurSettings blurSettings) {
        applyBlurWithOffset(view, blurPaddingTop, blurPaddingBottom, topAnchor, bottomAnchor, offset, blurSettings);
    }

    public void calculateOverScroll(T view, int blurPaddingTop, int blurPaddingBottom, View topAnchor,
                                    View bottomAnchor, float offset, BlurSettings blurSettings) {
        applyBlurWithOffset(view, blurPaddingTop, blurPaddingBottom, topAnchor, bottomAnchor, offset, blurSettings);
    }

    public void updateOnOffset(T view, int blurPaddingTop, int blurPaddingBottom, View topAnchor,
                               View bottomAnchor, float offset, BlurSettings blurSettings) {
        applyBlurWithOffset(view, blurPaddingTop, blurPaddingBottom, topAnchor, bottomAnchor, offset, blurSettings);
    }

    public void updateOnNestedScroll(T view, int blurPaddingTop, int blurPaddingBottom, View topAnchor,
                                     View bottomAnchor, float offset, BlurSettings blurSettings) {
        applyBlurWithOffset(view, blurPaddingTop, blurPaddingBottom, topAnchor, bottomAnchor, offset, blurSettings);
    }

    public void calculateOnNestedScroll(T view, int blurPaddingTop, int blurPaddingBottom, View topAnchor,
                                        View bottomAnchor, float offset, BlurSettings blurSettings) {
        applyBlurWithOffset(view, blurPaddingTop, blurPaddingBottom, topAnchor, bottomAnchor, offset, blurSettings);
    }

    private static float toAlpha(float distance, int range) {
        if (distance <= 0f) {
            return 0f;
        }
        if (range <= 0) {
            return 1f;
        }
        return Math.min(1f, distance / range);
    }
}
