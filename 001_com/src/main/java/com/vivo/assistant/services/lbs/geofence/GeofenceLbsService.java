package com.vivo.assistant.services.lbs.geofence;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.vivo.assistant.services.lbs.LbsService;
import com.vivo.assistant.services.lbs.geofence.fence.FenceCenter;

import org.brivirel.card.sdk.utils.LogUtils;

/**
 * The geofences of other apps: an alarm, a network or wifi change or a fence check makes the fence
 * center locate once and check its fences at once, rather than wait for the next fix.
 */
public class GeofenceLbsService extends LbsService {
    private static final String TAG = "GeofenceLbsService";

    public GeofenceLbsService(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    public void handleBroadcast(Intent intent, int event) {
        FenceCenter center = FenceCenter.getInstance();
        if (intent == null || center == null) {
            return;
        }
        LogUtils.debug(TAG, "handleBroadcast " + intent.getAction() + " event " + event);
        center.checkNow();
    }
}
