/*
 * Keeps the main thread dispatching after a throwable escapes a message handler. The constructor
 * posts a task that runs a nested Looper.loop() inside an endless retry loop, so an exception
 * unwinds only as far as the catch and the loop is entered again. A crash already in progress ends
 * the guard, and some errors in secondary processes are handed to the crash handler.
 */
package app.crash2;

import android.os.Handler;
import android.os.Looper;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.util.crash.CrashHandler;

import app.service2.SdkServiceRegistry;

import app.log3.JoviLog;

import app.crash.CrashUtils;

public class MainLooperGuard {


    public static   MainLooperGuard  instance;
    /**
     * Returns the cached instance, or creates one under the class lock; creating an instance is
     * what installs the guard.
     */
    public static  MainLooperGuard getInstance(){

        if(instance != null) {
            return  instance;
        }
        synchronized (MainLooperGuard.class) {
            instance = new MainLooperGuard();
        }
        return instance;
    }

    public MainLooperGuard() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Keeps the main looper running after an uncaught exception on the UI thread
                while (true) {
                    try {
                        Looper.getMainLooper();
                        Looper.loop();
                    } catch (Throwable e) {

                        JoviLog.errorWithThrowable(CrashUtils.crashPrefix , "catch main ui error", e);

                        // Once a crash is under way the guard returns instead of entering the loop
                        // again.
                        boolean hasCrash = SdkServiceRegistry.getService(ISdkContext.class).isCrashing();
                        if (hasCrash) {
                            return;
                        }

                        boolean isMainProcess = SdkServiceRegistry.getService(ISdkContext.class).isAppMainProcess();

                        // In a process other than the main one, an error raised from app-loaded
                        // classes goes to the crash handler; in every other case it is only logged
                        // and the loop restarts.
                        if (!isMainProcess && CrashUtils.isFromAppClassLoader(e)) {
                            CrashHandler.getInstance().uncaughtException(Thread.currentThread(),e);
                            }
                    }
                }
            }
        });
    }
}
