// Stand-in for android.multidisplay.MultiDisplayManager: the phone maker's framework addition to android.* (not in the public Android API).
package android.multidisplay;

import android.view.Display;

public class MultiDisplayManager {

    private int focusedDisplayId = Display.DEFAULT_DISPLAY;

    public int getFocusedDisplayId() {
        return focusedDisplayId;
    }

    /** Called by the system side when another display takes the focus. */
    public void setFocusedDisplayId(int displayId) {
        focusedDisplayId = displayId;
    }
}
