/*
 * Base broadcast receiver for scene notifications. onReceive accepts only the action made of the
 * app's own package name plus BROADCAST_ACTION_SUFFIX, reads a nonzero "event" extra and an
 * optional "data" JSON string, and then hands both to the subclass's onNotifyEvent. Broadcasts
 * with no action, another action, event 0 or malformed JSON are dropped without a callback.
 */
package com.vivo.aisdk.scenesys.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 静态注册接收事件
 */

public abstract class StaticSceneReceiver extends BroadcastReceiver {
    private static final String TAG = "StaticSceneReceiver";
    /**
     * For a package named a.b, the only accepted action is a.b.action.AIE_NOTIFY_SCENE.
     */
    public static final String BROADCAST_ACTION_SUFFIX = ".action.AIE_NOTIFY_SCENE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        String action = intent.getAction();
        if (!(context.getPackageName() + BROADCAST_ACTION_SUFFIX).equals(action)) {
            return;
        }

        CommonLogger.i(TAG, "receive broadcast! " + action);

        int event = intent.getIntExtra("event", 0);
        // 0 is the default when the extra is absent, so such broadcasts never reach onNotifyEvent.
        if (event == 0) {
            return;
        }

        // 事件参数
        String eventData = intent.getStringExtra("data");
        JSONObject jsonObject = null;
        // An empty or absent data string leaves jsonObject null, so onNotifyEvent must accept null
        // data.
        if (!TextUtils.isEmpty(eventData)) {
            try {
                jsonObject = new JSONObject(eventData);
            } catch (JSONException e) {
                CommonLogger.e(TAG, "parse json error, do not notify! ", e);
                return;
            }
        }

        // 回调
        onNotifyEvent(context, event, jsonObject);
    }

    /**
     * 接收事件回调
     *
     * @param context 上下文
     * @param event   事件类型
     * @param data    事件JSON参数
     */
    protected abstract void onNotifyEvent(Context context, int event, JSONObject data);
}
