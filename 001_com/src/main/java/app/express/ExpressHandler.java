/*
 * Lazily creates one shared Handler on a business background thread named "Express_Thread", which
 * it gets from the IHandlerThread service. Work posted through it runs on that single thread, in
 * order.
 */
package app.express;

import android.os.Handler;
import android.os.HandlerThread;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;

import app.service2.SdkServiceRegistry;

public class ExpressHandler {
    public static HandlerThread handlerThread;
    public static Handler handler;
    /**
     * Synchronized, so concurrent first calls create only one thread and one Handler. The thread
     * is created before the Handler because the Handler needs its looper.
     */
    public static synchronized Handler getHandler(){
        if (handlerThread == null){
            IHandlerThread ihdl = SdkServiceRegistry.getService(IHandlerThread.class);
            handlerThread = ihdl.generateBusinessHandlerThread("EXPRESS", "Express_Thread");
        }
        if(handler == null){
            handler = new Handler(handlerThread.getLooper());
        }
        return handler;
    }
}
