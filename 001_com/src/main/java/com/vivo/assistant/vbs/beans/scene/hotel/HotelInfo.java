/*
 * Groups the data for one hotel scene: the HotelNetData order record, the text-based
 * HotelParserData, a list of ThirdSceneRespInfo entries and a card source code. Each is set and
 * read through plain accessors, with no logic added to SceneInfo. The eight int constants take
 * distinct values from 1 to 8, so a code matches at most one of them.
 */
package com.vivo.assistant.vbs.beans.scene.hotel;

import androidx.annotation.Keep;

import com.vivo.assistant.vbs.beans.scene.SceneInfo;
import com.vivo.assistant.vbs.beans.sms.ThirdSceneRespInfo;

import java.util.ArrayList;

@Keep
public class HotelInfo extends SceneInfo {
    public static final int HOTEL_CHECK_IN_REMINDER = 8;
    public static final int ORDER_BOOK_NOTIFY = 6;
    public static final int ORDER_CANCELLED_NOTIFY = 3;
    public static final int ORDER_CASH_RETURN_SUCCESS = 1;
    public static final int ORDER_CONSUME_REMINDER = 5;
    public static final int ORDER_PAY_REMINDER = 7;
    public static final int ORDER_PURCHASE_SUCCESS = 2;
    public static final int ORDER_REFUND_SUCCESS = 4;
    private int mCardSource;
    private HotelNetData mHotelNetData;
    private HotelParserData mHotelParserData;
    /**
     * The getter returns and the setter stores the same list object without copying, so a change
     * made through one reference is seen by every holder of it.
     */
    private ArrayList<ThirdSceneRespInfo> mThirdRespInfo;

    public HotelNetData getHotelNetData() {
        return this.mHotelNetData;
    }

    public HotelParserData getHotelParserData() {
        return this.mHotelParserData;
    }

    public ArrayList<ThirdSceneRespInfo> getThirdRespInfo() {
        return this.mThirdRespInfo;
    }

    public int getmCardSource() {
        return this.mCardSource;
    }

    public void setHotelNetData(HotelNetData mHotelNetData) {
        this.mHotelNetData = mHotelNetData;
    }

    public void setHotelParserData(HotelParserData mHotelParserData) {
        this.mHotelParserData = mHotelParserData;
    }

    public void setThirdRespInfo(ArrayList<ThirdSceneRespInfo> mThirdRespInfo) {
        this.mThirdRespInfo = mThirdRespInfo;
    }

    public void setmCardSource(int mCardSource) {
        this.mCardSource = mCardSource;
    }
}
