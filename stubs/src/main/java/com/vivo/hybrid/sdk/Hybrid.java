// Stand-in for the phone maker's hybrid/mini-app launcher SDK (com.vivo.hybrid, not served): the hybrid platform is an app of the phone reached
// over its own service. Whether it is installed and its version come from the PackageManager; a
// request cannot be handed to it here and is answered, on the main thread, with a code saying so
// (CODE_PLATFORM_NOT_INSTALLED or CODE_SERVICE_UNAVAILABLE).
package com.vivo.hybrid.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

/**
 * No execute variant reaches a platform. Each one works out a failure code, which is
 * CODE_SERVICE_UNAVAILABLE when the platform package is found and CODE_PLATFORM_NOT_INSTALLED
 * otherwise or for a null context, and posts it to the main looper. The file callbacks get null
 * descriptors, and the timeout is not used. Because only this class posts to the shared handler,
 * disconnect drops every callback still pending. The reported version code is the long version
 * code cast to int.
 */
public final class Hybrid {

    public static final String PLATFORM_PACKAGE = "com.vivo.hybrid";
    public static final int CODE_PLATFORM_NOT_INSTALLED = -500;
    public static final int CODE_SERVICE_UNAVAILABLE = -501;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public interface Callback {
        void callback(int responseCode, String responseJson);
    }

    public interface SingleFileCallback {
        void callback(int responseCode, String responseJson, ParcelFileDescriptor fileFD);
    }

    public interface MultiFilesCallback {
        void callback(int responseCode, ParcelFileDescriptor[] files);
    }

    /** The installed platform's version (-1 when it is not installed). */
    public static final class PlatformInfo {
        private final int platformVersionCode;
        private final String platformVersionName;

        PlatformInfo(int platformVersionCode, String platformVersionName) {
            this.platformVersionCode = platformVersionCode;
            this.platformVersionName = platformVersionName;
        }

        public int getPlatformVersionCode() {
            return platformVersionCode;
        }

        public String getPlatformVersionName() {
            return platformVersionName;
        }
    }

    private Hybrid() {
    }

    private static PackageInfo platform(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(PLATFORM_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isHybridPlatformInstalled(Context context) {
        return context != null && platform(context) != null;
    }

    public static PlatformInfo getHybridPlatformInfo(Context context) {
        PackageInfo info = context == null ? null : platform(context);
        if (info == null) {
            return new PlatformInfo(-1, null);
        }
        return new PlatformInfo((int) info.getLongVersionCode(), info.versionName);
    }

    private static int unavailableCode(Context context) {
        return isHybridPlatformInstalled(context) ? CODE_SERVICE_UNAVAILABLE : CODE_PLATFORM_NOT_INSTALLED;
    }

    private static String message(int code, Request request) {
        String text = code == CODE_PLATFORM_NOT_INSTALLED ? "hybrid platform not installed" : "hybrid service unavailable";
        return "{\"code\":" + code + ",\"message\":\"" + text + "\",\"action\":\""
                + (request == null ? "" : request.getAction()) + "\"}";
    }

    public static void execute(Context context, Request request, Callback callback) {
        execute(context, request, callback, 0L);
    }

    public static void execute(Context context, final Request request, final Callback callback, long timeoutMillis) {
        final int code = unavailableCode(context);
        if (callback != null) {
            HANDLER.post(() -> callback.callback(code, message(code, request)));
        }
    }

    public static void executeSingleFile(Context context, final Request request, final SingleFileCallback callback) {
        final int code = unavailableCode(context);
        if (callback != null) {
            HANDLER.post(() -> callback.callback(code, message(code, request), null));
        }
    }

    public static void executeMultiFiles(Context context, Request request, final MultiFilesCallback callback) {
        final int code = unavailableCode(context);
        if (callback != null) {
            HANDLER.post(() -> callback.callback(code, null));
        }
    }

    /** Drops the connection to the platform service; none is held here. */
    public static void disconnect(Context context) {
        HANDLER.removeCallbacksAndMessages(null);
    }
}
