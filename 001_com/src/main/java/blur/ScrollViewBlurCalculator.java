package blur;

import android.view.View;
import android.widget.ScrollView;

import blurcalc.ScrollBlurCalculator;

/**
 * Blur alphas of the bars over a ScrollView, from its scroll position and its child's height.
 */
public class ScrollViewBlurCalculator extends ScrollBlurCalculator<ScrollView> {

    @Override
    protected int getScrollOffset(ScrollView view) {
        return view.getScrollY();
    }

    @Override
    protected int getScrollRemaining(ScrollView view) {
        View child = view.getChildCount() > 0 ? view.getChildAt(0) : null;
        if (child == null) {
            return 0;
        }
        int visible = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        return Math.max(0, child.getHeight() - visible - view.getScrollY());
    }
}
