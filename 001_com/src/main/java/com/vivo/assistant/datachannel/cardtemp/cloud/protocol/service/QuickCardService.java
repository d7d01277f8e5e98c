/*
 * Service holding the quick-app cards of a cloud payload. isValid accepts it only for card type
 * 1_1 or 1_2 with at least one card in the list.
 */
package com.vivo.assistant.datachannel.cardtemp.cloud.protocol.service;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.quick.QuickCardInfo;

import java.util.ArrayList;

/**
 * @Description : QuickCardService
 */
@Keep
public class QuickCardService extends AbsService {


    private ArrayList<QuickCardInfo> quickCardInfos;

    public ArrayList<QuickCardInfo> getQuickCardInfos() {
        return quickCardInfos;
    }

    public void setQuickCardInfos(ArrayList<QuickCardInfo> quickCardInfos) {
        this.quickCardInfos = quickCardInfos;
    }

    /**
     * Entries are not checked one by one here; each QuickCardInfo has its own isValid, which takes
     * this type as its argument.
     */
    @Override
    public boolean isValid() {
        if (!TextUtils.equals(cardType, "1_1") && !TextUtils.equals(cardType, "1_2")){
            return false;
        }

        if (quickCardInfos == null || quickCardInfos.isEmpty()) {
            return false;
        }

        return true;
    }
}
