/*
 * Singleton front for OfflineDataHandler. Creating it starts that handler's background thread, and
 * sendMessage posts a what/obj pair there to be handled asynchronously.
 */
package com.vivo.assistant.services.scene.offlineentertainment;

import android.os.Message;

public class HandlerManager {
    public static final String TAG = "HandlerManager";
    private static HandlerManager mInstance;

    private HandlerManager() {
        OfflineDataHandler.getInstance();
    }

    public static synchronized HandlerManager getInstance() {
        if (mInstance == null) {
            mInstance = new HandlerManager();
        }
        return mInstance;
    }
    public void sendMessage(int what, Object obj) {
        // Taken from the platform message pool rather than newly allocated.
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        OfflineDataHandler.getInstance().sendMessage(message);
    }
}
