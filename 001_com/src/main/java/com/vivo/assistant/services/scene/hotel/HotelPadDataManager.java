/*
 * Sends hotel card data to a paired pad as BusData items of type "HOTEL" through
 * DataTransferHelper.dispatchTravelData. Every path builds a HotelPadDataBean holding the stay
 * times, hotel name, address and city, taken from a hotel table row, a HotelDao list or a
 * HotelInfo. It then hands the bean to packageHotelBusDataToPad, which serializes it to JSON and
 * attaches an ID, a state code and an alive time. Single cards are sent on save, update and
 * delete. The whole table is resent when the pad sends command 8 or the sync switch turns on, once
 * registerPhoneHotelData has installed those listeners.
 */
package com.vivo.assistant.services.scene.hotel;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import app.auth.UiAuthUtils;

import app.push.data.BusData;

import app.flight.sender.DataTransferHelper;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;

import app.service2.SdkServiceRegistry;

import app.brilaro.CursorUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.pad.settings.PadSyncSettingManager;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.devdatasync.receive.PushMsgDispatch;
import com.vivo.assistant.services.scene.hotel.bean.HotelPadDataBean;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelInfo;

import db.tables.HotelTable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Description  维护模块想Pad端同步数据
 **/

public class HotelPadDataManager {
    private static final String TAG = "HotelPadDataManager";
    private static HotelPadDataManager sInstance;

    public HotelPadDataManager() {
        JoviLog.debug(TAG, "HotelPadDataManager");
    }

    /**
     * The ID is the permission-agree time, then "_", then the card ID; for example, agree time T
     * and card 42 give "T_42". While that time stays the same, the save, update and delete
     * messages for one card carry one ID.
     */
    private String buildPadHotelCardId(String str) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(UiAuthUtils.getAgreePermissionTime());
        stringBuilder.append("_");
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    /**
     * Moves the date by i days and sets the clock to 12:00:00.000 in the default time zone.
     * Calendar field 6 is DAY_OF_YEAR, and add carries into the next year; fields 11, 13, 12 and
     * 14 are hour of day, second, minute and millisecond. A null date starts from now. For
     * example, a check-in date parsed as midnight with i = 1 becomes noon of the next day.
     */
    private long dataToTimestamp(Date date, int i) {
        Calendar instance = Calendar.getInstance();
        if (date != null) {
            instance.setTime(date);
        }
        instance.add(6, i);
        instance.set(11, 12);
        instance.set(13, 0);
        instance.set(12, 0);
        instance.set(14, 0);
        return instance.getTimeInMillis();
    }

