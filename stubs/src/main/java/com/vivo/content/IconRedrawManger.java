// Stand-in for com.vivo.content.IconRedrawManger: the phone maker's framework content helpers (com.vivo.content, not served).
// Redraws an app's icon at the system icon size; the drawn icons are kept per package and component.
package com.vivo.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class IconRedrawManger {

    private static IconRedrawManger instance;
    private final Context context;
    private final Map<String, Bitmap> cache = new HashMap<>();

    private IconRedrawManger(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized IconRedrawManger getInstance(Context context) {
        if (instance == null) {
            instance = new IconRedrawManger(context);
        }
        return instance;
    }

    public synchronized Bitmap createIconBitmap(Context context, Drawable icon, String packageName, String className,
            boolean withBackground) {
        String key = packageName + "/" + className + "/" + withBackground;
        Bitmap cached = cache.get(key);
        if (cached != null && !cached.isRecycled()) {
            return cached;
        }
        Bitmap bitmap = IconDrawing.draw(icon, IconDrawing.iconSize(context != null ? context : this.context), withBackground);
        if (bitmap != null) {
            cache.put(key, bitmap);
        }
        return bitmap;
    }
}
