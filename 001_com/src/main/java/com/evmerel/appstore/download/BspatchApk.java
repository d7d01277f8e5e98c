/*
 * Wraps a native routine that builds a new APK from an old APK and a patch file, once its library
 * has loaded.
 */
package com.evmerel.appstore.download;

import com.vivo.upgradelibrary.log.LogPrinter;

public class BspatchApk {
    private static final String TAG = "BspatchApk";

    private static boolean sIsSupportPatch = false;
    static {
        // Any Throwable from loading marks patching unsupported instead of failing class
        // initialization.
        try {
            System.loadLibrary("BspatchApk");
            sIsSupportPatch = true;
        } catch (Throwable t) {
            LogPrinter.print(TAG, "loadLibrary failed, stack:" + t);
            sIsSupportPatch = false;
        }
    }

    private native int applyPatchToOldApk(String oldApkPath, String newApkPath, String patchPath);

    public static boolean isSupportPatch() {
        return sIsSupportPatch;
    }

    public int applyPatch(String oldApkPath, String newApkPath, String patchPath) {
        // -1 is returned when the library is missing or the native call throws; otherwise the
        // native result passes through.
        int nRet = -1;
        if (isSupportPatch()) {
            try {
                nRet = applyPatchToOldApk(oldApkPath, newApkPath, patchPath);
            } catch (Throwable t) {
                LogPrinter.print(TAG, "applyPatch error.", t.getMessage());
            }
        }
        return nRet;
    }
}
