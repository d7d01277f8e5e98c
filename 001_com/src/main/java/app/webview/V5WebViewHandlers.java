/*
 * Holds lazily created handlers: one on the main looper and one on a background thread from the
 * IHandlerThread service, shared through static fields.
 */
package app.webview;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;

import app.service2.SdkServiceRegistry;

/**
 * V5webviewHandler
 */

public class V5WebViewHandlers {

    public static Handler mainHandler;

    public static Handler workHandler;

    public static HandlerThread workThread;

    public static String threadName = "V5webviewWorkHandler";

    public static Handler getMainHandler() {
        // Unlike getWorkHandler this is not synchronized, so two first calls at once could each
        // create a handler.
        if (null == mainHandler) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public synchronized static Handler getWorkHandler() {
        if (null == workThread) {
            // The worker thread is created only once, with background priority, under the business
            // name and threadName.
            workThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("com.vivo.assistant.v5webview", threadName,
                    Process.THREAD_PRIORITY_BACKGROUND);
        }

        if (null == workHandler) {
            // The handler is tied to the worker thread's looper, so work posted to it runs off the
            // main thread.
            workHandler = new Handler(workThread.getLooper());
        }
        return workHandler;
    }
}
