/*
 * Abstract service that the manager feeds through dispatch and shuts down with release; create
 * maps type 2 to the SmsInfoService singleton and type 3 to a ThirdPartInfoService built with the
 * handler.
 */
package com.vivo.assistant.services.info;

import android.content.Context;
import android.os.Handler;

import app.log3.JoviLog;
import scene.ThirdPartInfoService;
import app.sms.base.SmsInfoService;

public abstract class InfoService {
    public abstract boolean dispatch(Object info);

    public abstract void release();

    public static InfoService create(Context context, Handler handler, int type) {
        switch (type) {
            case 2:
                return SmsInfoService.getInstance(context, type);
            case 3:
                return ThirdPartInfoService.create(context, handler, type);
            default:
                JoviLog.error("InfoService", "error type!");
                return null;
        }
    }

    /**
     * Accepts exactly the types create handles.
     */
    public static boolean isSupportedType(int type) {
        if (type == 2 || type == 3)
            return true;
        return false;
    }
}
