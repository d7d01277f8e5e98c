/*
 * Scene record for one hotel order. On top of SceneInfo it holds three separately settable parts:
 * network data, parsed booking fields and a list of third-party responses. It also defines
 * order-type codes 1 to 8, and getHotelSmsType turns one of those codes into a short type string
 * or null.
 */
package com.vivo.assistant.services.scene.hotel;

import android.support.annotation.Nullable;

import com.vivo.assistant.services.scene.SceneInfo;
import com.vivo.assistant.services.scene.ThirdSceneRespInfo;

import java.util.ArrayList;

public class HotelInfo extends SceneInfo {

    public static final int ORDER_CASH_RETURN_SUCCESS = 1;
    public static final int ORDER_PURCHASE_SUCCESS = 2;
    public static final int ORDER_CANCELLED_NOTIFY = 3;
    public static final int ORDER_REFUND_SUCCESS = 4;
    public static final int ORDER_CONSUME_REMINDER = 5;
    public static final int ORDER_BOOK_NOTIFY = 6;
    public static final int ORDER_PAY_REMINDER = 7;
    public static final int HOTEL_CHECK_IN_REMINDER = 8;

    private HotelNetData mHotelNetData;
    private HotelParserData mHotelParserData;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * through the getter. The field is null until it is set.
     */
    private ArrayList<ThirdSceneRespInfo> mThirdRespInfo;

    public HotelParserData getmHotelParserData() {
        return mHotelParserData;
    }

    public void setmHotelParserData(HotelParserData hotelParserData) {
        mHotelParserData = hotelParserData;
    }

    public void setmThirdRespInfo(ArrayList<ThirdSceneRespInfo> thirdRespInfo) {
        mThirdRespInfo = thirdRespInfo;
    }

    public ArrayList<ThirdSceneRespInfo> getmThirdRespInfo() {
        return mThirdRespInfo;
    }

    public HotelNetData getmHotelNetData() {
        return mHotelNetData;
    }

    public void setmHotelNetData(HotelNetData hotelNetData) {
        mHotelNetData = hotelNetData;
    }

    @Nullable
    public static String getHotelSmsType(int orderType) {
        // Only three codes map to a string. 1 gives "ref", and 2 and 8 both give "bgth". Any other
        // value, for example ORDER_REFUND_SUCCESS (4), returns null, so callers must handle null.
        switch (orderType) {
            case ORDER_CASH_RETURN_SUCCESS:
                return "ref";
            case ORDER_PURCHASE_SUCCESS:
            case HOTEL_CHECK_IN_REMINDER:
                return "bgth";
            default:
                return null;
        }
    }

}
