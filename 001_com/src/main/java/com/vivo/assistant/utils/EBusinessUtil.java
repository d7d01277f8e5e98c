/*
 * Groups e-business records (order id, product, status, update time) into time-ordered cards and
 * manages one exact alarm that removes cards once they age out. buildCardDataList merges records
 * that share an order id, or share a product when no order id exists; clearOutdatedDataFromDB and
 * the alarm path both depend on its oldest-first order. getNextCardToRemoveInfo stores the next
 * removal time on the card info and returns comma-joined ids, which setNotificationRemoveAlarm
 * puts into the broadcast. getValuesArray splits such comma-joined strings, and
 * buildSqlPlaceholders builds a matching "(?,?)" group. The alarm's PendingIntent lives in one
 * static field shared by the set and cancel methods.
 */
package com.vivo.assistant.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.controller.notification.model.EBusinessCardInfo;
import com.vivo.assistant.db.helper.EBusinessDbHelper;
import com.vivo.assistant.entity.EBusinessCardData;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.entity.EBusinessData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import org.brivirel.card.sdk.utils.LogUtils;

public class EBusinessUtil {
    /**
     * Written by setNotificationRemoveAlarm and cleared by cancelRemoveNotificationAlarm;
     * volatile, so a write made on one thread is visible to the other call. Only the most recently
     * set alarm is tracked.
     */
    private static volatile PendingIntent alarmIntent = null;
    /**
     * Only its length is used, to size the two-slot array returned by getNextCardToRemoveInfo
     * (order ids, then products).
     */
    private static final int[] cardFieldIndexes = new int[]{0, 1};

    /**
     * Orders cards by ascending last update time; a null card sorts before a non-null one, and two
     * nulls compare equal. Only the null cases reach the log line below.
     */
    public static class TimeStampComparator implements Serializable, Comparator<EBusinessCardData> {
        @Override
        public int compare(EBusinessCardData cardData1, EBusinessCardData cardData2) {
            int value = 0;
            if (cardData1 == null || cardData2 == null) {
                if (cardData1 != null || cardData2 != null) {
                    if (cardData1 == null && cardData2 != null) {
                        value = -1;
                    } else if (cardData1 != null && cardData2 == null) {
                        value = 1;
                    }
                }
            } else {
                return Long.valueOf(cardData1.getLastUpdateTime()).compareTo(Long.valueOf(cardData2.getLastUpdateTime()));
            }
            LogUtils.info("EBusinessUtil", "TimeStampComparator compare: cardData1 == null?" + (cardData1 == null) + "; cardData2 == null?" + (cardData2 == null));
            return value;
        }
    }

    /**
     * Same ordering and null handling for raw records, by update time.
     */
    public static class TimeStampComparatorForSmsData implements Serializable, Comparator<EBusinessData> {
        @Override
        public int compare(EBusinessData o1, EBusinessData o2) {
            int value = 0;
            if (o1 == null || o2 == null) {
                if (o1 != null || o2 != null) {
                    if (o1 == null && o2 != null) {
                        value = -1;
                    } else if (o1 != null && o2 == null) {
                        value = 1;
                    }
                }
            } else {
                return Long.valueOf(o1.getUpdateTime()).compareTo(Long.valueOf(o2.getUpdateTime()));
            }
            LogUtils.info("EBusinessUtil", "TimeStampComparator compare: cardData1 == null?" + (o1 == null) + "; cardData2 == null?" + (o2 == null));
            return value;
        }
    }

