/*
 * On move-in, refreshes hotel and flight data for the common card. getServiceLinkUrl is called at
 * most once: under the HOTEL model if it is valid and the scene service exists, otherwise under
 * the FLIGHT model. Scene settings refresh when the hotel setting is open, and the flight card
 * updates when the flight setting is open.
 */
package com.vivo.assistant.controller.mirafen.impl;

import android.content.Context;

import com.vivo.assistant.controller.mirafen.inter.IRemoteResponseInterface;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.scene.SceneSettingManager;
import com.vivo.assistant.module.ModuleController;
import com.vivo.assistant.module.inter.IModel;
import com.vivo.assistant.services.scene.SceneManagerService;
import com.vivo.assistant.utils.AssistantUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.appconfig.bean.ConfigInfo;
import com.vivo.assistant.vipc.carduidata.bean.ViewClick;

public class CommonImpl implements IRemoteResponseInterface {

    @Override
    public void moveIn(int position, NotificationCard card) throws Exception {
        LogUtils.debug("CommonImpl", "moveIn:" + position);
        // Stays true until getServiceLinkUrl has run, so the FLIGHT branch only tries when the
        // HOTEL branch could not.
        boolean isFirstMove = true;
        IModel hotelModel = ModuleController.getModel("HOTEL");
        // The hotel setting check sits inside the model check, so a null or invalid HOTEL model
        // skips the settings refresh too.
        if (hotelModel != null && hotelModel.isModelValid()) {
            SceneManagerService mSceneManagerService = SceneManagerService.getInstance();
            if (mSceneManagerService != null) {
                mSceneManagerService.getServiceLinkUrl();
                isFirstMove = false;
            }
            ConfigInfo configInfo = hotelModel.getConfigInfo();
            if (configInfo != null && configInfo.isSettingOpen()) {
                SceneSettingManager.getInstance().refresh(false);
            }
        }
        if (isFirstMove) {
            // Reuses hotelModel to hold the FLIGHT model.
            hotelModel = ModuleController.getModel("FLIGHT");
            if (hotelModel != null && hotelModel.isModelValid()) {
                SceneManagerService mSceneManagerService = SceneManagerService.getInstance();
                if (mSceneManagerService != null) {
                    mSceneManagerService.getServiceLinkUrl();
                }
            }
        }
        // The flight card update runs whatever happened above, gated only on the FLIGHT model and
        // its setting.
        IModel flightModel = ModuleController.getModel("FLIGHT");
        if (flightModel != null && flightModel.isModelValid()) {
            ConfigInfo configInfo2 = flightModel.getConfigInfo();
            if (configInfo2 != null && configInfo2.isSettingOpen()) {
                AssistantUtils.updateFlightCard(false);
            }
        }

    }

    @Override
    public void moveOut(int position, NotificationCard card) throws Exception {

    }

    @Override
    public void executeResponse(Context context, ViewClick viewClick) throws Exception {
    }
}
