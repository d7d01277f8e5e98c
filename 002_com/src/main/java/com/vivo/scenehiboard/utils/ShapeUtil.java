package com.vivo.scenehiboard.utils;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;

public final class ShapeUtil {

    private ShapeUtil() {
    }

    /**
     * Replaces the view's background with a rectangle of the given color whose four corners are
     * rounded by radius dp.
     */
    public static void setRoundRectBg(Context context, View view, int radius, int color) {
        float r = DensityUtil.dip2px(context, radius);
        RoundRectShape roundRectShape = new RoundRectShape(new float[]{r, r, r, r, r, r, r, r}, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(color);
        view.setBackground(shapeDrawable);
    }
}
