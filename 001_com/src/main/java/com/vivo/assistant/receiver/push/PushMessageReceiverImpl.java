/*
 * Handles callbacks from the push SDK base receiver and turns two kinds of incoming data into app
 * actions. When a clicked notification's skip content is a URI with the assistant scheme, that URI
 * is opened as an activity inside this app, carrying the push title and body. A pass-through
 * message is parsed as JSON, and its type field either asks SceneSettingManager to refresh hotel
 * data or calls AssistantUtils.onPushUpdate. Tag and alias results are only logged, and network
 * use is decided by NetworkAccessChecker.
 */
package com.vivo.assistant.receiver.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.assistant.controller.scene.SceneSettingManager;
import com.vivo.assistant.ui.common.NetworkAccessChecker;
import com.vivo.assistant.utils.AssistantUtils;
import com.vivo.assistant.utils.DeviceUtils;
import com.vivo.assistant.utils.FeatureConfig;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.push.model.NotifyArriveCallbackByUser;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.BasePushMessageReceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiverImpl extends BasePushMessageReceiver {
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        LogUtils.info("PushMessageReceiverImpl", "onListTags errorCode=" + errorCode + " tags=" + tags + " requestId=" + requestId);
    }

    /**
     * Reports whether network use is allowed by delegating to NetworkAccessChecker.
     */
    public boolean isAllowNet(Context context) {
        return NetworkAccessChecker.isNetAllowed(context);
    }

    /**
     * Returns a callback built with null and true for every arriving notification, whatever its
     * content.
     */
    public NotifyArriveCallbackByUser onNotificationMessageArrived(Context context, UPSNotificationMessage message) {
        return new NotifyArriveCallbackByUser(null, true);
    }

    /**
     * Any exception from parsing or starting the activity is caught and logged, and the end marker
     * is logged in every case.
     */
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        try {
            LogUtils.debug("PushMessageReceiverImpl", "onNotificationClicked start");
            String skipContent = message.getSkipContent();
            // A null or empty skip content means there is nothing to open.
            if (TextUtils.isEmpty(skipContent)) {
                LogUtils.warn("PushMessageReceiverImpl", "onNotificationClicked customValue is null");
                return;
            }
            Uri data = Uri.parse(skipContent);
            String scheme = data.getScheme();
            // Only URIs whose scheme is assistant are opened; other schemes, or a URI with no
            // scheme, are silently ignored.
            if (!TextUtils.isEmpty(scheme) && TextUtils.equals(scheme, "assistant")) {
                LogUtils.debug("PushMessageReceiverImpl", "onNotificationClicked custom deeplink jump");
                Intent intent = new Intent();
                intent.setData(data);
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed because a receiver context
                // is not an activity.
                intent.setFlags(268435456);
                intent.putExtra("operation_extra_pushtitle", message.getTitle());
                intent.putExtra("operation_extra_pushcontent", message.getContent());
                // Restricting the package makes the deep link resolve only to activities in this
                // app.
                intent.setPackage("com.vivo.assistant");
                context.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtils.error("PushMessageReceiverImpl", "onNotificationClicked", e);
        } finally {
            LogUtils.debug("PushMessageReceiverImpl", "onNotificationClicked end");
        }
    }

    public void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
        LogUtils.info("PushMessageReceiverImpl", "onDelTags errorCode=" + errorCode + " sucessTags=" + successTags + " failTags=" + failTags + " requestId=" + requestId);
    }

    /**
     * For example, {"type":1} requests a hotel update when the feature is on. {"type":2} calls
     * onPushUpdate. Any other type, including a missing one that optInt reads as 0, does nothing.
     */
    public void onTransmissionMessage(Context context, UnvarnishedMessage unvarnishedMessage) {
        LogUtils.debug("PushMessageReceiverImpl", "onMessage " + unvarnishedMessage.getMessage());
        if (TextUtils.isEmpty(unvarnishedMessage.getMessage())) {
            LogUtils.warn("PushMessageReceiverImpl", "message is null");
            return;
        }
        try {
            // Malformed JSON throws JSONException, which is logged below; other exceptions are not
            // caught here.
            int type = new JSONObject(unvarnishedMessage.getMessage()).optInt("type");
            LogUtils.debug("PushMessageReceiverImpl", "onMessage " + type);
            if (type == 1) {
                // Both the static feature flag and the device check must hold; otherwise the hotel
                // message is only logged.
                if (FeatureConfig.hotelEnabled && DeviceUtils.isFeatureAvailable()) {
                    SceneSettingManager.getInstance().requestHotelUpdate(true);
                } else {
                    LogUtils.warn("PushMessageReceiverImpl", "hotel is close");
                }
            } else if (type == 2) {
                AssistantUtils.onPushUpdate(true);
            }
        } catch (JSONException e) {
            LogUtils.error("PushMessageReceiverImpl", "[onMessage]", e);
        }
    }

    /**
     * The registration id is received but neither stored nor used.
     */
    public void onReceiveRegId(Context context, String regId) {
    }

    /**
     * Calls the base implementation before logging the status code and app id.
     */
    public void onBind(Context context, int statusCode, String appId) {
        super.onBind(context, statusCode, appId);
        LogUtils.info("PushMessageReceiverImpl", "onBind statusCode=" + statusCode + " appId=" + appId);
    }

    public void onUnBind(Context context, int statusCode, String appId) {
        super.onUnBind(context, statusCode, appId);
        LogUtils.info("PushMessageReceiverImpl", "onUnBind statusCode=" + statusCode + " appId=" + appId);
    }

    public void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
        LogUtils.info("PushMessageReceiverImpl", "onSetTags errorCode=" + errorCode + " sucessTags=" + successTags + " failTags=" + failTags + " requestId=" + requestId);
    }

    public void onSetAlias(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
        LogUtils.info("PushMessageReceiverImpl", "onSetAlias errorCode=" + errorCode + " sucessTags=" + successTags + " failTags=" + failTags + " requestId=" + requestId);
    }

    public void onDelAlias(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
        LogUtils.info("PushMessageReceiverImpl", "onDelAlias errorCode=" + errorCode + " sucessTags=" + successTags + " failTags=" + failTags + " requestId=" + requestId);
    }
}
