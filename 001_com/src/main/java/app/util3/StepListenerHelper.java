/*
 * Calls a TodayStepNotNotifiedListener so that an Exception from it is logged rather than thrown
 * to the caller.
 */
package app.util3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.lib.step.TodayStepNotNotifiedListener;

public class StepListenerHelper {
    /**
     * Returns null when the listener's getId throws.
     */
    @Nullable
    public static String getId(@NonNull TodayStepNotNotifiedListener listener) {
        try {
            return listener.getId();
        } catch (Exception e) {
            Logger.error("TodayStepNotNotifiedListenerHelper", e);
        }

        return null;
    }

    /**
     * A throwing listener loses this step notification and the caller is not told.
     */
    public static void notifyStep(@NonNull TodayStepNotNotifiedListener listener,
                                   String type, int step, long timeInMs) {
        try {
            listener.onNotNotified(type, step, timeInMs);
        } catch (Exception e) {
            Logger.error("TodayStepNotNotifiedListenerHelper", e);
        }
    }
}
