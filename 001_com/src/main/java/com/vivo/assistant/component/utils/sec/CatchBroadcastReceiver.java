/*
 * Base broadcast receiver that drops null intents and intents without an action, then passes the
 * rest, with the action, to the subclass's catchOnReceive. Any Exception the subclass throws is
 * logged and goes no further.
 */
package com.vivo.assistant.component.utils.sec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.Objects;

import app.util3.Logger;

import org.jetbrains.annotations.NotNull;

public abstract class CatchBroadcastReceiver extends BroadcastReceiver {

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onReceive(Context context, Intent intent) {
        if (Objects.isNull(intent)) {
            Logger.error("CatchBroadcastReceiver", "catchOnReceive intent is null");
            return;
        }

        String action = intent.getAction();
        if (Objects.isNull(action)) {
            Logger.error("CatchBroadcastReceiver", "catchOnReceive action is null");
            return;
        }
        try {
            catchOnReceive(context, intent, action);
        } catch (Exception e) {
            Logger.error("CatchBroadcastReceiver", "catchOnReceive：" + e);
        }
    }

    public abstract void catchOnReceive(Context context, @NotNull Intent intent, @NotNull String action);

}
