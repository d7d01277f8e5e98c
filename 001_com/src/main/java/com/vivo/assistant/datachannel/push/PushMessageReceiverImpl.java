/*
 * Receives push SDK callbacks and routes them into PushCenterManager. A pass-through message is
 * dropped when it is null or when the consent check fails; otherwise its text goes both to an
 * in-process local broadcast and to dispatchPush as MESSAGE. A notification arrival is dispatched
 * as NOTIFICATION_ARRIVE only after the first-in and skip-content checks pass. When no dispatch
 * takes it, buildPushIntent returns an intent for PushClientSchemeActivity, which reads the same
 * extras back and dispatches NOTIFICATION_CLICK. Bind and unbind results are only logged.
 */
package com.vivo.assistant.datachannel.push;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.auth.UiAuthUtils;

import com.vivo.assistant.datachannel.push.activity.PushClientSchemeActivity;
import com.vivo.assistant.datachannel.push.api.PushNotifyMsg;
import com.vivo.push.model.NotifyArriveCallbackByUser;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.BasePushMessageReceiver;

import app.util3.Logger;

import app.push.PushCenterManager;

/**
 * Function: to receive push message and notice message
 */

public class PushMessageReceiverImpl extends BasePushMessageReceiver {

    private static final String TAG = "PushMessageReceiverImpl";

    /**
     * The registration id is not stored or forwarded here.
     */
    @Override
    public void onReceiveRegId(Context context, String regId) {
    }

    /**
     * 接收透传消息
     */
    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
        // The base class is called before the null check, so it also sees a null message.
        super.onTransmissionMessage(context, message);
        Logger.debug(TAG, "PushMessageReceiverImpl  onTransmissionMessage =" + message);
        if (message == null) {
            Logger.debug(TAG, "message is null");
            return;
        }

        // When this check returns false, the message is neither broadcast nor dispatched.
        if (!UiAuthUtils.checkAndSyncAgreePermission(context)) {
            Logger.debug(TAG, "permission denied,return");
            return;
        }

        String customContentString = message.getMessage();
        // Listeners must match this action and the content extra key exactly; the same string then
        // also reaches dispatchPush.
        Intent intent = new Intent("com.vivo.assistant.push.receive");
        intent.putExtra("com.vivo.assistant.push.content", customContentString);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        Logger.debug(TAG, "PushMessageReceiverImpl  onTransmissionMessage =" + customContentString);
        PushCenterManager.getInstance().dispatchPush(PushConstants.PushType.MESSAGE, customContentString);

    }


    /**
     * 接收系统添加控制的push消息
     */
    @Override
    public NotifyArriveCallbackByUser onNotificationMessageArrived(Context context, UPSNotificationMessage message) {

        Logger.debug(TAG, "onNotificationArrived customContentString= " + message);

        // On first entry nothing is dispatched. The intent carries empty strings, so
        // PushClientSchemeActivity sees TextUtils.isEmpty("") and finishes without a click
        // dispatch.
        if (UiAuthUtils.isFirstIn(context)) {
            return new NotifyArriveCallbackByUser(buildPushIntent(context, "", "", ""), false);
        }

        if (message == null || message.getSkipContent() == null) {
            return new NotifyArriveCallbackByUser(buildPushIntent(context, "", "", ""), false);
        }

        String title = message.getTitle();
        String content = message.getContent();
        String scheme = message.getSkipContent();

        // A true result means a registered handler took the arrival, so no fallback intent is
        // built. False keeps title, content and scheme in the intent for a later click.
        if (PushCenterManager.getInstance().dispatchPush(PushConstants.PushType.NOTIFICATION_ARRIVE, title, content, scheme)) {
            return new NotifyArriveCallbackByUser(null, true);
        } else {
            return new NotifyArriveCallbackByUser(buildPushIntent(context, title, content, scheme), false);
        }
    }

    @Deprecated
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        // Unlike PushClientSchemeActivity, this path rejects only a null skip content; an empty
        // string is still dispatched.
        if (message == null) {
            Logger.debug(TAG, "notify is null");
            return;
        }

        if (message.getSkipContent() == null) {
            Logger.debug(TAG, "notify.getSkipContent() is null");
            return;
        }

        String title = message.getTitle();
        String content = message.getContent();
        String scheme = message.getSkipContent();
        Logger.debug(TAG, "onNotificationClicked customContentString= " + scheme);
        PushCenterManager.getInstance().dispatchPush(PushConstants.PushType.NOTIFICATION_CLICK, title, content, scheme);
    }

    @Override
    public void onLog(Context context, String s, int i, boolean b) {
        super.onLog(context, s, i, b);
    }

    @Override
    public void onBind(Context context, int i, String s) {
        super.onBind(context, i, s);
        Logger.info(TAG, "打开push开关");
        // A code of 0 is treated as success and any other value as failure; nothing beyond logging
        // depends on it.
        if (i == 0) {
            Logger.info(TAG, "打开push开关成功");
        } else {
            Logger.info(TAG, "打开push开关失败");
        }
    }

    @Override
    public void onUnBind(Context context, int i, String s) {
        super.onUnBind(context, i, s);
        Logger.info(TAG, "关闭push开关");
        if (i == 0) {
            Logger.info(TAG, "关闭push开关成功");
        } else {
            Logger.info(TAG, "关闭push开关失败");
        }
    }

    /**
     * The explicit component plus setPackage keeps the intent inside this app. The extras use the
     * PushNotifyMsg keys that PushClientSchemeActivity reads.
     */
    public final Intent buildPushIntent(Context context, String title, String content, String scheme) {
        Intent pushIntent = new Intent(context, PushClientSchemeActivity.class);
        pushIntent.setPackage(context.getPackageName());
        pushIntent.putExtra(PushNotifyMsg.PUSH_NOTIFY_TITLE, title);
        pushIntent.putExtra(PushNotifyMsg.PUSH_NOTIFY_CONTENT, content);
        pushIntent.putExtra(PushNotifyMsg.PUSH_NOTIFY_SKIP_CONTENT, scheme);
        return pushIntent;
    }
}
