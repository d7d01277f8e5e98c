/*
 * Card handler for TO_DO that ignores clicks and moving out. When the card moves in, the TO_DO
 * model exists and its setting is open, it asks ScheduleSceneService to dispatch to the scene with
 * -1 and an empty string. Only the model's presence and its setting are checked here, not its
 * validity.
 */
package com.vivo.assistant.controller.mirafen.impl;

import android.content.Context;

import com.vivo.assistant.controller.mirafen.inter.IRemoteResponseInterface;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.module.ModuleController;
import com.vivo.assistant.module.inter.IModel;
import com.vivo.assistant.services.scene.schedule.ScheduleSceneService;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.appconfig.bean.ConfigInfo;
import com.vivo.assistant.vipc.carduidata.bean.ViewClick;

public class ScheduleResponseImpl implements IRemoteResponseInterface {
    private static final String TAG = "ScheduleResponseImpl";

    @Override
    public void executeResponse(Context context, ViewClick viewClick) throws Exception {
    }

    @Override
    public void moveIn(int from, NotificationCard notificationCard) throws Exception {
        // The move source is logged but does not change the outcome.
        LogUtils.info(TAG, "moveIn src=" + from);
        IModel model = ModuleController.getModel("TO_DO");
        if (model != null) {
            ConfigInfo configInfo = model.getConfigInfo();
            if (configInfo != null && configInfo.isSettingOpen()) {
                ScheduleSceneService.getInstance().dispatchToScene(-1, "");
            }
        }
    }

    @Override
    public void moveOut(int from, NotificationCard notificationCard) throws Exception {
    }
}
