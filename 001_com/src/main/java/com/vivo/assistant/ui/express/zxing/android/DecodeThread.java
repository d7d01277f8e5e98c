package com.vivo.assistant.ui.express.zxing.android;

import android.os.Handler;
import android.os.Looper;

import com.vivo.assistant.ui.express.zxing.camera.CameraManager;

import java.util.concurrent.CountDownLatch;

/**
 * The scanner's decoding thread: preview frames are decoded here, away from the main thread.
 */
final class DecodeThread extends Thread {
    private final CameraManager cameraManager;
    private final Handler resultHandler;
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CameraManager cameraManager, Handler resultHandler) {
        this.cameraManager = cameraManager;
        this.resultHandler = resultHandler;
    }

    /** The decoding handler; waits until the thread has made it. */
    Handler getHandler() {
        try {
            handlerReady.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(cameraManager, resultHandler);
        handlerReady.countDown();
        Looper.loop();
    }
}
