/*
 * Shared, mutable animation defaults (an easing curve, a float evaluator and a default duration)
 * plus a source-only marker annotation.
 */
package com.torviria.animation;

import android.animation.FloatEvaluator;
import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.view.animation.PathInterpolator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class Constants {
    /**
     * Cubic Bezier control points (0.26, 1.02) and (0.35, 0.97); the first point's y above 1 lets
     * the curve pass slightly beyond the end value before settling.
     */
    public static TimeInterpolator SPRING_INTERPOLATOR = new PathInterpolator(0.26f, 1.02f, 0.35f, 0.97f);
    /**
     * Public static and not final, so any caller can replace these defaults for the whole process.
     */
    public static TypeEvaluator FLOAT_EVALUATOR = new FloatEvaluator();
    public static long DEFAULT_DURATION = 1000;

    /**
     * SOURCE retention means the annotation is dropped at compile time and carries no members, so
     * it only marks parameters, fields or methods for readers and tools.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    public @interface SpringConfigType {
    }
}
