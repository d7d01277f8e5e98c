// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): named message queues on one worker thread; a queue's messages go
// to the callback set for its name (or are dropped with a log line when it has none).
package com.vivo.vcodeimpl.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageCenter {

    private static final String TAG = "MessageCenter";
    private static volatile MessageCenter instance;

    private final HandlerThread thread;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, Handler.Callback> callbacks = new ConcurrentHashMap<>();

    private MessageCenter() {
        thread = new HandlerThread("vcode-message-center");
        thread.start();
    }

    public static MessageCenter getInstance() {
        if (instance == null) {
            synchronized (MessageCenter.class) {
                if (instance == null) {
                    instance = new MessageCenter();
                }
            }
        }
        return instance;
    }

    private Handler handler(final String name) {
        return handlers.computeIfAbsent(name, key -> new Handler(thread.getLooper(), msg -> {
            Handler.Callback callback = callbacks.get(key);
            if (callback != null) {
                return callback.handleMessage(msg);
            }
            Log.d(TAG, key + ": no receiver for message " + msg.what);
            return true;
        }));
    }

    public void setCallback(String name, Handler.Callback callback) {
        if (callback == null) {
            callbacks.remove(name);
        } else {
            callbacks.put(name, callback);
        }
    }

    public boolean hasMessage(String name, int what) {
        return handler(name).hasMessages(what);
    }

    public boolean sendMessageDelayed(String name, Message message, long delayMillis) {
        return handler(name).sendMessageDelayed(message, Math.max(0, delayMillis));
    }

    public void removeMessages(String name, int what) {
        handler(name).removeMessages(what);
    }
}
