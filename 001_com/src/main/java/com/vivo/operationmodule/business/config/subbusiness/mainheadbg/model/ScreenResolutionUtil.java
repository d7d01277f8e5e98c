package com.vivo.operationmodule.business.config.subbusiness.mainheadbg.model;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen resolution as the config center names its pictures: short side "*" long side in
 * pixels, e.g. "1080*2400", whatever the current orientation.
 */
public class ScreenResolutionUtil {

    public static String getResolution() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        int height = Math.max(metrics.widthPixels, metrics.heightPixels);
        return width + "*" + height;
    }
}
