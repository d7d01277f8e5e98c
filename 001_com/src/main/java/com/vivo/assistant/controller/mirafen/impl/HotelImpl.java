/*
 * Handles clicks and visibility events for the hotel card. executeResponse opens the hotel screen
 * with the click's data string for one flag and the taxi screen for another, and ignores other
 * flags and null clicks. moveIn refreshes only the taxi-support flag on the card's HotelHbInfo,
 * and only when the HOTEL model is valid and its setting is open. moveOut does nothing.
 */
package com.vivo.assistant.controller.mirafen.impl;

import android.content.Context;

import com.vivo.assistant.controller.mirafen.inter.IRemoteResponseInterface;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.module.ModuleController;
import com.vivo.assistant.module.inter.IModel;
import com.vivo.assistant.ui.priberix.BaseHbCardInfo;
import com.vivo.assistant.ui.priberix.HotelHbInfo;
import com.vivo.assistant.utils.AssistantUtils;
import com.vivo.assistant.utils.DeviceUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.appconfig.bean.ConfigInfo;
import com.vivo.assistant.vipc.carduidata.bean.ViewClick;

public class HotelImpl implements IRemoteResponseInterface {
    private static final String TAG = "HotelImpl";

    @Override
    public void executeResponse(Context context, ViewClick viewClick) throws Exception {
        if (viewClick == null) {
            return;
        }
        LogUtils.info(TAG, "executeResponse viewClick:" + viewClick.toString());
        if (viewClick.getFlag() == 104) {
            // The click's raw data string is passed through unparsed, so openHotel receives it as
            // is, even when it is null or empty.
            DeviceUtils.openHotel(context, viewClick.getData(), true);
        } else if (viewClick.getFlag() == 115) {
            AssistantUtils.openTaxi(context);
        }
    }

    @Override
    public void moveIn(int from, NotificationCard notificationCard) throws Exception {
        IModel model = ModuleController.getModel("HOTEL");
        // An absent or invalid model, or a closed setting, falls into the empty branches and
        // leaves the card as it was.
        if (model == null || !model.isModelValid()) {
        } else {
            ConfigInfo configInfo = model.getConfigInfo();
            if (configInfo == null || !configInfo.isSettingOpen()) {
            } else if (notificationCard != null) {
                BaseHbCardInfo hbCardInfo = notificationCard.getHbCardInfo();
                // Cards whose header info is of another type are skipped, so their taxi flag keeps
                // its previous value.
                if (hbCardInfo != null && (hbCardInfo instanceof HotelHbInfo)) {
                    ((HotelHbInfo) hbCardInfo).isSupportTaxi = AssistantUtils.isTaxiSupported();
                }
            }
        }
    }

    @Override
    public void moveOut(int from, NotificationCard notificationCard) throws Exception {
    }
}
