package utils;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

/**
 * Contexts for the cards of the flip phone's outer screen.
 */
public class ContextUtils {

    /**
     * A context on the first display other than the default one (the outer screen), so views built
     * from it take that screen's metrics; the given context when there is none.
     */
    public static Context wrapContext(Context context) {
        if (context == null) {
            return null;
        }
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager == null) {
            return context;
        }
        for (Display display : displayManager.getDisplays()) {
            if (display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                return context.createDisplayContext(display);
            }
        }
        return context;
    }
}
