/*
 * Turns TongCheng train order tickets into TrainTicket records and writes them to the train ticket
 * store. convertTickets runs processOrder on each order and keeps the results that
 * TongChengOrderUtils.isTicketValid accepts. processOrder builds the ticket with transform and
 * drops it once its removal time has passed. It then hands stored cards for the same trip that
 * carry source flag 1 or 2 to TrainDataManager for duplicate removal, and finally inserts or
 * updates the row. Passenger names and carriage-seat pairs are joined with '、', and resource
 * suffixes are added to carriage and seat values that are all digits.
 */
package tongcheng;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.train.TrainBeanUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.train.R;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.assistant.vbs.beans.scene.train.tongcheng.TongChengOrderPassengerInfo;
import com.vivo.assistant.vbs.beans.scene.train.tongcheng.TongChengTrainOrderTicket;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.log3.TimeUtils;
import log.AppLog;
import app.log3.StringUtils;

import ticket.TrainTicketSourceUtils;

import app.train.ticket.TrainDataManager;
import app.train.ticket.TrainTicketHelper;

import train.TrainTicketDao;

import app.calendar2.CalendarUtil;

import train.order.TongChengOrderUtils;

import app.resource.ResourceUtils;

import app.service2.SdkServiceRegistry;

public class TongChengOrderProcessor {

    private static final String TAG = "TongChengOrder--TongChengOrderProcessor";

    /**
     * The * quantifier also matches the empty string, so isDigits("") is true. appendCarriage and
     * appendSeat return before calling it with empty input.
     */
    public static final Pattern NUMERIC_PATTERN = Pattern.compile("[0-9]*");

