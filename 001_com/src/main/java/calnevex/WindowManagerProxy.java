/*
 * Runs split-screen queries on a window manager service object by reflection and maps each failure
 * to a fallback. The docked-side query falls back to the DOCKED_INVALID constant, and the
 * split-screen check falls back to false.
 */
package calnevex;

import android.view.WindowManager;

import app.log3.JoviLog;

public class WindowManagerProxy {
    public final Object target;

    public WindowManagerProxy(Object target) {
        this.target = target;
    }

    public static final ReflectTarget windowManagerClass = ReflectTarget.wrap("android.view.IWindowManager");

    public int getDockedStackSide() {
        Object res = windowManagerClass.invokeNoArg(target, "getDockedStackSide");
        if (res != null) {
            return (int) res;
        }
        return getDockedInvalid();
    }

    /**
     * Reads WindowManager.DOCKED_INVALID reflectively; if the field is absent or unreadable, it
     * logs and returns -1.
     */
    public final int getDockedInvalid() {
        try {
            return WindowManager.class.getField("DOCKED_INVALID").getInt(null);
        } catch (Exception e) {
            JoviLog.error("IWindowManager", "Exception" + e);
            return -1;
        }
    }

    /**
     * The try also catches runtime exceptions that invokeMethod lets through, and a failed Boolean
     * cast, so any failure here yields false.
     */
    public boolean isSplitScreenActivated() {
        Object res = null;
        try {
            res = windowManagerClass.invokeNoArg(target, "isSplitScreenModeActivated");
            if (res != null){
                JoviLog.debugIfEnabled("isSplitScreenModeActivated" + ((boolean) res));
                return (boolean) res;
            }
        } catch (Exception e) {
            JoviLog.error("IWindowManager isSplitScreenModeActivated", "Exception" + e);
        }
        return false;
    }

}
