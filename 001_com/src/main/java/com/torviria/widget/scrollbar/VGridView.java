/*
 * Fits the grid and its cells to the current responsive breakpoint. Each breakpoint change arrives
 * as a GridRuleItem. From it the code works out the list's own width and start offset, swaps in
 * the margin of the matching level from breakPoints, and sets the child column width, column count
 * and horizontal spacing. When referenceSelf is true the view leaves its own width and padding
 * alone, and after each layout it posts a filterBreakPoint call. Configuration changes are
 * forwarded to gridContainer. breakPoints must be set before any change arrives, because the
 * margin lookup walks it without a null check.
 */
package com.torviria.widget.scrollbar;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.GridView;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;

import responsive.grid.GridDelegate;
import responsive.grid.GridState;
import responsive.grid.ReportSource;
import responsive.grid.ResponsiveDelegate;

import gridrule.GridRule;

import u4.DbKeyProvider;
import griditem.GridRuleItem;

public class VGridView extends GridView implements ReportSource, DbKeyProvider {
    public final String tag = "responsive_6.0.1.1";
    public GridDelegate gridContainer;
    public boolean referenceSelf;
    public GridRule breakPoints;
    public GridState gridCalculator;
    /**
     * The offset added to the start padding on the previous change. It is subtracted again on the
     * next change so offsets replace each other instead of piling up.
     */
    private int appliedOffset;

    public VGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        gridContainer = new GridDelegate(this, context, attrs, defStyleAttr, R.style.Torviria_VScrollbar_VGridView_Indent);
    }


    @Override
    public void onBreakPointChange(GridRuleItem gridRule) {
        // The cast truncates a fractional self span, so a span of 3.5 counts as 3 columns here.
        final int spanCount = (int) gridRule.getSelfRule().getSpan();
        // 间距
        final int gridSpace = gridRule.getGridState().getOffsetUnit();
        final int gridSpaceInPx = VPixelUtils.dp2Px(gridRule.getGridState().getGutter());
        // 边距
        final int gridMargin = VPixelUtils.dp2Px(gridRule.getGridState().getMargin());
        // 断点
        final int level = gridRule.getBreakPoint().getLevel();
        // 列表本身的偏移量
        int offset = gridRule.getSelfRule().getOffset();
        // An offset smaller than the breakpoint's column count is read as a number of columns and
        // scaled by the offset unit: 2 with a unit of 50 gives 100. Any other offset is used as it
        // is.
        if (offset < gridRule.getBreakPoint().getColumnCount()) {
            offset *= gridSpace;
        }

        int dispatchGridMargin = gridMargin;
        //查找出本页面的边距。

        //分发边距
        for (GridRuleItem item : breakPoints.getRuleItems()) {
            // Only the first rule item whose level matches is used; if none matches, the state's
            // own margin converted by dp2Px is kept.
            if (level == item.getBreakPoint().getLevel()) {
                dispatchGridMargin = item.getBreakPoint().getMargin();
                break;
            }
        }

        gridCalculator = gridRule.getGridState();
        // The margin is set on the state object before getSpanWidth is called on that same object.
        gridCalculator.setMargin(dispatchGridMargin); //重新设置边距。
        final int itemWidth = gridCalculator.getSpanWidth(gridRule.getGridState().getItemSpan());
        if (!referenceSelf) {
            // 列表本身的宽
            final int width = itemWidth * spanCount + (spanCount - 1) * gridSpaceInPx;
            // The width is applied only when the layout params are MarginLayoutParams. The offset
            // replaces the one applied on the previous change, on top of the base start padding.
            if (getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams mp = (MarginLayoutParams) getLayoutParams();
                mp.width = width;
                setLayoutParams(mp);
            }
            // With a base start padding of 20, a previous offset of 100 and a new offset of 60,
            // the padding goes from 120 to 20 - 100... more exactly 120 - 100 + 60 = 80.
            setPaddingRelative(getPaddingStart() - appliedOffset + offset, getPaddingTop(), getPaddingEnd(), getPaddingBottom());
            appliedOffset = offset;
        }

        final float childSpan = gridRule.getChildRule().getSpan();
        final float childColumn = gridRule.getChildRule().getColumnCount();
        final int childGutter = gridRule.getChildRule().getGutter();
        // The child width is the whole columns plus the gutters between them, plus the fractional
        // part of a column. With childSpan 2.5, itemWidth 100 and gutter 16 this gives 2*100 + 16
        // + 0.5*100 = 266.
        float childWidth = (int) childSpan * itemWidth;
        childWidth += (int) childSpan > 1 ? ((int) childSpan - 1) * gridSpaceInPx : 0;
        // 加上跨度的小数部分
        childWidth = childWidth + (childSpan - (int) childSpan) * itemWidth;
        // A child span wider than the breakpoint's column count is used directly as the width
        // value.
        if (childSpan > gridRule.getBreakPoint().getColumnCount()) {
            childWidth = childSpan;
        }


        setColumnWidth(Math.round(childWidth));
        setNumColumns(Math.round(childColumn));
        setHorizontalSpacing(VPixelUtils.dp2Px(childGutter));
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(tag, "onBreakPointChange: isReferenceSelf=" + referenceSelf + " span=" + spanCount
                    + " itemWidth=" + itemWidth
                    + " gridSpace=" + gridSpaceInPx + " gridMargin=" + dispatchGridMargin + " level=" + level
                    + " offset=" + offset + " gridMargin=" + dispatchGridMargin
                    + " childSpan=" + childSpan + " childWidth=" + childWidth
                    + " childColumn=" + childColumn + " childGutter=" + childGutter);
        }
    }

    @Override
    public DbKeyProvider getBreakPointChangeListener() {
        VLogUtils.d(tag, "getBreakPointChangeListener()");
        return this;
    }

    @Override
    public ResponsiveDelegate getGridContainer() {
        return gridContainer;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        gridContainer.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The filter call is posted so it runs after this layout pass has finished, not inside it.
        if (referenceSelf) {
            post(new Runnable() {
                @Override
                public void run() {
                    VLogUtils.d(tag, "VGridView: filterBreakPoint.");
                    filterBreakPoint(-2, null, null, null);
                }
            });
        }
    }
}
