/*
 * Attaches a badge drawable to a view and resolves colour state lists from styled attributes.
 * attachBadge first sets the badge bounds through updateBadgeBounds. It then either passes the
 * badge to setForeground on the object from badge.n(), or adds it to the view's overlay and runs a
 * 0-to-1 animator. That animator is kept in a view tag so the next attach on the same view can
 * cancel it.
 */
package app.badge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.core.content.ContextCompat;

import com.torviria.widget.navigation.R;
import com.torviria.widget.vbadgedrawable.VBadgeDrawable;

public class BadgeUtils {//deal with badge

    public static final boolean DEBUG = false;

    /**
     * Cubic Bezier easing with control points (0.25, 0.1) and (0.25, 1), shared by every badge
     * animation.
     */
    public static final Interpolator interpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1);

    public static void attachBadge(@NonNull final VBadgeDrawable badge, @NonNull final View view, @Nullable FrameLayout customBadgeParent) {
        updateBadgeBounds(badge, view, customBadgeParent);
        if (badge.n() != null) {//a custom parent is set, draw the badge as its foreground
            badge.n().setForeground(badge);
        } else {//otherwise draw the badge in the view's overlay with an animation
            if (DEBUG) {
                throw new IllegalArgumentException("Trying to reference null customBadgeParent");
            }
            badge.W(true);
            view.getOverlay().add(badge);

            // Keeping the animator under this tag lets a second attach on the same view cancel the
            // running one first; cancelling it runs that animator's cancel listener.
            int anim_key = R.id.tag_nav_badge_animator;
            Object extTag = view.getTag(anim_key);
            if (extTag instanceof ValueAnimator) {
                ((ValueAnimator) extTag).cancel();
            }
            final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            view.setTag(anim_key, animator);

            animator.setInterpolator(interpolator);
            animator.setDuration(250);

            // Each frame passes the animated value, rising from 0 to 1 over 250 ms, to badge.V and
            // redraws the view.
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animationValue = (float) animation.getAnimatedValue();
                    badge.V(animationValue);
                    view.invalidate();
                }
            });

            // On cancel the badge gets 1, the animator's end value, so an interrupted run does not
            // stop partway.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    badge.V(1);
                    view.invalidate();
                }
            });
            animator.start();
        }
    }

    /**
     * Prefers the resource reference resolved through ContextCompat; a missing attribute, a zero
     * id or a null lookup falls back to the TypedArray value, which may be null.
     */
    public static ColorStateList resolveColorStateList(@NonNull Context context, @NonNull TypedArray a, @StyleableRes int index) {
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = ContextCompat.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return a.getColorStateList(index);
    }


    public static void updateBadgeBounds(@NonNull VBadgeDrawable badge, @NonNull View view, @Nullable FrameLayout customBadgeParent) {
        // getDrawingRect is offset by the view's scroll position, so the bounds follow the visible
        // area.
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        badge.setBounds(rect);
        badge.e0(view, customBadgeParent);
    }


}
