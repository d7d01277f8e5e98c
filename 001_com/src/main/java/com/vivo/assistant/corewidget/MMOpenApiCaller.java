/*
 * Launches the com.tencent.mm app as user 0, then asks that app's content provider to open a mini
 * program, and reports a LaunchResult through a callback. launchWxMiniProgram returns at once and
 * does all its work in a task posted to the IThread service's IO queue. The three reflected
 * methods are looked up on first use and cached in static fields shared by every later call. The
 * result code becomes 1 when the provider returns a cursor, and 2 for an empty appId, a null
 * cursor or any exception. The callback is invoked on that IO thread.
 */
package com.vivo.assistant.corewidget;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;

import com.vivo.assistant.baseapp.sdk.IThread;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;

import app.service2.SdkServiceRegistry;
import task.SafeRunnable;
import app.util3.Logger;

public class MMOpenApiCaller {

    public static Handler mainHandler;

    /**
     * Cached reflective handle for the static UserHandle.of(int); null until the first launch
     * looks it up.
     */
    public static Method userHandleOfMethod;

    public static Method setTargetUserIdMethod;

    public static Method startActivityAsUserMethod;

    public static Method getUserHandleOfMethod() {
        return userHandleOfMethod;
    }

    public static Method getSetTargetUserIdMethod() {
        return setTargetUserIdMethod;
    }

    public static Method getStartActivityAsUserMethod() {
        return startActivityAsUserMethod;
    }

    public static void setUserHandleOfMethod(Method method) {
        userHandleOfMethod = method;
    }

    public static void setSetTargetUserIdMethod(Method method) {
        setTargetUserIdMethod = method;
    }

    public static void setStartActivityAsUserMethod(Method method) {
        startActivityAsUserMethod = method;
    }

    /**
     * True for null or zero length; used to reject a missing appId.
     */
    public static boolean isStringEmpty(String str) {
        return str == null || str.length() <= 0;
    }

    /**
     * userName, path and args go to the provider unchecked; only appId is tested for emptiness.
     */
    public static void launchWxMiniProgram(Context context, String appId, String userName, String path, String args, WxLaunchCallback callback) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // Created before posting so the task can set code; every path below sets it to 1 or 2
        // before the callback sees it.
        LaunchResult launchResult = new LaunchResult();
        SdkServiceRegistry.getService(IThread.class).postIoTask(new SafeRunnable() {
            @Override
            public void catchRun() {
                try {
                    Logger.d("MMDemo.MMOpenApiCaller", "launchWXUsingPendingIntent");
                    // Returns null when no launch intent exists for the package; a later
                    // reflective call then throws, and the outer catch records code 2.
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    if (getSetTargetUserIdMethod() == null) {
                        setSetTargetUserIdMethod(intent.getClass().getMethod("setTargetUserId", int.class));
                    }
                    // Intent.setTargetUserId is not public API, so it is reached by reflection and
                    // called with user 0; if the method is absent, getMethod throws and the result
                    // is code 2.
                    getSetTargetUserIdMethod().invoke(intent, 0);
                    if (getUserHandleOfMethod() == null) {
                        setUserHandleOfMethod(Class.forName("android.os.UserHandle").getMethod("of", int.class));
                    }
                    // of is static, so invoke gets a null receiver; this yields the UserHandle for
                    // user 0.
                    UserHandle userHandle = (UserHandle) getUserHandleOfMethod().invoke(null, 0);
                    if (getStartActivityAsUserMethod() == null) {
                        setStartActivityAsUserMethod(Class.forName("android.content.Context").getMethod("startActivityAsUser", Intent.class, UserHandle.class));
                    }
                    // Starts the app's launch activity as user 0 before the mini program request
                    // is made.
                    getStartActivityAsUserMethod().invoke(context, intent, userHandle);
                    Logger.d("MMDemo.MMOpenApiCaller", "startActivityAsUser success!");
                    // The app has already been started at this point; with an empty appId only the
                    // provider query is skipped, and code is 2.
                    if (isStringEmpty(appId)) {
                        Logger.d("MMDemo.MMOpenApiCaller", "openWxMiniProgram appId IS NULL");
                        launchResult.code = 2;
                    } else {
                        CursorHolder cursorHolder = new CursorHolder();
                        try {
                            try {
                                Uri parse = Uri.parse("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram");
                                // Passed as selectionArgs with a null projection, selection and
                                // sort order: appId, userName, path, the string "0", then args.
                                String[] strArr = {appId, userName, path, String.valueOf(0), args};
                                Logger.d("MMDemo.MMOpenApiCaller", "appId:" + appId + ",userName:" + userName + ",path:" + path);
                                cursorHolder.cursor = context.getContentResolver().query(parse, null, null, strArr, null);
                                // A null cursor is recorded as 2; a non-null cursor counts as
                                // success (1) and is closed straight away.
                                if (cursorHolder.cursor == null) {
                                    Logger.d("MMDemo.MMOpenApiCaller", "openWxMiniProgram cursor IS NULL");
                                    launchResult.code = 2;
                                } else {
                                    cursorHolder.cursor.close();
                                    launchResult.code = 1;
                                }
                            } catch (Exception e) {
                                Logger.e("MMDemo.MMOpenApiCaller", "exception in openWxMiniProgram 2, " + e);
                                launchResult.code = 2;
                            }
                        } finally {
                            // Runs after both success and failure; close errors are only logged,
                            // so the code already set stays.
                            if (cursorHolder.cursor != null) {
                                try {
                                    cursorHolder.cursor.close();
                                } catch (Exception e3) {
                                    Logger.e("MMDemo.MMOpenApiCaller", "openOfflinePay, cursor close exception, " + e3);
                                }
                            }
                        }
                    }
                    Logger.d("MMDemo.MMOpenApiCaller", "openWxMiniProgram result:" + launchResult.code);
                } catch (Exception e4) {
                    Logger.d("MMDemo.MMOpenApiCaller", "openWxMiniProgram:" + e4.getMessage());
                    launchResult.code = 2;
                }
                // A null callback is allowed; the result is then only logged.
                if (callback != null) {
                    callback.onLaunchResult(launchResult);
                }
            }
        });
    }

    /**
     * Mutable result written by the IO task; code holds one of the JUMPCODE values.
     */
    public static class LaunchResult {
        public int code;
    }

    public interface WxLaunchCallback {
        void onLaunchResult(LaunchResult launchResult);
    }

    /**
     * Source-only labels for LaunchResult.code: 1 for success, 2 for error.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface JUMPCODE {
        public static final int JUMP_EORROR = 2;
        public static final int JUMP_SUCCESS = 1;
    }

    /**
     * Holds the query cursor so the finally block can close whatever the query returned.
     */
    public static class CursorHolder {
        public Cursor cursor;

        public CursorHolder() {
        }
    }
}
