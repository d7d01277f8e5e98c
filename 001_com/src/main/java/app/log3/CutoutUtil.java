package app.log3;

import android.view.WindowManager;

public final class CutoutUtil {

    /**
     * Only sets the field. It takes effect once lp is applied to a window, which requires API 28.
     */
    public static void setCutoutMode(WindowManager.LayoutParams lp, int cutoutMode) {
        lp.layoutInDisplayCutoutMode = cutoutMode;
    }
}
