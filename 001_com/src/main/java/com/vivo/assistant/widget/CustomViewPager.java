/*
 * A ViewPager that can limit paging to one horizontal direction or block it. Both touch entry
 * points pass each event through isSwipeAllowed, which records the x position on down and up and
 * compares move events against it; a rejected event is reported as not handled and never reaches
 * the ViewPager.
 */
package com.vivo.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public enum SwipeDirection {
        all, left, right, none ;
    }

    private SwipeDirection allowedDirection = SwipeDirection.all ;//默认向所有方向都可以滑动
    private float lastX;
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.isSwipeAllowed(event)) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.isSwipeAllowed(event)) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    /**
     * 判断滑动事件是否可用
     */
    private boolean isSwipeAllowed(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
           lastX = event.getX();
           return true ;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            lastX =event.getX();
            return true ;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if(allowedDirection == SwipeDirection.all) {
               return true ;
            }
            if(allowedDirection == SwipeDirection.none) {
               return false ;//disable any swipe
            }

            try {
                float deltaX = event.getX() - lastX;
                // A positive delta means the finger moved right of the recorded x: under right
                // such moves are blocked, under left leftward ones are. Down at 100 and move at
                // 140 give +40, rejected under right.
                if (deltaX > 0 && allowedDirection == SwipeDirection.right) {
                   return false;
                } else if (deltaX < 0 && allowedDirection == SwipeDirection.left) {
                   return false;
                }
            }catch (Exception e){
                 e.printStackTrace();
            }
        }
        // Other actions, such as cancel and pointer events, and moves in a permitted direction,
        // pass through.
        return true ;
    }

    /**
     * 设置滑动事件的滑动方向
     */
    public void setAllowedSwipeDirection(SwipeDirection allowedDirection) {
        this.allowedDirection = allowedDirection;
    }
}
