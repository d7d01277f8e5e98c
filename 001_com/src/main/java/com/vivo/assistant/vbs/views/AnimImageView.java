/*
 * Gives an image a press animation: while held it shrinks toward a press scale and its drawable
 * gets a multiply tint fading from white toward the end tint colour, and on release it grows back
 * to full size and white. Timing, interpolators, scales and the end colour come from the
 * AnimButton style and sit in static fields, so all instances share whatever the latest
 * construction or layout set. The press set is prebuilt in onLayout. The release set is built on
 * each release from the values the press last reached, so an early release reverses from that
 * point. Nothing animates unless the view is enabled and either the ROM check passed or
 * setAllowAnim(true) was called.
 */
package com.vivo.assistant.vbs.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import com.vivo.assistant.vbs.R;

import java.lang.reflect.Method;

import app.log3.JoviLog;

public class AnimImageView extends ImageView {
    private float widthRatio = 0.67f;

    /**
     * These animation settings are static. Each constructor call overwrites them from its own
     * attributes, and onLayout may lower the press scales, for every instance at once.
     */
    private static PathInterpolator upInterpolator;
    private static PathInterpolator downInterpolator;
    private static int upDuration;
    private static int downDuration;

    private static float pressScaleX;
    private static float pressScaleY;
    private static int endTintColor;
    private static float normalScale = 1.0f;
    private static int startTintColor = Color.WHITE;

    private int screenWidth;
    private int screenHeight;
    private boolean romSupported;

    private AnimatorSet upAnimSet;
    private AnimatorSet downAnimSet;

    /**
     * These are the last values the press animators reached, and startUpAnim starts from them.
     * They stay 0 until a press animation has produced an update.
     */
    private int currentTintColor;
    private float currentScaleX;
    private float currentScaleY;

    private boolean allowAnim = false;

    /**
     * When true, onTouchEvent skips the animation and only does default handling, so an outside
     * caller has to call doDownAnim and doUpAnim.
     */
    private boolean nestedUse = false;

