/*
 * Holds a process-wide debug flag, off by default, read and set statically.
 */
package com.vivo.scenehiboard;

public class DebugHookKit {

    private static boolean isDebug = false;

    public static boolean isIsDebug() {
        return isDebug;
    }

    public static void setIsDebug(boolean isDebug) {
        DebugHookKit.isDebug = isDebug;
    }
}