    /**
     * Sorting the records oldest first means statuses are added to each card in time order, and
     * each card is created from its oldest record; the caller's list is sorted in place. A record
     * with an order id merges into every card with that id, replacing product and shop. One
     * without an order id merges into cards that also lack one and share its product, and a record
     * with neither is dropped. Example: (order A, t1), (product P, t2), (order A, t3) give card A
     * with statuses at t1 and t3, and card P with t2.
     */
    public static ArrayList<EBusinessCardData> buildCardDataList(ArrayList<EBusinessData> eBusinessDataList) {
        int i = 0;
        ArrayList<EBusinessCardData> cardDataList = new ArrayList();
        if (CollectionUtils.isEmpty(eBusinessDataList)) {
            LogUtils.info("EBusinessUtil", "getEBusinessCardDataList: dataList is empty!");
            return cardDataList;
        }
        int m;
        EBusinessCardData cardData;
        Collections.sort(eBusinessDataList, new TimeStampComparatorForSmsData());
        Iterator it = eBusinessDataList.iterator();
        while (it.hasNext()) {
            boolean getNewData = false;
            EBusinessData eBusinessData = (EBusinessData) it.next();
            String orderID = eBusinessData.getOrderId();
            String product = eBusinessData.getProduct();
            String status = eBusinessData.getStatus();
            String shopCompany = eBusinessData.getShoppingCompany();
            long eBusinessDataUpdateTime = eBusinessData.getUpdateTime();
            if (TextUtils.isEmpty(orderID)) {
                if (!TextUtils.isEmpty(product)) {
                    if (CollectionUtils.isEmpty(cardDataList)) {
                        i = 0;
                    } else {
                        m = 0;
                        while (m < cardDataList.size()) {
                            cardData = (EBusinessCardData) cardDataList.get(m);
                            if (TextUtils.isEmpty(cardData.getOrderId()) && product.equals(cardData.getProduct())) {
                                cardData.setShoppingCompany(shopCompany);
                                cardData.addStatus(eBusinessDataUpdateTime, status);
                                getNewData = true;
                            }
                            m++;
                        }
                        // i is reused as a found flag: 0 means no matching card was found, so a
                        // new card is added.
                        i = getNewData ? 1 : 0;
                    }
                    if (i == 0) {
                        cardDataList.add(new EBusinessCardData(eBusinessData));
                    }
                }
            } else if (CollectionUtils.isEmpty(cardDataList)) {
                cardDataList.add(new EBusinessCardData(eBusinessData));
            } else {
                m = 0;
                while (m < cardDataList.size()) {
                    cardData = (EBusinessCardData) cardDataList.get(m);
                    if (orderID.equals(cardData.getOrderId())) {
                        cardData.setProduct(product);
                        cardData.setShoppingCompany(shopCompany);
                        cardData.addStatus(eBusinessDataUpdateTime, status);
                        getNewData = true;
                    }
                    m++;
                }
                if (!getNewData) {
                    cardDataList.add(new EBusinessCardData(eBusinessData));
                }
            }
        }
        // The final order is by each card's last update time, oldest first;
        // clearOutdatedDataFromDB depends on this order.
        Collections.sort(cardDataList, new TimeStampComparator());
        return cardDataList;
    }

    public static void handleDeleteFlag(int deleteFlag) {
    }

    /**
     * Keeps the records whose delete flag equals the given value, in their original order; null or
     * empty input gives an empty list.
     */
    public static ArrayList<EBusinessData> filterByDeleteFlag(ArrayList<EBusinessData> srcDataList, int deleteFlag) {
        ArrayList<EBusinessData> res = new ArrayList();
        if (CollectionUtils.isEmpty(srcDataList)) {
            LogUtils.info("EBusinessUtil", "getClassifiedEBusinessData: srcDataList is empty!");
            return res;
        }
        for (EBusinessData eBusinessData : srcDataList) {
            if (eBusinessData.getDeleteFlag() == deleteFlag) {
                res.add(eBusinessData);
            }
        }
        return res;
    }

    public static void clearOutdatedDataFromDB(ArrayList<EBusinessData> eBusinessDataList) {
        if (CollectionUtils.isEmpty(eBusinessDataList)) {
            LogUtils.info("EBusinessUtil", "clearOutdatedDataFromDB: eBusinessDataList is empty!");
            return;
        }
        // Records are regrouped into cards so that the removal decision is made per card, not per
        // record.
        ArrayList<EBusinessCardData> cardDataList = buildCardDataList(eBusinessDataList);
        if (CollectionUtils.isEmpty(cardDataList)) {
            LogUtils.info("EBusinessUtil", "clearOutdatedDataFromDB: cardDataList is empty!");
            return;
        }
        LogUtils.debug("EBusinessUtil", "clearOutdatedDataFromDB: cardDataList.size = " + cardDataList.size());
        long curTime = System.currentTimeMillis();
        // 2592000000 ms is 30 days, so cards last updated more than 30 days ago count as outdated.
        long updateTime = curTime - 2592000000L;
        ArrayList<String> orderIDList = new ArrayList();
        ArrayList<String> productList = new ArrayList();
        Iterator it = cardDataList.iterator();
        while (it.hasNext()) {
            EBusinessCardData cardData = (EBusinessCardData) it.next();
            // The loop can stop at the first recent card because buildCardDataList returns cards
            // oldest first, so every later card is newer too.
            if (cardData.getLastUpdateTime() >= updateTime) {
                break;
            } else if (TextUtils.isEmpty(cardData.getOrderId())) {
                if (!TextUtils.isEmpty(cardData.getProduct())) {
                    productList.add(cardData.getProduct());
                }
            } else {
                orderIDList.add(cardData.getOrderId());
            }
        }
        LogUtils.info("EBusinessUtil", "clearOutdatedDataFromDB: delete rows = " + EBusinessDbHelper.getInstance().deleteRecords(orderIDList, productList, true));
    }

