/*
 * Adds two things to LinearLayoutManager. It finds the first and last items that show more than
 * half of their height, and it scales every vertical scroll distance by a factor.
 * scrollVerticallyBy multiplies dy by scale before passing it on, so with a scale below 1 the
 * content moves less than the finger. An error during layout is caught and logged instead of being
 * thrown.
 */
package com.vivo.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.brivirel.card.sdk.utils.LogUtils;

public class AILinearLayoutManager extends LinearLayoutManager {

    /**
     * Defaults to 1, which leaves scrolling unchanged. The cast to int truncates, so a scale of
     * 0.5 turns a dy of 3 into 1.
     */
    public float scale = 1f;

    public AILinearLayoutManager(Context context) {
        super(context);
    }

    public AILinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * view 是否有超过一半的高度可见
     */
    public final boolean isViewMostlyVisible(View view) {
        if (view != null) {
            Rect mRect = new Rect();
            // Returns false when nothing of the view is on screen, and fills mRect with the
            // visible part in the view's own coordinates.
            boolean mostlyVisible = view.getLocalVisibleRect(mRect);
            //判断view的可见部分是否超过一半
            int height = mRect.height();
            float percent = height * 1.0f / view.getMeasuredHeight();
            // Example: a 200 px view that shows 120 px gives 0.6 and counts; one that shows
            // exactly 100 px gives 0.5 and does not.
            return mostlyVisible && percent > 0.5;
        } else {
            return false;
        }

    }

    /*
     * 返回第一个可见超过一半的条目位置
     * */
    public int getAdjustedFirstVisiblePosition() {
        int findFirstVisibleItemPosition = super.findFirstVisibleItemPosition();
        int result;
        View view = super.findViewByPosition(findFirstVisibleItemPosition);
        // A null view also counts as not mostly visible, so in that case the next position is
        // returned as well.
        if (!isViewMostlyVisible(view)) {
            result = findFirstVisibleItemPosition + 1;
        } else {
            result = findFirstVisibleItemPosition;
        }
        return result;
    }

    /*
     * 返回最后一个可见超过一半的条目位置
     * */
    public int getAdjustedLastVisiblePosition() {
        int findLaseVisibleItemPosition = super.findLastVisibleItemPosition();
        int result;
        View view = super.findViewByPosition(findLaseVisibleItemPosition);
        if (!isViewMostlyVisible(view)) {
            result = findLaseVisibleItemPosition - 1;
        } else {
            result = findLaseVisibleItemPosition;
        }
        return result;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // A failing layout pass is logged rather than crashing the app.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("AILinearLayoutManager", "onLayoutChildren, e = " , e);
        }
    }

    /**
     * 用来做缩放滚动效果
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: with scale 0.5 and dy 40, 20 is asked for. If all 20 scroll, the full 40 is
        // reported as used, so the caller sees no leftover distance; if only 12 scroll at the end
        // of the list, 12 is returned.
        int result = super.scrollVerticallyBy((int)(scale * dy), recycler, state);
        if (result == (int)(scale * dy)) {
            // 缩放后的距离已全部滚动，视为原始距离全部消费
            return dy;
        }
        return result;
    }
}
