// Stand-in for com.vivo.content.ImageUtil: the phone maker's framework content helpers (com.vivo.content, not served).
// Redraws an app icon at the system icon size, optionally on a plate.
package com.vivo.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ImageUtil {

    private static ImageUtil instance;
    private final Context context;

    private ImageUtil(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ImageUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ImageUtil(context);
        }
        return instance;
    }

    public Bitmap createRedrawIconBitmap(Drawable icon) {
        return createRedrawIconBitmap(icon, false);
    }

    public Bitmap createRedrawIconBitmap(Drawable icon, boolean withBackground) {
        return IconDrawing.draw(icon, IconDrawing.iconSize(context), withBackground);
    }
}