    public static void setNotificationRemoveAlarm(EBusinessCardInfo info) {
        // Must run before getNextCardRemoveTime is read below, because it stores that time on
        // info. A null result means nothing can be removed, so any earlier alarm is cancelled.
        String[] removeInfo = getNextCardToRemoveInfo(info);
        if (removeInfo == null) {
            LogUtils.warn("EBusinessUtil", "setNotificationRemoveAlarm: getNextCardToRemove return null!");
            cancelRemoveNotificationAlarm();
            return;
        }
        long disappearTime = info.getNextCardRemoveTime();
        AlarmManager am = null;
        Context context = VivoAssistantApplication.getAppContext();
        // The broadcast carries the comma-joined order ids and products, each with a trailing
        // comma, plus delete flag 0, and is limited to this app's package.
        Intent it = new Intent("com.vivo.assistant.e_business_notification_rm");
        Bundle bd = new Bundle();
        it.setPackage("com.vivo.assistant");
        bd.putString("eb_orderid", removeInfo[0]);
        bd.putString("eb_product", removeInfo[1]);
        bd.putInt("delete_flag", 0);
        it.putExtras(bd);
        try {
            // The PendingIntent is stored before scheduling so that cancelRemoveNotificationAlarm
            // can cancel it later; any exception here is only logged.
            alarmIntent = PendingIntent.getBroadcast(context, 0, it, 335544320);
            if (alarmIntent != null) {
                am = (AlarmManager) context.getSystemService("alarm");
                if (am != null) {
                    am.setExact(1, disappearTime, alarmIntent);
                    LogUtils.info("EBusinessUtil", "setNotificationRemoveAlarm: has set an alarm to remove e_business card!");
                    LogUtils.debug("EBusinessUtil", "setNotificationRemoveAlarm: orderId = " + removeInfo[0] + "; product = " + removeInfo[1] + ";dispTime = " + disappearTime + "; curTime = " + System.currentTimeMillis());
                }
            }
        } catch (Exception exception) {
            LogUtils.warn("EBusinessUtil", "setNotificationRemoveAlarm: remove exist e_business failed!");
        }
    }

    public static void cancelRemoveNotificationAlarm() {
        LogUtils.debug("EBusinessUtil", "[cancelRemoveNotificationAlarm] start");
        try {
            Context context = VivoAssistantApplication.getAppContext();
            // With no stored PendingIntent nothing is cancelled and the method only logs.
            if (alarmIntent != null) {
                AlarmManager am = (AlarmManager) context.getSystemService("alarm");
                if (am != null) {
                    am.cancel(alarmIntent);
                }
                // Cleared even when no AlarmManager was found, so a second call only logs.
                alarmIntent = null;
                LogUtils.info("EBusinessUtil", "cancelRemoveNotificationAlarm cancel: remove card  alarm success");
                return;
            }
            LogUtils.info("EBusinessUtil", "cancelRemoveNotificationAlarm: pendIntent is null ");
        } catch (Exception csException) {
            LogUtils.error("EBusinessUtil", "cancelRemoveNotificationAlarm: cancel remove card alarm  failed!");
        }
    }

    /**
     * The removal time is the first card's last update plus 1209600000 ms (14 days), moved to 500
     * ms from now if that time has already passed. It is stored on cardInfo, and every card due by
     * then is collected. For example, if the first card was updated 20 days ago, the time becomes
     * now plus 500 ms and every card updated more than about 14 days ago is included. Returns null
     * for a null info, an empty list, or no due card that has an id or product.
     */
    public static String[] getNextCardToRemoveInfo(EBusinessCardInfo cardInfo) {
        if (cardInfo == null) {
            LogUtils.warn("EBusinessUtil", "getNextCardToRemoveInfo: cardInfo == null ? true!");
            return null;
        }
        ArrayList<EBusinessCardData> cardDataList = cardInfo.cardDataList;
        if (CollectionUtils.isEmpty(cardDataList)) {
            LogUtils.warn("EBusinessUtil", "getNextCardToRemoveInfo: cardDataList == null ? " + (cardDataList == null));
            return null;
        }
        long minRemainTime = 1209600000;
        long removeTimeTemp = cardDataList.get(0).getLastUpdateTime();
        long curTime = System.currentTimeMillis();
        long disappearTime = removeTimeTemp + minRemainTime;
        if (disappearTime <= curTime) {
            disappearTime = curTime + 500;
        }
        cardInfo.setNextCardRemoveTime(disappearTime);
        StringBuilder orderIDBuilder = new StringBuilder();
        StringBuilder productIDBuilder = new StringBuilder();
        Iterator it = cardDataList.iterator();
        while (it.hasNext()) {
            EBusinessCardData cardData = (EBusinessCardData) it.next();
            // Equivalent to lastUpdateTime <= disappearTime - minRemainTime.
            if (cardData.getLastUpdateTime() + minRemainTime <= disappearTime) {
                if (TextUtils.isEmpty(cardData.getOrderId())) {
                    if (!TextUtils.isEmpty(cardData.getProduct())) {
                        productIDBuilder.append(cardData.getProduct());
                        productIDBuilder.append(",");
                    }
                } else {
                    // Each id is followed by a comma, so "A" and "B" give "A,B,"; getValuesArray
                    // drops the empty trailing piece.
                    orderIDBuilder.append(cardData.getOrderId());
                    orderIDBuilder.append(",");
                }
            }
        }
        if (orderIDBuilder.length() == 0 && productIDBuilder.length() == 0) {
            LogUtils.warn("EBusinessUtil", "getNextCardToRemove: There aren't valid orderId and products!");
            return null;
        }
        String[] information = new String[cardFieldIndexes.length];
        information[0] = orderIDBuilder.toString();
        information[1] = productIDBuilder.toString();
        return information;
    }

