/*
 * Handles three broadcasts for the IoT scene: a scan trigger, a fence place change and a VHome
 * icon event, forwarding them to IoTSceneService or to a background task. setGeoFenceDelayTask
 * schedules the scan trigger as a one-hour alarm. geoFenceDelaySet records whether that alarm is
 * pending so it is not scheduled twice; the flag is cleared when the alarm fires or is removed.
 * The alarm reaches onReceive only after register() has added this receiver with a filter for its
 * action.
 */
package com.vivo.assistant.controller.iot;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.iot.IoTSceneService;
import com.vivo.iot.sdk.utils.HeavyWorkerThread;

public class IoTGeoFenceReceiver extends BroadcastReceiver {
    /**
     * One hour, counted on the elapsed-realtime clock.
     */
    private static int geoFenceDelayMillis = 3600000;
    private Context mContext;
    private boolean mRegistered = false;
    private boolean geoFenceDelaySet = false;

    public IoTGeoFenceReceiver(Context context) {
        this.mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        CommonLogger.d("IoTGeoFenceReceiver", "[onReceive] action: " + intent.getAction());
        if ("com.vivo.assistant.action.IOT_START_SCANNING".equals(intent.getAction())) {
            // The one-shot alarm has fired, so a new delay task may be scheduled.
            this.geoFenceDelaySet = false;
            IoTSceneService.getInstance().startScanDevice();
        } else if ("com.vivo.assistant.fence.place_changed".equals(intent.getAction())) {
            IoTSceneService.getInstance().process(intent);
        } else if ("com.vivo.vhome.action.VHOME_ICON_SHOW".equals(intent.getAction()) && TextUtils.equals(intent.getStringExtra("packageName"), "com.vivo.vhome")) {
            HeavyWorkerThread.getInstance().runThread(new VHomeIconShowTask(this, context));
        }
    }

    public void register() {
        // Guard keeps repeated calls from registering the same receiver twice.
        if (!this.mRegistered) {
            this.mRegistered = true;
            IntentFilter filter = new IntentFilter("com.vivo.assistant.action.IOT_START_SCANNING");
            filter.addAction("com.vivo.assistant.fence.place_changed");
            filter.addAction("com.vivo.vhome.action.VHOME_ICON_SHOW");
            this.mContext.registerReceiver(this, filter);
        }
    }

    public void setGeoFenceDelayTask() {
        CommonLogger.d("IoTGeoFenceReceiver", "[setGeoFenceDelayTask] mSet = " + this.geoFenceDelaySet);
        if (!this.geoFenceDelaySet) {
            this.geoFenceDelaySet = true;
            Intent intent = new Intent();
            intent.setAction("com.vivo.assistant.action.IOT_START_SCANNING");
            // Request code 1010 and flag 0x08000000 (FLAG_UPDATE_CURRENT) must match
            // getGeoFenceIntent so that cancel finds this same PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.mContext, 1010, intent, 134217728);
            AlarmManager am = (AlarmManager) this.mContext.getSystemService("alarm");
            if (am != null) {
                // Type 3 is ELAPSED_REALTIME, which does not wake the device, so the delay is
                // counted from SystemClock.elapsedRealtime().
                am.set(3, SystemClock.elapsedRealtime() + ((long) geoFenceDelayMillis), pendingIntent);
            }
        }
    }

    public void removeGeoFenceDelayTask() {
        CommonLogger.d("IoTGeoFenceReceiver", "[removeGeoFenceDelayTask]");
        // When no alarm is recorded, nothing is cancelled.
        if (this.geoFenceDelaySet) {
            this.geoFenceDelaySet = false;
            PendingIntent pi = getGeoFenceIntent();
            AlarmManager am = (AlarmManager) this.mContext.getSystemService("alarm");
            if (am != null) {
                am.cancel(pi);
            }
        }
    }

    private PendingIntent getGeoFenceIntent() {
        Intent intent = new Intent();
        intent.setAction("com.vivo.assistant.action.IOT_START_SCANNING");
        return PendingIntent.getBroadcast(this.mContext, 1010, intent, 134217728);
    }
}
