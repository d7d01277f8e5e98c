/*
 * Receives callbacks from the push SDK's base receiver and routes each kind of payload into the
 * assistant. Command messages that have no notification go through onMessage. It parses the JSON
 * text and then either broadcasts a SceneInfoEntity locally (array payloads) or hands the text to
 * the tips and operation services (object payloads). The notification arrival and click callbacks
 * decode the skip content as UTF-8 JSON into a PushNotificationInfo and switch on its type, using
 * the TYPE_ constants that both callbacks share. Tag, alias and bind callbacks only log their
 * results, and the private startActivity helper builds a launch intent from the payload fields.
 */
package com.vivo.assistant.services.scene.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.compat.R;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.analytics.report.ClickReporter;
import com.vivo.assistant.analytics.report.IntentUtils;
import com.vivo.assistant.controller.notification.NotificationController;
import com.vivo.assistant.vbs.beans.sms.SceneInfoEntity;
import com.vivo.assistant.datachannel.push.model.PushNotificationInfo;
import com.vivo.assistant.services.net.push.PushSceneDispatcher;
import com.vivo.assistant.services.scene.sleep.SleepCardManager;
import com.vivo.assistant.services.scene.sleep.SleepMainActivity;
import com.vivo.assistant.services.scene.tips.TipsSceneService;
import com.vivo.assistant.ui.MainActivity;
import com.vivo.assistant.ui.AdHelper;
import com.vivo.operationmodule.business.OperationBusiness;
import com.vivo.push.core.proto.MqttPublishPayload;
import com.vivo.push.sdk.BasePushMessageReceiver;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiverImpl extends BasePushMessageReceiver {

    /**
     * Type codes read from push payloads. Both notification callbacks compare them with
     * PushNotificationInfo.getType(), and onMessage compares the first array element's "type"
     * field with some of them.
     */
    private static final int TYPE_START_ACTIVITY = 1;
    private static final int TYPE_CREATE_CARD = 2;
    private static final int TYPE_CREATE_CARD_TAOBAO = 3;
    private static final int TYPE_CREATE_CARD_WITH_REMOTE_CONFIG = 4;
    private static final int TYPE_SLEEP_MORNING_PUSH = 5;
    private static final String SLEEP_MORNING_PUSH_NT_INF_TEXT = "睡眠早安";
    private static final String TAG = PushMessageReceiverImpl.class.getSimpleName();

    /**
     * 消息 客户端接收一条命令型消息。没有通知栏
     */
    @Override
    public void onMessage(Context context, String message, MqttPublishPayload.MessageInfo.TargetType targetType, String targetContent) {
        CommonLogger.d(TAG, "PushMessageReceiverImpl  onMessage =" + message + "  targetContent =" + targetContent);
        // An empty or null message is dropped before any parsing, so neither branch below runs.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        JsonParser parser = new JsonParser();
        // Gson parses the text here only to learn its top-level shape. Each branch below then
        // reads the raw text again with the parser it needs: org.json for arrays and Gson for
        // objects.
        JsonElement jsonElement = parser.parse(message);
        if (jsonElement == null) {
            return;
        }
        // For array payloads only the first element's type is examined. The whole original text,
        // not that element, is what goes into the scene entity.
        if (jsonElement.isJsonArray()) {
            CommonLogger.d(TAG, "jsonElement is isJsonArray");
            try {
                JSONArray jsonArray = new JSONArray(message);
                if (jsonArray != null&&jsonArray.length()>0) {
                    JSONObject jsonObj = jsonArray.optJSONObject(0);
                    // optInt yields 0 when "type" is missing or not numeric, so such a payload
                    // falls into the first case group and is treated like type 0.
                    int parserType = jsonObj.optInt("type");
                    CommonLogger.d(TAG, "onMessage type=" + parserType);
                    SceneInfoEntity sceneInfoEntity = null;
                    // The type chooses the entity's constructor arguments: types 0 to 2 give (9,
                    // 3), types 3 and 4 give (2, type), type 5 gives (10, 5) and type 6 gives (20,
                    // 6). For example, [{"type":4}] builds SceneInfoEntity(2, 4, null, message).
                    switch (parserType) {
                        case 0:
                        case 1:
                        case 2:
                            sceneInfoEntity = new SceneInfoEntity(9, 3, message);
                            break;
                        case TYPE_CREATE_CARD_TAOBAO:
                        case TYPE_CREATE_CARD_WITH_REMOTE_CONFIG:
                            sceneInfoEntity = new SceneInfoEntity(2, parserType, null, message);
                            break;
                        case TYPE_SLEEP_MORNING_PUSH:
                            sceneInfoEntity = new SceneInfoEntity(10, parserType, null, message);
                            break;
                        case 6:
                            sceneInfoEntity = new SceneInfoEntity(20, parserType, null, message);
                            break;
                        // Unknown types return here, so no broadcast is sent for them.
                        default:
                            CommonLogger.d(TAG, "push error type return.");
                            return;
                    }
                    if (sceneInfoEntity != null) {
                        // The entity travels by in-process local broadcast with this action, so
                        // only receivers registered through LocalBroadcastManager inside this app
                        // receive it.
                        Intent targetScene = new Intent("com.vivo.assistant.SMS_PARSER_OUT");
                        targetScene.putExtra(SceneInfoEntity.TAG, sceneInfoEntity);
                        CommonLogger.d(TAG, "dispatchInfoToScene  content=>" + message + " parserType=> " + sceneInfoEntity.getScene());
                        LocalBroadcastManager.getInstance(context).sendBroadcast(targetScene);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                CommonLogger.e(TAG, "onMessage exception..." + e.getMessage());
            }
        }
        // An object payload must carry a "code" equal to 0 and a "data" element. A nonzero code or
        // a missing field ends handling without any dispatch or log entry.
        if (jsonElement.isJsonObject()) {
            CommonLogger.d(TAG, "jsonElement is isJsonObject");
            JsonObject jsonObject = parser.parse(message).getAsJsonObject();
            if (jsonObject == null) {
                return;
            }
            JsonElement jcode = jsonObject.get("code");
            if (jcode == null) {
                return;
            }
            int code = jcode.getAsInt();
            if (code != 0) {// 错误码
                return;
            }
            JsonElement jdata = jsonObject.get("data");
            if (jdata == null) {
                return;
            } else {
                // When data is an object, a "tips" array and a "cards" array each trigger
                // pushOnlineTest with the whole message, so a payload holding both arrays is
                // passed twice. The operation module then receives the same message whether or not
                // either array was present.
                if (jdata.isJsonObject()) {
                    CommonLogger.d(TAG, "data is isJsonObject");
                    JsonObject jo = jdata.getAsJsonObject();
                    JsonArray tripArray = jo.getAsJsonArray("tips");
                    if (tripArray != null) {
                        TipsSceneService.getInstance().pushOnlineTest(message);
                    }
                    JsonArray passArray = jo.getAsJsonArray("cards");
                    if (passArray != null) {
                        TipsSceneService.getInstance().pushOnlineTest(message);
                    }
                     OperationBusiness.getInstance().handlePushMessage(message);
                }
                // Array data is only logged here and is not dispatched anywhere.
                if (jdata.isJsonArray()) {
                    CommonLogger.d(TAG, "data is isJsonArray");
                }
            }
        }
    }

    @Override
    public void onLog(Context context, String log, int level, boolean flag) {
        super.onLog(context, log, level, flag);
    }

    /**
     * 点击通知栏推送时响应
     */
    @Override
    public void onNotificationClicked(Context context, long notifyId, MqttPublishPayload.NotificationInfo notificationInfo) {
        CommonLogger.d(TAG, "onNotificationClicked notify= " + notificationInfo + ",notifyId=" + notifyId);
        // Without skip content there is nothing to dispatch, so the click is ignored and no
        // activity opens.
        if (notificationInfo == null || notificationInfo.getSkipContent() == null) return;
        ByteString customContent = notificationInfo.getSkipContent();
        // The skip content bytes are decoded as UTF-8 and then read below as PushNotificationInfo
        // JSON.
        String customContentString = customContent.toStringUtf8();
        CommonLogger.d(TAG, "onNotificationClicked customContentString= " + customContentString);
        try {
            if (TextUtils.isEmpty(customContentString)) {
                return;
            }
            NotificationController controller = NotificationController.getInstance();
            // When notifications are enabled, the click is routed by payload type. When they are
            // disabled, the code after this block opens the main screen instead.
            if (controller.isNotificationEnabled()) {
                String sb = "通知点击 " +
                        "msgId " + notifyId +
                        " ;customContent=" + customContentString;
                PushNotificationInfo pushNotificationInfo = JsonUtils.fromJson(customContentString, PushNotificationInfo.class);
                if (pushNotificationInfo != null) {
                    switch (pushNotificationInfo.getType()) {
                        // Type 1 opens the target described by the payload. It then reports the
                        // click with the notification title and content packed into a JSON object,
                        // passed alongside the raw payload text.
                        case TYPE_START_ACTIVITY: {
                            startActivity(context, pushNotificationInfo);
                            JsonObject jo = new JsonObject();
                            jo.addProperty("title", notificationInfo.getTitle());
                            jo.addProperty("content", notificationInfo.getContent());
                            ClickReporter.reportPushClick(jo.toString(), customContentString);
                            break;
                        }
                        // A sleep morning push reports the click with fixed extras. It then opens
                        // the sleep screen only when a sleep card already exists, and otherwise
                        // falls back to MainActivity.
                        case TYPE_SLEEP_MORNING_PUSH:
                        {
                            Intent intent2 = new Intent();
                            intent2.putExtra("nt_ty", "sleep_report");
                            intent2.putExtra("nt_inf", "睡眠早安");
                            intent2.putExtra("is_ad", "1");
                            intent2.putExtra("cd_ty", "sleep");
                            intent2.putExtra("nt_from", "push");
                            ClickReporter.reportNotificationClick(intent2);
                            Intent launchIntent2 = new Intent();
                            if (!SleepCardManager.getInstance().hasCard()){
                                launchIntent2.setClass(context, MainActivity.class);
                            } else {
                                launchIntent2.setClass(context, SleepMainActivity.class);
                            }
                            // NEW_TASK lets the activity start from a non-activity context, such
                            // as the one this receiver callback gets.
                            launchIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent2);
                        }
                        break;
                        // Card types 2 and 3 take no action on click, and neither do types the
                        // switch does not list.
                        case TYPE_CREATE_CARD:
                        case TYPE_CREATE_CARD_TAOBAO:
                            break;
                    }
                }
                // The log line is written after dispatch. The return keeps the
                // disabled-notification code below from also running.
                CommonLogger.d(TAG, sb);
                return;
            }
            // This path runs only when notifications are disabled. It opens MainActivity and
            // reports the click in the same title and content form that type 1 uses.
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            JsonObject jo = new JsonObject();
            jo.addProperty("title", notificationInfo.getTitle());
            jo.addProperty("content", notificationInfo.getContent());
            ClickReporter.reportPushClick(jo.toString(), customContentString);
        } catch (Exception e) {
            CommonLogger.e(TAG, "onNotificationClicked exception..." + e.getMessage());
        }
    }


    /**
     * 通知栏消息到达时的回调。
     *
     * @return 当前版本不支持的消息类型返回true，其他情况返回false
     */
    @Override
    public boolean onNotificationArrived(Context context, long notifyId, MqttPublishPayload.NotificationInfo notificationInfo, MqttPublishPayload.MessageInfo.TargetType targetType, String targetContent) {
        CommonLogger.d(TAG, "onNotificationArrived notify= " + notificationInfo + ",notifyId=" + notifyId);
        // Blocked pushes, disabled notifications, and missing or empty skip content all return
        // false before any reporting or type dispatch happens.
        if (AdHelper.isPushBlocked(context)) {
            return false;
        }

        NotificationController controller = NotificationController.getInstance();
        if (!controller.isNotificationEnabled()) {
            return false;
        }
        if (notificationInfo == null || notificationInfo.getSkipContent() == null) return false;
        ByteString customContent = notificationInfo.getSkipContent();

        String customContentString = customContent.toStringUtf8();
        CommonLogger.d(TAG, "onNotificationArrived customContentString= " + customContentString);
        if (TextUtils.isEmpty(customContentString)) {
            return false;
        }


        // Arrival is reported by URL when the skip content is a valid URL, and by notification
        // title otherwise. This report is made before the content is parsed as JSON, so it happens
        // even when parsing later fails.
        if (isHttpUrl(customContentString)){
            CommonLogger.i(TAG, "format matched. customContentString=" + customContentString);
            IntentUtils.reportArrivedUrl(customContentString);
        } else {
            String title = notificationInfo.getTitle();
            CommonLogger.i(TAG, "format not matched. title=" + title);
            IntentUtils.reportArrivedTitle(title);
        }
        try {
            CommonLogger.d(TAG, "pushNotificationInfo.getType() = " + customContentString);
            PushNotificationInfo pushNotificationInfo = JsonUtils.fromJson(customContentString, PushNotificationInfo.class);
            if (pushNotificationInfo != null) {
                CommonLogger.d(TAG, "pushNotificationInfo.getType() = " + pushNotificationInfo.getType());
                // Only types 1, 2 and 5 count as supported. Type 2 creates a scene card from the
                // title, content and payload scene at arrival time. Type 5 reports arrival with
                // the same fixed extras the click path uses. Any other type, including 3 and 4,
                // returns true.
                switch (pushNotificationInfo.getType()) {
                    case TYPE_START_ACTIVITY:
                        return false;
                    case TYPE_CREATE_CARD:
                        PushSceneDispatcher.getInstance().createCard(context, notificationInfo.getTitle(), notificationInfo.getContent(), pushNotificationInfo.getScene());
                        return false;
                    case TYPE_SLEEP_MORNING_PUSH:
                        Intent intent = new Intent();
                        intent.putExtra("nt_ty", "sleep_report");
                        intent.putExtra("is_ad", "1");
                        intent.putExtra("nt_inf", "睡眠早安");
                        intent.putExtra("cd_ty", "sleep");
                        intent.putExtra("nt_from", "push");
                        IntentUtils.reportArrivedIntent(intent);
                        return false;
                    default:
                        CommonLogger.i(TAG, "current version no support pushNotificationInfo.getType() = " + pushNotificationInfo.getType());
                        return true;
                }
            }else {
                return false;
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "onNotificationClicked exception..." + e.getMessage());
        }

        return false;
    }

    /**
     * Delegates to URLUtil.isValidUrl, which checks the string's scheme prefix and does not
     * contact the network, so it also accepts schemes other than plain http.
     */
    public static boolean isHttpUrl(String urls) {
        boolean isurl = false;
        isurl = URLUtil.isValidUrl(urls);
        return isurl;
    }

    /**
     * Publish results are not handled.
     */
    @Override
    public void onPublish(Context context, int code, String message) {

    }

    /**
     * 设置标签的响应方法
     *
     * @param context     context
     * @param errorCode   错误码
     * @param successTags 成功的tag列表
     * @param failTags    失败的tag列表
     * @param requestId   请求id
     */
    @Override
    public void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
        // Tag and alias callbacks only build a log line from their arguments. Their success and
        // failure lists are not acted on.
        String sb = "onSetTags " +
                "errorCode=" + errorCode +
                " sucessTags=" + successTags +
                " failTags=" + failTags +
                " requestId=" + requestId;

        CommonLogger.d(TAG, sb);
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {

        String sb = "onDelTags " +
                "errorCode=" + errorCode +
                " sucessTags=" + successTags +
                " failTags=" + failTags +
                " requestId=" + requestId;

        CommonLogger.d(TAG, sb);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        String sb = "onListTags " +
                "errorCode=" + errorCode +
                " tags=" + tags +
                " requestId=" + requestId;

        CommonLogger.d(TAG, sb);
    }

    @Override
    public void onBind(Context context, int statusCode, String appId, String clientId) {
        // The base receiver's bind handling runs before this log line is written.
        super.onBind(context, statusCode, appId, clientId);

        String sb = "onBind " +
                "statusCode=" + statusCode +
                " appId=" + appId +
                " clientId=" + clientId;

        CommonLogger.d(TAG, sb);
    }

    @Override
    public void onUnBind(Context context, int statusCode, String appId, String clientId) {
        // The base receiver's unbind handling also runs first, before this log line.
        super.onUnBind(context, statusCode, appId, clientId);

        String sb = "onUnBind " +
                "statusCode=" + statusCode +
                " appId=" + appId +
                " clientId=" + clientId;

        CommonLogger.d(TAG, sb);
    }

    @Override
    public void onSetAlias(Context context, int errorCode, List<String> successAliases, List<String> failAliases, String requestId) {
        String sb = "onSetAlias " +
                "errorCode=" + errorCode +
                " sucessTags=" + successAliases +
                " failTags=" + failAliases +
                " requestId=" + requestId;

        CommonLogger.d(TAG, sb);
    }

    @Override
    public void onDelAlias(Context context, int errorCode, List<String> successAliases, List<String> failAliases, String requestId) {
        String sb = "onDelAlias " +
                "errorCode=" + errorCode +
                " sucessTags=" + successAliases +
                " failTags=" + failAliases +
                " requestId=" + requestId;

        CommonLogger.d(TAG, sb);
    }

    /**
     * 启动对应的页面
     *
     * @param context
     * @param pushNotificationInfo
     */
    private void startActivity(Context context, PushNotificationInfo pushNotificationInfo) {
        try {
            Intent intent = new Intent();
            // A package plus an activity name make an explicit component. A package alone only
            // limits intent resolution to that package. With neither, the intent depends on the
            // action and data set below to find a target.
            if (!TextUtils.isEmpty(pushNotificationInfo.getPackageName())) {
                if (!TextUtils.isEmpty(pushNotificationInfo.getActivityName())) {
                    intent.setClassName(pushNotificationInfo.getPackageName(), pushNotificationInfo.getActivityName());
                } else {
                    intent.setPackage(pushNotificationInfo.getPackageName());
                }
            }
            // The action and the URI are each applied only when non-empty. An intent left with no
            // package, action or data has nothing to resolve, and launching it fails into the
            // catch below.
            if (!TextUtils.isEmpty(pushNotificationInfo.getAction())) {
                intent.setAction(pushNotificationInfo.getAction());
            }

            if (!TextUtils.isEmpty(pushNotificationInfo.getUri())) {
                intent.setData(Uri.parse(pushNotificationInfo.getUri()));
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The enter_from extra marks the launch as coming from a push, for the screen that
            // receives it.
            intent.putExtra("enter_from", "push");
            context.startActivity(intent);
        } catch (Exception e) {
            // Any launch failure, such as no matching activity, is shown to the user as a long
            // toast instead of propagating to the click callback.
            Toast.makeText(context, R.string.push_start_exception, Toast.LENGTH_LONG).show();
        }
    }
}