    // Returns true when the new data repeats the latest stored status or an identical stored record.
    public static boolean shouldShowEBusinessCard(EBusinessData eBusinessData, ArrayList<EBusinessData> dbDataList) {
        if (eBusinessData == null || CollectionUtils.isEmpty(dbDataList)) {
            LogUtils.info("EBusinessUtil", "eBusinessData == null ? " + (eBusinessData == null));
            return false;
        }
        // Sorts the caller's list in place, oldest first, so the last element holds the newest
        // stored time.
        Collections.sort(dbDataList, new TimeStampComparatorForSmsData());
        int last = dbDataList.size() - 1;
        long dbLatestData = ((EBusinessData) dbDataList.get(last)).getUpdateTime();
        String newDataStatus = eBusinessData.getStatus();
        long newDataUpdateTime = eBusinessData.getUpdateTime();
        // For data at least as new as the newest record, it walks back from the newest record and
        // skips empty statuses. A match with the first non-empty status returns true, a different
        // status returns false, and a history with only empty statuses returns false.
        if (newDataUpdateTime >= dbLatestData) {
            int i = last;
            while (i >= 0) {
                EBusinessData dbData = (EBusinessData) dbDataList.get(i);
                String dbStatus = dbData.getStatus();
                if (TextUtils.isEmpty(dbStatus)) {
                    i--;
                } else if (dbStatus.equals(newDataStatus)) {
                    LogUtils.info("EBusinessUtil", "processEBusinessInfo: repeat status,doesn't show card and status data!");
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }
        // Older data counts as a repeat only when a stored record has the same status (two nulls
        // count as equal) and exactly the same update time.
        Iterator it = dbDataList.iterator();
        while (it.hasNext()) {
            EBusinessData dbData2 = (EBusinessData) it.next();
            if (TextUtils.equals(eBusinessData.getStatus(), dbData2.getStatus()) && eBusinessData.getUpdateTime() == dbData2.getUpdateTime()) {
                LogUtils.info("EBusinessUtil", "processEBusinessInfo: There is a same sms data in DB!!");
                return true;
            }
        }
        return false;
    }

    /**
     * Splits a comma-joined string and drops empty pieces, so "A,,B," gives [A, B]; null or empty
     * input gives an empty list.
     */
    public static ArrayList<String> getValuesArray(String values) {
        ArrayList<String> valuesList = new ArrayList();
        if (TextUtils.isEmpty(values)) {
            LogUtils.info("EBusinessUtil", "getValuesArray: values is null!");
            return valuesList;
        }
        String[] valuesArray = values.split(",");
        if (valuesArray.length > 0) {
            for (String value : valuesArray) {
                if (!TextUtils.isEmpty(value)) {
                    valuesList.add(value);
                }
            }
        }
        return valuesList;
    }

    /**
     * Builds one "?" per value inside parentheses, so three values give "(?,?,?)"; a null or empty
     * list gives an empty string.
     */
    public static String buildSqlPlaceholders(ArrayList<String> valuesList) {
        StringBuilder placeholdersSB = new StringBuilder();
        if (!CollectionUtils.isEmpty(valuesList)) {
            int listSize = valuesList.size();
            int count = 0;
            placeholdersSB.append("(");
            Iterator it = valuesList.iterator();
            while (it.hasNext()) {
                it.next();
                placeholdersSB.append("?");
                count++;
                // After the last value, the closing parenthesis is added in place of a comma.
                if (count == listSize) {
                    placeholdersSB.append(")");
                } else {
                    placeholdersSB.append(",");
                }
            }
        }
        return placeholdersSB.toString();
    }
}
