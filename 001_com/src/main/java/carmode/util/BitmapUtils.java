/*
 * Bitmap helpers for scaling, rotating, converting drawables, sampling large image files down to
 * screen size, picking a dominant color and reading the system and live wallpaper.
 * decodeSampledBitmap relies on calculateInSampleSize to pick how coarsely to decode. The two live
 * wallpaper getters feed fixed file paths and the screen size into decodeSampledBitmap.
 * rotateDrawable reuses drawableToBitmap for drawables that are not bitmap-backed. Several methods
 * return null on missing input or failure rather than throwing.
 */
package carmode.util;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;

import androidx.palette.graphics.Palette;

import com.vivo.carmode.CarModeApplication;
import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.R;

import java.io.FileDescriptor;
import java.io.IOException;

import app.calendar2.ReflectUtils2;
import app.log3.JoviLog;

public class BitmapUtils {
    public static final String tag = CarModeTags.prefixTag("BitmapUtils");
    public static String backgroundDir = "/data/bbkcore/background/";
    public static final String liveWallpaperPath = backgroundDir + "livewallpaper.png";
    public static final String liveWallpaperSecondaryPath = backgroundDir + "livewallpaper_secondary.png";

    public static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        // Filtering smooths the resample; with ratio 0.5, a 200x100 bitmap becomes 100x50.
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    public static int calculateInSampleSize(BitmapFactory.Options op, int width, int height) {
        //source bitmap height and width
        final int srcHeight = op.outHeight;
        final int srcWidth = op.outWidth;
        int inSampleSize = 1;
        if (srcHeight > height || srcWidth > width) {
            // Despite the names, these are rounded full source-to-target ratios per side, and the
            // smaller one becomes the starting sample size.
            final int halfHeight = Math.round((float) srcHeight / (float) height);
            final int halfWidth = Math.round((float) srcWidth / (float) width);
            inSampleSize = halfHeight <= halfWidth ? halfHeight : halfWidth;
            final float srcBitmapSize = srcWidth * srcHeight;
            // For example, a 2900x1000 source for a 1000x1000 target starts at min(1, 3) = 1.
            // Since 2,900,000 exceeds 2,000,000, the size steps to 2, giving 725,000 pixels.
            // Sources already within the target keep 1.
            final float destBitmapSize = width * height * 2;
            // grow the sample size until the decoded pixel count is at most width*height*2
            while ((srcBitmapSize / (inSampleSize * inSampleSize)) > destBitmapSize) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        JoviLog.debug(tag, "drawable2Bitmap w: " + w + ", h: " + h);
        Bitmap bitmap = null;
        // Drawables without an intrinsic size report -1 here and produce null.
        if (w > 0 && h > 0) {
            bitmap = Bitmap.createBitmap(w, h,
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public static int getDominantColor(Bitmap bitmap, Context context) {
        int dominantColor = 0;
        // Palette analyzes the whole bitmap synchronously. When no dominant swatch is found, the
        // app's fallback color resource is used.
        Palette.Swatch dominantSwatch = Palette.from(bitmap).generate().getDominantSwatch();
        if (dominantSwatch != null) {
            dominantColor = dominantSwatch.getRgb();
        } else {
            dominantColor = context.getColor(R.color.color_4450B8);
        }
        return dominantColor;
    }

    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        //first decode bitmap with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call returns null and only fills outWidth and
        // outHeight. For an unreadable path these are -1, so the sample size stays 1 and the
        // second decode yields null.
        Bitmap bitmap = BitmapFactory.decodeFile(path, op);
        op.inSampleSize = calculateInSampleSize(op, width, height);
        JoviLog.debug(tag, "op.inSampleSize=" + op.inSampleSize);
        // RGB_565 drops alpha and halves the memory per pixel of the full decode.
        op.inPreferredConfig = Bitmap.Config.RGB_565;
        op.inPurgeable = true;
        op.inInputShareable = true;
        op.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, op);
        return bitmap;
    }

    public static Drawable getWallpaperDrawable(WallpaperManager wallpaper) {
        Drawable d = null;
        ParcelFileDescriptor in = null;
        try {
            Bitmap bitmap = null;
            try {
                in = wallpaper.getWallpaperFile(-2147483647);
                FileDescriptor fd = in.getFileDescriptor();
                if (fd != null) {
                    // Any exception while fetching or decoding is logged and leaves the drawable
                    // null, including when no file descriptor holder came back. The descriptor,
                    // when obtained, is closed in the finally block either way.
                    bitmap = BitmapFactory.decodeFileDescriptor(fd);
                    d = new BitmapDrawable(bitmap);
                }
            } catch (Exception e) {
                JoviLog.error(tag, "decodeFileDescriptor e:" + e.getMessage());
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    JoviLog.error(tag, "fail in close: " + e.getMessage());
                }
            }
        }
        return d;
    }

    public static WallpaperInfo getWallpaperInfo(WallpaperManager wallpaper) {
        WallpaperInfo wallpaperInfo = null;
        try {
            // Both calls go through reflection on declared methods, so any lookup or invocation
            // failure is logged and null is returned.
            Object wallpaperManagerObj = ReflectUtils2.invokeDeclaredMethod(wallpaper, "getIWallpaperManager", new Class[0]);
            wallpaperInfo = (WallpaperInfo) ReflectUtils2.invokeDeclaredMethod(wallpaperManagerObj, "getWallpaperInfoForDisplay", new Class[]{int.class, int.class}, 0, -2147483647);
        } catch (Exception e) {
            JoviLog.error(tag, "getWallpaperInfoForDisplay e:" + e);
        }
        return wallpaperInfo;
    }

    public static Drawable getLiveWallpaperDrawable() {
        // Decodes the image file in the fixed background directory, sampled toward the screen's
        // pixel size.
        return new BitmapDrawable(decodeSampledBitmap(liveWallpaperPath, CarModeUtils.getScreenWidthOfPx(CarModeApplication.getAppContext()), CarModeUtils.getScreenHeightOfPx(CarModeApplication.getAppContext())));
    }

    public static Drawable getLiveWallpaperSecondaryDrawable() {
        return new BitmapDrawable(decodeSampledBitmap(liveWallpaperSecondaryPath, CarModeUtils.getScreenWidthOfPx(CarModeApplication.getAppContext()), CarModeUtils.getScreenHeightOfPx(CarModeApplication.getAppContext())));
    }

    public static Drawable rotateDrawable(int angel, Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        //使用矩阵对象,用于将原始位图按指定角度旋转
        Matrix matrix = new Matrix();
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable's own bitmap is used directly instead of being redrawn.
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = drawableToBitmap(drawable);
        }
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            matrix.setRotate(angel);
            //获得旋转后的新位图
            Bitmap newBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            Drawable newDrawable = new BitmapDrawable(newBm);
            return newDrawable;
        }
        // Reached when no usable bitmap exists, for example for a drawable with no intrinsic size.
        return null;
    }
}
