package blurcalc;

import android.view.View;
import android.widget.ListView;

/**
 * Blur alphas of the bars over a ListView. A list knows only its visible rows, so the distances are
 * measured from them: exact while the first (or last) row is on screen, else estimated from the
 * height of the first visible row.
 */
public class ListViewBlurCalculator extends ScrollBlurCalculator<ListView> {

    @Override
    protected int getScrollOffset(ListView view) {
        if (view.getChildCount() == 0) {
            return 0;
        }
        View first = view.getChildAt(0);
        int offset = view.getPaddingTop() - first.getTop();
        return Math.max(0, view.getFirstVisiblePosition() * first.getHeight() + offset);
    }

    @Override
    protected int getScrollRemaining(ListView view) {
        int count = view.getChildCount();
        if (count == 0) {
            return 0;
        }
        View last = view.getChildAt(count - 1);
        int hidden = last.getBottom() - (view.getHeight() - view.getPaddingBottom());
        int rowsBelow = view.getCount() - 1 - view.getLastVisiblePosition();
        return Math.max(0, rowsBelow * last.getHeight() + hidden);
    }
}
