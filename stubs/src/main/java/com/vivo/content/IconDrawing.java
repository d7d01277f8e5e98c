// Part of the stand-in for the phone maker's framework icon helpers (com.vivo.content, not served):
// draws an icon drawable into a square bitmap, optionally on a rounded plate.
package com.vivo.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

final class IconDrawing {

    private IconDrawing() {
    }

    static int iconSize(Context context) {
        return Math.round(48 * context.getResources().getDisplayMetrics().density);
    }

    static Bitmap draw(Drawable icon, int size, boolean withBackground) {
        if (icon == null || size <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int inset = 0;
        if (withBackground) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            float radius = size * 0.22f;
            canvas.drawRoundRect(new RectF(0, 0, size, size), radius, radius, paint);
            inset = size / 8;
        }
        icon.setBounds(inset, inset, size - inset, size - inset);
        icon.draw(canvas);
        return bitmap;
    }
}
