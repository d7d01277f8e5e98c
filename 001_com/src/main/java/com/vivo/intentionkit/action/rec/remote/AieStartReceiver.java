/*
 * Broadcast receiver that logs how long the broadcast took to arrive, then calls recover on the
 * shared RecRegistry with the receiving context.
 */
package com.vivo.intentionkit.action.rec.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import app.recommend.KeyUtils;
import app.recommend.RecRegistry;

public class AieStartReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // If the sendTime extra is missing, the default is the current elapsedRealtime, so cost
        // comes out as about 0.
        long time = intent.getLongExtra("sendTime", SystemClock.elapsedRealtime());
        long cost = SystemClock.elapsedRealtime() - time;
        Log.i(KeyUtils.prefixKey("AieStartReceiver"), "intent=" + intent + ", cost=" + cost);
        RecRegistry.registry.recover(context);
    }
}
