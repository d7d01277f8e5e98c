/*
 * A full-screen layer that lets the user swipe a companion view upward. While dragging, the
 * companion view follows the finger and the layer's background fades in proportion to how far it
 * has moved. On release, a swipe above a tenth of the configured height animates the view off the
 * top and posts message 201 to the supplied handler. A shorter swipe animates the view back into
 * place. init must run before any touch, since every touch path uses the moved view.
 */
package com.vivo.assistant.services.scene.sport.sportlocker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.vivo.common.log.CommonLogger;

public class UnderView extends RelativeLayout {

    private static final String TAG = "UnderView";

    /**
     * Travel distance used both for the fade ratio and the release threshold.
     */
    float mHeight;

    RelativeLayout mMoveView;
    private float mStartY;
    Handler mHandler;

    public UnderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UnderView(Context context) {
        this(context, null);
    }

    public UnderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void init(Handler handler, RelativeLayout moveView, float height){
        mMoveView = moveView;
        mHandler = handler;
        mHeight = height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mStartY = y;
                onAnimationEnd();
                break;
            case MotionEvent.ACTION_MOVE:
                handleMoveView(y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                doTriggerEvent(y);
                break;
        }
        return true;
    }

    /**
     * Downward drags are clamped to zero, so the view only moves up. Alpha is
     * 200*(height+translation)/height: with height 1000 and a 300px drag it is 140, reaching 0 at
     * a full-height drag.
     */
    private void handleMoveView(float y) {
        float movey = mStartY - y;
        CommonLogger.d(TAG, "movey: " + movey);
        if (movey < 0) {
            movey = 0;
        }
        mMoveView.setTranslationY(-movey);
        float height = mHeight;
        if (getBackground() != null ){
            int alpha = (int) (200 * ((height + mMoveView.getTranslationY()) / height));
            getBackground().setAlpha(alpha);
        }
    }

    /**
     * With height 1000 the threshold is 100, so releasing after more than 100px upward dismisses
     * and anything less springs back.
     */
    private void doTriggerEvent(float y) {
        float movey = mStartY - y;
        double threshold = mHeight * 0.1;
        CommonLogger.d(TAG, "movey: " + movey + " threshold: " + threshold);
        if (movey > threshold) {
            moveMoveView(-mMoveView.getBottom() , true);
        } else {
            moveMoveView(0, false);
        }
    }

    /**
     * Animates translationY to dest over 250ms and recomputes the background alpha each frame with
     * the same formula as dragging. The handler message is sent only for the exit animation, once
     * it ends.
     */
    private void moveMoveView(float dest, boolean exit) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mMoveView, "translationY", new float[]{dest});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float height = mHeight;
                if (getBackground() != null) {
                    int alpha = (int) (200 * ((height + mMoveView.getTranslationY()) / height));
                    getBackground().setAlpha(alpha);
                }
            }
        });
        animator.setDuration(250).start();
        if (exit) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mHandler.sendEmptyMessage(201);
                    super.onAnimationEnd(animation);
                }
            });
        }
    }
}
