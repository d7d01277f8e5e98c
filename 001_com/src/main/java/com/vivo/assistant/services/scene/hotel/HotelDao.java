/*
 * Stores and reads hotel booking cards through the app's ContentResolver at HotelTable.contentUri,
 * with most rows addressed by the card_id column. Cards enter by two routes: fields parsed from a
 * message (saveLocalHotelData, then appendHotelData to fill gaps) or network order data
 * (saveServerHotelData, then updateNetHotelInfo), the network route writing cardSource 2. Reads
 * copy cursor columns into HotelCardData objects, and several writes also call HotelPadDataManager
 * so its card copy follows the table. Failures inside the try blocks are logged and turned into
 * null, false, 0 or an empty string rather than thrown.
 */
package com.vivo.assistant.services.scene.hotel;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.busapi.operation.model.ConfigModel;
import com.vivo.assistant.services.scene.tips.util.OnlineTipsParse;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelInfo;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelNetData;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelParserData;

import db.tables.HotelTable;

import java.util.ArrayList;

import app.brilaro.CursorUtils;

import app.log3.DateFormatUtils;
import app.util3.Logger;
import app.log3.TimeUtils;

/**
 * Holds no state; each static method opens its own resolver call, so no call order is required
 * beyond a row existing before it is updated or read by card_id.
 */
public class HotelDao {

    private static final String TAG = "HotelDao";

    /**
     * Fills in address, check-out time and phone on an existing card, leaving every other column
     * and any field that arrives empty untouched. A null hotelInfo or parser data raises inside
     * the try and is only logged.
     */
    public static void appendHotelData(HotelInfo hotelInfo, String cardId) {
        Logger.debug(TAG, "updateMessageHotelData cardId: " + cardId);
        try {
            HotelParserData parserData = hotelInfo.getHotelParserData();
            String address = parserData.getAddress();
            String leaveTime = parserData.getOutHotelTime();
            // The phone is normalised by HotelUtils.parsePhone first, so a raw value that parses
            // to empty counts as missing in the check below.
            String phone = HotelUtils.parsePhone(parserData.getPhone());
            ContentResolver contentResolver = VivoAssistantApplication.getAppFrameApplication()
                .getContentResolver();
            ContentValues values = new ContentValues();
            // With all three fields empty the method stops here, so no update is issued with an
            // empty ContentValues and the pad copy is not refreshed.
            if (TextUtils.isEmpty(address) && TextUtils.isEmpty(leaveTime) && TextUtils.isEmpty(
                phone)) {
                Logger.warn(TAG, "address, outHotelTime and phone all is empty");
                return;
            }
            if (!TextUtils.isEmpty(address)) {
                values.put("address", address);
            }
            if (!TextUtils.isEmpty(leaveTime)) {
                values.put("outHotelTime", leaveTime);
            }
            if (!TextUtils.isEmpty(phone)) {
                values.put("phone", phone);
            }
            // The row count is ignored; if no row has this card_id nothing changes, yet the pad
            // refresh below still runs.
            contentResolver
                .update(HotelTable.contentUri, values, "card_id=?",
                    new String[] {cardId});
            HotelPadDataManager.getInstance().updateHotelPadCardData(cardId);
        } catch (Exception e) {
            Logger.error(TAG, "appendHotelData error: " + e);
        }
    }

