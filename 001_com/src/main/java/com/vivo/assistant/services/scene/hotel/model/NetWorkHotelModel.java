/*
 * Handles hotel orders that arrive as network data. It reads the order status, removes the card of
 * an order in status 5 or 6, and for status 3 either merges the order into a matching card or
 * saves it as a new card and shows it. Matching comes from compareWithExistHotel, inherited from
 * BaseHotelModel. Storage goes through the static HotelDao methods, and display goes through the
 * HotelSceneService singleton. Order IDs that have already produced a new card are kept as a
 * string set in the inherited shared preferences, so a repeated order does not alert twice.
 */
package com.vivo.assistant.services.scene.hotel.model;

import android.content.Context;

import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.services.scene.hotel.HotelCompareResult;
import com.vivo.assistant.services.scene.hotel.HotelDao;
import com.vivo.assistant.services.scene.hotel.HotelSceneService;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelInfo;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelNetData;

import java.util.HashSet;

import app.log3.JoviLog;

public abstract class NetWorkHotelModel extends BaseHotelModel {
    private static final String TAG = "NetWorkHotelModel";

    /**
     * Preference key for the set of order IDs that have already been shown as new cards.
     */
    private static final String SP_HOTEL_CARD_ORDER_ID = "hotel_card_order_id";

    public NetWorkHotelModel(Context context) {
        super(context);
    }

    /**
     * Returns quietly when the info or its network part is null. Any status other than 3, 5 or 6
     * is only logged.
     */
    @Override
    public void processData(HotelInfo hotelInfo) {
        if (hotelInfo == null) {
            return;
        }
        HotelNetData hotelNetData = hotelInfo.getHotelNetData();
        if (hotelNetData == null) {
            JoviLog.debug(TAG, "hotelNetData is null");
            return;
        }
        HotelCompareResult hotelCompareResult;
        int orderStatus = hotelNetData.getOrderStatus();
        switch (orderStatus) {
            // The stored card ID is a string that Integer.valueOf parses, so a non-numeric ID
            // throws NumberFormatException out of processData.
            case 5:
            case 6:
                /*
                 * 删除该订单对应的卡片
                 */
                String notificationId = HotelDao.getNotificationIdByOrderId(hotelNetData.getOrderId());
                JoviLog.debug(TAG, "cardId: " + notificationId);
                if (notificationId != null) {
                    AINotificationManager.getInstance().cancelCard("HOTEL", Integer.valueOf(notificationId));
                    HotelDao.deleteServerHotelDataByCardId(notificationId);
                }
                break;
            case 3:
                // Starts true and is cleared in three cases: the match came from source 2, the
                // order ID was seen before, or the database update failed for a source with no
                // remapping.
                boolean isNeedNotify = true;
                /*
                 * 与已有酒店卡片对比并更新酒店信息
                 */
                hotelCompareResult = compareWithExistHotel(hotelInfo, true);
                if (hotelCompareResult == null) {
                    JoviLog.debug(TAG, "hotelCompareResult is null");
                    return;
                }
                if (hotelCompareResult.isSameHotelCard) {// 有相同酒店信息
                    JoviLog.debug(TAG, "hotelCompareResult.mCardSource: " + hotelCompareResult.mCardSource);
                    // A match from source 2 writes nothing and shows no card.
                    if (2 == hotelCompareResult.mCardSource) {
                        JoviLog.debug(TAG, "same server src");
                        isNeedNotify = false;
                    } else {
                        boolean updateResult = HotelDao.updateNetHotelInfo(hotelInfo, hotelCompareResult.mCardId);
                        int cardSource;
                        // Sources 0 and 1 are remapped after the update. For example, a match from
                        // source 1 gets source 4. Any other source keeps its value, and only in
                        // that case does the result of updateNetHotelInfo decide whether the card
                        // is refreshed.
                        switch (hotelCompareResult.mCardSource) {
                            case 0:
                                cardSource = 3;
                                break;
                            case 1:
                                cardSource = 4;
                                break;
                            default:
                                cardSource = -1;
                                break;
                        }
                        JoviLog.debug(TAG, "cardSource: " + cardSource);
                        if (cardSource != -1) {
                            HotelDao.updateCardSource(cardSource, hotelCompareResult.mCardId);
                        }
                        else{
                            isNeedNotify = updateResult;
                        }
                    }
                    JoviLog.debug(TAG,"deleteFlag: " + hotelCompareResult.mDeleteFlag + " updateResult: " + isNeedNotify);
                    // A matched card with a non-zero delete flag may still be updated in the
                    // database, but it is not shown again.
                    if (hotelCompareResult.mDeleteFlag == 0 && isNeedNotify) {
                        HotelSceneService.getInstance(mContext).showOrUpdateHotelCard(hotelInfo, false, hotelCompareResult.mCardId);
                    }
                } else {//没有相同酒店信息
                    JoviLog.debug(TAG, "not has same card");
                    // The order ID is checked and recorded only after the new row is saved. A
                    // failed save shows nothing.
                    if (HotelDao.saveServerHotelData(hotelInfo)) {
                        String orderId = hotelNetData.getOrderId().trim();
                        boolean hasNotified = hasNotified(orderId);
                        if (!hasNotified) {
                            saveServerCardOrderId(hotelNetData.getOrderId());
                        } else {
                            JoviLog.debug(TAG, "has notified: " + orderId);
                            isNeedNotify = false;
                        }
                        JoviLog.debug(TAG, "isNeedNotify: " + isNeedNotify);
                        // The card is shown even for an order seen before. Only the second
                        // argument changes, from true to false.
                        HotelSceneService.getInstance(mContext).showOrUpdateHotelCard(hotelInfo, isNeedNotify, null);
                    }
                }
                break;
            default:
                JoviLog.debug(TAG, "orderStatus: " + orderStatus);
                break;
        }
    }


    /**
     * 判断订单是否已经提醒过
     */
    private boolean hasNotified(String orderId) {
        // Returns false when the set is absent or reading it throws, so an unreadable preference
        // counts as not yet notified.
        try {
            HashSet<String> cardList = (HashSet<String>) mSharedPreferences.getStringSet(SP_HOTEL_CARD_ORDER_ID, null);
            if (cardList != null) {
                for (String id : cardList) {
                    JoviLog.debug(TAG, "savedId: " + id);
                }
                return cardList.contains(orderId);
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "hasNotify " + e.getMessage());
        }
        return false;
    }

    /**
     * 保存订单ID到sp里面
     */
    private void saveServerCardOrderId(String orderId) {
        JoviLog.debug(TAG, "orderId: " + orderId);
        try {
            // Adds the ID to a copy of the stored set and writes it back with commit(), which
            // writes synchronously. A duplicate ID leaves the set unchanged. Failures are logged
            // and swallowed, so the ID may stay unrecorded.
            HashSet<String> cardList = (HashSet<String>) mSharedPreferences.getStringSet(SP_HOTEL_CARD_ORDER_ID, null);
            if (cardList == null) {
                JoviLog.debug(TAG, "cardList is null");
                cardList = new HashSet<>();
            } else {
                // 不能直接修改getStringSet返回的实例，否则修改不会被写入
                cardList = new HashSet<>(cardList);
            }
            cardList.add(orderId);
            mSharedPreferences.edit().putStringSet(SP_HOTEL_CARD_ORDER_ID, cardList).commit();
            JoviLog.debug(TAG, "size: " + cardList.size());
        } catch (Exception e) {
            JoviLog.error(TAG, "saveServerCardOrderId " + e.getMessage());
        }
    }
}
