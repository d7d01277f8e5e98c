/*
 * Gives a view a solid-colour ShapeDrawable background in one of three shapes: an oval, a plain
 * rectangle, or a rectangle with equal rounded corners. Each call builds a new drawable and
 * replaces the view's background, so the view must be non-null.
 */
package com.vivo.assistant.services.scene.sport.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;

import app.log3.DisplayUtils2;

public class ShapeUtil {
    public static void setOvalBg(View view, int color) {
        OvalShape ovalShape = new OvalShape();
        ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        view.setBackgroundDrawable(shapeDrawable);
    }

    public static void setRectBg(View view, int color) {
        RectShape rectShape = new RectShape();
        ShapeDrawable shapeDrawable = new ShapeDrawable(rectShape);
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        view.setBackgroundDrawable(shapeDrawable);
    }

    public static void setRoundRectBg(Context context, View view, int radiu, int color) {
        float f = DisplayUtils2.dpToPx(context, radiu);
        // The radius arrives in dp and is converted to pixels. The eight values are the x and y
        // radii of the four corners, and the null inset and inner radii give a solid shape with no
        // hole.
        RoundRectShape roundRectShape = new RoundRectShape(new float[]{f, f, f, f, f, f, f, f}, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(color);
        view.setBackgroundDrawable(shapeDrawable);
    }
}
