package screen;

import android.util.FtFeature;

import allefen.AlleFenSupport;

/**
 * Whether the phone has a "feature screen": one whose top edge is cut by the camera, either an
 * ear-phone mask (notch) or a hole. Pages then keep their header clear of the status bar.
 */
public final class ScreenFeatureUtils {

    private ScreenFeatureUtils() {
    }

    public static boolean isSupported() {
        return FtFeature.isFeatureSupport(FtFeature.FEATURE_EAR_PHONE_MASK) || AlleFenSupport.isAlleFenSupported();
    }
}
