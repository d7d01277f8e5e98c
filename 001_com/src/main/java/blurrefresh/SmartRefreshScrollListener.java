package blurrefresh;

import android.view.View;

import com.torviria.widget.commonlayout.blur.VCommonBlurMergeScroll;
import com.torviria.widget.vcoordinatorlayout.resources.OverscrollListener;

import blur.BlurSettings;
import blurcalc.ScrollBlurCalculator;

/**
 * Set on a VSmartRefreshLayout: follows how far its content is pulled and works the blur of the
 * bars out with that offset (what onTransContent does for the other containers). Disabled, it
 * only keeps the offset.
 */
public class SmartRefreshScrollListener<T extends View> {
    private final VCommonBlurMergeScroll<?, T> mergeScroll;
    private final ScrollBlurCalculator<T> calculator;
    private final BlurSettings blurSettings;
    private final View topAnchor;
    private final View bottomAnchor;
    private final T scrollView;
    private OverscrollListener appBarOverscroll;
    private boolean enabled;
    private float transY;

    /** refreshLayout is the container that reports the offsets (it holds this listener). */
    public SmartRefreshScrollListener(VCommonBlurMergeScroll<?, T> mergeScroll, ScrollBlurCalculator<T> calculator,
                                      BlurSettings blurSettings, View topAnchor, View bottomAnchor,
                                      T scrollView, View refreshLayout) {
        this.mergeScroll = mergeScroll;
        this.calculator = calculator;
        this.blurSettings = blurSettings;
        this.topAnchor = topAnchor;
        this.bottomAnchor = bottomAnchor;
        this.scrollView = scrollView;
    }

    public float getTransY() {
        return transY;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAppBarOverscroll(OverscrollListener appBarOverscroll) {
        this.appBarOverscroll = appBarOverscroll;
    }

    /** The content is pulled offset px down (negative: up past its end). */
    public void onContentOffset(float offset) {
        transY = offset;
        if (!enabled) {
            return;
        }
        if (offset >= 0 && appBarOverscroll != null) {
            appBarOverscroll.onOverscroll((int) offset);
        }
        if (calculator != null) {
            calculator.applyBlurWithOffset(scrollView, mergeScroll.getBlurPaddingTop(), mergeScroll.getBlurPaddingBottom(),
                    topAnchor, bottomAnchor, offset, blurSettings);
        }
    }
}
