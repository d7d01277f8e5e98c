/*
 * Answers whether the view under a touch point can scroll in a direction, falling back to the
 * caller's default when the view is null or the point lies outside its visible area, and finds the
 * first visible scrollable descendant of a ViewGroup.
 */
package swipeback;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class ScrollUtils {
    /**
     * Direction 1 asks whether content can move further down; the up and left variants pass -1.
     */
    public static boolean canScrollDown(View view, float ex, float ey, boolean defaultCanScrollDown) {
        if (view == null || !isTouchInside(view, ex, ey)) {
            return defaultCanScrollDown;
        }
        return ViewCompat.canScrollVertically(view, 1);
    }

    public static boolean canScrollRight(View view, float ex, float ey, boolean defaultCanScrollRight) {
        if (view == null || !isTouchInside(view, ex, ey)) {
            return defaultCanScrollRight;
        }
        return ViewCompat.canScrollHorizontally(view, 1);
    }

    public static boolean canScrollLeft(View view, float ex, float ey, boolean defaultCanScrollLeft) {
        if (view == null || !isTouchInside(view, ex, ey)) {
            return defaultCanScrollLeft;
        }
        return ViewCompat.canScrollHorizontally(view, -1);
    }

    public static boolean canScrollUp(View view, float ex, float ey, boolean defaultCanScrollUp) {
        if (view == null || !isTouchInside(view, ex, ey)) {
            return defaultCanScrollUp;
        }
        return ViewCompat.canScrollVertically(view, -1);
    }

    /**
     * The point must be in the coordinate space getGlobalVisibleRect reports; it is truncated to
     * int before the check.
     */
    public static boolean isTouchInside(View view, float ex, float ey) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) ex, (int) ey);
    }

    /**
     * Depth-first in child order over VISIBLE (0) children; a scrollable view is returned before
     * its own children are searched, and hidden or gone subtrees are skipped entirely. Returns
     * null when none is found.
     */
    public static View findScrollableChild(ViewGroup view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child.getVisibility() == 0) {
                if (isScrollable(child)) {
                    return child;
                }
                if (child instanceof ViewGroup) {
                    View result = findScrollableChild((ViewGroup) child);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Judged by type alone, one of the listed scroll containers or a WebView, not by whether
     * content currently overflows.
     */
    public static boolean isScrollable(View child) {
        if ((child instanceof ScrollView) || (child instanceof HorizontalScrollView) || (child instanceof NestedScrollView) || (child instanceof AbsListView) || (child instanceof RecyclerView) || (child instanceof ViewPager)) {
            return true;
        }
        return child instanceof WebView;
    }
}
