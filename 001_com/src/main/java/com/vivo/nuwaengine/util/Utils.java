package com.vivo.nuwaengine.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.Closeable;
import java.io.IOException;

public class Utils {
    private static final String TAG = "Utils";

    /**
     * Closes quietly; null is allowed.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Logit.e(TAG, "close error", e);
        }
    }

    /**
     * Rounds the corners of a bitmap to fit the image view (ImageLoader's default radius type).
     */
    public static Bitmap processBitmap(Bitmap src, ImageView view) {
        return ImageLoader.processBitmap(view.getContext(), src, view, AppletConstant.RADIUS_TYPE_DEFAULT);
    }
}
