/*
 * Refreshes the relative time text of saved items on the first COLLECT card when that card is
 * moved in. moveIn checks that the COLLECT model is valid and its setting open, then
 * updateCollectCardTimeStamp reformats each item's timeDesc from its stored timeLong and hands the
 * info back to the card.
 */
package com.vivo.assistant.controller.mirafen.impl;

import android.content.Context;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.controller.mirafen.inter.IRemoteResponseInterface;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.module.ModuleController;
import com.vivo.assistant.module.inter.IModel;
import com.vivo.assistant.ui.priberix.CollectHbInfo;
import com.vivo.assistant.utils.ActivityUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.appconfig.bean.ConfigInfo;
import com.vivo.assistant.vipc.carduidata.bean.ViewClick;

import java.util.ArrayList;

/**
 * Mirafen response for the COLLECT card; only move-in does any work.
 */
public class CollectImpl implements IRemoteResponseInterface {
    private static final String TAG = "CollectImpl";

    public CollectImpl() {
    }

    @Override
    public void moveIn(int position, NotificationCard card) throws Exception {
        IModel model = ModuleController.getModel("COLLECT");
        // Both checks must pass; an invalid model or a closed setting leaves the text as it was.
        if (model != null && model.isModelValid()) {
            ConfigInfo configInfo = model.getConfigInfo();
            if (configInfo != null && configInfo.isSettingOpen()) {
                updateCollectCardTimeStamp();
            }
        }
    }

    private void updateCollectCardTimeStamp() {
        ArrayList<NotificationCard> cardList = NotificationCardManager.getInstance().getCardsByType((CharSequence) "COLLECT");
        // Only the first card of this type is touched; an empty list does nothing.
        if (cardList.size() > 0) {
            LogUtils.debug(TAG, "begin updateHbCardInfo");
            NotificationCard card = cardList.get(0);
            if (card != null && card.getHbInfo() != null) {
                // The info is cast to CollectHbInfo, so a COLLECT card must carry that type.
                CollectHbInfo hbInfo = (CollectHbInfo) card.getHbInfo();
                for (CollectHbInfo.CollectBean bean : hbInfo.itemList) {
                    bean.timeDesc = ActivityUtils.formatTimeDesc(VivoAssistantApplication.getContext(), bean.timeLong);
                }
                // The same object is passed back through setHbInfo after its items change.
                card.setHbInfo(hbInfo);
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
