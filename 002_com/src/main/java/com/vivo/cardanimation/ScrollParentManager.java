/*
 * Scrolls the nearest ScrollView or AbsListView above a view while a card animates. notifyProgress
 * finds that ancestor lazily and wraps it with the child on the path as the target item. At
 * progress 0 it records the target's top adjusted by the parent's top padding. While that top is
 * negative, each call scrolls by top * (1 - progress). Progress 0 must be reported first, or top
 * keeps its previous value.
 */
package com.vivo.cardanimation;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

class ScrollParentManager {
    private int top;
    private View view;
    private IScrollParent scrollParent;

    ScrollParentManager(View view) {
        this.view = view;
    }

    void setScrollParent(IScrollParent scrollParent) {
        this.scrollParent = scrollParent;
    }

    private void notifyStartAnim() {
        if (scrollParent == null) {
            return;
        }
        View view = scrollParent.getTargetItem();
        top = view.getTop() + scrollParent.offset();
        // A top of exactly 0 is taken again from the bottom minus the measured height, which
        // differs from getTop when the measured height has changed since the last layout.
        if (top == 0) {
            top = view.getBottom() - view.getMeasuredHeight() + scrollParent.offset();
        }
    }

    void notifyProgress(float progress) {
        if (scrollParent == null) {
            // The search starts at the view itself; if nothing is found, it retries on each later
            // call, and top stays at its last value.
            scrollParent = findScrollParent(view, view);
        }

        if (progress == 0) {
            notifyStartAnim();
        }

        if (top >= 0) {
            return;
        }

        if (scrollParent != null) {
            // For example, with top = -120 and progress 0.25 this passes -90, and at progress 1 it
            // passes 0; the value comes from the recorded top, not a delta since the last call.
            scrollParent.scrollBy(0, (int) (top * (1 - progress)));
        }
    }

    private IScrollParent findScrollParent(View view, View targetView) {
        if (view instanceof ScrollView) {
            return new ScrollViewParent((ScrollView) view, targetView);
        } else if (view instanceof AbsListView) {
            return new ListViewParent((AbsListView) view, targetView);
        } else if (view != null) {
            if (view.getParent() instanceof View) {
                // Each step up passes the current view as the target, so the target ends up as the
                // direct child of the scroll parent.
                return findScrollParent((View) view.getParent(), view);
            }
            // The search stops at a parent that is not a View.
            return null;
        }
        return null;
    }

    private static class ScrollViewParent implements IScrollParent {
        private ScrollView scrollView;
        private View targetView;

        ScrollViewParent(ScrollView scrollView, View targetView) {
            this.scrollView = scrollView;
            this.targetView = targetView;
        }

        @Override
        public void scrollBy(int x, int y) {
            scrollView.scrollBy(x, y);
        }

        @Override
        public View getTargetItem() {
            return targetView;
        }

        @Override
        public int offset() {
            return -scrollView.getPaddingTop();
        }
    }

    private static class ListViewParent implements IScrollParent {
        private AbsListView listView;
        private View targetView;

        ListViewParent(AbsListView listView, View targetView) {
            this.listView = listView;
            this.targetView = targetView;
        }

        @Override
        public void scrollBy(int x, int y) {
            // Below LOLLIPOP this does nothing. setSelectionFromTop places the first visible item
            // y pixels from the top, so here y acts as a position, not a relative scroll.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                listView.setSelectionFromTop(listView.getFirstVisiblePosition(), y);
            }
        }

        @Override
        public View getTargetItem() {
            return targetView;
        }

        @Override
        public int offset() {
            return -listView.getPaddingTop();
        }
    }
}
