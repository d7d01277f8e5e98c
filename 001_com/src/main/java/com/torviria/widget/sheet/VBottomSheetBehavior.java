package com.torviria.widget.sheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torviria.core.utils.VLogUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The behavior of the library's bottom sheets: Material's bottom sheet behavior (dragging,
 * settling, hiding) with the sheet's own callbacks (slide with the old and new top, drag handle and
 * divider visibility, start of hiding), drag modes, and state changes without animation for the
 * sheet's own enter and exit animations.
 */
public class VBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private static final String TAG = "VBottomSheetBehavior";

    /** Drag modes: free dragging, a tap on the handle switches states, no dragging. */
    public static final int DRAG_MODE_FREE = 0;
    public static final int DRAG_MODE_TAP_SWITCH = 1;
    public static final int DRAG_MODE_FIXED = 2;

    /** Told about the sheet's states and movement. */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        /** The sheet moved from the old top to the new top; slideOffset as Material counts it. */
        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset, int oldTop, int newTop);

        /** The drag handle should show (the sheet can be dragged) or hide. */
        public abstract void onDragViewShow(@NonNull View dragView, boolean show);

        /** The divider under the title should show (the sheet is fully expanded) or hide. */
        public abstract void onDividerShow(boolean show);

        /** The sheet starts to hide. */
        public abstract void onStartHide();
    }

    /** Top of the sheet in the collapsed state, worked out at each layout. */
    public int collapsedOffset;

    private final List<BottomSheetCallback> callbacks = new ArrayList<>();
    private WeakReference<V> sheetRef;
    private int lastTop = -1;
    private int dragMode = DRAG_MODE_FREE;
    private boolean expandable = true;
    private boolean fullscreen;
    private boolean cancelable = true;
    private boolean followSystemRadius = true;
    private boolean clipToOutline = true;
    private boolean enterAnimating;
    private boolean dividerShown;
    private int sheetVisibility = View.VISIBLE;
    private Object responsiveConfig;

    private final BottomSheetBehavior.BottomSheetCallback forwarder = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
                callback.onStateChanged(bottomSheet, newState);
            }
            updateDivider(newState == STATE_EXPANDED);
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            dispatchSlide(bottomSheet, slideOffset, bottomSheet.getTop());
        }
    };

    public VBottomSheetBehavior() {
        super();
        super.addBottomSheetCallback(forwarder);
    }

    public VBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addBottomSheetCallback(forwarder);
    }

    /** The behavior of the sheet view; one is set on its coordinator layout params when it has none. */
    @SuppressWarnings("unchecked")
    public static <V extends View> VBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (behavior instanceof VBottomSheetBehavior) {
            return (VBottomSheetBehavior<V>) behavior;
        }
        VBottomSheetBehavior<V> created = new VBottomSheetBehavior<>();
        ((CoordinatorLayout.LayoutParams) params).setBehavior(created);
        return created;
    }

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeBottomSheetCallback(BottomSheetCallback callback) {
        callbacks.remove(callback);
    }

    // ---- layout ----

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        sheetRef = new WeakReference<>(child);
        int peek = getPeekHeight() == PEEK_HEIGHT_AUTO ? parent.getHeight() / 2 : getPeekHeight();
        collapsedOffset = Math.max(parent.getHeight() - peek, getExpandedOffset());
        return handled;
    }

    @Override
    public void setExpandedOffset(int offset) {
        // A negative offset asks for the default: the sheet may reach the top.
        super.setExpandedOffset(Math.max(0, offset));
    }

    /** Lays the sheet out again (after a change of window or settings). */
    public void updateLayout() {
        V sheet = sheetRef == null ? null : sheetRef.get();
        if (sheet != null) {
            sheet.requestLayout();
        }
    }

    /** The window state the sheet is laid out for; the sheet is laid out again. */
    public void setResponsiveConfig(Object config) {
        responsiveConfig = config;
        updateLayout();
    }

    public void setResponsiveState(Object config) {
        setResponsiveConfig(config);
    }

    public Object getResponsiveConfig() {
        return responsiveConfig;
    }

    // ---- settings ----

    /** A cancelable sheet can be dragged away (hidden). */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        setHideable(cancelable);
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setDragMode(int mode) {
        dragMode = mode;
        setDraggable(mode != DRAG_MODE_FIXED);
        dispatchDragViewShow();
    }

    public int getDragMode() {
        return dragMode;
    }

    /** A sheet that is not expandable stays at its collapsed height. */
    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
        if (!expandable && getState() == STATE_EXPANDED) {
            setState(STATE_COLLAPSED);
        }
    }

    /** A full-screen sheet may expand to the top of the window. */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (fullscreen) {
            super.setExpandedOffset(0);
            setFitToContents(false);
        }
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /** Whether the sheet's corners follow the system's corner level. */
    public void setFollowSystemRadius(boolean follow) {
        followSystemRadius = follow;
        updateLayout();
    }

    public boolean isFollowSystemRadius() {
        return followSystemRadius;
    }

    /** Whether the sheet clips its content to its rounded outline. */
    public boolean isClipToOutline() {
        return clipToOutline;
    }

    public void setClipToOutline(boolean clip) {
        clipToOutline = clip;
    }

    // ---- states ----

    @Override
    public void setState(int state) {
        int target = state == STATE_EXPANDED && !expandable ? STATE_COLLAPSED : state;
        if (target == STATE_HIDDEN) {
            for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
                callback.onStartHide();
            }
        }
        super.setState(target);
    }

    /** Moves the sheet to the state, with the settling animation. */
    public void settleToState(int state) {
        setState(state);
    }

    /** Same as settleToState, for the tap on the handle. */
    public void switchState(int state) {
        setState(state);
    }

    public boolean isDragging() {
        return getState() == STATE_DRAGGING;
    }

    /** Sets the state without moving the sheet, for the sheet's own show and hide animations. */
    public void setStateInternal(int state) {
        try {
            Method method = BottomSheetBehavior.class.getDeclaredMethod("setStateInternal", int.class);
            method.setAccessible(true);
            method.invoke(this, state);
        } catch (ReflectiveOperationException | RuntimeException e) {
            VLogUtils.e(TAG, "setStateInternal " + state + ": " + e);
            super.setState(state);
        }
    }

    public void resetState(int state) {
        setStateInternal(state);
    }

    /** Expands the sheet at once, without animation. */
    public void expandImmediately() {
        V sheet = sheetRef == null ? null : sheetRef.get();
        if (sheet != null) {
            sheet.offsetTopAndBottom(getExpandedOffset() - sheet.getTop());
        }
        setStateInternal(expandable ? STATE_EXPANDED : STATE_COLLAPSED);
    }

    /** Forgets the movement of an earlier showing, before the sheet is shown again. */
    public void reset() {
        lastTop = -1;
        enterAnimating = true;
        dividerShown = false;
    }

    // ---- show animation ----

    public void onShowFinished() {
        enterAnimating = false;
        dispatchDragViewShow();
        V sheet = sheetRef == null ? null : sheetRef.get();
        if (sheet != null) {
            dispatchOnSlide(sheet.getTop());
        }
    }

    public void onEnterAnimationEnd() {
        onShowFinished();
    }

    public void onSheetVisibilityChanged(int visibility) {
        sheetVisibility = visibility;
        V sheet = sheetRef == null ? null : sheetRef.get();
        if (visibility == View.VISIBLE && sheet != null) {
            dispatchOnSlide(sheet.getTop());
        }
    }

    public void setSheetVisibility(int visibility) {
        onSheetVisibilityChanged(visibility);
    }

    public boolean isEnterAnimating() {
        return enterAnimating;
    }

    // ---- slide ----

    /** Tells the callbacks that the sheet's visible top is now at top (during the sheet's own animations). */
    public void dispatchOnSlide(int top) {
        V sheet = sheetRef == null ? null : sheetRef.get();
        if (sheet == null) {
            return;
        }
        dispatchSlide(sheet, slideOffsetFor(sheet, top), top);
    }

    public void dispatchSlide(int top) {
        dispatchOnSlide(top);
    }

    private float slideOffsetFor(View sheet, int top) {
        int expanded = getExpandedOffset();
        if (top <= collapsedOffset) {
            int range = collapsedOffset - expanded;
            return range <= 0 ? 1f : (float) (collapsedOffset - top) / range;
        }
        View parent = (View) sheet.getParent();
        int hiddenRange = (parent == null ? sheet.getBottom() : parent.getHeight()) - collapsedOffset;
        return hiddenRange <= 0 ? -1f : (float) (collapsedOffset - top) / hiddenRange;
    }

    private void dispatchSlide(View sheet, float offset, int top) {
        int old = lastTop < 0 ? top : lastTop;
        lastTop = top;
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onSlide(sheet, offset, old, top);
        }
    }

    private void dispatchDragViewShow() {
        V sheet = sheetRef == null ? null : sheetRef.get();
        if (sheet == null) {
            return;
        }
        boolean show = isDraggable() && sheetVisibility == View.VISIBLE;
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onDragViewShow(sheet, show);
        }
    }

    private void updateDivider(boolean show) {
        if (show == dividerShown) {
            return;
        }
        dividerShown = show;
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onDividerShow(show);
        }
    }
}
