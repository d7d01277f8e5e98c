/*
 * Turns locally held tips, cards and background entries into lists of id/version pairs, one pair
 * per source item in iteration order. Tips come from a map the caller supplies, while cards and
 * backgrounds are read from the response cached by OnlineTipsParse. Each method returns null
 * rather than an empty list when there is nothing to convert, so callers must check for null
 * before iterating.
 */
package com.vivo.assistant.services.scene.tips.util;

import com.vivo.assistant.services.scene.tips.network.OnlineTipsResponse;
import com.vivo.assistant.services.scene.tips.tipsmodel.OnlineCardsInfo;
import com.vivo.assistant.services.scene.tips.tipsmodel.OnlineTipsInfo;
import com.vivo.assistant.services.scene.tips.tipsmodel.OperationMainBgInfo;
import com.vivo.assistant.services.scene.tips.versioninfo.CardsVersionInfo;
import com.vivo.assistant.services.scene.tips.versioninfo.OperationVersionInfo;
import com.vivo.assistant.services.scene.tips.versioninfo.TipsVersionInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class TipsSceneVersionUtil {
    /**
     * Map keys are ignored, and every value must be an OnlineTipsInfo or the cast throws
     * ClassCastException. The map itself must not be null, and an empty map returns null.
     */
    public static ArrayList<TipsVersionInfo> getLocalOnlineTips(Map<?, ?> tips) {
        ArrayList<TipsVersionInfo> localTipsInfos = null;
        if (tips.size() > 0) {
            localTipsInfos = new ArrayList<>();
            for (Map.Entry<?, ?> entry : tips.entrySet()) {
                TipsVersionInfo tipsInfo = new TipsVersionInfo();
                OnlineTipsInfo infoValue = (OnlineTipsInfo) entry.getValue();
                tipsInfo.bizId = infoValue.getTipsId();
                tipsInfo.versionCode = infoValue.getVersion();
                localTipsInfos.add(tipsInfo);
            }
        }
        return localTipsInfos;
    }

    public static ArrayList<CardsVersionInfo> getLocalOnlineCards() {
        ArrayList<CardsVersionInfo> nCards = null;
        // With no cached response, or with a null or empty card list, the method returns null.
        OnlineTipsResponse response = OnlineTipsParse.getInstance().getOnlineTipsResponse();
        if (response != null) {
            // The response's data is used without a null check, so any cached response must carry
            // data.
            ArrayList<OnlineCardsInfo> cards = response.getData().getCards();
            if (cards != null && cards.size() > 0) {
                nCards = new ArrayList<>();
                Iterator<OnlineCardsInfo> it = cards.iterator();
                while (it.hasNext()) {
                    OnlineCardsInfo cardsInfo = it.next();
                    CardsVersionInfo cVersionInfo = new CardsVersionInfo();
                    cVersionInfo.bizId = cardsInfo.getCardId();
                    cVersionInfo.versionCode = cardsInfo.getVersion();
                    nCards.add(cVersionInfo);
                }
            }
        }
        return nCards;
    }

    public static ArrayList<OperationVersionInfo> getLocalOperationVersionInfos() {
        ArrayList<OperationVersionInfo> operationVersionInfos = null;
        OnlineTipsResponse response = OnlineTipsParse.getInstance().getOnlineTipsResponse();
        if (response != null) {
            // Same shape as the card conversion, but it reads the public bizId and version fields
            // directly instead of calling getters.
            ArrayList<OperationMainBgInfo> localOperationInfos = response.getData().getBackground();
            if (localOperationInfos != null && localOperationInfos.size() > 0) {
                operationVersionInfos = new ArrayList<>();
                Iterator<OperationMainBgInfo> it = localOperationInfos.iterator();
                while (it.hasNext()) {
                    OperationMainBgInfo opVersionInfo = it.next();
                    OperationVersionInfo versionInfo = new OperationVersionInfo();
                    versionInfo.bizId = opVersionInfo.bizId;
                    versionInfo.versionCode = opVersionInfo.version;
                    operationVersionInfos.add(versionInfo);
                }
            }
        }
        return operationVersionInfos;
    }
}
