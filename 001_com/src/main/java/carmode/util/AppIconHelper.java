/*
 * Turns an installed package's launcher icon into a square bitmap of fixed size for display.
 * getAppIcon first checks the shared AppInfo cache. On a miss, loadPackageIcon reads the icon
 * straight from the package's APK resources, and drawableToBitmap renders it at iconSizePx square.
 * The result is stored back on the cached entry when one exists. toIconScale expresses other dp
 * sizes relative to that same icon size.
 */
package carmode.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.vivo.carmode.CarModeApplication;
import com.torviria.core.utils.VReflectionUtils;
import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.mode.AppInfo;

import app.log3.JoviLog;

public class AppIconHelper {
    public static final String tag = CarModeTags.prefixTag("AppIconHelper");
    /**
     * Icon edge in pixels, computed once at class load from the application context; getAppIcon
     * renders every uncached icon at this size on both sides.
     */
    public static final int iconSizePx = CarModeUtils.dpToPx(CarModeApplication.getAppContext(), 52.0f);

    /**
     * 将Drawable转化为Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        if (drawable == null) {
            JoviLog.warn(tag, "drawableToBitmap : drawable is null!");
            return null;
        }
        if (width <= 0 || height <= 0) {
            JoviLog.warn(tag, "drawableToBitmap : get drawable  width or height error!");
            return null;
        }
        // ARGB_8888 keeps icon transparency, and the drawable is stretched to exactly width by
        // height whatever its intrinsic size.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        VReflectionUtils.setCanvasNightMode(canvas, 0);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap getAppIcon(Context context, String packageName) {
        AppInfo appInfo = CarAppUtils.appInfoCache.get(packageName);
        if (appInfo != null && appInfo.appIcon != null) {
            return appInfo.appIcon;
        }

        // The application context wins whenever it exists, so the passed context is used only as a
        // fallback.
        context = CarModeApplication.getAppContext() != null ? CarModeApplication.getAppContext() : context;

        PackageManager mPackageManager = context.getPackageManager();
        if (mPackageManager == null) {
            return null;
        }
        Drawable drawable = loadPackageIcon(context, packageName);
        Bitmap bitmap = drawableToBitmap(drawable, iconSizePx, iconSizePx);
        // The bitmap is written back only onto an existing cache entry, so a package absent from
        // appInfoCache is rendered again on every call.
        if (appInfo != null) {
            appInfo.appIcon = bitmap;
        }
        return bitmap;
    }

    public static Drawable loadPackageIcon(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            int iconRes = packageInfo.applicationInfo.icon;
            String apkPath = packageInfo.applicationInfo.sourceDir;
            // A fresh AssetManager pointed at the APK's source path lets the icon resource id
            // resolve against that package's own resources. Those resources use this app's display
            // metrics and configuration.
            AssetManager asset = AssetManager.class.newInstance();
            // Runs addAssetPath(String) on our new AssetManager instance.
            AssetManager.class.getMethod("addAssetPath", String.class).invoke(asset, apkPath);
            Resources res = context.getResources();
            Resources applicationResources = new Resources(asset, res.getDisplayMetrics(), res.getConfiguration());
            // Requesting DENSITY_XXXHIGH picks the highest-density variant available, so later
            // downscaling to iconSizePx stays sharp.
            Drawable icon = applicationResources.getDrawableForDensity(iconRes, DisplayMetrics.DENSITY_XXXHIGH, null);
            asset.close();
            return icon;
        } catch (Exception e) {
            JoviLog.error(tag, "getApplicationIcon failed, e=" + e.getMessage());
        }
        // Reached only after an exception, such as an unknown package name; the system default
        // activity icon stands in.
        return packageManager.getDefaultActivityIcon();
    }

    /**
     * Ratio of d dp to the icon size, both converted by dpToPx at the same density; for example, d
     * = 26 gives about 0.5.
     */
    public static float toIconScale(int d) {
        return CarModeUtils.dpToPx(CarModeApplication.getAppContext(), d) * 1.0f / iconSizePx;
    }
}
