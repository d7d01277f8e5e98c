/*
 * Lets the user drag a content layout upward and dismisses the screen when the drag passes 10% of
 * the screen height. setup must run before the first touch, because every drag step uses
 * contentView. On touch down it records the finger's Y. While the finger moves, it shifts the
 * content up by the drag distance (never down) and fades its own background. On release it either
 * animates the content off the top and sends message 201, or animates it back to its rest
 * position.
 */
package com.vivo.assistant.sport.run.ui.sportlocker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import org.brivirel.card.sdk.utils.LogUtils;

public class UnderView extends RelativeLayout {

    /**
     * The Y position at ACTION_DOWN; every later drag distance is measured from it.
     */
    private float   touchDownY;
    private float   screenHeight;
    private Handler handler;
    private RelativeLayout    contentView;

    public UnderView(Context context) {
        this(context, null);
    }

    public UnderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The handler receives 201 on a completed dismissal, and screenHeight scales both the
     * threshold and the background alpha.
     */
    public void setup(Handler handler, RelativeLayout layout, float screenHeight) {
        this.contentView = layout;
        this.handler = handler;
        this.screenHeight = screenHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                onAnimationEnd();
                break;
            case MotionEvent.ACTION_MOVE:
                moveContent(event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleRelease(event.getY());
                break;
            default:
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    private void moveContent(float y) {
        float height = screenHeight;
        // Positive when the finger moves up. A downward drag is clamped to 0, so the content never
        // moves below its rest position.
        float moveY = touchDownY - y;
        LogUtils.info("UnderView", "movey: " + moveY);
        if (moveY < 0) {
            moveY = 0;
        }
        // A negative translation moves the content up by the drag distance.
        contentView.setTranslationY(-moveY);
        if (getBackground() != null) {
            getBackground().setAlpha((int) ((height
                    - contentView.getTranslationX()) / height * 200));
        }
    }

    private void handleRelease(float y) {
        float moveY = touchDownY - y;
        // With a 2400 px screen the threshold is 240 px, so a 300 px upward release dismisses and
        // a 200 px one springs back.
        double threshold = screenHeight * 0.1;

        LogUtils.info("UnderView",
                "movey: " + moveY
                        + " threshold: " + threshold);
        if (moveY > threshold) {
            // Translating by minus the content's bottom edge moves it completely above the
            // parent's top.
            animateTo(-contentView.getBottom(), true);
        } else {
            animateTo(0, false);
        }
    }

    private void animateTo(float translationY, final boolean isFinish) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY", translationY);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (getBackground() != null) {
                    // Alpha falls from 200 at rest to 0 when translation reaches minus
                    // screenHeight. With a 2000 px screen, a translation of -1000 gives 100.
                    int alpha = (int) ((screenHeight
                            + contentView.getTranslationY()) / screenHeight * 200);
                    getBackground().setAlpha(alpha);
                }

            }
        });
        animator.setDuration(250).start();
        // The end listener is added right after start and still fires, because the animation ends
        // on a later frame.
        if (isFinish) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The activity's handler treats 201 as finish.
                    handler.sendEmptyMessage(201);
                    super.onAnimationEnd(animation);
                }
            });
        }
    }
}
