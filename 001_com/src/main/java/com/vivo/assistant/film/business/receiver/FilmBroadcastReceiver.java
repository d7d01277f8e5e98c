/*
 * Listens for the app's delete-notification broadcast and turns its notification key into an
 * integer id for one callback. A single shared instance keeps the first context it was given and
 * whichever callback was set last. Keys that are empty or lack the "VIVO_OBRIVIK_TAG_" prefix, and
 * ids arriving before a callback is set, are ignored.
 */
package com.vivo.assistant.film.business.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import app.log3.JoviLog;
import com.vivo.assistant.film.business.callback.INewObrivikCallback;

public class FilmBroadcastReceiver extends BroadcastReceiver {
    /**
     * volatile with the class lock lets the double-checked getInstance publish a fully built
     * object; later contexts passed to it are ignored.
     */
    public static volatile FilmBroadcastReceiver instance;
    public Context context;
    /**
     * Set after registration; until then parsed ids are dropped.
     */
    public INewObrivikCallback callback;

    public static FilmBroadcastReceiver getInstance(Context context) {
        if (instance == null) {
            synchronized (FilmBroadcastReceiver.class) {
                if (instance == null) {
                    instance = new FilmBroadcastReceiver(context);
                }
            }
        }
        return instance;
    }

    public FilmBroadcastReceiver(Context context) {
        this.context = context;
    }

    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.vivo.assistant.action.DELETE_NOTIFICATION");

        // On API 34 and later the exported flag is given explicitly, and RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT < 34) {
            context.registerReceiver(this, filter);
        } else {
            this.context.registerReceiver(this, filter,
                    Context.RECEIVER_NOT_EXPORTED);
        }
    }

    public void setCallback(INewObrivikCallback callback) {
        this.callback = callback;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context mContext, Intent intent) {
        // A null intent or an empty action ends handling without logging.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (action.equals("com.vivo.assistant.action.DELETE_NOTIFICATION")) {
            String deleteInfo = intent.getStringExtra("ai_notification_key");
            JoviLog.debug("FilmBroadcastReceiver", "onReceive deleteInfo=" + deleteInfo);

            if (!TextUtils.isEmpty(deleteInfo) && deleteInfo.startsWith("VIVO_OBRIVIK_TAG_")) {
                // The id follows the "VIVO_OBRIVIK_TAG_" prefix, so "VIVO_OBRIVIK_TAG_42" yields
                // "42", which parses to 42. A non-numeric suffix throws, and the exception is only
                // logged.
                String deleteId = deleteInfo.substring("VIVO_OBRIVIK_TAG_".length());
                JoviLog.debug("FilmBroadcastReceiver", "onReceive deleteId=" + deleteId);
                try {
                    int intDeleteId = Integer.parseInt(deleteId);
                    // With no callback set, a valid id is parsed but goes nowhere.
                    if (callback != null) {
                        callback.onObrivikDeleted(intDeleteId);
                    }
                } catch (Exception ex) {
                    JoviLog.debug("FilmBroadcastReceiver", "onReceive exception=" + ex.getMessage());
                }
            }
        }
    }
}
