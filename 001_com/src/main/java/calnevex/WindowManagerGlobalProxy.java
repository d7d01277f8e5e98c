/*
 * Fetches the window manager service through a static reflective call and wraps it; the wrapped
 * target is null if that call fails.
 */
package calnevex;

public class WindowManagerGlobalProxy {
    public static final ReflectTarget windowManagerGlobalClass = ReflectTarget.wrap("android.view.WindowManagerGlobal");

    public static WindowManagerProxy getWindowManagerProxy() {
        return new WindowManagerProxy(windowManagerGlobalClass.invokeStatic("getWindowManagerService"));
    }

}
