package com.vivo.assistant.services.net.push;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.controller.notification.NotificationBuilder;
import com.vivo.assistant.controller.notification.NotificationHelper;

import org.brivirel.card.sdk.utils.LogUtils;

/**
 * Shows what a "create card" push carries: its title and content go out as the notification of the
 * scene the push names. A newer push of the same scene replaces the one still showing.
 */
public final class PushSceneDispatcher {
    private static final String TAG = "PushSceneDispatcher";
    /** One push card per scene: the id under the scene's tag. */
    private static final int PUSH_CARD_ID = 1;
    private static volatile PushSceneDispatcher sInstance;

    private PushSceneDispatcher() {
    }

    public static PushSceneDispatcher getInstance() {
        if (sInstance == null) {
            synchronized (PushSceneDispatcher.class) {
                if (sInstance == null) {
                    sInstance = new PushSceneDispatcher();
                }
            }
        }
        return sInstance;
    }

    public void createCard(Context context, String title, String content, String scene) {
        if (context == null || TextUtils.isEmpty(scene)) {
            LogUtils.warn(TAG, "createCard without context or scene: " + scene);
            return;
        }
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            LogUtils.warn(TAG, "createCard with nothing to show, scene " + scene);
            return;
        }
        LogUtils.debug(TAG, "createCard scene " + scene);
        NotificationHelper.sendNotification(scene, PUSH_CARD_ID, NotificationBuilder.createContent(context, title, content),
                "push", scene.toLowerCase());
    }
}
