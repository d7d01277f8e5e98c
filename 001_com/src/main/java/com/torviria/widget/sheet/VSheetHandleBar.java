/*
 * Draws a fixed-size bar centred in the view, tinted by night mode and by the sheet's current
 * state. setBehavior reads the behavior's state once, then registers a callback that keeps that
 * state current and shows or hides the bar as the behavior allows dragging. Each setState with a
 * new value calls invalidate, so onDraw repaints with the matching alpha.
 */
package com.torviria.widget.sheet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VThemeIconUtils;

/**
 * The drag handle at the top of a sheet: a short pill, drawn darker while the sheet is dragged
 * (state 1) or settling (state 2).
 */
public class VSheetHandleBar extends View {

    /**
     * These equal Material's STATE_DRAGGING and STATE_SETTLING, so states passed in from the
     * behavior compare directly.
     */
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_SETTLING = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barWidth;
    private final int barHeight;
    /**
     * Starts at 0, which draws as inactive until setBehavior or setState supplies a real state.
     */
    private int state;

    public VSheetHandleBar(Context context) {
        this(context, null);
    }

    public VSheetHandleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VSheetHandleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barWidth = VPixelUtils.dp2Px(context, 30);
        barHeight = VPixelUtils.dp2Px(context, 4);
    }

    /** Follows the sheet's behavior: its state, and whether the handle shows. */
    public void setBehavior(VBottomSheetBehavior<?> behavior) {
        if (behavior == null) {
            return;
        }
        // Seeds the state before the callback is added, so the bar draws correctly even if no
        // later change arrives.
        setState(behavior.getState());
        behavior.addBottomSheetCallback(new VBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                setState(newState);
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset, int oldTop, int newTop) {
            }

            @Override
            public void onDragViewShow(View dragView, boolean show) {
                // INVISIBLE rather than GONE keeps the bar's space, so the header layout does not
                // shift when dragging is turned on or off.
                setVisibility(show ? VISIBLE : INVISIBLE);
            }

            @Override
            public void onDividerShow(boolean show) {
            }

            @Override
            public void onStartHide() {
            }
        });
    }

    /** The sheet's state (the behavior's STATE_* numbers). */
    public void setState(int state) {
        if (this.state != state) {
            this.state = state;
            invalidate();
        }
    }

    public int getState() {
        return state;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize asks for the 30 by 4 dp bar plus padding, shrunk by an AT_MOST spec or
        // replaced by an EXACTLY one.
        setMeasuredDimension(resolveSize(barWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(barHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean night = VThemeIconUtils.isNightMode(getContext());
        boolean active = state == STATE_DRAGGING || state == STATE_SETTLING;
        int base = night ? 0xFFFFFFFF : 0xFF000000;
        // Keeps the RGB of white or black and sets the alpha to 0x66 while active, else 0x33; for
        // example, night mode while dragging gives 0x66FFFFFF.
        paint.setColor((base & 0x00FFFFFF) | ((active ? 0x66 : 0x33) << 24));
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = barHeight / 2f;
        // The corner radius is half the bar's height, so both ends are fully round.
        canvas.drawRoundRect(cx - barWidth / 2f, cy - radius, cx + barWidth / 2f, cy + radius, radius, radius, paint);
    }
}
