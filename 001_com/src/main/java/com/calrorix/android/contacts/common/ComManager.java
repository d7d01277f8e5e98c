package com.calrorix.android.contacts.common;

import android.content.Context;

import com.calrorix.android.utils.TedSDKLog;

import java.io.File;

/**
 * Loads the parser's native library once per process: from the app's libraries first, else from
 * a copy an update placed in the files directory. Without it the native parts stay off.
 */
public class ComManager {
    private static final String TAG = "ComManager";
    public static final String LIB_NAME = "teddycom-jni";

    private static volatile boolean sLoaded = false;

    public static synchronized boolean loadSo(Context context) {
        if (sLoaded) {
            return true;
        }
        try {
            System.loadLibrary(LIB_NAME);
            sLoaded = true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            File copy = context != null ? new File(context.getFilesDir(), "lib" + LIB_NAME + ".so") : null;
            if (copy != null && copy.isFile()) {
                try {
                    System.load(copy.getAbsolutePath());
                    sLoaded = true;
                } catch (UnsatisfiedLinkError | SecurityException inner) {
                    TedSDKLog.e(TAG, "load " + copy + " failed: " + inner.getMessage());
                }
            } else {
                TedSDKLog.e(TAG, "load " + LIB_NAME + " failed: " + e.getMessage());
            }
        }
        return sLoaded;
    }

    public static boolean isLoaded() {
        return sLoaded;
    }
}
