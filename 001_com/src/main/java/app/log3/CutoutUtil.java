package app.log3;

import android.os.Build;
import android.view.WindowManager;

public final class CutoutUtil {

    /**
     * Only sets the field, and only on API 28 and later, where it exists; below that it does
     * nothing. It takes effect once lp is applied to a window.
     */
    public static void setCutoutMode(WindowManager.LayoutParams lp, int cutoutMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = cutoutMode;
        }
    }
}
