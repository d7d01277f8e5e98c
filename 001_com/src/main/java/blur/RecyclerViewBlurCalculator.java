package blur;

import androidx.recyclerview.widget.RecyclerView;

import blurcalc.ScrollBlurCalculator;

/**
 * Blur alphas of the bars over a RecyclerView, from its vertical scroll offset and range.
 */
public class RecyclerViewBlurCalculator extends ScrollBlurCalculator<RecyclerView> {

    @Override
    protected int getScrollOffset(RecyclerView view) {
        return view.computeVerticalScrollOffset();
    }

    @Override
    protected int getScrollRemaining(RecyclerView view) {
        return Math.max(0, view.computeVerticalScrollRange() - view.computeVerticalScrollExtent()
                - view.computeVerticalScrollOffset());
    }
}
