package com.vivo.assistant.sport.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Text styles of the sport cards.
 */
public final class SportViewStyler {
    /** setFontType: medium weight. */
    public static final int FONT_MEDIUM = 1;
    /** setFontType: regular weight. */
    public static final int FONT_REGULAR = 2;

    private SportViewStyler() {
    }

    /** Gives the text of the view, or of every text inside it, the medium (1) or regular font. */
    public static void setFontType(Context context, View view, int type) {
        if (view instanceof TextView) {
            Typeface typeface = type == FONT_MEDIUM
                    ? Typeface.create("sans-serif-medium", Typeface.NORMAL) : Typeface.DEFAULT;
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setFontType(context, group.getChildAt(i), type);
            }
        }
    }

    /** Makes both views as wide as the wider of them, so two buttons side by side match. */
    public static void unifyWidth(Context context, final View first, final View second) {
        if (first == null || second == null) {
            return;
        }
        first.post(new Runnable() {
            @Override
            public void run() {
                int width = Math.max(first.getWidth(), second.getWidth());
                if (width <= 0) {
                    return;
                }
                setWidth(first, width);
                setWidth(second, width);
            }
        });
    }

    private static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.width != width) {
            params.width = width;
            view.setLayoutParams(params);
        }
    }
}
