package com.torviria.core.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.view.ContextThemeWrapper;

import android.util.Pair;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Vector drawables of the widgets: loaded under a widget style (whose theme colors they use) and
 * recolored path by path, by the names the paths have in the vector file.
 */
public class VSvgColorUtils {

    private static final String TAG = "VSvgColorUtils";

    private VSvgColorUtils() {
    }

    private static Drawable loadByStyle(Context context, int styleRes, int drawableRes) {
        if (context == null || !VResUtils.isAvailableResId(drawableRes)) {
            return null;
        }
        Context themed = VResUtils.isAvailableResId(styleRes) ? new ContextThemeWrapper(context, styleRes) : context;
        Drawable drawable = VResUtils.getDrawable(themed, drawableRes);
        return drawable == null ? null : drawable.mutate();
    }

    /** The vector drawable of the resource, themed by the style (-1 for none). */
    public static VectorDrawable getVectorDrawableByStyle(Context context, int styleRes, int drawableRes) {
        Drawable drawable = loadByStyle(context, styleRes, drawableRes);
        return drawable instanceof VectorDrawable ? (VectorDrawable) drawable : null;
    }

    public static AnimatedVectorDrawable getAnimVectorDrawableByStyle(Context context, int styleRes, int drawableRes) {
        Drawable drawable = loadByStyle(context, styleRes, drawableRes);
        return drawable instanceof AnimatedVectorDrawable ? (AnimatedVectorDrawable) drawable : null;
    }

    /** An independent copy of the drawable with the alpha (0..255). */
    public static Drawable copyDrawableAndSetAlpha(Drawable drawable, int alpha) {
        if (drawable == null) {
            return null;
        }
        Drawable.ConstantState state = drawable.getConstantState();
        Drawable copy = state == null ? drawable : state.newDrawable().mutate();
        copy.setAlpha(alpha);
        return copy;
    }

    /** Fills the named paths of a vector drawable with the colors of the map. */
    public static Drawable getVectorDrawableAfterFillColor(Drawable drawable, Map<String, Integer> colors) {
        if (drawable instanceof VectorDrawable) {
            fillPaths((VectorDrawable) drawable, colors);
        } else if (drawable instanceof AnimatedVectorDrawable) {
            fillPaths(getInnerVector((AnimatedVectorDrawable) drawable), colors);
        }
        return drawable;
    }

    /** Fills the named paths inside an animated vector drawable. */
    public static Drawable getAnimVectorDrawableAfterFillColorByPathName(Drawable drawable, Map<String, Integer> colors) {
        return getVectorDrawableAfterFillColor(drawable, colors);
    }

    /**
     * For each target name of the animated vector drawable, the pair's first color fills the path
     * at the start and the animation of its fill color runs from the first to the second color.
     */
    public static Drawable getAnimVectorDrawableAfterFillColorByTargetName(Drawable drawable,
                                                                          Map<String, Pair<Integer, Integer>> colors) {
        if (!(drawable instanceof AnimatedVectorDrawable) || colors == null || colors.isEmpty()) {
            return drawable;
        }
        AnimatedVectorDrawable animated = (AnimatedVectorDrawable) drawable;
        Map<String, Integer> startColors = new HashMap<>();
        for (Map.Entry<String, Pair<Integer, Integer>> entry : colors.entrySet()) {
            Pair<Integer, Integer> pair = entry.getValue();
            if (pair != null && pair.first != null) {
                startColors.put(entry.getKey(), pair.first);
            }
        }
        fillPaths(getInnerVector(animated), startColors);
        retargetFillAnimators(animated, colors);
        return drawable;
    }

    /** Sets the from and to colors of the fill-color animators whose target is named in the map. */
    private static void retargetFillAnimators(AnimatedVectorDrawable drawable, Map<String, Pair<Integer, Integer>> colors) {
        Object state = readField(drawable, AnimatedVectorDrawable.class, "mAnimatedVectorState");
        Object targetNames = state == null ? null : readField(state, state.getClass(), "mTargetNameMap");
        if (!(targetNames instanceof Map)) {
            return;
        }
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) targetNames).entrySet()) {
            Pair<Integer, Integer> pair = colors.get(String.valueOf(entry.getValue()));
            if (pair == null || pair.first == null || pair.second == null || !(entry.getKey() instanceof Animator)) {
                continue;
            }
            setFillColorValues((Animator) entry.getKey(), pair.first, pair.second);
        }
    }

    private static void setFillColorValues(Animator animator, int from, int to) {
        if (animator instanceof AnimatorSet) {
            for (Animator child : ((AnimatorSet) animator).getChildAnimations()) {
                setFillColorValues(child, from, to);
            }
        } else if (animator instanceof ObjectAnimator && "fillColor".equals(((ObjectAnimator) animator).getPropertyName())) {
            ((ObjectAnimator) animator).setIntValues(from, to);
        }
    }

    private static Object readField(Object target, Class<?> cls, String name) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException | RuntimeException e) {
            VLogUtils.e(TAG, "readField " + name + ": " + e);
            return null;
        }
    }

    private static void fillPaths(VectorDrawable vector, Map<String, Integer> colors) {
        if (vector == null || colors == null || colors.isEmpty()) {
            return;
        }
        vector.mutate();
        for (Map.Entry<String, Integer> entry : colors.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            // The framework finds a path of the vector tree by its android:name.
            Object path = VReflectionUtils.invokeMethodAll(vector, "getTargetByName", entry.getKey());
            if (path == null) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d(TAG, "no path named " + entry.getKey());
                }
                continue;
            }
            VReflectionUtils.invokeMethodAll(path, "setFillColor", entry.getValue().intValue());
        }
        vector.invalidateSelf();
    }

    private static VectorDrawable getInnerVector(AnimatedVectorDrawable drawable) {
        Object state = readField(drawable, AnimatedVectorDrawable.class, "mAnimatedVectorState");
        Object vector = state == null ? null : readField(state, state.getClass(), "mVectorDrawable");
        return vector instanceof VectorDrawable ? (VectorDrawable) vector : null;
    }
}
