package com.vivo.assistant.polymeric;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;

/**
 * An essentials card asks the travel screen to bring a card into view ("key" extra: the card's
 * key); the cards then in view are noted for the exposure report.
 */
class ScrollReceiver extends BroadcastReceiver {
    private final PolymericActivity activity;

    ScrollReceiver(PolymericActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String key = intent.getStringExtra("key");
        if (activity.mAdapter == null || activity.mLayoutManager == null || TextUtils.isEmpty(key)) {
            return;
        }
        int position = activity.mAdapter.indexOfKey(key);
        CommonLogger.d(activity.TAG, "scroll to " + key + ", position = " + position);
        if (position >= 0) {
            activity.mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
