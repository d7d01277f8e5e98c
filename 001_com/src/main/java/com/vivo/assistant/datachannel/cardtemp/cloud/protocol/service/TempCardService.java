/*
 * Service holding the template cards of a cloud payload. isValid accepts only card type 2_1 with a
 * non-empty list, and logs the reason when it refuses.
 */
package com.vivo.assistant.datachannel.cardtemp.cloud.protocol.service;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.TempCardInfo;

import java.util.ArrayList;

import app.log3.JoviLog;

/**
 * @Description : 模板卡片
 */
@Keep
public class TempCardService extends AbsService {
    private ArrayList<TempCardInfo> staticCardDatas;

    public ArrayList<TempCardInfo> getStaticCardDatas() {
        return staticCardDatas;
    }

    public void setStaticCardDatas(ArrayList<TempCardInfo> staticCardDatas) {
        this.staticCardDatas = staticCardDatas;
    }

    /**
     * Only the list's presence is checked; each TempCardInfo has its own isValid covering its
     * size, versions and content.
     */
    @Override
    public boolean isValid() {
        if (!TextUtils.equals(cardType, "2_1")){
            JoviLog.d("TempCardService","cardType:"+cardType);
            return false;
        }
        if (staticCardDatas == null || staticCardDatas.isEmpty()) {
            JoviLog.d("TempCardService","staticCardDatas is null");
            return false;
        }
        return true;
    }

}
