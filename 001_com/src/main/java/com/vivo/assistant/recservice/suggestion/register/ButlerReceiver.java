/*
 * Turns one broadcast action into a Handler message. For a matching intent it reads
 * soft_cache_size as a long and sends a message with what 1, carrying that value in a Bundle under
 * the same key. A null intent, a null action or any other action sends no message.
 */
package com.vivo.assistant.recservice.suggestion.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.vivo.assistant.component.utils.BroadcastReceiverTask;

import app.log3.JoviLog;

public class ButlerReceiver extends BroadcastReceiverTask {
    public static final String ACTION_REPORT_BUTLER_SIZE = "iqoo.secure.clean.action.SOFT_CACHE_SIZE_CHANGE";
    private static final String TAG = "ButlerReceiver";

    public ButlerReceiver(Handler handler) {
        super(handler);
    }

    @Override // com.vivo.assistant.component.utils.BroadcastReceiverTask
    public void onReceiveTask(Context context, Handler handler, Intent intent) {
        JoviLog.d(TAG, "onReceiveTask");
        if (intent == null) {
            JoviLog.d(TAG, "intent is null");
            return;
        }
        String action = intent.getAction();
        JoviLog.d(TAG, "action: " + action);
        if (action == null) {
            return;
        }
        if (ACTION_REPORT_BUTLER_SIZE.equals(action)) {
            // When the extra is absent this yields 0, so a message carrying 0 is still sent.
            long longExtra = intent.getLongExtra("soft_cache_size", 0);
            JoviLog.d(TAG, "soft_cache_size = " + longExtra);
            // obtainMessage targets the handler that was passed in. The handler must check what 1
            // and read the value back under the key "soft_cache_size".
            Message message = handler.obtainMessage();
            message.what = 1;
            Bundle bundle = new Bundle();
            bundle.putLong("soft_cache_size", longExtra);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }
}
