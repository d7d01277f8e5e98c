/*
 * Singleton that starts one HandlerThread at construction and keeps a Handler on its Looper. post
 * and cancelPost queue and remove tasks on that thread, and assertOnThread throws when the caller
 * is on another thread while Logger enables assertions.
 */
package app.step;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.util3.Logger;

public class SensorThread {
    public static final SensorThread INSTANCE = new SensorThread();

    public static SensorThread getInstance() {
        return INSTANCE;

    }

    @NonNull
    public final HandlerThread workThread;//传感器Handler线程
    public Handler workHandler;//传感器Handler

    public SensorThread() {
        workThread = new HandlerThread("SensorHandlerThread");
        workThread.start();
        // getLooper waits until the just-started thread has prepared its Looper, so the Handler is
        // always bound to it.
        workHandler = new Handler(workThread.getLooper());
    }

    /**
     * 断言当前在传感器线程上执行
     */
    public void assertOnThread() {
        // With assertions disabled, the thread check is skipped entirely.
        if (Logger.isEnableAssert() && (Looper.myLooper() != getLooper())) {
            throw new AssertionError("call in error thread");
        }
    }

    /**
     * 尝试获取SensorThread唯一的Looper
     *
     * @return SensorThread静态唯一Looper
     */
    public Looper getLooper() {
        return workThread.getLooper();
    }

    /**
     * 用于在静态Looper上发布
     *
     * @param runnable 发布后执行的任务
     */
    public void post(Runnable runnable) {
        workHandler.post(runnable);
    }

    /**
     * 用于在静态Looper上发布
     *
     * @param runnable 发布后取消执行的任务
     */
    public void cancelPost(Runnable runnable) {
        // Removes only still-pending posts of this same Runnable instance; a task that is already
        // running is not interrupted.
        workHandler.removeCallbacks(runnable);
    }

}
