package utils;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.util.TypedValue;
import android.view.Display;

import app.util.RailwayLogTool;

/**
 * Device facts the railway cards need: whether the assistant host is new enough for the
 * operation buttons and large cards, the context of a flip phone's outer screen, and dp to pixels.
 */
public class AssistantDeviceUtils {

    private static final String TAG = "AssistantDeviceUtils";

    /** The host ability (ROM) value from which the larger cards and operation buttons are offered. */
    private static final float SUPPORTED_ABILITY = 15.0f;

    /** The host is new enough when its ability (ROM) value is at least 15. */
    public static boolean isSupportedDevice(Context context, float abilityValue) {
        return context != null && abilityValue >= SUPPORTED_ABILITY;
    }

    /**
     * A context for the outer screen of a flip phone (the first display other than the default
     * one); the given context when the phone has only one.
     */
    public static Context getFlipContext(Context context) {
        try {
            DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            if (displayManager != null) {
                for (Display display : displayManager.getDisplays()) {
                    if (display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                        return context.createDisplayContext(display);
                    }
                }
            }
        } catch (Exception e) {
            RailwayLogTool.error(TAG, "getFlipContext " + e.getMessage());
        }
        return context;
    }

    public static int dipToPixels(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
