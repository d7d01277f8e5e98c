/*
 * A FrameLayout that detects long presses itself instead of relying on the platform's long click.
 * On ACTION_DOWN it posts a runnable delayed by the system long-press timeout. Moving past the
 * touch slop, lifting, cancelling or any other action removes it. When the stored listener handles
 * the long press, the following ACTION_UP is consumed, and an ACTION_CANCEL also notifies the
 * gesture-cancel listener.
 */
package com.vivo.ui.view.delete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log3.JoviLog;

public class LongClickFrameLayout extends FrameLayout {
    /**
     * Gate for the long-press runnable; it is false by default, so nothing fires until
     * setLongClickModule(true).
     */
    public boolean longClickModule = false;
    public View.OnLongClickListener longClickListener;
    public boolean longClickTriggered = false; // 标记长按是否已触发
    public float downX;
    public float downY;
    /**
     * Overwritten in init with the system's scaled touch slop.
     */
    public int touchSlop = 5;
    public GestureCancelListener gestureCancelListener;

    public LongClickFrameLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public LongClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LongClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    public final void init() {
        // 获取系统触摸滑动阈值
        touchSlop = android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Setting a click listener makes the view clickable, so it keeps receiving the whole
        // gesture after ACTION_DOWN.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JoviLog.debug("LongClickFrameLayout", "LongClickFrameLayout onClick");
            }
        });
    }

    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (longClickListener != null && longClickModule) {
                // 执行长按操作
                longClickTriggered = longClickListener.onLongClick(LongClickFrameLayout.this);
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The switch uses getAction without masking, so pointer events such as a second finger
        // going down fall to default and cancel the pending long press.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录 down 坐标，并启动长按检测
                downX = ev.getX();
                downY = ev.getY();
                long longPressTimeout = ViewConfiguration.getLongPressTimeout();
                postDelayed(longPressRunnable, longPressTimeout);
                break;
            case MotionEvent.ACTION_MOVE:
                // 如果移动超过 touchSlop，则取消长按
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    removeCallbacks(longPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
                // 根据长按是否触发选择后续处理
                removeCallbacks(longPressRunnable);
                if (longClickTriggered) {
                    // 通过长按触发时，消耗 ACTION_UP 事件，不走单击派发
                    longClickTriggered = false;
                    // Returning true skips super, so neither the children nor the click listener
                    // see this ACTION_UP.
                    return true;
                }
                // 未触发长按，则继续正常派发（单击事件）
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                // 如果之前触发了长按，则手势取消
                if (longClickTriggered) {
                    longClickTriggered = false;
                    // After a long press, a cancel is reported to the listener and consumed
                    // instead of being passed to the children.
                    gestureCancelListener.onGestureCancel();

                    return true;
                }
                break;
            default:
                // Any other action also drops the pending long press.
                removeCallbacks(longPressRunnable);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface GestureCancelListener {
        void onGestureCancel();
    }

    public void setGestureCancelListener(GestureCancelListener listener) {
        this.gestureCancelListener = listener;
    }

    public void setLongClickModule(boolean b) {
        this.longClickModule = b;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        this.longClickListener = listener;
    }
}
