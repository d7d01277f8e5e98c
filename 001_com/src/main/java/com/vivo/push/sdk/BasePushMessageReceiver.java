/*
 * Each broadcast from the push service becomes one call on an overridable hook. onReceive checks
 * its inputs, reads the event name and picks the hook by a switch. It builds whatever model that
 * hook takes from the intent's extras. The base hooks only log, and those that return something
 * give the neutral answer (not intercepted, false), so a subclass overrides just the events it
 * cares about. The receiver keeps no state, so each broadcast is handled on its own.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.vivo.push.core.proto.MqttPublishPayload;
import com.vivo.push.model.NotifyArriveCallbackByUser;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

import java.util.List;

/**
 * Receives what the phone's push service sends the app and hands it to the callbacks an app's
 * receiver overrides. The service's broadcast names the event in the extra "method": "reg_id"
 * (extra "reg_id"), "transmission" (extra "content"), "notification_arrived" and
 * "notification_clicked" (extras "title", "content", "skip_content"), "bind" and "unbind"
 * (extras "status_code", "app_id", "client_id"), "log" (extras "content", "level"). Messages are
 * handed on only while isAllowNet allows it. The callbacks log what they were told.
 */
public abstract class BasePushMessageReceiver extends BroadcastReceiver {
    private static final String TAG = "BasePushMessageReceiver";
    public static final String EXTRA_METHOD = "method";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context or intent ends the call before any extra is read.
        if (context == null || intent == null) {
            return;
        }
        String method = intent.getStringExtra(EXTRA_METHOD);
        // Without the event name no hook can be chosen, so the broadcast is logged with its action
        // and dropped.
        if (method == null) {
            Log.w(TAG, "onReceive without method " + intent.getAction());
            return;
        }
        switch (method) {
            case "reg_id":
                onReceiveRegId(context, intent.getStringExtra("reg_id"));
                break;
            case "transmission":
                // When isAllowNet says no, the pass-through message is dropped without a log line,
                // and no hook hears of it.
                if (isAllowNet(context)) {
                    onTransmissionMessage(context, new UnvarnishedMessage(intent.getStringExtra("content")));
                }
                break;
            case "notification_arrived":
                // The arrival answer feeds only the log line below. A null answer counts as not
                // intercepted.
                if (isAllowNet(context)) {
                    NotifyArriveCallbackByUser callback = onNotificationMessageArrived(context, notificationOf(intent));
                    Log.d(TAG, "notification arrived, intercepted " + (callback != null && callback.isIntercepted()));
                }
                break;
            // Clicks are handed on whatever isAllowNet says, unlike arrivals and pass-through
            // messages.
            case "notification_clicked":
                onNotificationMessageClicked(context, notificationOf(intent));
                break;
            case "bind":
                // A missing status code reads as -1. This event goes to the three-argument onBind,
                // so only the status code and app id are read from the intent.
                onBind(context, intent.getIntExtra("status_code", -1), intent.getStringExtra("app_id"));
                break;
            case "unbind":
                // Same rule as bind: a missing status code becomes -1, and the three-argument
                // onUnBind is called.
                onUnBind(context, intent.getIntExtra("status_code", -1), intent.getStringExtra("app_id"));
                break;
            case "log":
                // A missing level reads as Log.INFO. The flag passed on is always false from this
                // path.
                onLog(context, intent.getStringExtra("content"), intent.getIntExtra("level", Log.INFO), false);
                break;
            default:
                Log.w(TAG, "unknown method " + method);
                break;
        }
    }

    /**
     * Shared by the arrived and clicked events. Any extra the broadcast lacks stays null in the
     * message rather than failing.
     */
    private static UPSNotificationMessage notificationOf(Intent intent) {
        UPSNotificationMessage message = new UPSNotificationMessage();
        message.setTitle(intent.getStringExtra("title"));
        message.setContent(intent.getStringExtra("content"));
        message.setSkipContent(intent.getStringExtra("skip_content"));
        return message;
    }

    /** Whether messages may be handed on now (e.g. the user allowed network use). */
    public boolean isAllowNet(Context context) {
        // The base answer lets every message through. A subclass overrides this to hold back
        // pass-through and arrived messages.
        return true;
    }

    public void onReceiveRegId(Context context, String regId) {
        Log.d(TAG, "onReceiveRegId " + regId);
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
        Log.d(TAG, "onTransmissionMessage " + message);
    }

    /** A notification message arrived; the answer says whether the app handles it itself. */
    public NotifyArriveCallbackByUser onNotificationMessageArrived(Context context, UPSNotificationMessage message) {
        Log.d(TAG, "onNotificationMessageArrived " + message);
        // The default answer carries no click intent and is not intercepted, so the arrival is
        // left to the normal notification path.
        return new NotifyArriveCallbackByUser(null, false);
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        Log.d(TAG, "onNotificationMessageClicked " + message);
    }

    public void onMessage(Context context, String message, MqttPublishPayload.MessageInfo.TargetType targetType, String targetContent) {
        Log.d(TAG, "onMessage " + targetType + " " + targetContent);
    }

    public boolean onNotificationArrived(Context context, long notifyId, MqttPublishPayload.NotificationInfo notificationInfo,
                                         MqttPublishPayload.MessageInfo.TargetType targetType, String targetContent) {
        Log.d(TAG, "onNotificationArrived " + notifyId);
        // Returning false reports that the app did not handle the notification itself.
        return false;
    }

    public void onNotificationClicked(Context context, long notifyId, MqttPublishPayload.NotificationInfo notificationInfo) {
        Log.d(TAG, "onNotificationClicked " + notifyId);
    }

    public void onPublish(Context context, int code, String message) {
        Log.d(TAG, "onPublish " + code + " " + message);
    }

    public void onBind(Context context, int statusCode, String appId) {
        Log.d(TAG, "onBind " + statusCode + " " + appId);
    }

    public void onBind(Context context, int statusCode, String appId, String clientId) {
        Log.d(TAG, "onBind " + statusCode + " " + appId + " " + clientId);
    }

    public void onUnBind(Context context, int statusCode, String appId) {
        Log.d(TAG, "onUnBind " + statusCode + " " + appId);
    }

    public void onUnBind(Context context, int statusCode, String appId, String clientId) {
        Log.d(TAG, "onUnBind " + statusCode + " " + appId + " " + clientId);
    }

    public void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
        Log.d(TAG, "onSetTags " + errorCode + " " + successTags + " " + failTags);
    }

    public void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
        Log.d(TAG, "onDelTags " + errorCode + " " + successTags + " " + failTags);
    }

    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        Log.d(TAG, "onListTags " + errorCode + " " + tags);
    }

    public void onSetAlias(Context context, int errorCode, List<String> successAliases, List<String> failAliases, String requestId) {
        Log.d(TAG, "onSetAlias " + errorCode + " " + successAliases + " " + failAliases);
    }

    public void onDelAlias(Context context, int errorCode, List<String> successAliases, List<String> failAliases, String requestId) {
        Log.d(TAG, "onDelAlias " + errorCode + " " + successAliases + " " + failAliases);
    }

    public void onLog(Context context, String log, int level, boolean flag) {
        // A level outside Log.VERBOSE to Log.ASSERT (2 to 7) is logged at INFO instead; for
        // example, level 0 or 9 prints at 4. String.valueOf turns a null log into the text "null".
        Log.println(level >= Log.VERBOSE && level <= Log.ASSERT ? level : Log.INFO, TAG, String.valueOf(log));
    }
}
