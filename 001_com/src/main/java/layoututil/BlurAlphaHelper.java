package layoututil;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torviria.core.blur.VBlurLinearLayout;
import com.torviria.widget.commonlayout.R;
import com.torviria.widget.commonlayout.VCommonLayoutCoordinator;

import blurcalc.ScrollBlurCalculator;

/**
 * Helpers of the scroll blur: the blur alpha of a bar, and the rows of the list under it (how many
 * spans a row has, how many of them a row fills, whether the list is laid out in reverse), and the
 * blur paddings that let the content scroll under the bars.
 */
public class BlurAlphaHelper {

    private BlurAlphaHelper() {
    }

    /**
     * Sets how far the top bar shows its blurred background and divider (0..1). Without top blur
     * on the page the bar stays opaque and only its divider follows.
     */
    public static void setBlurAlpha(VCommonLayoutCoordinator coordinator, VBlurLinearLayout bar, float alpha) {
        if (bar == null) {
            return;
        }
        if (coordinator != null && coordinator.J()) {
            bar.setBlurAlphaAndMaterialAlpha(alpha);
        } else {
            bar.setDividerAlpha(alpha);
        }
    }

    /** Spans of a row: those of a grid or staggered grid, 1 for any other layout. */
    public static int getSpanCount(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    /**
     * Spans filled by the row that holds the item at position: in a grid the span sizes of the
     * items of its span group, up to the span count; a staggered grid fills its spans, a list its
     * one. A position outside the items fills nothing.
     */
    public static int getSpanGroupSize(RecyclerView.LayoutManager layoutManager, int position) {
        int count = layoutManager.getItemCount();
        if (position < 0 || position >= count) {
            return 0;
        }
        int spanCount = getSpanCount(layoutManager);
        if (!(layoutManager instanceof GridLayoutManager)) {
            return spanCount;
        }
        GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
        int group = lookup.getSpanGroupIndex(position, spanCount);
        int start = position;
        while (start > 0 && lookup.getSpanGroupIndex(start - 1, spanCount) == group) {
            start--;
        }
        int filled = 0;
        for (int i = start; i < count && lookup.getSpanGroupIndex(i, spanCount) == group; i++) {
            filled += lookup.getSpanSize(i);
        }
        return Math.min(filled, spanCount);
    }

    /** Whether the list lays its items out from the bottom (reverse layout). */
    public static boolean isReverseLayout(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getReverseLayout();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getReverseLayout();
        }
        return false;
    }

    /** Whether the page blurs its bars (blur on and supported). */
    public static boolean isBlurEnabled(VCommonLayoutCoordinator coordinator) {
        return coordinator != null && coordinator.z();
    }

    /**
     * Sets the view's top and bottom padding to the heights of the rects (null keeps that side);
     * the content is drawn in the padding, so it scrolls on under the bars.
     */
    public static void applyBlurPadding(View view, Rect top, Rect bottom) {
        if (view == null) {
            return;
        }
        int paddingTop = top != null ? top.height() : view.getPaddingTop();
        int paddingBottom = bottom != null ? bottom.height() : view.getPaddingBottom();
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipToPadding(false);
        }
        view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), paddingBottom);
    }

    /**
     * Gives the view the blur padding of a bar (top or bottom). Content scrolled away from its start
     * (scrollPosition above 0) is scrolled by the change of the top padding, so it stays in place;
     * content at its start moves with the padding and still shows its start under the bar.
     */
    public static void applyBlurAnchor(VCommonLayoutCoordinator coordinator, View view, int padding,
                                       boolean top, int scrollPosition) {
        if (view == null || !isBlurEnabled(coordinator)) {
            return;
        }
        Rect rect = new Rect(0, 0, 0, padding);
        if (!top) {
            applyBlurPadding(view, null, rect);
            return;
        }
        int change = padding - view.getPaddingTop();
        if (change != 0 && scrollPosition > 0) {
            if (view instanceof AbsListView) {
                ((AbsListView) view).scrollListBy(change);
            } else {
                view.scrollBy(0, change);
            }
        }
        applyBlurPadding(view, rect, null);
    }

    /** How far the view has scrolled from its start, as its blur calculator last saw it. */
    public static int getBlurScrollPosition(View view) {
        if (view == null) {
            return 0;
        }
        Object calculator = view.getTag(R.id.tagkey_scrollview_calculator);
        if (calculator instanceof ScrollBlurCalculator) {
            return ((ScrollBlurCalculator<?>) calculator).getScrollPosition();
        }
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).computeVerticalScrollOffset();
        }
        return view.getScrollY();
    }

    /** The height the view shows its content in, between its blur paddings. */
    public static int getBlurHeight(View view) {
        if (view == null) {
            return 0;
        }
        return view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
    }
}