    public AnimImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    public AnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnimButton, 0, R.style.AnimButton);
        pressScaleX = a.getFloat(R.styleable.AnimButton_X_SCALE, 0.95f);
        pressScaleY = a.getFloat(R.styleable.AnimButton_Y_SCALE, 0.95f);

        upInterpolator = (PathInterpolator) AnimationUtils.loadInterpolator(context,
                a.getResourceId(R.styleable.AnimButton_UP_INTERPOLATOR, R.anim.minelin_button_touch_up_interpolator));
        downInterpolator = (PathInterpolator) AnimationUtils.loadInterpolator(context,
                a.getResourceId(R.styleable.AnimButton_DOWN_INTERPOLATOR, R.anim.minelin_button_touch_down_interpolator));

        upDuration = a.getInteger(R.styleable.AnimButton_UP_DURATION, 250);
        downDuration = a.getInteger(R.styleable.AnimButton_DOWN_DURATION, 300);

        endTintColor = a.getColor(R.styleable.AnimButton_END_TINT_COLOR, 0xFFCACACA);

        a.recycle();

        // This is the default when the ROM version can't be read. Any failure in the reflective
        // lookup or call, including a null return failing to unbox, leaves it at 12, so
        // romSupported comes out true.
        float pureVersionCode = 12f;

        try {
            Class clazz = Class.forName("android.os.FtBuild");
            Method method = clazz.getMethod("getRomVersion");
            pureVersionCode = (Float) method.invoke(null);
        } catch (Exception e) {
        }

        romSupported = pureVersionCode >= 12;

        DisplayMetrics dp = getResources().getDisplayMetrics();
        screenWidth = dp.widthPixels;
        screenHeight = dp.heightPixels;
    }

    /**
     * Builds the press set without starting it: colour and both scales run together over
     * downDuration, from white and 1.0 to the press values. Only the colour update applies a tint.
     * The scale updates just record how far the view has shrunk, for startUpAnim.
     */
    private void prepareDownAnim() {

        ObjectAnimator animColor = ObjectAnimator.ofArgb(this, "color", startTintColor, endTintColor);
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(this, "scaleX", normalScale, pressScaleX);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(this, "scaleY", normalScale, pressScaleY);

        downAnimSet = new AnimatorSet();
        downAnimSet.setDuration(downDuration);
        downAnimSet.setInterpolator(downInterpolator);
        downAnimSet.playTogether(animColor, animScaleX, animScaleY);

        animColor.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentTintColor = (Integer) animation.getAnimatedValue();
                applyTint(currentTintColor);
            }
        });
        animScaleX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentScaleX = (Float) animation.getAnimatedValue();
            }
        });
        animScaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentScaleY = (Float) animation.getAnimatedValue();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void applyTint(int color) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // This is the same drawable object, not a copy. The image drawable itself is tinted and
        // redrawn in place; it is not also made the background.
        Drawable newDraw = drawable;
        newDraw.setTint(color);
        newDraw.setTintMode(PorterDuff.Mode.MULTIPLY);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example: on a 1080 px wide screen the threshold is 1080 × 0.67 = 723.6 px, so a 600 px
        // wide view sets the shared press scale to 0.85 while wider views keep the styled value.
        // This code never changes it back.
        if (getWidth() < screenWidth * widthRatio) {
            pressScaleX = 0.85f;
            pressScaleY = 0.85f;
        }
        prepareDownAnim();
    }

    public void doDownAnim() {
        JoviLog.debug("AnimImageView", "doDownAnim");
        if (isEnabled()) {
            if (romSupported ||allowAnim) {
                startDownAnim();
            }
        }
    }

    public void doUpAnim() {
        JoviLog.debug("AnimImageView", "doUpAnim");
        if (isEnabled()){
            if(romSupported||allowAnim){
                startUpAnim();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        JoviLog.debug("AnimImageView", "onTouchEvent:isNestedUse=" + nestedUse);
        if (nestedUse) {
            return super.onTouchEvent(event);
        }
        // Release and cancel both end the press, so a gesture taken over by a parent still
        // restores the view. The event always falls through to super, so clicks keep working.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                doDownAnim();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                doUpAnim();
                break;
        }
        return super.onTouchEvent(event);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void startDownAnim() {
        JoviLog.debug("AnimImageView", "do_down_anim");
        if (downAnimSet != null) {
            // Cancelling first makes a new press restart from the normal state instead of being
            // ignored while the set still runs.
            downAnimSet.cancel();
            downAnimSet.start();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void startUpAnim() {
        JoviLog.debug("AnimImageView", "do_up_anim");
        // Stops the press so it no longer moves the current values while the release starts from
        // them.
        if (downAnimSet != null) {
            downAnimSet.cancel();
        }
        ObjectAnimator animColor = ObjectAnimator.ofArgb(this, "color", currentTintColor, startTintColor);
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(this, "scaleX", currentScaleX, normalScale);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(this, "scaleY", currentScaleY, normalScale);

        upAnimSet = new AnimatorSet();
        // The duration scales with currentScaleX relative to the press scale. With upDuration 250
        // and pressScaleX 0.95, a fully pressed view at 0.95 gets 250 ms, and a view released at
        // 0.975 gets (int)(250 × 0.975 / 0.95) = 256 ms. With no press update yet, currentScaleX
        // is 0 and so is the duration.
        upAnimSet.setDuration((int) (upDuration * currentScaleX / pressScaleX));
        upAnimSet.setInterpolator(upInterpolator);
        upAnimSet.playTogether(animColor, animScaleX, animScaleY);

        animColor.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentTintColor = (Integer) animation.getAnimatedValue();
                applyTint(currentTintColor);
            }
        });

        upAnimSet.start();
    }


    public void setAllowAnim(boolean allowAnim) {
        this.allowAnim = allowAnim;
    }

    public void setIsNestedUse(boolean isNestedUse) {
        this.nestedUse = isNestedUse;
    }

}
