package com.vivo.scenehiboard.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    private BitmapUtils() {
    }

    /**
     * Decodes an image file, scaled down by a power of two while it stays at least the desired
     * size; a desired size of 0 or less keeps the full size. Returns null when the file is not an
     * image.
     */
    public static Bitmap getBitmapFromFile(String path, int desiredWidth, int desiredHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            LogUtils.d(TAG, "not an image: " + path);
            return null;
        }
        int sampleSize = 1;
        if (desiredWidth > 0 && desiredHeight > 0) {
            while (options.outWidth / (sampleSize * 2) >= desiredWidth
                    && options.outHeight / (sampleSize * 2) >= desiredHeight) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
