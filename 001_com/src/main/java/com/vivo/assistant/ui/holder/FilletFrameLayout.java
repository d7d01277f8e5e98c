/*
 * A FrameLayout that clips its children's drawing to a rounded rectangle. When the fillet is
 * enabled, all four corners use an 8dp radius; otherwise the top corners are square and the bottom
 * ones use 16dp. The enabled flag defaults to true and can be overridden from XML. While it is
 * enabled, the layout also stops its parent from intercepting touches.
 */
package com.vivo.assistant.ui.holder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.assistant.R;
import com.vivo.assistant.ui.util.DisplayUtils;

import app.util3.Logger;

public class FilletFrameLayout extends FrameLayout {
    // Only the bottom corners are rounded when the fillet is disabled.
    public final float[] cornerRadii;
    /**
     * Read on every draw and on every touch intercept, so it decides both the clipping shape and
     * the touch handling.
     */
    public boolean filletEnabled;
    public final int filletRadius;
    public final int filletRadiusLarge;

    public FilletFrameLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.filletEnabled = true;
        this.filletRadius = DisplayUtils.dip2px(getContext(), 8.0f);
        this.filletRadiusLarge = DisplayUtils.dip2px(getContext(), 16.0f);
        // Path.addRoundRect takes x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so the four leading zeros give the square top corners.
        this.cornerRadii = new float[]{0.0f, 0.0f, 0.0f, 0.0f, this.filletRadiusLarge, this.filletRadiusLarge, this.filletRadiusLarge, this.filletRadiusLarge};
        initAttributes(attributeSet);
    }

    public final void initAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.FilletFrameLayout);
            // Index 0 is the first attribute of the FilletFrameLayout styleable. A missing
            // attribute keeps true, and a null attribute set leaves the constructor's default
            // unchanged.
            this.filletEnabled = obtainStyledAttributes.getBoolean(0, true);
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        try {
            // The path is rebuilt from the measured size on each draw, so size changes are
            // followed without any cached state.
            Path path = new Path();
            if (this.filletEnabled) {
                path.addRoundRect(new RectF(0.0f, 0.0f, getMeasuredWidth(), getMeasuredHeight()), this.filletRadius, this.filletRadius, Path.Direction.CW);
            } else {
                path.addRoundRect(new RectF(0.0f, 0.0f, getMeasuredWidth(), getMeasuredHeight()), this.cornerRadii, Path.Direction.CW);
            }
            // The clip has to be applied before super.dispatchDraw; otherwise the children would
            // draw outside the rounded outline.
            canvas.clipPath(path, Region.Op.INTERSECT);
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            // Any failure while clipping or drawing the children is only logged, so that frame may
            // show no children.
            Logger.errorWithThrowable("FilletFrameLayout", "Catch Exception", e);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (this.filletEnabled) {
            // Asks every ancestor to leave the whole gesture to this view. getParent must be
            // non-null here.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * Repeats the field setup of the two-argument constructor, so the two must be kept in step.
     */
    public FilletFrameLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int i) {
        super(context, attributeSet, i);
        this.filletEnabled = true;
        this.filletRadius = DisplayUtils.dip2px(getContext(), 8.0f);
        this.filletRadiusLarge = DisplayUtils.dip2px(getContext(), 16.0f);
        this.cornerRadii = new float[]{0.0f, 0.0f, 0.0f, 0.0f, this.filletRadiusLarge, this.filletRadiusLarge, this.filletRadiusLarge, this.filletRadiusLarge};
        initAttributes(attributeSet);
    }
}