    /**
     * Removes only rows whose cardSource is 2, the value saveServerHotelData writes, and whose
     * deleteFlag is 0; rows flagged by updateDeleteFlag with another value stay in the table.
     * HotelPadDataManager is not told about these deletions.
     */
    public static void clearServerHotelDataFromDB() {
        Logger.debug(TAG, "clearServerHotelDataFromDB");
        try {
            ContentResolver contentResolver = VivoAssistantApplication.getAppFrameApplication()
                .getContentResolver();
            String sqlSelect = "cardSource=? and deleteFlag=?";
            String[] sqlArgs = new String[] {
                String.valueOf(2),
                String.valueOf(0)
            };
            contentResolver.delete(HotelTable.contentUri, sqlSelect, sqlArgs);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "clearServerHotelDataFromDB error: ", e);
        }
    }

    /**
     * Deletes by a numeric id converted to text, so id 42 matches card_id "42". Unlike
     * deleteServerHotelDataByCardId it leaves the HotelPadDataManager copy in place, and the
     * resolver is fetched outside the try, so a failure there is not caught.
     */
    public static void deleteHotelData(int id) {
        Logger.debug(TAG, "deleteHotelData: " + id);
        ContentResolver cr = VivoAssistantApplication.getAppFrameApplication()
            .getContentResolver();
        try {
            int num = cr.delete(HotelTable.contentUri,
                "card_id=?", new String[] {String.valueOf(id)});
            Logger.debug(TAG, "delete rows: " + num);
        } catch (Exception e) {
            Logger.error(TAG, "deleteRemovedDataIfNeeded error: " + e);
        }
    }

    /**
     * Physically removes the row, then asks HotelPadDataManager to drop its card with false as the
     * second argument; updateDeleteFlag passes true instead. If the delete throws, the pad call is
     * skipped.
     */
    public static void deleteServerHotelDataByCardId(String queryCardId) {
        Logger.debug(TAG, "deleteServerHotelDataById");
        try {
            ContentResolver contentResolver = VivoAssistantApplication.getAppFrameApplication()
                .getContentResolver();
            String sqlSelectId = "card_id=?";
            contentResolver.delete(HotelTable.contentUri, sqlSelectId, new String[] {queryCardId});
            HotelPadDataManager.getInstance().deleteHotelPadCard(queryCardId, false);
        } catch (Exception e) {
            Logger.error(TAG, "deleteServerHotelDataById error: " + e.getMessage());
        }
    }

    /**
     * getColumnIndex returns -1 for an absent column; the lint check about that is suppressed, and
     * any failure from the read ends in the catch block.
     */
    @SuppressLint("Range")
    public static int getCardSource(String queryCardId) {
        Logger.debug(TAG, "getCardSource");
        Cursor cursor = null;
        ContentResolver contentResolver = VivoAssistantApplication.getAppFrameApplication()
            .getContentResolver();
        String[] columns = new String[] {"cardSource"};
        int cardSource = 0;
        try {
            cursor = contentResolver.query(HotelTable.contentUri, columns,
                "card_id=?", new String[] {queryCardId}, null);
            if (cursor == null || cursor.getCount() == 0) {
                return cardSource;
            }
            // Only the first matching row is read; duplicates with the same card_id are ignored.
            cursor.moveToFirst();
            cardSource =
                cursor.getInt(cursor.getColumnIndex("cardSource"));
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "getCardSource Exception:", e);
        } finally {
            CursorUtils.close(cursor);
        }
        return cardSource;
    }

    @SuppressLint("Range")
    public static Double[] getHotelCardLocation(String queryCardId) {
        Logger.debug(TAG, "getHotelCardLocation");
        Cursor cursor = null;
        ContentResolver contentResolver = VivoAssistantApplication.getAppFrameApplication()
            .getContentResolver();
        String[] columns = new String[] {"hotel_longitude", "hotel_latitude"};

        Double[] location = null;
        try {
            cursor = contentResolver.query(HotelTable.contentUri, columns,
                "card_id=?", new String[] {queryCardId}, null);
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }
            cursor.moveToFirst();
            double longitude =
                cursor.getDouble(cursor.getColumnIndex("hotel_longitude"));
            double latitude =
                cursor.getDouble(cursor.getColumnIndex("hotel_latitude"));
            // -1 marks a location that has not been resolved yet
            if (latitude == -1 || longitude == -1) {
                return null;
            }
            location = new Double[] {longitude, latitude};
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "getHotelCardLocation Exception:", e);
        } finally {
            CursorUtils.close(cursor);
        }

        return location;
    }

    @SuppressLint("Range")
    public static HotelCardData getHotelDataFromId(String queryCardId) {
        Logger.debug(TAG, "getHotelDataFromId");
        Cursor cursor = null;
        ContentResolver contentResolver = VivoAssistantApplication.getAppFrameApplication()
            .getContentResolver();

        HotelCardData hotelCardData = null;
        try {
            cursor = contentResolver.query(HotelTable.contentUri, null,
                "card_id=?", new String[] {queryCardId}, null);
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }
            hotelCardData = new HotelCardData();
            // A fresh cursor sits before the first row, so one moveToNext lands on row one, the
            // same effect as moveToFirst.
            cursor.moveToNext();
            hotelCardData.setInHotelTime(cursor.getString(
                cursor.getColumnIndex("inHotelTime")));
            hotelCardData.setOutHotelTime(cursor.getString(
                cursor.getColumnIndex("outHotelTime")));
            hotelCardData.setHotelName(cursor.getString(
                cursor.getColumnIndex("hotelName")));
            hotelCardData.setAddress(cursor.getString(
                cursor.getColumnIndex("address")));
            hotelCardData.setPhone(cursor.getString(
                cursor.getColumnIndex("phone")));
            // card_id is read as text and parsed with Integer.valueOf; a non-numeric value throws,
            // and the catch then returns null for the whole card.
            hotelCardData.setCard(Integer.valueOf(cursor.getString(
                cursor.getColumnIndex("card_id"))));
            hotelCardData.setCity(cursor.getString(
                    cursor.getColumnIndex("city_name")));
            hotelCardData.setServerSource(cursor.getString(
                    cursor.getColumnIndex("serverSource")));
            hotelCardData.setOrderId(cursor.getString(
                    cursor.getColumnIndex("orderId")));
            hotelCardData.setSource(cursor.getInt(
                    cursor.getColumnIndex("cardSource")));
            hotelCardData.setDeletFlag(cursor.getInt(cursor.getColumnIndex("deleteFlag")));
            hotelCardData.setmMsgBusiness(cursor.getString(cursor.getColumnIndex("msgBusiness")));
            hotelCardData.setmQuickUrl(cursor.getString(cursor.getColumnIndex("quickUrl")));
            hotelCardData.setmAppUrl(cursor.getString(cursor.getColumnIndex("appUrl")));
        } catch (Exception e) {
            // Any exception discards the partly filled object and returns null.
            Logger.errorWithThrowable(TAG, "updateKeyData error", e);
            return null;
        } finally {
            CursorUtils.close(cursor);
        }
        return hotelCardData;
    }

    @SuppressLint("Range")
    public static String getNotificationIdByOrderId(String orderId) {
        Logger.debug(TAG, "getNotificationIdByOrderId");
        String cardId = null;
        Cursor cursor = null;
        try {
            cursor = VivoAssistantApplication.getAppFrameApplication().getContentResolver().query(
                HotelTable.contentUri, null,
                "orderId=?", new String[] {orderId}, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                cardId = cursor.getString(cursor.getColumnIndex("card_id"));
            }
        } catch (Exception e) {
            Logger.error(TAG, "getNotificationIdByOrderId error: " + e);
        } finally {
            // Closes the cursor directly here instead of through CursorUtils, with the same null
            // guard.
            if (cursor != null) {
                cursor.close();
            }
        }
        return cardId;
    }

    @SuppressLint("Range")
    public static String getServerSource(String queryCardId) {
        Logger.debug(TAG, "getCardSource");
        Cursor cursor = null;
        ContentResolver contentResolver = VivoAssistantApplication.getAppFrameApplication()
            .getContentResolver();
        String[] columns = new String[] {"serverSource"};
        String serverSource = "";
        try {
            cursor = contentResolver.query(HotelTable.contentUri, columns,
                "card_id=?", new String[] {queryCardId}, null);
            if (cursor == null || cursor.getCount() == 0) {
                return serverSource;
            }
            cursor.moveToFirst();
            serverSource =
                cursor.getString(cursor.getColumnIndex("serverSource"));
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "getCardSource Exception:", e);
        } finally {
            CursorUtils.close(cursor);
        }
        return serverSource;
    }

    @SuppressLint("Range")
    public static ArrayList<HotelCardData> queryAllHotelData() {
        Logger.debug(TAG, "queryAllHotelData");
        Cursor cursor = null;
        ContentResolver contentResolver = VivoAssistantApplication.getAppFrameApplication()
            .getContentResolver();

        ArrayList<HotelCardData> list = new ArrayList<HotelCardData>();
        HotelCardData hotelCardData;
        try {
            // No selection, arguments or sort order are given, so rows come back in whatever order
            // the provider returns them.
            cursor = contentResolver.query(HotelTable.contentUri, null, null, null, null);
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }
            while (cursor.moveToNext()) {
                hotelCardData = new HotelCardData();
                hotelCardData.setInHotelTime(cursor.getString(
                    cursor.getColumnIndex("inHotelTime")));
                hotelCardData.setOutHotelTime(cursor.getString(
                    cursor.getColumnIndex("outHotelTime")));
                hotelCardData.setHotelName(cursor.getString(
                    cursor.getColumnIndex("hotelName")));
                hotelCardData.setAddress(cursor.getString(
                    cursor.getColumnIndex("address")));
                hotelCardData.setPhone(cursor.getString(
                    cursor.getColumnIndex("phone")));
                // A non-numeric card_id throws here and, through the catch, discards the whole
                // list, not only this row.
                hotelCardData.setCard(Integer.valueOf(cursor.getString(
                    cursor.getColumnIndex("card_id"))));
                hotelCardData.setCity(cursor.getString(
                    cursor.getColumnIndex("city_name")));
                hotelCardData.setServerSource(cursor.getString(
                    cursor.getColumnIndex("serverSource")));
                hotelCardData.setOrderId(cursor.getString(
                    cursor.getColumnIndex("orderId")));
                hotelCardData.setSource(cursor.getInt(
                    cursor.getColumnIndex("cardSource")));
                hotelCardData.setDeletFlag(cursor.getInt(cursor.getColumnIndex("deleteFlag")));
                hotelCardData.setmMsgBusiness(cursor.getString(cursor.getColumnIndex("msgBusiness")));
                hotelCardData.setmQuickUrl(cursor.getString(cursor.getColumnIndex("quickUrl")));
                hotelCardData.setmAppUrl(cursor.getString(cursor.getColumnIndex("appUrl")));
                // ctrip cards use a default hotline, overridable by online config
                if (TextUtils.equals(hotelCardData.getServerSource(), "ctrip")) {
                    // The stored phone is replaced for every ctrip row first; the configured value
                    // below only wins when the online map has a non-empty "ctripPhone" entry.
                    hotelCardData.setPhone("95010");
                    ArrayMap<String, ConfigModel> onlineResponse = OnlineTipsParse.getInstance().getOnlineResponse();
                    if (onlineResponse != null && !onlineResponse.isEmpty()) {
                        ConfigModel configModel = onlineResponse.get("ctripPhone");
                        if (configModel != null && !TextUtils.isEmpty(configModel.getValue())) {
                            hotelCardData.setPhone(configModel.getValue());
                        }
                    }
                }
                list.add(hotelCardData);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "queryAllHotelData error", e);
            // Returning null here drops any cards already collected in the list.
            return null;
        } finally {
            CursorUtils.close(cursor);
        }
        return list;
    }

    @SuppressLint("Range")
    public static ArrayList<HotelCardData> queryHotelDataAvailable() {
        Logger.debug(TAG, "queryHotelDataAvailable");
        Cursor cursor = null;
        ContentResolver contentResolver = VivoAssistantApplication.getAppFrameApplication()
            .getContentResolver();

        ArrayList<HotelCardData> list = new ArrayList<HotelCardData>();
        HotelCardData hotelCardData;
        try {
            // The flag is compared as text "0", built from String.valueOf(0).
            cursor = contentResolver.query(HotelTable.contentUri, null, "deleteFlag=?",new String[] {String.valueOf(0)}, null);
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }
            while (cursor.moveToNext()) {
                hotelCardData = new HotelCardData();
                hotelCardData.setInHotelTime(cursor.getString(
                    cursor.getColumnIndex("inHotelTime")));
                hotelCardData.setOutHotelTime(cursor.getString(
                    cursor.getColumnIndex("outHotelTime")));
                hotelCardData.setHotelName(cursor.getString(
                    cursor.getColumnIndex("hotelName")));
                hotelCardData.setAddress(cursor.getString(
                    cursor.getColumnIndex("address")));
                hotelCardData.setPhone(cursor.getString(
                    cursor.getColumnIndex("phone")));
                // As in the other readers, a non-numeric card_id aborts the loop and the method
                // returns null.
                hotelCardData.setCard(Integer.valueOf(cursor.getString(
                    cursor.getColumnIndex("card_id"))));
                hotelCardData.setCity(cursor.getString(
                    cursor.getColumnIndex("city_name")));
                hotelCardData.setServerSource(cursor.getString(
                    cursor.getColumnIndex("serverSource")));
                hotelCardData.setOrderId(cursor.getString(
                    cursor.getColumnIndex("orderId")));
                hotelCardData.setSource(cursor.getInt(
                    cursor.getColumnIndex("cardSource")));
                hotelCardData.setDeletFlag(cursor.getInt(cursor.getColumnIndex("deleteFlag")));
                hotelCardData.setmMsgBusiness(cursor.getString(cursor.getColumnIndex("msgBusiness")));
                hotelCardData.setmQuickUrl(cursor.getString(cursor.getColumnIndex("quickUrl")));
                hotelCardData.setmAppUrl(cursor.getString(cursor.getColumnIndex("appUrl")));
                Logger.debug(TAG, "serverSource: " + hotelCardData.getServerSource());
                // ctrip cards use a default hotline, overridable by online config
                if (TextUtils.equals(hotelCardData.getServerSource(), "ctrip")) {
                    // The override runs per row, so each ctrip card gets the same phone value
                    // within one call.
                    hotelCardData.setPhone("95010");
                    ArrayMap<String, ConfigModel> onlineResponse = OnlineTipsParse.getInstance().getOnlineResponse();
                    if (onlineResponse != null && !onlineResponse.isEmpty()) {
                        ConfigModel configModel = onlineResponse.get("ctripPhone");
                        if (configModel != null && !TextUtils.isEmpty(configModel.getValue())) {
                            hotelCardData.setPhone(configModel.getValue());
                        }
                    }
                }
                list.add(hotelCardData);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "queryHotelDataAvailable error", e);
            // An exception on any row discards the rows gathered so far.
            return null;
        } finally {
            CursorUtils.close(cursor);
        }
        return list;
    }

    /**
     * Writes the coordinates to every row whose hotelName equals the given name, not to one
     * card_id, so two bookings at the same hotel share the location. getHotelCardLocation later
     * reads them back per card.
     */
    public static void saveHotelCardLocation(Double longitude, Double latitude,
            String hotelName) {
        Logger.debug(TAG, "saveHotelCardLocation");
        ContentResolver contentResolver = VivoAssistantApplication.getAppFrameApplication()
            .getContentResolver();
        ContentValues values;
        try {
            values = new ContentValues();
            // Boxed Double values are stored as passed; the -1 marker that getHotelCardLocation
            // rejects would be written like any other number.
            values.put("hotel_longitude", longitude);
            values.put("hotel_latitude", latitude);
            contentResolver.update(HotelTable.contentUri, values,
                "hotelName=?", new String[] {hotelName});
        } catch (Exception e) {
            Logger.error(TAG, "saveHotelCardLocation error: " + e);
        }
    }

    /**
     * Inserts a new card from parsed message fields and returns false for null input, missing
     * parser data or any exception. True only means no exception occurred; the insert's returned
     * Uri is not checked.
     */
    public static boolean saveLocalHotelData(HotelInfo hotelInfo) {
        Logger.debug(TAG, "saveLocalHotelData");
        if (hotelInfo == null) {
            Logger.warn(TAG, "hotelInfo is null");
            return false;
        }
        ContentValues values;
        ContentResolver contentResolver = VivoAssistantApplication.getAppFrameApplication()
            .getContentResolver();
        HotelParserData parserData = hotelInfo.getHotelParserData();
        if (parserData == null) {
            return false;
        }
        try {
            String phone = HotelUtils.parsePhone(parserData.getPhone());
            String cityName = "";
            // City name is looked up only when a phone number parsed successfully; otherwise
            // city_name is left out of the row.
            if (!TextUtils.isEmpty(phone)) {
                cityName = HotelUtils.getCityName(phone, parserData.getAddress());
            }
            values = new ContentValues();
            values.put("inHotelTime", parserData.getInHotelTime());
            values.put("outHotelTime", parserData.getOutHotelTime());
            values.put("checkVoucher", parserData.getCheckVoucher());
            if (!TextUtils.isEmpty(phone)) {
                values.put("phone", phone);
            }
            values.put("person", parserData.getPerson());
            values.put("roomNum", parserData.getRoomNum());
            values.put("roomStyle", parserData.getRoomStyle());
            values.put("hotelName", parserData.getHotelName());
            values.put("address", parserData.getAddress());
            // The new card_id comes from HotelSceneService's current card id, so that value must
            // already be set for the card this call creates.
            values.put("card_id",
                String.valueOf(HotelSceneService.getInstance(VivoAssistantApplication.appContext).getCardId()));
            if (!TextUtils.isEmpty(cityName)) {
                values.put("city_name", cityName);
            }
            // cardSource is not set here, so the row keeps whatever default the table gives that
            // column.
            values.put("msgBusiness", hotelInfo.getBusinessPlatformName());
            Logger.debug(TAG, "values = " + values);
            contentResolver.insert(HotelTable.contentUri, values);
            // The pad copy is saved with 0 as the second argument, where saveServerHotelData
            // passes 1.
            HotelPadDataManager.getInstance().savePadHotelCardData(hotelInfo, 0);
            return true;
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "save hotel data error: ", e);
            return false;
        }
    }

    /**
     * Inserts a card built from network order data and marks it with cardSource 2, the value
     * clearServerHotelDataFromDB deletes by. Returns false for null input, missing network data or
     * any exception, and true even if the insert itself yields no row.
     */
    public static boolean saveServerHotelData(HotelInfo hotelInfo) {
        Logger.debug(TAG, "saveServerHotelData");
        if (hotelInfo == null) {
            return false;
        }
        HotelNetData hotelNetData = hotelInfo.getHotelNetData();
        if (hotelNetData == null) {
            return false;
        }
        ContentValues values;
        ContentResolver contentResolver = VivoAssistantApplication.getAppFrameApplication()
            .getContentResolver();
        try {
            values = new ContentValues();
            // Arrival time is always formatted to a yyyy-MM-dd date, while departure below is
            // written only when it is greater than 0, leaving outHotelTime unset otherwise.
            values.put("inHotelTime",
                DateFormatUtils.formatWithPattern(hotelNetData.getArrivalTime(), "yyyy-MM-dd"));
            if (hotelNetData.getDepartureTime() > 0) {
                values.put("outHotelTime",
                    DateFormatUtils.formatWithPattern(hotelNetData.getDepartureTime(), "yyyy-MM-dd"));
            }
            values.put("hotelName", hotelNetData.getHotelName());
            values.put("address", hotelNetData.getAddress());
            values.put("card_id",
                String.valueOf(HotelSceneService.getInstance(VivoAssistantApplication.appContext).getCardId()));
            values.put("city_name", hotelNetData.getCityName());
            values.put("openId", hotelNetData.getOpenId());
            values.put("orderId", hotelNetData.getOrderId());
            values.put("orderStatus", hotelNetData.getOrderStatus());
            values.put("roomName", hotelNetData.getRoomName());
            values.put("cardSource", 2);
            values.put("serverSource", hotelNetData.getSource());
            values.put("quantity", hotelNetData.getQuantity());
            values.put("appUrl", hotelNetData.getAppUrl());
            // The network hap URL is stored in the quickUrl column, which the readers expose
            // through setmQuickUrl.
            values.put("quickUrl", hotelNetData.getHapUrl());
            Logger.debug(TAG, "values = " + values);
            contentResolver.insert(HotelTable.contentUri, values);
            HotelPadDataManager.getInstance().savePadHotelCardData(hotelInfo, 1);
            return true;
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "save hotel data error: ", e);
            return false;
        }
    }

    /**
     * Overwrites cardSource on the row with this card_id and nothing else; HotelPadDataManager is
     * not notified.
     */
    public static void updateCardSource(int cardSource, String cardId) {
        Logger.debug(TAG, "updateCardSource");
        try {
            ContentResolver contentResolver = VivoAssistantApplication.getAppFrameApplication()
                .getContentResolver();
            ContentValues values = new ContentValues();
            values.put("cardSource", cardSource);
            String sqlSelectWhere = "card_id=?";
            contentResolver.update(HotelTable.contentUri, values, sqlSelectWhere,
                new String[] {cardId});
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "updateCardSource error: ", e);
        }
    }

    /**
     * Marks a card rather than deleting it: queryHotelDataAvailable and clearServerHotelDataFromDB
     * only consider rows whose deleteFlag is 0. The pad card is dropped with true as the second
     * argument whatever flag value is written.
     */
    public static void updateDeleteFlag(String queryCardId, int markDeleteFlag) {
        Logger.debug(TAG, "updateDeleteFlag");
        ContentResolver contentResolver = VivoAssistantApplication.getAppFrameApplication()
            .getContentResolver();
        String sqlSelectId;
        try {
            ContentValues values = new ContentValues();
            values.put("deleteFlag", markDeleteFlag);
            sqlSelectId = "card_id=?";
            contentResolver.update(HotelTable.contentUri, values, sqlSelectId,
                new String[] {queryCardId});
            HotelPadDataManager.getInstance().deleteHotelPadCard(queryCardId, true);
        } catch (Exception e) {
            Logger.error(TAG, "updateDeleteFlag error: " + e);
        }
    }

    /**
     * This only reads the card. It also refreshes the pad copy as a side effect.
     * It returns null when no row matches or on any error.
     */
    public static HotelCardData queryKeyData(String queryCardId) {
        // Reads address, check-out time, phone, serverSource and the three business and link
        // fields of the first matching row into a partly filled HotelCardData.
        Logger.debug(TAG, "updateKeyData");
        Cursor cursor = null;
        ContentResolver contentResolver = VivoAssistantApplication.getAppFrameApplication()
            .getContentResolver();
        try {
            cursor = contentResolver.query(HotelTable.contentUri, null,
                "card_id=?", new String[] {queryCardId}, null);
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }
            HotelCardData hotelCardData = new HotelCardData();
            cursor.moveToNext();
            // getColumnIndexOrThrow raises IllegalArgumentException when a column is missing,
            // which the catch turns into a null result.
            String address =
                cursor.getString(cursor.getColumnIndexOrThrow("address"));
            String outHotelTime = cursor.getString(
                cursor.getColumnIndexOrThrow("outHotelTime"));
            String phone =
                cursor.getString(cursor.getColumnIndexOrThrow("phone"));
            String serverSource = cursor.getString(
                cursor.getColumnIndexOrThrow("serverSource"));

            // The stored phone is passed through HotelUtils.parsePhone before it is returned, so
            // the caller sees the normalised form, not the raw column value.
            phone = HotelUtils.parsePhone(phone);
            hotelCardData.setAddress(address);
            hotelCardData.setOutHotelTime(outHotelTime);
            hotelCardData.setPhone(phone);
            hotelCardData.setServerSource(serverSource);
            hotelCardData.setmMsgBusiness(cursor.getString(cursor.getColumnIndexOrThrow("msgBusiness")));
            hotelCardData.setmQuickUrl(cursor.getString(cursor.getColumnIndexOrThrow("quickUrl")));
            hotelCardData.setmAppUrl(cursor.getString(cursor.getColumnIndexOrThrow("appUrl")));
            HotelPadDataManager.getInstance().updateHotelPadCardData(queryCardId);
            return hotelCardData;
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "updateKeyData error", e);
            return null;
        } finally {
            CursorUtils.close(cursor);
        }
    }

    /**
     * Rewrites rows in two steps: cardSource 3 becomes 0 and cardSource 4 becomes 1, each time
     * clearing serverSource, quickUrl and appUrl to empty strings. Neither target value is the
     * other step's source, so the order of the two updates does not affect the outcome.
     */
    public static void updateLocalHotelDataSource() {
        Logger.debug(TAG, "updateLocalHotelDataSource");
        try {
            ContentResolver contentResolver = VivoAssistantApplication.getAppFrameApplication()
                .getContentResolver();
            ContentValues values = new ContentValues();
            values.put("cardSource", 0);
            values.put("serverSource", "");
            values.put("quickUrl", "");
            values.put("appUrl", "");
            String sqlSelectWhere = "cardSource=?";
            String[] args = new String[] {String.valueOf(3)};
            // If this first update throws, the second is skipped and rows with cardSource 4 keep
            // their values.
            contentResolver.update(HotelTable.contentUri, values, sqlSelectWhere, args);

            values = new ContentValues();
            values.put("cardSource", 1);
            values.put("serverSource", "");
            values.put("quickUrl", "");
            values.put("appUrl", "");
            sqlSelectWhere = "cardSource=?";
            args = new String[] {String.valueOf(4)};
            contentResolver.update(HotelTable.contentUri, values, sqlSelectWhere, args);
        } catch (Exception e) {
            Logger.error(TAG, "updateLocalHotelDataSource error: " + e);
        }
    }

    /**
     * Updates an existing card with newer network order fields and returns true only when at least
     * one row changed. Check-in time, hotel name, city and cardSource are left untouched, and a
     * null hotelInfo or network data returns false before any write.
     */
    public static boolean updateNetHotelInfo(HotelInfo hotelInfo, String queryCardId) {
        Logger.debug(TAG, "updateNetHotelInfo cardId: " + queryCardId);
        if (hotelInfo == null) {
            return false;
        }
        HotelNetData hotelNetData = hotelInfo.getHotelNetData();
        if (hotelNetData == null) {
            return false;
        }
        Logger.debug(TAG, "server source: " + hotelNetData.getSource());
        try {
            ContentResolver contentResolver = VivoAssistantApplication.getAppFrameApplication()
                .getContentResolver();
            ContentValues values = new ContentValues();
            // Departure is written only when greater than 0, so a missing departure keeps the
            // stored check-out date instead of clearing it.
            if (hotelNetData.getDepartureTime() > 0) {
                values.put("outHotelTime",
                    DateFormatUtils.formatWithPatternZone(hotelNetData.getDepartureTime(),
                        "yyyy-MM-dd", TimeUtils.getShanghaiTimeZone()));
            }
            values.put("address", hotelNetData.getAddress());
            values.put("openId", hotelNetData.getOpenId());
            values.put("orderId", hotelNetData.getOrderId());
            values.put("orderStatus", hotelNetData.getOrderStatus());
            values.put("roomName", hotelNetData.getRoomName());
            values.put("serverSource", hotelNetData.getSource());
            values.put("quantity", hotelNetData.getQuantity());
            values.put("appUrl", hotelNetData.getAppUrl());
            values.put("quickUrl", hotelNetData.getHapUrl());
            String sqlSelectWhere = "card_id=?";
            int updateNum =
                contentResolver.update(HotelTable.contentUri, values, sqlSelectWhere,
                    new String[] {queryCardId});
            // The pad refresh runs even when updateNum is 0, for example when no row has this
            // card_id; the method then returns false.
            HotelPadDataManager.getInstance().updateHotelPadCardData(queryCardId);
            return updateNum > 0;
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "updateNetHotelInfo error: ", e);
            return false;
        }
    }

    /**
     * Writes the phone on the row with this card_id only when HotelUtils.parsePhone yields a
     * non-empty result. The parsed form is used only as that check; the value stored is the phone
     * argument as passed.
     */
    public static void updatePhone(String phone, String queryCardId) {
        Logger.debug(TAG, "updatePhone");
        try {
            if (TextUtils.isEmpty(HotelUtils.parsePhone(phone))) {
                Logger.debug(TAG, "parsed phone is null");
                return;
            }
            ContentResolver contentResolver = VivoAssistantApplication.getAppFrameApplication()
                .getContentResolver();
            ContentValues values = new ContentValues();
            values.put("phone", phone);
            // The row count is ignored and HotelPadDataManager is not notified, unlike
            // appendHotelData, which also writes the phone.
            contentResolver.update(HotelTable.contentUri, values,
                "card_id=?", new String[] {queryCardId});
        } catch (Exception e) {
            Logger.error(TAG, "updatePhone error: " + e.getMessage());
        }
    }
}
