/*
 * Lazily creates one shared background thread, registered with the SDK as "superxtaxi", plus a
 * Handler on its looper, and tears both down on request. Both methods lock on the class, so once
 * destroyHandler has run, the next getHandler builds a fresh thread.
 */
package app.thread;

import android.os.Handler;
import android.os.HandlerThread;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;

import app.service2.SdkServiceRegistry;

/**
 * 业务线程管理
 */
public class BusinessHandlerHolder {
    public static HandlerThread handlerThread;
    public static Handler handler;

    /**
     * 获取Handler实例
     */
    public static synchronized Handler getHandler() {
        if (handlerThread == null) {
            IHandlerThread iHandlerThread = SdkServiceRegistry.getService(IHandlerThread.class);
            handlerThread = iHandlerThread.generateBusinessHandlerThread("superxtaxi", "Didi_Thread");
        }

        if (handler == null) {
            handler = new Handler(handlerThread.getLooper());
        }

        return handler;
    }

    /**
     * 销毁线程
     */
    public static synchronized void destroyHandler() {
        // Nothing is destroyed unless both the thread and the handler exist.
        if (handler == null || handlerThread == null) {
            return;
        }

        SdkServiceRegistry.getService(IHandlerThread.class).destroyBusinessHandlerThread("superxtaxi");
        handlerThread = null;
        handler = null;
    }

}
