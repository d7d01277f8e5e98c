/*
 * Decides whether an activity runs embedded in a split task window. The main check calls
 * WindowConfiguration.isEmbedding, found by reflection, and also requires a windowing mode other
 * than fullscreen. If that throws, API 36 and later ask a TaskFragmentOrganizer instead, and older
 * versions answer false.
 */
package app.transit;

import android.app.Activity;
import android.app.WindowConfiguration;
import android.os.Build;
import android.window.TaskFragmentOrganizer;

import app.log3.JoviLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ActivityEmbeddingUtils {
    public static Method isEmbeddingMethod = null;

    static {
        try {
            isEmbeddingMethod = WindowConfiguration.class.getDeclaredMethod("isEmbedding");
        } catch (NoSuchMethodException e) {
            JoviLog.error("ActivityEmbeddingUtils", "NoSuchMethodException error, " + e);
        }

    }


    public static boolean isActivityEmbedded(Activity activity) {
        boolean embeddedInWindowConfigResult;
        try {
            embeddedInWindowConfigResult = isEmbeddedInWindowConfig(activity);
        } catch (Exception e) {
            JoviLog.error("ActivityEmbeddingUtils", "isActivityEmbeddedInWindowConfiguration error, " + e);
            try {
                if (Build.VERSION.SDK_INT >= 36) {
                    embeddedInWindowConfigResult = new TaskFragmentOrganizer(Runnable::run).isActivityEmbedded(activity.getActivityToken());
                } else {
                    // This path returns without the info log that the other paths write.
                    return false;
                }
            } catch (Exception ex) {
                JoviLog.error("ActivityEmbeddingUtils", "isActivityEmbedded error, " + ex);
                embeddedInWindowConfigResult = false;
            }
        }
        JoviLog.info("ActivityEmbeddingUtils","isActivityEmbedded: "+ embeddedInWindowConfigResult);
        return embeddedInWindowConfigResult;
    }


    public static boolean isEmbeddedInWindowConfig(Activity activity) throws IllegalAccessException, InvocationTargetException {
        WindowConfiguration windowConfiguration = activity.getResources().getConfiguration().windowConfiguration;
        int windowingMode = windowConfiguration.getWindowingMode();
        // Both conditions must hold, so a window that reports embedding but is in fullscreen mode
        // counts as not embedded.
        boolean embeddedInWindowConfigResult = (Boolean) isEmbeddingMethod.invoke(windowConfiguration) && (windowingMode != WindowConfiguration.WINDOWING_MODE_FULLSCREEN);
        return embeddedInWindowConfigResult;
    }

}
