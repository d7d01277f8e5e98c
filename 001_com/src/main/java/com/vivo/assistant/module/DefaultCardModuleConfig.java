package com.vivo.assistant.module;

import android.content.Context;
import android.content.Intent;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.busapi.defaultcard.IDefaultContextInterface;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.ui.SettingsActivity;

import app.log3.JoviLog;

/**
 * Default card context interface: opens the app's settings, and takes the scene cards down when
 * the user withdraws the authorization.
 */
@com.vivo.assistant.annotations.ModuleInit
public class DefaultCardModuleConfig implements IDefaultContextInterface {
    private static final String TAG = "DefaultCardModuleConfig";

    @Override
    public void jumpToSettingActivity() {
        Context context = VivoAssistantApplication.getContext();
        if (context == null) {
            JoviLog.error(TAG, "jumpToSettingActivity: no context");
            return;
        }
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onJoviConfigChange(JoviConfig config) {
        // Without authorization no card with the user's data may stay on the list.
        if (config != null && !config.isAuthorized()) {
            JoviLog.info(TAG, "not authorized, remove the scene cards");
            NotificationCardManager.getInstance().cancelCard();
        }
    }
}
