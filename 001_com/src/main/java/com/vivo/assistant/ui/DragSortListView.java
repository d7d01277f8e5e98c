/*
 * A long press, seen by the gesture detector in both touch hooks, lifts the pressed row: the float
 * view manager makes its image, which is sized and placed over the row in the list's overlay.
 * While the image exists, the list takes every touch and moves the image with the finger. Lifting
 * the finger reports the from and to rows, counted without headers; a cancel ends the drag without
 * a report.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A list whose rows can be put in a new order by dragging: a long press lifts the row as a
 * floating image (made by the FloatViewManager), the image follows the finger, and on release the
 * DropListener hears from which position to which the row moved.
 */
public class DragSortListView extends ListView {

    /** Makes the image shown while a row is dragged, and lets it go afterwards. */
    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDestroyFloatView(View floatView);
    }

    /** Told that the row at from was dropped at position to. */
    public interface DropListener {
        void drop(int from, int to);
    }

    private final GestureDetector gestureDetector;
    private FloatViewManager floatViewManager;
    private DropListener dropListener;
    private View floatView;
    /**
     * Row being dragged, counted without headers; INVALID_POSITION when no drag is under way.
     */
    private int dragFrom = INVALID_POSITION;
    /**
     * Finger's distance below the row's top at the long press; e.g. a press at y 130 on a row
     * whose top is at 100 gives 30, so a move to y 200 puts the image top at 170.
     */
    private int touchOffsetY;

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFloatViewManager replaces this default; with null, long presses do nothing.
        floatViewManager = new ListFloatViewManager(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                startDrag((int) e.getX(), (int) e.getY());
            }
        });
    }

    public void setFloatViewManager(FloatViewManager manager) {
        this.floatViewManager = manager;
    }

    public void setDropListener(DropListener listener) {
        this.dropListener = listener;
    }

    private void startDrag(int x, int y) {
        // With one header, list position 3 is row 2. A press on no row gives a negative index,
        // which is rejected below along with header and footer rows.
        int position = pointToPosition(x, y) - getHeaderViewsCount();
        if (position < 0 || floatViewManager == null || getAdapter() == null || position >= getAdapter().getCount() - getFooterViewsCount() - getHeaderViewsCount()) {
            return;
        }
        // getChildAt counts only the visible children, so the first visible position is
        // subtracted.
        View row = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
        View image = floatViewManager.onCreateFloatView(position);
        if (row == null || image == null) {
            return;
        }
        dragFrom = position;
        touchOffsetY = y - row.getTop();
        floatView = image;
        floatView.measure(MeasureSpec.makeMeasureSpec(row.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(row.getHeight(), MeasureSpec.EXACTLY));
        floatView.layout(0, row.getTop(), row.getWidth(), row.getBottom());
        getOverlay().add(floatView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        // Taking the touch while an image floats keeps the rows from handling the drag.
        return floatView != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        if (floatView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int top = (int) ev.getY() - touchOffsetY;
                floatView.layout(0, top, floatView.getWidth(), top + floatView.getHeight());
                return true;
            case MotionEvent.ACTION_UP:
                finishDrag((int) ev.getX(), (int) ev.getY(), true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishDrag((int) ev.getX(), (int) ev.getY(), false);
                return true;
            default:
                return true;
        }
    }

    private void finishDrag(int x, int y, boolean drop) {
        // A release on no row gives a negative index, and a release on the start row makes to
        // equal from; neither is reported.
        int to = pointToPosition(x, y) - getHeaderViewsCount();
        getOverlay().remove(floatView);
        if (floatViewManager != null) {
            floatViewManager.onDestroyFloatView(floatView);
        }
        floatView = null;
        int from = dragFrom;
        dragFrom = AdapterView.INVALID_POSITION;
        if (drop && dropListener != null && to >= 0 && from >= 0 && to != from) {
            dropListener.drop(from, to);
        }
    }
}
