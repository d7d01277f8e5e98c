/*
 * Base for the weekly-sport push senders. A subclass implements sendMessage and unregister, gets
 * the Context given at construction through getContext, and can gate sending on isInPushWindow,
 * which reads the local hour and minute of the time passed in.
 */
package com.vivo.assistant.services.scene.sport.weeklysport;

import android.content.Context;

import com.vivo.common.log.CommonLogger;

import java.util.Calendar;

public abstract class PushMessage {
    private final String TAG;
    private Context mContext;

    public abstract void sendMessage(long currentTime);

    public abstract void unregister();

    public PushMessage(Context context) {
        this.TAG = "PushMessage";
        this.mContext = context;
    }

    public Context getContext() {
        return this.mContext;
    }

    // Push is only allowed from 19:30 until 21:01.
    protected boolean isInPushWindow(long currentTime) {
        Calendar _calendar = Calendar.getInstance();
        _calendar.setTimeInMillis(currentTime);
        int hour = _calendar.get(Calendar.HOUR_OF_DAY);
        int minute = _calendar.get(Calendar.MINUTE);
        CommonLogger.d("PushMessage", "showPushMessage hour:" + hour + ",minute=" + minute);
        // Any time from 19:30 to 19:59 and any minute of hour 20 pass at once; otherwise only
        // 21:00 and 21:01 pass, so 21:02 or 19:29 give false.
        if ((hour != 19 || minute < 30) && hour != 20) {
            return hour == 21 && minute < 2;
        } else {
            return true;
        }
    }
}
