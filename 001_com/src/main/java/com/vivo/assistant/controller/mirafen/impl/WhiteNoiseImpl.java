/*
 * Routes white-noise card clicks by flag: 140 opens WhiteNoiseMainActivity with the click data,
 * 999 broadcasts a data request carrying the card's type key, and every other flag broadcasts the
 * click data for handling. Move-in and move-out send broadcasts carrying the int argument as src,
 * but only while the EMOTIONAL_WELLBEING model is valid and its setting is open. All broadcasts go
 * through LocalBroadcastManager, so only receivers registered in this process get them.
 */
package com.vivo.assistant.controller.mirafen.impl;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.controller.mirafen.inter.IRemoteResponseInterface;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.module.ModuleController;
import com.vivo.assistant.module.inter.IModel;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.appconfig.bean.ConfigInfo;
import com.vivo.assistant.vipc.carduidata.bean.ViewClick;
import com.vivo.assistant.whitenoise.activity.WhiteNoiseMainActivity;

public class WhiteNoiseImpl implements IRemoteResponseInterface {
    private static final String TAG = "WhiteNoiseImpl";

    @Override
    public void executeResponse(Context context, ViewClick viewClick) throws Exception {
        if (viewClick == null) {
            return;
        }
        LogUtils.d(TAG, "executeResponse viewClick:" + viewClick.toString());
        int flag = viewClick.getFlag();
        String data = viewClick.getData();
        if (flag == 140) {
            Intent intent = new Intent(context, WhiteNoiseMainActivity.class);
            intent.putExtra("data", data);
            // setFlags with 268435456 (FLAG_ACTIVITY_NEW_TASK) replaces any flags already on the
            // intent and lets the start work when context is not an activity.
            intent.setFlags(268435456);
            context.startActivity(intent);
        } else if (flag == 999) {
            Intent intent2 = new Intent("com.vivo.assistant.action.noise.request.data");
            intent2.putExtra("card_key", viewClick.getTypeKey());
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
        } else {
            Intent intent3 = new Intent("com.vivo.assistant.action.noise.handle");
            intent3.putExtra("data", data);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent3);
        }
    }

    @Override
    public void moveIn(int i, NotificationCard notificationCard) throws Exception {
        IModel model = ModuleController.getModel("EMOTIONAL_WELLBEING");
        if (model == null || !model.isModelValid()) {
            return;
        }
        ConfigInfo configInfo = model.getConfigInfo();
        if (configInfo == null || !configInfo.isSettingOpen()) {
            return;
        }
        Intent intent = new Intent("com.vivo.assistant.action.noise.movein");
        intent.putExtra("src", i);
        LocalBroadcastManager.getInstance(VivoAssistantApplication.getAppContext()).sendBroadcast(intent);
    }

    /**
     * Mirrors moveIn with the moveout action; the card argument is unused in both.
     */
    @Override
    public void moveOut(int i, NotificationCard notificationCard) throws Exception {
        IModel model = ModuleController.getModel("EMOTIONAL_WELLBEING");
        if (model == null || !model.isModelValid()) {
            return;
        }
        ConfigInfo configInfo = model.getConfigInfo();
        if (configInfo == null || !configInfo.isSettingOpen()) {
            return;
        }
        Intent intent = new Intent("com.vivo.assistant.action.noise.moveout");
        intent.putExtra("src", i);
        LocalBroadcastManager.getInstance(VivoAssistantApplication.getAppContext()).sendBroadcast(intent);
    }
}
