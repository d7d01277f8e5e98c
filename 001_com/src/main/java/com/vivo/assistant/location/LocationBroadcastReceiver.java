/*
 * Broadcast task that handles two actions. The daily location action asks LocationCollector to
 * collect a location. The report action reads the stored location request counts and the failure
 * reasons from default preferences, sends them as an error record when either is present, and then
 * clears the counts in SceneLocationManager. The preferences come from
 * AssistantLocationApplication.context, so the application must have attached its context before
 * this runs.
 */
package com.vivo.assistant.location;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.assistant.component.utils.BroadcastReceiverTask;

import app.location.collect.LocationCollector;
import app.location.collect.SceneLocationManager;

import app.log3.JoviLog;

import app.agreement.ErrorBuryingPoint;

import app.resource.ResourceUtils;

public class LocationBroadcastReceiver extends BroadcastReceiverTask {
    public LocationBroadcastReceiver(Handler handler) {
        super(handler);
    }

    @Override
    public void onReceiveTask(Context context, Handler handler, Intent intent) {
        if (intent == null) {
            JoviLog.debug("LocationBroadcastReceiver", "intent is null");
            return;
        }
        String action = intent.getAction();
        JoviLog.debug("LocationBroadcastReceiver", "action: " + action);
        // An intent without an action matches neither branch, and returning here also keeps equals
        // from being called on null.
        if (action == null) {
            return;
        }
        if (action.equals("com.vivo.assistant.lbs.per_day_loc")) {
            LocationCollector.getInstance().collectLocation();
        } else if (action.equals("action_report_location_count")) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AssistantLocationApplication.context);
            String params = preferences.getString("request_count_location", "");
            String shareParams = preferences.getString("share_aie_location_fail", "");
            JoviLog.debug("LocationBroadcastReceiver", "params: " + params + " ,shareParams: " + shareParams);
            // Either value alone is enough to send a report; missing keys read as empty, so when
            // neither is stored nothing is sent.
            if (!TextUtils.isEmpty(params) || !TextUtils.isEmpty(shareParams)) {
                ErrorBuryingPoint.reportError("location_mng", ResourceUtils.getString(R.string.notranslate_location_count), "client", "location count=" + params + ",location aie fail reason=" + shareParams);
            }
            // This runs whether or not a report was sent, so the counts are cleared on every
            // report action.
            SceneLocationManager.getInstance().clearLocationCounts();
        }
    }
}
