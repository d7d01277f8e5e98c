package app.blur;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import layoututil.BlurAlphaHelper;

/**
 * This adds extra offsets to the first and last rows of a RecyclerView. Implementers store the
 * spacing values.
 */
public interface RecyclerBlurSpacing {

    /**
     * 判断当前 item 是否为 RecyclerView 的第一行元素
     *
     * @param layoutManager RecyclerView 的布局管理器（如 LinearLayoutManager、GridLayoutManager、StaggeredGridLayoutManager）
     * @param pos           当前 item 的位置
     * @return 如果是第一行返回 true，否则返回 false
     */
    default boolean isFirstRow(RecyclerView.LayoutManager layoutManager, int pos) {

        int spanCount = BlurAlphaHelper.getSpanCount(layoutManager);
        boolean isFirst;

        // Grid uses span groups, so wide items count. For example, with spanCount 3 and item 0
        // spanning 3, pos 1 is in group 1. Staggered treats positions 0..spanCount-1 as first, and
        // others treat only pos 0 as first.
        if (layoutManager instanceof GridLayoutManager) {
            // Grid 布局：计算 spanGroupIndex
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            int spanGroupIndex =
                    grid.getSpanSizeLookup().getSpanGroupIndex(pos, spanCount);
            isFirst = (spanGroupIndex == 0);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // 瀑布流：按 spanCount 判断第一行
            isFirst = (pos + 1) <= spanCount;
        } else {
            // LinearLayoutManager 或其他
            isFirst = (pos + 1) <= 1;
        }
        return isFirst;
    }

    /**
     * 为 RecyclerView 的每个 item 设置上下间距（偏移）
     * <p>
     * 默认实现根据是否是逆序布局（reverseLayout）来分别处理首行、末行的 top/bottom 偏移。
     *
     * @param outRect 输出参数，用于设置 item 的偏移量
     * @param view    当前 item 对应的 View
     * @param parent  RecyclerView
     * @param state   RecyclerView 的状态
     */
    default void applyItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 获取布局管理器
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Without a layout manager no offsets are added.
        if (layoutManager == null) {
            return;
        }

        layoutManager.getItemCount();
        // 当前 item 的位置
        final int pos = parent.getChildAdapterPosition(view);
        // Views with no adapter position (-1) get no offset.
        if (pos < 0) {
            return;
        }

        // 判断是否为逆序布局（reverseLayout）
        boolean isReverseLayout = BlurAlphaHelper.isReverseLayout(parent);

        // Both flags are computed independently, so a single-row list can be first and last.
        boolean isFirstRow = isFirstRow(layoutManager, pos);
        boolean isLastRow = isLastRow(layoutManager, pos);

        // In reverse layout the first row is at the bottom. The last item is found by comparing
        // against state.getItemCount(), not by isLastRow.
        if (isReverseLayout) {
            // 逆序布局时：
            // 首行应该加在 bottom
            if (isFirstRow) {
                // Offsets are added to outRect rather than assigned, so earlier offsets remain.
                // Non-positive spacing is ignored.
                if (getBottomSpacing() > 0) {
                    outRect.bottom += getBottomSpacing();
                }
            }
            // 末行应该在 top 增加
            if (pos == state.getItemCount() - 1 && getTopSpacing() > 0) {
                outRect.top += getTopSpacing();
            }
        } else {
            // 正序布局时：
            // 首行应该加在 top
            if (isFirstRow) {
                if (getTopSpacing() > 0) {
                    outRect.top += getTopSpacing();
                }
            }
            // 末行应该在 bottom 增加
            if (isLastRow) {
                if (getBottomSpacing() > 0) {
                    outRect.bottom += getBottomSpacing();
                }
            }
        }
    }


    /**
     * 判断当前 item 是否为 RecyclerView 的最后一行元素
     *
     * @param layoutManager RecyclerView 的布局管理器（如 LinearLayoutManager、GridLayoutManager、StaggeredGridLayoutManager）
     * @param pos           当前 item 的位置
     * @return 如果是最后一行返回 true，否则返回 false
     */
    default boolean isLastRow(RecyclerView.LayoutManager layoutManager, int pos) {
        // 获取 item 总数
        int count = layoutManager.getItemCount();

        // 取 span 数量
        int spanCount = BlurAlphaHelper.getSpanCount(layoutManager);

        // 最后一行起始 position
        int lastRowStart = count - (count % spanCount == 0 ? Math.min(spanCount, count) : count % spanCount);

        // Both pos >= lastRowStart and a group size equal to spanCount must hold. For example,
        // count 10 with spanCount 3 gives lastRowStart = 10 - 1 = 9.
        int spanGroupIndex = BlurAlphaHelper.getSpanGroupSize(layoutManager, lastRowStart);
        return pos >= lastRowStart && spanGroupIndex == spanCount;
    }

    /**
     * 设置顶部偏移量
     */
    void setTopSpacing(int appTopOffsetPx);

    /**
     * 获取顶部偏移量
     */
    int getTopSpacing();

    /**
     * Values of zero or less add nothing.
     */
    int getBottomSpacing();

    void setBottomSpacing(int px);
}
