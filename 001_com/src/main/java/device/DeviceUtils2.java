/*
 * Reads the full physical display size through the window manager of the application object. It
 * uses that size to tell whether a large-screen layout is running on a near-square panel. Both
 * size getters query the display on every call.
 */
package device;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.vivo.VivoAssistantApplication;

import app.log3.JoviLog;
import app.util4.DeviceTypeUtil;

public class DeviceUtils2 {
    /**
     * getRealMetrics reports the whole display, so the result includes areas taken by system bars.
     */
    public static int getRealScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) VivoAssistantApplication.getAppFrameApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getRealScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) VivoAssistantApplication.getAppFrameApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static boolean isFoldDeviceLargeScreen(Context context) {
        if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(context)) {
            return false;
        }
        float realScreenHeight = getRealScreenHeight();
        float realScreenWidth = getRealScreenWidth();
        JoviLog.debug("DeviceUtils", "isFoldDeviceLargeScreen = realScreenHeight:" + realScreenHeight + ",realScreenWidth:" + realScreenWidth);
        // An unfolded screen is close to square, so its aspect ratio stays below 1.8
        return (realScreenHeight > realScreenWidth ? realScreenHeight / realScreenWidth : realScreenWidth / realScreenHeight) < 1.8f;
    }
}
