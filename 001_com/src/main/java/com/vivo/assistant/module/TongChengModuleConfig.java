/*
 * Answers the partner module's questions about the app: network state, the status bar card master
 * switch, the main notification switch and the standard current time. It also formats times, opens
 * the bind screen, and passes start and stop to the partner module service looked up on each call.
 * With no service found, start and stop do nothing. Opening the screen without an application
 * context only logs an error.
 */
package com.vivo.assistant.module;

import android.content.Context;
import android.content.Intent;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.frame.model.IModuleServiceManager;
import com.vivo.assistant.busapi.tongcheng.ITongChengContextInterface;
import com.vivo.assistant.busapi.tongcheng.ITongChengModuleService;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.ui.TongChengBindActivity;
import com.vivo.assistant.utils.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.log3.JoviLog;

/**
 * TongCheng module context interface: the app's network state, switches and standard time, its
 * bind screen, and start and stop of the TongCheng service.
 */
@com.vivo.assistant.annotations.ModuleInit
public class TongChengModuleConfig implements ITongChengContextInterface {
    private static final String TAG = "TongChengModuleConfig";
    private final IModuleServiceManager mServiceManager;

    public TongChengModuleConfig(IModuleServiceManager serviceManager) {
        mServiceManager = serviceManager;
    }

    @Override
    public boolean isNetConnected() {
        return NetworkUtils.isNetworkConnected();
    }

    @Override
    public boolean isSceneMasterSwitchOn() {
        return StatusBarAICardManager.getInstance().isEnabled();
    }

    @Override
    public boolean isSceneMainNotificationSwitchOn() {
        return NotificationHelper.isMainSwitchOn();
    }

    /**
     * The time as the partner's requests carry it, "yyyy-MM-dd HH:mm:ss".
     */
    @Override
    public String getTimeStr(long timeMills) {
        // A new SimpleDateFormat is made per call, which avoids sharing that non-thread-safe class
        // between threads. Locale.US keeps the digits ASCII, and the device's default time zone
        // applies. For example, 0 ms in UTC+8 gives "1970-01-01 08:00:00".
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeMills));
    }

    @Override
    public void jumpToTongchengBindSettings() {
        Context context = VivoAssistantApplication.getContext();
        if (context == null) {
            JoviLog.error(TAG, "jumpToTongchengBindSettings: no context");
            return;
        }
        Intent intent = new Intent(context, TongChengBindActivity.class);
        // NEW_TASK is required because the application context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public long getCurrentTimeInMills() {
        return TimeManager.getStandardCurrentTime();
    }

    @Override
    public void startTongChengService(Context context) {
        // Looked up anew on each call. With no service registered, start is skipped without any
        // log, and stop behaves the same way.
        ITongChengModuleService service = mServiceManager.findService(ITongChengModuleService.class);
        if (service != null) {
            service.startTongChengService(context);
        }
    }

    @Override
    public void stopTongChengService(Context context) {
        ITongChengModuleService service = mServiceManager.findService(ITongChengModuleService.class);
        if (service != null) {
            service.stopTongChengService(context);
        }
    }
}