    /**
     * A non-empty changeTicketSerialId takes priority over status, so such an order gets 2 even
     * with statusCN 2001. Otherwise 2002 maps to 1, 2003 maps to 2, and every other status,
     * including 2001, maps to 0.
     */
    public static int getOperateType(@NonNull TongChengTrainOrderTicket orderTicket) {
        if (!TextUtils.isEmpty(orderTicket.changeTicketSerialId)) {
            return 2;
        }
        switch (orderTicket.statusCN) {
            case 2002:
                return 1;
            case 2003:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * processOrder returns null for overdue orders, and what is kept depends on isTicketValid.
     * Storage happens inside processOrder, so a ticket this filter rejects has still been inserted
     * or updated.
     */
    public static List<TrainTicket> convertTickets(List<TongChengTrainOrderTicket> orderList) {
        List<TrainTicket> ticketList = new ArrayList<>();
        for (TongChengTrainOrderTicket orderTicket : orderList) {
            TrainTicket trainTicket = processOrder(orderTicket);
            if (TongChengOrderUtils.isTicketValid(trainTicket)) {
                ticketList.add(trainTicket);
            }
        }
        return ticketList;
    }

    public static TrainTicket transform(@NonNull TongChengTrainOrderTicket orderTicket) {
        TrainTicket ticket = new TrainTicket();
        ticket.ticketType = 1;
        int operationType = getOperateType(orderTicket);
        ticket.operateType = operationType;
        ticket.orderId = StringUtils.nullToEmpty(orderTicket.serialId);
        ticket.startCity = StringUtils.nullToEmpty(orderTicket.startStationName);
        ticket.endCity = StringUtils.nullToEmpty(orderTicket.endStationName);
        ticket.trainEndCity = StringUtils.nullToEmpty(orderTicket.endStationName);
        ticket.startTime = orderTicket.startTimeStamp;
        ticket.endTime = orderTicket.endTimeStamp;
        ticket.startCity_time_zone = TrainTicketHelper.getDefaultTimeZoneId();
        ticket.endCity_time_zone = TrainTicketHelper.getDefaultTimeZoneId();
        ticket.tripNumber = StringUtils.nullToEmpty(orderTicket.trainNo);
        // The gate comes from the order-level entrance first. initTicketBaseInfo only fills it
        // from a passenger's ticketBarrier when this leaves it empty.
        ticket.gate = TrainTicketHelper.formatGate(orderTicket.entrance);
        initTicketBaseInfo(ticket, orderTicket.passengerList);
        // The 0x40 bit marks the source here; TongChengDbCleaner.refreshTicketSources clears it
        // again from rows whose only other bit is 1, 2, 4 or 8.
        ticket.ticketSource = ticket.ticketSource | 0x40;
        ticket.taxiUrl = "https://m.17u.cn/app/links/car/home?index=specialCarIndex&refId=YOUR_REF_ID&wakeNew=1&wakeRetry=1&wakeNext=0&wakePwdId=0&wakeRefid=YOUR_REF_ID";
        ticket.detailUrl = orderTicket.hapOrderDetails;
        ticket.tongchengAppOrderDetails = orderTicket.appOrderDetails;
        ticket.dataSource = orderTicket.dataSource;
        ticket.platform = ResourceUtils.getString(R.string.notranslate_tong_cheng);
        // The trip date is formatted in the Shanghai zone whatever the device zone is. For
        // example, a start at 23:30 UTC falls on the next calendar day here.
        ticket.trip_date = CalendarUtil.formatCalendarPatternInZone(CalendarUtil.calendarFromMillisInZone(ticket.startTime, TimeUtils.getShanghaiTimeZone()), "yyyy-MM-dd", TimeUtils.getShanghaiTimeZone());
        ticket.createCardTime = TimeManager.getStandardCurrentTime();
        ticket.removeCardTime = TrainTicketHelper.getBrasaVikRemoveTime(ticket);
        // Starts at 1 and becomes 3, with countryCode set, when the end city resolves to a country
        // code.
        ticket.isChinaLand = 1;
        String endCityCountryCode = TrainTicketHelper.getEndCityCountryCode(ticket.trainEndCity);
        if (!TextUtils.isEmpty(endCityCountryCode)) {
            ticket.countryCode = endCityCountryCode;
            ticket.isChinaLand = 3;
        }
        // Computed only when there is both an end city and a positive endTime; otherwise
        // offsetTime keeps its default.
        if (!TextUtils.isEmpty(ticket.endCity) && ticket.endTime > 0) {
            ticket.offsetTime = TrainBeanUtils.getOffsetDays(ticket);
        }

        ticket.flyTime = TrainTicketHelper.getTrainRunningTime(ticket);

        AppLog.debug(TAG, "transform,trainTicket = " + ticket);
        return ticket;
    }

    /**
     * Used only to update an existing row; inserts pass the TrainTicket itself to the DAO.
     * orderId, ticketType, the time-zone fields, createCardTime, removeCardTime and flyTime are
     * not in this set, so an update built from it does not write them.
     */
    public static ContentValues toContentValues(TrainTicket ticket) {
        ContentValues values = new ContentValues();
        values.put("ticket_source", ticket.ticketSource);
        values.put("operate_type", ticket.operateType);
        values.put("travel_status", ticket.travelStatus);
        values.put("deleted", ticket.deleted ? 1 : 0);
        values.put("order_number", ticket.orderNumber);
        values.put("order_ticket_sequence", ticket.orderTicketSequence);
        values.put("order_change_type", ticket.orderChangeType);
        values.put("trip_number", ticket.tripNumber);
        values.put("start_city", ticket.startCity);
        values.put("end_city", ticket.endCity);
        values.put("train_start_city", ticket.trainStartCity);
        values.put("train_end_city", ticket.trainEndCity);
        values.put("start_time", ticket.startTime);
        values.put("end_time", ticket.endTime);
        values.put("seat_number", ticket.seatNumber);
        values.put("gate", ticket.gate);
        values.put("passenger_name", ticket.passengerName);
        values.put("buyer_name", ticket.buyerName);
        values.put("tongcheng_taxi_url", ticket.taxiUrl);
        values.put("tongcheng_detail_url", ticket.detailUrl);
        values.put("column_name_tongcheng_app_detail_url", ticket.tongchengAppOrderDetails);
        values.put("data_source", ticket.dataSource);
        values.put("trip_date", ticket.trip_date);
        values.put("offset_time", ticket.offsetTime);
        values.put("plat_form", ticket.platform);

        return values;
    }

    /**
     * With a null or empty list, passengerName, seatNumber and gate are left untouched. A seat
     * entry is added only when both carriage and seat are non-empty. Example: passengers A
     * (carriage 5, seat 12) and B (carriage 5, seat 13) give "A、B" and
     * "5<carriage>12<seat>、5<carriage>13<seat>", where the markers stand for the resource
     * suffixes.
     */
    public static void initTicketBaseInfo(@NonNull TrainTicket ticket, ArrayList<TongChengOrderPassengerInfo> passengerList) {
        AppLog.debug(TAG, "initTicketBaseInfo");
        if (passengerList == null || passengerList.size() <= 0) {
            return;
        }
        StringBuilder passengerName = new StringBuilder();
        StringBuilder seatNumber = new StringBuilder();
        for (TongChengOrderPassengerInfo passengerInfo : passengerList) {
            AppLog.debug(TAG, "passengerInfo: " + passengerInfo);
            String name = passengerInfo.passengerName;

            if (!TextUtils.isEmpty(name)) {
                passengerName.append(name);
                passengerName.append("、");
            }
            String seat = passengerInfo.seatNumber;
            String carriage = passengerInfo.carriageNumber;
            if (!TextUtils.isEmpty(seat) && !TextUtils.isEmpty(carriage)) {
                seatNumber.append(appendCarriage(carriage));
                seatNumber.append(appendSeat(seat));
                seatNumber.append("、");
            }
            String gate = TrainTicketHelper.formatGate(passengerInfo.ticketBarrier);
            if (!TextUtils.isEmpty(gate) && TextUtils.isEmpty(ticket.gate)) {
                ticket.gate = removeGatePrefix(gate);
            }
        }
        // trim does not remove '、', so the checks below strip the trailing separator, and only one
        // of them.
        String passengerNameStr = passengerName.toString().trim();
        String seatNumberStr = seatNumber.toString().trim();
        AppLog.debug(TAG, "passengerStr: " + passengerNameStr + " ,seatNumberStr: " + seatNumberStr);
        if (!TextUtils.isEmpty(passengerNameStr) && passengerNameStr.length() > 0 && passengerNameStr.endsWith("、")) {
            passengerNameStr = passengerNameStr.substring(0, passengerNameStr.length() - 1);
        }
        if (!TextUtils.isEmpty(seatNumberStr) && seatNumberStr.length() > 0 && seatNumberStr.endsWith("、")) {
            seatNumberStr = seatNumberStr.substring(0, seatNumberStr.length() - 1);
        }
        ticket.passengerName = passengerNameStr;
        ticket.seatNumber = seatNumberStr;
        // Replaces every occurrence of the carriage text with the car text. replaceAll reads its
        // first argument as a regular expression.
        if (seatNumberStr.contains(ResourceUtils.getString(R.string.notranslate_carriage))) {
            ticket.seatNumber = ticket.seatNumber.replaceAll(ResourceUtils.getString(R.string.notranslate_carriage), ResourceUtils.getString(R.string.notranslate_car));
        }
        AppLog.debug(TAG, "passengerName: " + ticket.passengerName + " ,gate: " + ticket.gate + " ,seatNo: " + ticket.seatNumber);
    }

    /**
     * The gate_start prefix is checked first and returned from immediately; otherwise a gate
     * prefix is removed. At most one prefix is ever stripped.
     */
    public static String removeGatePrefix(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        if (s.startsWith(ResourceUtils.getString(R.string.notranslate_train_gate_start))) {
            return s.substring(ResourceUtils.getString(R.string.notranslate_train_gate_start).length());
        }
        if (s.startsWith(ResourceUtils.getString(R.string.notranslate_train_gate))) {
            s = s.substring(ResourceUtils.getString(R.string.notranslate_train_gate).length());
        }
        return s;
    }

    /**
     * Adds the carriage suffix only when the value is all digits; values with any other characters
     * are returned unchanged. Without an app context the raw value is returned.
     */
    public static String appendCarriage(String carriage) {
        if (TextUtils.isEmpty(carriage)) {
            return "";
        }
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (context == null) {
            return carriage;
        }
        return isDigits(carriage) ? carriage + context.getString(R.string.carriage) : carriage;
    }

    /**
     * Follows the same rules as appendCarriage, using the seat suffix.
     */
    public static String appendSeat(String seat) {
        if (TextUtils.isEmpty(seat)) {
            return "";
        }
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (context == null) {
            return seat;
        }
        return isDigits(seat) ? seat + context.getString(R.string.seat) : seat;
    }

    public static boolean isDigits(String str) {
        if (str == null) {
            return false;
        }
        return NUMERIC_PATTERN.matcher(str).matches();
    }


    /**
     * Compares the new TongCheng ticket with stored tickets for the same trip. Stored tickets with
     * source flag 1 or 2 that TrainDataManager.existTicket matches are passed to
     * storeTcRemoveDuplicatesTickets. No field of tcTicket is changed, and a null or empty lookup
     * ends the method.
     */
    public static void checkExistingCards(TrainTicket tcTicket) {
        List<TrainTicket> existList = TrainTicketDao.getOldTicketListForTrip(tcTicket);
        if (existList == null || existList.size() == 0) {
            AppLog.debug(TAG, "checkSmsAndSelfBrasaVik :existList == null || existList.size() == 0");
            return;
        }
        for (TrainTicket existTicket : existList) {
            AppLog.debug(TAG, "checkSmsAndSelfBrasaVik existTicket:" + existTicket);
            if (TrainTicketSourceUtils.hasSourceFlag(existTicket, 1)
                    || TrainTicketSourceUtils.hasSourceFlag(existTicket, 2)) {
                if (TrainDataManager.getInstance().existTicket(existTicket, tcTicket)) {
                    TrainDataManager.getInstance().storeTcRemoveDuplicatesTickets(existTicket);
                }
            }
        }
    }

    public static TrainTicket processOrder(@NonNull TongChengTrainOrderTicket orderTicket) {
        TrainTicket ticket = transform(orderTicket);
        AppLog.debug(TAG, "processOrder,handTrainOrderTicket = " + orderTicket.toString()
                + ",ticket = " + ticket.toString());

        // The removal time is computed again here rather than read from ticket.removeCardTime. A
        // ticket whose removal time is before now is neither stored nor returned.
        long removeTime = TrainTicketHelper.getBrasaVikRemoveTime(ticket);
        if (removeTime < TimeManager.getStandardCurrentTime()) {
            AppLog.debug(TAG, "processSingleOrder tongcheng train overdue");
            return null;
        }

        // Duplicate handling runs before the write, so matching older cards are handed over before
        // the new row is stored.
        checkExistingCards(ticket);

        insertOrUpdateTrainTicket(ticket);

        return ticket;

    }

    /**
     * A ticketId above 0 means the existing row is updated; otherwise a new row is inserted and
     * its id is copied back into the ticket, narrowed to int. An id that points to no stored row
     * writes nothing.
     */
    public static void insertOrUpdateTrainTicket(TrainTicket trainTicket) {
        if (trainTicket == null) {
            AppLog.debug(TAG, "insertOrUpdateTrainTicket, ticket is null");
            return;
        }
        if (trainTicket.ticketId > 0) {
            TrainTicket dbTicket = TrainTicketDao.queryTicketById(trainTicket.ticketId);
            if (dbTicket == null) {
                AppLog.debug(TAG, "insertOrUpdateTrainTicket, dbTicket is null");
                return;
            }
            boolean update = canUpdate(trainTicket, dbTicket);
            AppLog.debug(TAG, "insertOrUpdateTrainTicket,ticketId = " + trainTicket.ticketId
                    + ",update = " + update);
            if (update) {
                ContentValues values = toContentValues(trainTicket);
                String where = "_id=" + trainTicket.ticketId;
                TrainTicketDao.updateTicketInfo(where, values);
            }
        } else {
            long ret = TrainTicketDao.insertTrainTicket(trainTicket);
            if (ret > 0) {
                trainTicket.ticketId = (int) ret;
            }
            AppLog.debug(TAG, "insertOrUpdateTrainTicket, ticket = " + trainTicket.toString());
        }

    }

    /**
     * Example: a stored orderId "A1" accepts a ticket with "A1" and refuses one with "B2", so a
     * different order keeps its row. An empty stored orderId accepts any ticket.
     */
    public static boolean canUpdate(@NonNull TrainTicket ticket, @NonNull TrainTicket dbTicket) {
        if (TextUtils.isEmpty(dbTicket.orderId)) {
            AppLog.debug(TAG, "checkIfCanUpdate, dbTicket's orderInfo is empty");
            return true;
        }
        if (TextUtils.equals(ticket.orderId, dbTicket.orderId)) {
            AppLog.debug(TAG, "checkIfCanUpdate, ticket and dbTicket's orderInfo is same");
            return true;
        }
        return false;
    }

}
