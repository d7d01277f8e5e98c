/*
 * Application for the notification module that publishes the app context, plus the latest
 * authorization and open-switch state, as static fields for other code to read.
 */
package com.vivo.assistant.datachannel.notification;

import android.content.Context;

import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication;

import app.log3.JoviLog;

public class AssistantNotificationApplication extends BaseModelApplication {
    public static Context appContext;//Application上下文
    public static boolean isJoviOpen;//总开关：True表示已经开启
    public static boolean isAuthorized;//是否有授权 True表示已同意授权协议

    @Override
    public void onCreate() {
        JoviLog.debug("JoviMainNotification-AssistantNotificationApplication", "on create");
        // Stored before super.onCreate so that anything it triggers can already use appContext.
        AssistantNotificationApplication.appContext = getApplicationContext();
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        JoviLog.debug("JoviMainNotification-AssistantNotificationApplication", "on terminate");
        super.onTerminate();
    }

    @Override
    public void onJoviConfigChange(JoviConfig joviConfig) {
        // A null config leaves both flags unchanged and is not passed on to the superclass.
        if (null == joviConfig) {
            return;
        }

        JoviLog.debug("JoviMainNotification-AssistantNotificationApplication", "onJoviConfigChange:isAuthorized=" + joviConfig.isAuthorized());

        // Both flags copy the config, true or false, before the superclass sees the change.
        if (joviConfig.isAuthorized()) {
            isAuthorized = true;
        } else {
            isAuthorized = false;
        }

        if (joviConfig.isJoviOpen()) {
            isJoviOpen = true;
        } else {
            isJoviOpen = false;
        }
        super.onJoviConfigChange(joviConfig);
    }
}
