/*
 * Keeps a list of Android handlers per message code and fans each dispatched message out to all of
 * them. Registration and removal edit the shared map under its lock. Dispatch copies the list
 * under the lock and sends outside it, so handlers may register or unregister while messages go
 * out.
 */
package com.baidu.mapcomnaplatform.comjni.engine;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes map engine messages by their what-code to the handlers registered for it.
 */
public final class MessageProxy {

    private static final Map<Integer, List<Handler>> HANDLERS = new HashMap<>();

    private MessageProxy() {
    }

    public static void registerMessageHandler(int what, Handler handler) {
        if (handler == null) {
            return;
        }
        synchronized (HANDLERS) {
            List<Handler> list = HANDLERS.get(what);
            if (list == null) {
                list = new ArrayList<>();
                HANDLERS.put(what, list);
            }
            // A handler is listed at most once per code, so registering it twice does not double
            // its deliveries.
            if (!list.contains(handler)) {
                list.add(handler);
            }
        }
    }

    public static void unRegisterMessageHandler(int what, Handler handler) {
        synchronized (HANDLERS) {
            List<Handler> list = HANDLERS.get(what);
            if (list != null) {
                list.remove(handler);
                // An emptied list is dropped, so a later dispatch for that code returns at once.
                if (list.isEmpty()) {
                    HANDLERS.remove(what);
                }
            }
        }
    }

    /**
     * Sends one message to every handler registered for what.
     */
    public static void dispatchMessage(int what, int arg1, int arg2, Object obj) {
        List<Handler> targets;
        synchronized (HANDLERS) {
            List<Handler> list = HANDLERS.get(what);
            if (list == null) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        for (Handler handler : targets) {
            // Each handler gets its own pooled Message carrying the same arg1, arg2 and obj, and
            // handles it later on its own looper.
            Message.obtain(handler, what, arg1, arg2, obj).sendToTarget();
        }
    }
}
