package blur;

import androidx.core.widget.NestedScrollView;

import blurcalc.ScrollBlurCalculator;

/**
 * Blur alphas of the bars over a NestedScrollView, from its vertical scroll offset and range.
 */
public class NestedScrollViewBlurCalculator extends ScrollBlurCalculator<NestedScrollView> {

    @Override
    protected int getScrollOffset(NestedScrollView view) {
        return view.getScrollY();
    }

    @Override
    protected int getScrollRemaining(NestedScrollView view) {
        return Math.max(0, view.computeVerticalScrollRange() - view.computeVerticalScrollExtent()
                - view.getScrollY());
    }
}
