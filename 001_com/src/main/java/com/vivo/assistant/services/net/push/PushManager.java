package com.vivo.assistant.services.net.push;

import android.content.Context;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.controller.notification.SceneCardController;

import org.brivirel.card.sdk.utils.LogUtils;

/**
 * The assistant's side of the pushes: which kinds of push the user asked for (express info is
 * type 4), the push flags kept in the push preferences, and turning on the phone's push service
 * once a kind is wanted.
 */
public final class PushManager {
    private static final String TAG = "PushManager";
    private static final String KEY_PUSH_TYPE = "push_request_type_";
    private static volatile PushManager sInstance;

    private PushManager() {
    }

    public static PushManager getInstance() {
        if (sInstance == null) {
            synchronized (PushManager.class) {
                if (sInstance == null) {
                    sInstance = new PushManager();
                }
            }
        }
        return sInstance;
    }

    /** A push flag of the push preferences; false when it was never set. */
    public boolean getPushFlag(String key) {
        Object value = PreferenceHelper.getInstance().get(key, Boolean.FALSE);
        return value instanceof Boolean && (Boolean) value;
    }

    public boolean isPushRequested(int type) {
        return getPushFlag(KEY_PUSH_TYPE + type);
    }

    /** Records that pushes of this kind are wanted and turns the push service on. */
    public void requestPush(int type) {
        PreferenceHelper.getInstance().put(KEY_PUSH_TYPE + type, Boolean.TRUE);
        Context context = VivoAssistantApplication.getAppFrameApplication();
        if (context == null) {
            LogUtils.warn(TAG, "requestPush no context, type " + type);
            return;
        }
        com.vivo.push.PushManager.getInstance(context).turnOnPush(state ->
                LogUtils.debug(TAG, "requestPush type " + type + " state " + state));
    }

    /** Takes the express cards down, so they come back under the new express settings. */
    public void cancelCard() {
        SceneCardController.getInstance().removeCard("EXPRESS");
    }
}