    /**
     * Reads the first HotelTable row whose card_id matches. Returns null when the cursor is null
     * or empty, and callers treat null as "send nothing". On any exception the error is logged and
     * the bean is returned holding only the fields set before the failure.
     */
    private HotelPadDataBean getHotelPadDataBeanById(String str) {
        HotelPadDataBean hotelPadDataBean = new HotelPadDataBean();
        ContentResolver contentResolver = VivoAssistantApplication.getAppFrameApplication().getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(HotelTable.contentUri, null, "card_id=?", new String[]{str}, null);
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }
            cursor.moveToNext();
            hotelPadDataBean.setmInHotelTime(cursor.getString(cursor.getColumnIndex("inHotelTime")));
            hotelPadDataBean.setmOutHotelTime(cursor.getString(cursor.getColumnIndexOrThrow("outHotelTime")));
            hotelPadDataBean.setmHotelName(cursor.getString(cursor.getColumnIndex("hotelName")));
            hotelPadDataBean.setmAddress(cursor.getString(cursor.getColumnIndexOrThrow("address")));
            hotelPadDataBean.setmCityName(cursor.getString(cursor.getColumnIndex("city_name")));
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "updateKeyData error", e);
        } finally {
            // Runs on every path, including the early null return, so the cursor is closed each
            // time.
            CursorUtils.close(cursor);
        }
        return hotelPadDataBean;
    }

    public static HotelPadDataManager getInstance() {
        if (sInstance == null) {
            synchronized (HotelPadDataManager.class) {
                if (sInstance == null) {
                    sInstance = new HotelPadDataManager();
                }
            }
        }
        return sInstance;
    }
    
    /**
     * With a check-out date, the item lives until noon of that day; without one, until noon of the
     * day after check-in. The pattern reads only a leading yyyy-MM-dd, so trailing text is
     * ignored, and text that does not start that way returns 0.
     */
    private long getMaxAliveTime(HotelPadDataBean hotelPadDataBean) {
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date parse;
            if (TextUtils.isEmpty(hotelPadDataBean.getmOutHotelTime())) {
                JoviLog.debug(TAG, "OutHotelTime is empty, getMaxAliveTime use InHotelTime");
                parse = simpleDateFormat.parse(hotelPadDataBean.getmInHotelTime());
                return dataToTimestamp(parse, 1);
            }
            JoviLog.debug(TAG, "OutHotelTime is not empty, getMaxAliveTime use it");
            parse = simpleDateFormat.parse(hotelPadDataBean.getmOutHotelTime());
            return dataToTimestamp(parse, 0);
        } catch (ParseException e) {
            JoviLog.errorWithThrowable(TAG, "getMaxAliveTime, error", e);
            return 0;
        }
    }

    /**
     * The state code i comes from the callers: 0 for save and full resend, 1 for update, 2 for
     * manual deletion and 3 for other deletion. A null bean sends nothing. Nulls are kept in the
     * JSON, so absent fields reach the pad as explicit nulls.
     */
    private void packageHotelBusDataToPad(String str, HotelPadDataBean hotelPadDataBean, int i) {
        JoviLog.debug(TAG, "operation is " + i);
        if (hotelPadDataBean != null) {
            String toJsonSerializeNulls = GsonTool.toJsonSerializeNulls(hotelPadDataBean);
            String buildPadHotelCardId = buildPadHotelCardId(str);
            JoviLog.debug(TAG, "---padHotelCardId : " + buildPadHotelCardId + "---padHotelJson : " + toJsonSerializeNulls);
            BusData.BusDataBuilder busDataBuilder = new BusData.BusDataBuilder("HOTEL");
            busDataBuilder.setDataId(buildPadHotelCardId);
            busDataBuilder.setDataState(i);
            busDataBuilder.setDataName(toJsonSerializeNulls);
            busDataBuilder.setMaxAliveTime(getMaxAliveTime(hotelPadDataBean));
            // The alive time is computed again only for this log line; the bean is the same, so
            // the value matches the one set above.
            JoviLog.debug(TAG, "---padHotelCardId : " + buildPadHotelCardId + "---padHotelJson : " + toJsonSerializeNulls + "---MaxAliveTime : " + getMaxAliveTime(hotelPadDataBean));
            DataTransferHelper.dispatchTravelData(new BusData(busDataBuilder));
        }
    }

    /**
     * One bean is reused for every card. This holds because all five fields are overwritten on
     * each pass and the bean is turned into JSON inside packageHotelBusDataToPad before the next
     * pass. A null or empty list sends nothing.
     */
    private void sendAllHotelDataToPad() {
        HotelPadDataBean hotelPadDataBean = new HotelPadDataBean();
        ArrayList<HotelCardData> hotelDataList = HotelDao.queryAllHotelData();
        if (hotelDataList != null && hotelDataList.size() > 0) {
            JoviLog.debug(TAG, "hotelDataList is not empty");
            for (HotelCardData hotelCardData : hotelDataList) {
                hotelPadDataBean.setmHotelName(hotelCardData.getHotelName());
                hotelPadDataBean.setmInHotelTime(hotelCardData.getInHotelTime());
                hotelPadDataBean.setmOutHotelTime(hotelCardData.getOutHotelTime());
                hotelPadDataBean.setmAddress(hotelCardData.getAddress());
                hotelPadDataBean.setmCityName(hotelCardData.getCity());
                packageHotelBusDataToPad(String.valueOf(hotelCardData.getCardID()), hotelPadDataBean, 0);
            }
        }
    }

    /**
     * Reads the card from HotelTable first, so this must run before the row is deleted; a missing
     * row sends nothing. When z is true it sends state 2, otherwise state 3.
     */
    public void deleteHotelPadCard(String str, boolean z) {
        JoviLog.debug(TAG, "cardId : " + str + "---isManual : " + z);
        HotelPadDataBean hotelPadDataBeanById = getHotelPadDataBeanById(str);
        if (hotelPadDataBeanById != null) {
            if (z) {
                packageHotelBusDataToPad(str, hotelPadDataBeanById, 2);
            } else {
                packageHotelBusDataToPad(str, hotelPadDataBeanById, 3);
            }
        }
    }

    /**
     * Push commands arrive for the "com.vivo.assistant" package and the "HOTEL" type, and message
     * payloads are ignored. Turning the pad sync switch on resends everything; turning it off does
     * nothing.
     */
    public void registerPhoneHotelData(Context context) {
        PushMsgDispatch.getInstance().registerListener("com.vivo.assistant", "HOTEL", new PushMsgDispatch.PushListener() {
            @Override
            public void onMessage(String str, String str2, BusData busData) {
            }

            @Override
            public void onReceiveCmd(String str, String str2, int i, ContentValues contentValues) {
                // Command 8 is the only one acted on; every other command code is ignored.
                if (i == 8) {
                    HotelPadDataManager.this.sendAllHotelDataToPad();
                }
            }
        });
        PadSyncSettingManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).addSyncSwitchChangedListener(new PadSyncSettingManager.ISyncSwitchStatusChanged() {
            @Override
            public void onChanged(boolean z) {
                if (z) {
                    HotelPadDataManager.this.sendAllHotelDataToPad();
                }
            }
        });
    }
    /**
     * i = 0 takes fields from locally parsed data (the city from the card's stored row), and i = 1
     * from server order data. Any other value sends an empty bean. The ID comes from the scene
     * service's current card ID, so this must run after that card ID is set.
     */
    public void savePadHotelCardData(HotelInfo hotelInfo, int i) {
        JoviLog.debug(TAG, "---savePadHotelCardData");
        HotelPadDataBean hotelPadDataBean = new HotelPadDataBean();
        String packageHotelBusDataToPad;
        if (i == 0) {
            packageHotelBusDataToPad = "---source is local";
            JoviLog.debug(TAG, packageHotelBusDataToPad);
            hotelPadDataBean.setmInHotelTime(hotelInfo.getHotelParserData().getInHotelTime());
            hotelPadDataBean.setmOutHotelTime(hotelInfo.getHotelParserData().getOutHotelTime());
            // A missing stored row leaves the city null instead of failing.
            HotelPadDataBean storedBean = getHotelPadDataBeanById(String.valueOf(HotelSceneService.getInstance(VivoAssistantApplication.appContext).getCardId()));
            hotelPadDataBean.setmCityName(storedBean != null ? storedBean.getmCityName() : null);
            hotelPadDataBean.setmAddress(hotelInfo.getHotelParserData().getAddress());
            hotelPadDataBean.setmHotelName(hotelInfo.getHotelParserData().getHotelName());
        } else if (i == 1) {
            packageHotelBusDataToPad = "---source is server";
            JoviLog.debug(TAG, packageHotelBusDataToPad);
            // getMaxAliveTime later parses these values with yyyy-MM-dd, so formatted text that
            // does not start that way gives an alive time of 0.
            hotelPadDataBean.setmInHotelTime(DateFormatUtils.formatDateIso(hotelInfo.getHotelNetData().getArrivalTime()));
            hotelPadDataBean.setmOutHotelTime(DateFormatUtils.formatDateIso(hotelInfo.getHotelNetData().getDepartureTime()));
            hotelPadDataBean.setmCityName(hotelInfo.getHotelNetData().getCityName());
            hotelPadDataBean.setmAddress(hotelInfo.getHotelNetData().getAddress());
            hotelPadDataBean.setmHotelName(hotelInfo.getHotelNetData().getHotelName());
        }
        // State 0 is sent for new and changed cards alike, and the card ID is read again at send
        // time.
        packageHotelBusDataToPad(String.valueOf(HotelSceneService.getInstance(VivoAssistantApplication.appContext).getCardId()), hotelPadDataBean, 0);
    }

    /**
     * Removes only the push command listener.
     */
    public void unRegisterMobilePhoneHotelData() {
        PushMsgDispatch.getInstance().unregisterListener("com.vivo.assistant", "HOTEL");
    }

    /**
     * Reads the stored row, so call this after the row is written; a missing row sends nothing.
     * The card is sent with state 1.
     */
    public void updateHotelPadCardData(String str) {
        HotelPadDataBean hotelPadDataBeanById = getHotelPadDataBeanById(str);
        if (hotelPadDataBeanById != null) {
            packageHotelBusDataToPad(str, hotelPadDataBeanById, 1);
        }
    }
}
