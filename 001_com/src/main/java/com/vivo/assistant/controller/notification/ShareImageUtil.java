package com.vivo.assistant.controller.notification;

import android.content.Context;
import android.graphics.Bitmap;

import org.brivirel.card.sdk.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes images that are about to be shared into the app's cache, where the share FileProvider
 * can serve them.
 */
public final class ShareImageUtil {

    private static final String TAG = "ShareImageUtil";
    private static final String SHARE_DIR = "share_images";

    private ShareImageUtil() {
    }

    /**
     * Saves the bitmap as a PNG under cache/share_images, replacing the previous shared image.
     * Returns null when there is no bitmap or the file cannot be written. The bitmap itself is
     * left to the caller.
     */
    public static File saveBitmapToFile(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        File dir = new File(context.getCacheDir(), SHARE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtils.e(TAG, "cannot create " + dir);
            return null;
        }
        File[] old = dir.listFiles();
        if (old != null) {
            for (File file : old) {
                if (!file.delete()) {
                    LogUtils.w(TAG, "cannot delete " + file);
                }
            }
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                LogUtils.e(TAG, "compress failed");
                return null;
            }
            out.flush();
            return file;
        } catch (IOException e) {
            LogUtils.e(TAG, "saveBitmapToFile " + e.getMessage());
            return null;
        }
    }
}
