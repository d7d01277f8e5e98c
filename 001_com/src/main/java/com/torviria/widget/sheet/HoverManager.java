package com.torviria.widget.sheet;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torviria.core.utils.VPixelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pointer hover on pads for the header buttons of a sheet: while a mouse pointer rests over a
 * button (within its clickable size around its centre), the button shows a rounded highlight.
 * A touch or turning hover off removes it.
 */
public class HoverManager {

    private static final int HIGHLIGHT_COLOR = 0x14000000;

    private final List<View> targets = new ArrayList<>();
    private final List<Integer> highlightSizes = new ArrayList<>();
    private final List<Integer> clickableSizes = new ArrayList<>();
    private ViewGroup root;
    private Context context;
    private View container;
    private View dragView;
    private int cornerRadiusDp;
    private boolean hoverEnabled = true;
    private View hovered;
    private float lastX = Float.NaN;
    private float lastY = Float.NaN;

    /** The sheet whose header buttons get the hover. */
    public void attach(VBottomSheet sheet, Context context) {
        bindRootView(sheet, context);
    }

    public void bindRootView(ViewGroup root, Context context) {
        this.root = root;
        this.context = context;
        hoverEnabled = true;
    }

    /**
     * The buttons in the container, each with its highlight size and clickable size (dp), and the
     * corner radius (dp) of the highlight. The lists go together by index; null views are skipped.
     */
    public void addHoverTargets(ViewGroup container, List<View> views, List<Integer> sizes, List<Integer> clickable,
                                int cornerRadiusDp) {
        this.container = container;
        this.cornerRadiusDp = cornerRadiusDp;
        targets.clear();
        highlightSizes.clear();
        clickableSizes.clear();
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) == null) {
                continue;
            }
            targets.add(views.get(i));
            highlightSizes.add(i < sizes.size() ? sizes.get(i) : 36);
            clickableSizes.add(i < clickable.size() ? clickable.get(i) : 36);
        }
    }

    /** The drag handle, which moves with the sheet. */
    public void setTargetView(VSheetHandleBar handleBar) {
        dragView = handleBar;
        if (handleBar != null && !targets.contains(handleBar)) {
            targets.add(0, handleBar);
            highlightSizes.add(0, 60);
            clickableSizes.add(0, 20);
        }
    }

    public void setDragView(VSheetHandleBar handleBar) {
        setTargetView(handleBar);
    }

    public void setHoverEnabled(boolean enabled) {
        hoverEnabled = enabled;
        if (!enabled) {
            setHovered(null);
        }
    }

    /** Checks the last pointer position again, after the buttons moved. */
    public void updateHover() {
        if (!Float.isNaN(lastX)) {
            setHovered(hoverEnabled ? findTarget(lastX, lastY) : null);
        }
    }

    public void refresh() {
        updateHover();
    }

    public void onGenericMotionEvent(MotionEvent event) {
        if (!hoverEnabled) {
            return;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_HOVER_EXIT) {
            lastX = Float.NaN;
            setHovered(null);
            return;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        setHovered(findTarget(lastX, lastY));
    }

    public void onTouchEvent(MotionEvent event) {
        setHovered(null);
    }

    private View findTarget(float rawX, float rawY) {
        Rect rect = new Rect();
        int[] location = new int[2];
        for (int i = 0; i < targets.size(); i++) {
            View view = targets.get(i);
            if (view.getVisibility() != View.VISIBLE || !view.isAttachedToWindow()) {
                continue;
            }
            view.getLocationOnScreen(location);
            int half = VPixelUtils.dp2Px(context, Math.max(clickableSizes.get(i), 1)) / 2;
            int cx = location[0] + view.getWidth() / 2;
            int cy = location[1] + view.getHeight() / 2;
            int halfWidth = Math.max(half, view.getWidth() / 2);
            rect.set(cx - halfWidth, cy - half, cx + halfWidth, cy + half);
            if (rect.contains((int) rawX, (int) rawY)) {
                return view;
            }
        }
        return null;
    }

    private void setHovered(View view) {
        if (view == hovered) {
            return;
        }
        if (hovered != null) {
            hovered.setForeground(null);
        }
        hovered = view;
        if (view != null && context != null) {
            GradientDrawable highlight = new GradientDrawable();
            highlight.setColor(HIGHLIGHT_COLOR);
            highlight.setCornerRadius(VPixelUtils.dp2Px(context, cornerRadiusDp));
            view.setForeground(highlight);
        }
    }
}
