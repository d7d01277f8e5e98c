/*
 * Handles clicks and visibility events for the flight card through IRemoteResponseInterface.
 * executeResponse maps a click flag to opening the taxi screen, and the two flags use different
 * openTaxi overloads. A null click or any other flag does nothing. moveIn marks the card's
 * TravelHbInfo with whether hotel and taxi are supported, so the card can show those entries, but
 * only when the FLIGHT model is valid and its setting is open. moveOut does nothing.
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

public class FlightResponseImpl implements IRemoteResponseInterface {
    private static final String TAG = "FlightResponseImpl";

    @Override
    public void executeResponse(Context context, ViewClick viewClick) throws Exception {
        // A null click is ignored, so dispatchers may pass it through without checking.
        if (viewClick == null) {
            return;
        }
        LogUtils.info(TAG, "executeResponse viewClick:" + viewClick.toString());
        // Flags 106 and 114 both open the taxi screen and differ only in the overload used; any
        // other flag falls through with no action.
        if (viewClick.getFlag() == 106) {
            AssistantUtils.openTaxi(context, true);
        } else if (viewClick.getFlag() == 114) {
            AssistantUtils.openTaxi(context);
        }
    }

    @Override
    public void moveIn(int from, NotificationCard notificationCard) throws Exception {
        IModel model = ModuleController.getModel("FLIGHT");
        // The branches are empty on purpose: an absent or invalid model, or a closed setting,
        // leaves the card untouched.
        if (model == null || !model.isModelValid()) {
        } else {
            ConfigInfo configInfo = model.getConfigInfo();
            if (configInfo == null || !configInfo.isSettingOpen()) {
            } else if (notificationCard != null) {
                BaseHbCardInfo hbCardInfo = notificationCard.getHbCardInfo();
                // A card whose header info is not a TravelHbInfo keeps its previous support flags.
                if (hbCardInfo != null && (hbCardInfo instanceof TravelHbInfo)) {
                    TravelHbInfo travelHbInfo = (TravelHbInfo) hbCardInfo;
                    // Hotel support needs both the device check and the feature switch to be true.
                    travelHbInfo.isSupportHotel = DeviceUtils.isHotelSupported() && FeatureConfig.hotelEnabled;
                    travelHbInfo.isSupportTaxi = AssistantUtils.isTaxiSupported();
                }
            }
        }
    }

    @Override
    public void moveOut(int from, NotificationCard notificationCard) throws Exception {
    }
}
