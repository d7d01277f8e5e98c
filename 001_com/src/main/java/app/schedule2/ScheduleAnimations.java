/*
 * Static helpers that fill a caller-supplied AnimatorSet with view animations and start it at
 * once, so the caller keeps a handle to the set for cancelling. One helper grows a view's height
 * from zero while fading it in. The other two fade a view and slide it down along translationY at
 * the same time, with the fade eased by a cubic Bezier path from BezierCurve.makePath with control
 * points (0.33, 0) and (0.67, 1). animateFadeSlide fades in and then out over fixed times.
 * animateFadeTranslate only fades in, with caller-chosen durations.
 */
package app.schedule2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import app.calendar2.BezierCurve;

public class ScheduleAnimations {
    /**
     * Animates the layout height from 0 to height pixels, writing each frame's value into the
     * view's existing LayoutParams, so the view must already have layout params. The height stays
     * fixed at that pixel value after the animation ends.
     */
    public static void expandHeight(final AnimatorSet animatorSet, final View view, int height) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, height);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int i = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = i;
                // Changing layoutParams.height alone does not re-measure the view, so each frame
                // must request a new layout for the new height to show.
                view.requestLayout();
            }
        });

        Animator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        // A duration set on the AnimatorSet overrides its children's own durations, so both the
        // fade and the height change last 100 ms.
        animatorSet.setDuration(100);
        animatorSet.playTogether(alphaAnimator, valueAnimator);
        animatorSet.start();
    }

    /**
     * Fades in over 1300 ms after startDelay, then fades out over 1300 ms. Meanwhile translationY
     * moves linearly from 0 to velocity pixels over 2600 ms after the same delay, so motion and
     * fade end together. For example, with startDelay 200 the view is fully visible at 1500 ms and
     * gone at 2800 ms.
     */
    public static void animateFadeSlide(final AnimatorSet animatorSet, View view,int startDelay,int velocity) {
        // Hides the view before anything starts, so it is not shown at full alpha during
        // startDelay.
        view.setAlpha(0f);
        view.setAlpha(0f);
        ObjectAnimator reminderAlphaAutoShowOld =
                ObjectAnimator.ofFloat(view,
                        "alpha", 0f, 1f);
        Path path = BezierCurve.makePath(new PointF(0.33f, 0f), new PointF(0.67f, 1f));
        Interpolator interpolator = new PathInterpolator(path);
        // Only the fade-in carries the start delay. The fade-out follows it directly in the
        // sequence below, so it needs no delay of its own.
        reminderAlphaAutoShowOld.setStartDelay(startDelay);
        reminderAlphaAutoShowOld.setDuration(1300L);
        reminderAlphaAutoShowOld.setInterpolator(interpolator);


        ObjectAnimator reminderAlphaAutoShowOld2 =
                ObjectAnimator.ofFloat(view,
                        "alpha", 1, 0f);
        Path path2 = BezierCurve.makePath(new PointF(0.33f, 0f), new PointF(0.67f, 1f));
        Interpolator interpolator2 = new PathInterpolator(path2);

        reminderAlphaAutoShowOld2.setInterpolator(interpolator2);
        reminderAlphaAutoShowOld2.setDuration(1300L);

        AnimatorSet reminderAutoShowOldAnimatorSet = new AnimatorSet();
        reminderAutoShowOldAnimatorSet.playSequentially(reminderAlphaAutoShowOld, reminderAlphaAutoShowOld2);

        ObjectAnimator translateAnimator =
                ObjectAnimator.ofFloat(view, "translationY", 0.0f,
                        velocity);

        translateAnimator.setStartDelay(startDelay);
        // 2600 ms is the sum of the two 1300 ms fades, so the slide spans the whole fade-in and
        // fade-out.
        translateAnimator.setDuration(2600L);
        translateAnimator.setInterpolator(new LinearInterpolator());


        AnimatorSet sMTranslateAnimatorSet = new AnimatorSet();
        sMTranslateAnimatorSet.playSequentially(translateAnimator);

        // No duration is set on the outer set here, so each child keeps its own duration and
        // delay.
        animatorSet.playTogether(reminderAutoShowOldAnimatorSet, sMTranslateAnimatorSet);
        animatorSet.start();
    }


    /**
     * Same slide as animateFadeSlide, but the fade runs for duration ms and the slide for
     * duration2 ms, both after startDelay, and there is no fade-out. The view ends fully visible
     * and shifted by velocity pixels. For example, startDelay 100, duration 300 and duration2 500
     * finish the fade at 400 ms and the slide at 600 ms.
     */
    public static void animateFadeTranslate(final AnimatorSet animatorSet, View view,int startDelay,int duration,int duration2,int velocity) {
        view.setAlpha(0f);
        ObjectAnimator reminderAlphaAutoShowOld =
                ObjectAnimator.ofFloat(view,
                        "alpha", 0f, 1f);
        Path path = BezierCurve.makePath(new PointF(0.33f, 0f), new PointF(0.67f, 1f));
        Interpolator interpolator = new PathInterpolator(path);
        reminderAlphaAutoShowOld.setStartDelay(startDelay);
        reminderAlphaAutoShowOld.setInterpolator(interpolator);
        reminderAlphaAutoShowOld.setDuration(duration);


        AnimatorSet reminderAutoShowOldAnimatorSet = new AnimatorSet();
        reminderAutoShowOldAnimatorSet.playSequentially(reminderAlphaAutoShowOld);

        ObjectAnimator translateAnimator =
                ObjectAnimator.ofFloat(view, "translationY", 0.0f,
                        velocity);

        translateAnimator.setStartDelay(startDelay);
        translateAnimator.setDuration(duration2);
        translateAnimator.setInterpolator(new LinearInterpolator());
        AnimatorSet sMTranslateAnimatorSet = new AnimatorSet();
        sMTranslateAnimatorSet.playSequentially(translateAnimator);



        animatorSet.playTogether(reminderAutoShowOldAnimatorSet, sMTranslateAnimatorSet);
        animatorSet.start();
    }



}
