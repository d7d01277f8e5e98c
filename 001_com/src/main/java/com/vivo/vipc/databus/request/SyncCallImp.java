/*
 * Turns an AsyncCall into a blocking call. await enqueues the call with a callback that stores the
 * Response under a shared lock and wakes the waiter. It then blocks on that lock until a response
 * arrives, the timeout passes or the thread is interrupted.
 */
package com.vivo.vipc.databus.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.brivirel.card.sdk.utils.LogUtils;

import call.AsyncCall;
import call.ResponseCallback;
import call.SyncCall;

import util.ArgumentChecker;

/**
 * SyncCall同步请求，请在非UI线程调用{@link #await(long)}
 */
public class SyncCallImp implements SyncCall {
    @NonNull
    public AsyncCall call;
    /**
     * Guards response and waiting between the callback thread and the thread blocked in await.
     */
    public Object lock;
    //请求线程是否正在lock.wait()上等待
    public volatile boolean waiting = false;
    @Nullable
    public volatile Response response;

    public SyncCallImp(AsyncCall call) {
        this.call = call;
        lock = new Object();
    }
    /**
     * 在非UI线程调用SyncCall的await接口
     */
    @Override
    @NonNull
    public Response await(long timeout) {
        //禁止在主线程调用
        ArgumentChecker.checkNotMainThread("client can not call SyncCall#await() in UiThread");
        if (timeout < 0) {
            throw new IllegalArgumentException("timeout < 0: " + timeout);
        }
        call.enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Response resp) {
                synchronized (lock) {
                    response = resp;
                    if (waiting) {
                        lock.notify();
                    }
                }
            }
        });
        // The callback may run before this block takes the lock, so response is checked first.
        // waiting is set while holding the lock, and wait releases it atomically, so a callback
        // arriving later finds waiting true and its notify is not lost.
        synchronized (lock) {
            if(response != null) {
                return response;
            }
            LogUtils.d("AsyncCallImp", "client lock awaiting " + timeout);
            try {
                waiting = true;
                // A timeout of 0 makes Object.wait block with no limit.
                lock.wait(timeout);
            } catch (InterruptedException e) {
                String err = "client lock InterruptedException " + e.getMessage();
                LogUtils.e("AsyncCallImp", err);
                response = Response.obtainError(-3, err);
                call.cancel();
            } finally {
                waiting = false;
                // This runs after both a wake-up and an interrupt. Only when no response was
                // stored does it produce error -6 and cancel the call, so an interrupt keeps its
                // -3 error.
                if (response == null) {
                    LogUtils.e("AsyncCallImp", "client request time out");
                    response = Response.obtainError(-6, "client request time out");
                    call.cancel();
                }
            }
        }
        LogUtils.d("AsyncCallImp", "client await return");
        return response;
    }
}
