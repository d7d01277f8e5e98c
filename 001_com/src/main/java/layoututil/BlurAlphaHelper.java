package layoututil;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torviria.core.blur.VBlurLinearLayout;
import com.torviria.widget.commonlayout.VCommonLayoutCoordinator;

/**
 * Helpers of the scroll blur: the blur alpha of a bar, and the rows of the list under it (how many
 * spans a row has, how many of them a row fills, whether the list is laid out in reverse).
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
}
