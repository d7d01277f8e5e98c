/*
 * Handles the screen-use card: a click with flag 137 opens the home activity, and move-in and
 * move-out are reported to EventReporter. Both reports happen only when the
 * DIGITAL_WELLBEING_SCREENUSE model is valid and its setting is open; other click flags and a null
 * click do nothing.
 */
package com.vivo.assistant.controller.mirafen.impl;

import android.content.Context;
import android.content.Intent;

import com.vivo.assistant.controller.mirafen.inter.IRemoteResponseInterface;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.module.ModuleController;
import com.vivo.assistant.module.inter.IModel;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.appconfig.bean.ConfigInfo;
import com.vivo.assistant.vipc.carduidata.bean.ViewClick;
import com.vivo.digitalwellbeing.report.EventReporter;
import com.vivo.digitalwellbeing.ui.activity.DigitalWellbeingHomeActivity;

public class DigitalWellbeingImpl implements IRemoteResponseInterface {
    private static final String TAG = "DigitalWellbeingImpl";

    public DigitalWellbeingImpl() {
    }

    @Override
    public void executeResponse(Context context, ViewClick viewClick) throws Exception {
        if (viewClick == null) {
            return;
        }
        LogUtils.debug("DigitalWellbeingImpl", "executeResponse viewClick:" + viewClick.toString());
        int viewClickId = viewClick.getFlag();
        if (viewClickId == 137) {
            Intent intent = new Intent(context, DigitalWellbeingHomeActivity.class);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the activity start from a
            // context that is not an activity.
            intent.setFlags(268435456);
            context.startActivity(intent);
        }
    }

    @Override
    public void moveIn(int position, NotificationCard card) throws Exception {
        IModel model = ModuleController.getModel("DIGITAL_WELLBEING_SCREENUSE");
        if (model != null && model.isModelValid()) {
            ConfigInfo configInfo = model.getConfigInfo();
            if (configInfo != null && configInfo.isSettingOpen()) {
                // Each side rechecks the model and setting, so if the setting changes between
                // move-in and move-out only one of the two events is reported.
                EventReporter.onMoveIn(0);
            }
        }
    }

    @Override
    public void moveOut(int position, NotificationCard card) throws Exception {
        IModel model = ModuleController.getModel("DIGITAL_WELLBEING_SCREENUSE");
        if (model != null && model.isModelValid()) {
            ConfigInfo configInfo = model.getConfigInfo();
            if (configInfo != null && configInfo.isSettingOpen()) {
                EventReporter.onMoveOut(0);
            }
        }
    }
}
