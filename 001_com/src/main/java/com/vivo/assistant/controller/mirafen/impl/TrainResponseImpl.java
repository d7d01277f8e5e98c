/*
 * Handles train card clicks by opening the train or travel page, and on move-in refreshes the
 * card's hotel and taxi support flags; move-out does nothing.
 */
package com.vivo.assistant.controller.mirafen.impl;

import android.content.Context;

import com.vivo.assistant.controller.mirafen.inter.IRemoteResponseInterface;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.module.ModuleController;
import com.vivo.assistant.module.inter.IModel;
import com.vivo.assistant.ui.priberix.BaseHbCardInfo;
import com.vivo.assistant.ui.priberix.TravelHbInfo;
import com.vivo.assistant.utils.AssistantUtils;
import com.vivo.assistant.utils.DeviceUtils;
import com.vivo.assistant.utils.FeatureConfig;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.appconfig.bean.ConfigInfo;
import com.vivo.assistant.vipc.carduidata.bean.ViewClick;

public class TrainResponseImpl implements IRemoteResponseInterface {
    private static final String TAG = "TrainResponseImpl";

    @Override
    public void executeResponse(Context context, ViewClick viewClick) throws Exception {
        if (viewClick == null) {
            return;
        }
        LogUtils.d(TAG, "executeResponse viewClick:" + viewClick.toString());
        // Flag 106 opens the train page with true as second argument, 114 the travel page; any
        // other flag is only logged.
        if (viewClick.getFlag() == 106) {
            AssistantUtils.startTrainPage(context, true);
        } else if (viewClick.getFlag() == 114) {
            AssistantUtils.startTravelPage(context);
        }
    }

    @Override
    public void moveIn(int i, NotificationCard notificationCard) throws Exception {
        IModel model = ModuleController.getModel("TRAIN");
        if (model == null || !model.isModelValid()) {
            return;
        }
        ConfigInfo configInfo = model.getConfigInfo();
        // Returns unless the TRAIN model is valid, its setting is open and a card was given.
        if (configInfo == null || !configInfo.isSettingOpen() || notificationCard == null) {
            return;
        }
        BaseHbCardInfo cardInfo = notificationCard.getHbCardInfo();
        // Only TravelHbInfo carries the support fields; any other card info type returns here.
        if (cardInfo == null || !(cardInfo instanceof TravelHbInfo)) {
            return;
        }
        TravelHbInfo travelHbInfo = (TravelHbInfo) cardInfo;
        // The fields are written directly onto the card's info object, so later reads of that
        // object see the values from the latest move-in. Hotel support needs both the device
        // service and the feature switch.
        travelHbInfo.isSupportHotel = DeviceUtils.isHotelServiceAvailable() && FeatureConfig.hotelEnabled;
        travelHbInfo.isSupportTaxi = AssistantUtils.isTaxiSupported();
    }

    @Override
    public void moveOut(int i, NotificationCard notificationCard) throws Exception {
    }
}
