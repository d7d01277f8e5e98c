package com.baidu.mapcomnaplatform.comapi.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler for messages of the map engine; subclasses handle them in processMessage.
 */
public abstract class MapHandler extends Handler {

    public MapHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        processMessage(msg);
    }

    public abstract void processMessage(Message msg);
}
