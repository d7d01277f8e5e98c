/*
 * Converts Ctrip orders into validated TrainTicket objects, stores them, and returns them. A push
 * order is parsed from JSON by processTrainPushOrder, and a list of queried orders goes through
 * processTrainQueryOrderList. Both then pass each order to processTrainOrder. That method rejects
 * malformed orders, builds one ticket per order ticket, drops invalid ones, and flags
 * refund/change pairs. It then sets the 0x10 source bit, filters with TrainTicketFilter, and
 * inserts or updates each survivor through TrainTicketDao. The only state shared between calls is
 * the compiled numeric pattern.
 */
package train.ctrip;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.train.TrainBeanUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.train.R;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.assistant.vbs.beans.scene.train.ctrip.CtripTrainOrder;
import com.vivo.assistant.vbs.beans.scene.train.ctrip.CtripTrainOrderTicket;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.agreement.ErrorBuryingPoint;

import app.calendar2.CalendarUtil;

import app.calendar2.ComponentUtils;

import app.log3.JoviLog;

import static app.log3.StringUtils.nullToEmpty;

import app.log3.TimeUtils;

import app.resource.ResourceUtils;

import app.service2.SdkServiceRegistry;

import app.train.TrainTicketFilter;

import app.train.ticket.TrainTicketHelper;

import train.TrainTicketDao;

public class CtripOrderProcessor {
    private static final String tag = "TrainModule--CtripOrderProcessor";
    /**
     * Compiled once in the constructor and reused by isDigits on every call.
     */
    public final Pattern numericPattern ;

    public CtripOrderProcessor() {
        numericPattern=Pattern.compile("[0-9]*");
    }

    /**
     * Returns true (invalid) for a null order, an empty orderId, or a null or empty ticket list.
     * This guarantees that createTicketsFromOrder can iterate order.tickets.
     */
    public final boolean isInvalidOrder(CtripTrainOrder order) {
        if (order == null) {
            JoviLog.warn(tag, "travelTrainOrder is null");
            return true;
        }

        if (TextUtils.isEmpty(order.orderId)) {
            JoviLog.warn(tag, "travelTrainOrder.orderId is empty");
            return true;
        }
        List<CtripTrainOrderTicket> tickets = order.tickets;
        if (tickets == null) {
            JoviLog.warn(tag, "travelTrainOrder.tickets is null");
            return true;
        }
        if (tickets.isEmpty()) {
            JoviLog.warn(tag, "travelTrainOrder.tickets is empty");
            return true;
        }
        return false;
    }

    /**
     * Checks fields in a fixed order and logs only the first failure found. A ticket must depart
     * strictly in the future and have a train number, a start station and an order id.
     */
    public final boolean isTicketValid(TrainTicket travelTicket) {
        if (travelTicket == null){
            JoviLog.warn(tag, "checkTicketValid travelTicket is null");
            return false;
        }

        if (TextUtils.isEmpty(travelTicket.tripNumber)) {
            JoviLog.warn(tag, "checkTicketValid travelTicket.tripNumber is empty");
            return false;
        }

        if (travelTicket.startTime <= 0L) {
            JoviLog.warn(tag, "checkTicketValid travelTicket.startTime is 0L");
            return false;
        }

        // Uses TimeManager's standard time, so a departure equal to now is already rejected.
        long now = TimeManager.getStandardCurrentTime();
        if (travelTicket.startTime <= now) {
            JoviLog.warn(tag, "checkTicketValid travelTicket.startTime is <= now");
            return false;
        }

        if (TextUtils.isEmpty(travelTicket.startCity)) {
            JoviLog.warn(tag, "checkTicketValid travelTicket.startCity is empty");
            return false;
        }

        if (TextUtils.isEmpty(travelTicket.orderId)) {
            JoviLog.warn(tag, "checkTicketValid travelTicket.orderId is empty");
            return false;
        }

        // An endTime of 0 means no arrival is known and passes the check. A known arrival must be
        // later than departure, so start 1000 with end 1000 is rejected.
        if (travelTicket.endTime > 0L && travelTicket.endTime <= travelTicket.startTime) {
            JoviLog.warn(tag, "checkTicketValid travelTicket.endTime is <= travelTicket.startTime");
            return false;
        }
        return true;
    }

    /**
     * Copies the Ctrip fields into a TrainTicket, turning null strings into empty ones. It then
     * derives the seat text, the time zones, the trip date, the card removal time, the country
     * flag, the day offset and the running time. The order argument is not read; all data comes
     * from orderTicket.
     */
    public final TrainTicket createFromOrderTicket(CtripTrainOrder order,CtripTrainOrderTicket orderTicket) {
        if (orderTicket == null) {
            JoviLog.warn(tag, "orderTicket is null");
            return null;
        }

        TrainTicket trainTicket = new TrainTicket();

        trainTicket.ticketType = 1;
        // set operateType
        trainTicket.operateType = mapOperateType(orderTicket);
        // String orderId
        trainTicket.orderId = nullToEmpty(orderTicket.orderId);
        // String orderTicketSequence;
        trainTicket.orderTicketSequence = nullToEmpty(orderTicket.sequence);
        // int orderChangeType
        trainTicket.orderChangeType = orderTicket.changeType;
        // String tripNumber
        trainTicket.tripNumber = nullToEmpty(orderTicket.trainNo);
        // String trainStartCity
        trainTicket.trainStartCity = nullToEmpty(orderTicket.departCity);
        // String startCity
        trainTicket.startCity = nullToEmpty(orderTicket.departStation);
        // long startTime
        trainTicket.startTime = orderTicket.departTime;
        trainTicket.trainEndCity = nullToEmpty(orderTicket.arriveCity);
        trainTicket.endCity = nullToEmpty(orderTicket.arriveStation);
        trainTicket.endTime = orderTicket.arriveTime;

        // Both ends are set to the Shanghai zone, and trip_date below is formatted in that same
        // zone.
        trainTicket.startCity_time_zone = TrainTicketHelper.getShanghaiTimeZoneId(); // 国内
        trainTicket.endCity_time_zone = TrainTicketHelper.getShanghaiTimeZoneId();

        // The gate is null-guarded before removeGatePrefix is called.
        trainTicket.gate = TrainTicketHelper.removeGatePrefix(nullToEmpty(orderTicket.gate));
        // The carriage and seat parts are concatenated. For example, carriage "5" and seat "12A"
        // give "5" plus the carriage string, then "12A" unchanged, because only all-digit parts
        // get a suffix.
        trainTicket.seatNumber = withCarriageSuffix(orderTicket.carriageNo) + withSeatSuffix(orderTicket.seatNo);
        String notranslate_carriage = ResourceUtils.getString(R.string.notranslate_carriage);
        // If the carriage resource text appears in the seat string, replaceAll swaps it for the
        // car resource text. replaceAll treats the first string as a regular expression.
        if (trainTicket.seatNumber.contains(notranslate_carriage)){
            trainTicket.seatNumber = trainTicket.seatNumber.replaceAll(notranslate_carriage, ResourceUtils.getString(R.string.notranslate_car));
        }
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        trainTicket.dataSource = ComponentUtils.getString(context, R.string.train_source_statement_xiecheng);
        trainTicket.platform = ResourceUtils.getString(R.string.notranslate_ctrip_service);
        // The departure date is taken from startTime in the Shanghai zone, so a departure just
        // after midnight there gets that day's date.
        Calendar calendar = CalendarUtil.calendarFromMillisInZone(trainTicket.startTime, TimeUtils.getShanghaiTimeZone());
        trainTicket.trip_date = CalendarUtil.formatCalendarPatternInZone(calendar, "yyyy-MM-dd", TimeUtils.getShanghaiTimeZone());
        trainTicket.createCardTime = TimeManager.getStandardCurrentTime();
        // Computed after startTime and the other fields are set, since it is derived from the
        // ticket.
        trainTicket.removeCardTime = TrainTicketHelper.getBrasaVikRemoveTime(trainTicket);
        // Defaults to 1; a non-empty country code for the arrival city overrides it with 3 below.
        trainTicket.isChinaLand = 1;


        // 添加国家代码判断
        String countryCode = TrainTicketHelper.getEndCityCountryCode(trainTicket.trainEndCity);// isChinaLand
        if (!TextUtils.isEmpty(countryCode)) {
            trainTicket.countryCode = countryCode;
            trainTicket.isChinaLand = 3;
        }

        // The day offset is computed only when both an arrival station and an arrival time exist;
        // otherwise offsetTime keeps its default.
        if (!TextUtils.isEmpty(trainTicket.endCity) && (trainTicket.endTime > 0L)) {
            trainTicket.offsetTime = TrainBeanUtils.getOffsetDays(trainTicket);
        }
        trainTicket.flyTime = TrainTicketHelper.getTrainRunningTime(trainTicket);
        JoviLog.debug(tag, "createFromOrderTicket,trainTicket = " + trainTicket);
        return trainTicket;
    }

    /**
     * Maps the pair (changeType, status) to an operate type. Pairs that are not listed give -1.
     * For changeType 0: status 0 gives 0, 5 gives 10 and 1 gives 1. For changeType 1: status 40
     * gives 2 and 70 gives 1. For example, changeType 1 with status 5 gives -1.
     */
    public final int mapOperateType(CtripTrainOrderTicket ticket) {
        if (ticket == null){
            return -1;
        }
        int type = -1;
        int changeType = ticket.changeType;
        if (changeType == 0) {
            // 正常单
            int status = ticket.status;
            if (status == 0){
                type = 0;
            }else if (status == 5){
                type = 10;
            }else if (status == 1){
                type = 1;
            }
        } else if (changeType == 1) {
            // 改签单
            int status = ticket.status;
            if (status == 40) {
                type = 2;
            }
            else if (status == 70) {
                type = 1;
            } else if (status == 0) {
                type = -1;
            }
        }
        return type;
    }

    public final boolean checkIfCanUpdate(@NonNull TrainTicket ticket, @NonNull TrainTicket dbTicket){
        // An update is allowed when the stored row has no orderId or no sequence, since it cannot
        // be matched to an order. Otherwise it is allowed only if the order id, the sequence and
        // the change type all equal the incoming ticket's.
        if (TextUtils.isEmpty(dbTicket.orderId)
                || TextUtils.isEmpty(dbTicket.orderTicketSequence)) {
            // 无法进行订单关联比较
            JoviLog.debug(tag, "checkIfCanUpdate, dbTicket's orderInfo is empty");
            return true;
        } else {
            // 对比订单信息
            if (TextUtils.equals(ticket.orderId, dbTicket.orderId)
                    && TextUtils.equals(ticket.orderTicketSequence, dbTicket.orderTicketSequence)
                    && ticket.orderChangeType == dbTicket.orderChangeType
                ) {
                // 完全相同的订单单号
                JoviLog.debug(tag, "checkIfCanUpdate, ticket and dbTicket's orderInfo is same");
                return true;
            } else {
                return false;
            }
        }
    }

    public final void insertOrUpdateTicket(TrainTicket ticket) {
        if (ticket == null) {
            JoviLog.debug(tag, "insertOrUpdateTrainTicket, ticket is null");
            return;
        }
        // 根据ticketId判断是否已存在
        if (ticket.ticketId > 0) {
            // A positive ticketId is looked up. If no row exists for it, nothing is written: the
            // ticket is neither updated nor re-inserted.
            TrainTicket dbTicket = TrainTicketDao.queryTicketById(ticket.ticketId);
            if (dbTicket != null) {
                boolean needUpdate = checkIfCanUpdate(ticket, dbTicket);
                JoviLog.debug(tag, "insertOrUpdateTrainTicket,ticketId = " + ticket.ticketId + ",update = " + needUpdate);
                if (needUpdate) {
                    ContentValues values = toContentValues(ticket);
                    TrainTicketDao.updateTicketInfo("_id=" + ticket.ticketId, values);
                }
            } else {
                JoviLog.debug(tag, "insertOrUpdateTrainTicket, dbTicket is null");
            }
        } else {
            // The insert path stores the new row id back on the ticket only when the DAO returns a
            // positive id. The id is narrowed to int.
            long ticketId = TrainTicketDao.insertTrainTicket(ticket);
            if (ticketId > 0) {
                ticket.ticketId = (int) ticketId;
            }
            JoviLog.debug(tag, "insertOrUpdateTrainTicket,ticket = " + ticket.toString());
        }
    }

    /**
     * Empty input gives "" so that the concatenation in createFromOrderTicket adds nothing.
     * Without an app context the raw value is returned with no suffix.
     */
    public final String withCarriageSuffix(String carriageNo) {
        if (TextUtils.isEmpty(carriageNo)) {
            return "";
        }
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (context == null) {
            // 上下文为null，直接返回原始值避免空指针
            return carriageNo;
        }
        // Only all-digit values get the localized carriage suffix. For example, "08" gets the
        // suffix, while "08A" is returned unchanged.
        return isDigits(carriageNo) ? String.format("%s%s", carriageNo, context.getString(R.string.carriage)) : carriageNo;
    }


    public final String withSeatSuffix(String seatNumber) {
        if (TextUtils.isEmpty(seatNumber)) {
            return "";
        }
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (context == null) {
            // 上下文为null，直接返回原始值避免空指针
            return seatNumber;
        }
        return isDigits(seatNumber) ? String.format("%s%s", seatNumber, context.getString(R.string.seat)) : seatNumber;
    }
    // 工具方法：判断字符串是否全部为数字
    public final boolean isDigits(String input) {
        if (input == null) {
            return false;
        }
        // The pattern also matches the empty string, but both suffix helpers return before
        // reaching this for empty input.
        Matcher matcher = numericPattern.matcher(input);
        return matcher.matches();
    }

    /**
     * Builds the column set used for updates. It omits the id and derived display fields such as
     * dataSource, platform, time zones and card times, so an update does not overwrite those
     * columns.
     */
    public final ContentValues toContentValues(TrainTicket ticket) {

        ContentValues values = new ContentValues();

        values.put("ticket_source", ticket.ticketSource);
        values.put("operate_type", ticket.operateType);
        values.put("travel_status", ticket.travelStatus);
        values.put("deleted", ticket.deleted ? 1 : 0);
        values.put("order_id", ticket.orderId);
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
        values.put("trip_date", ticket.trip_date);
        values.put("passenger_name",ticket.passengerName);
        values.put("buyer_name",ticket.buyerName);

        return values;
    }

    /**
     * The loop also visits ticket itself, but a self-match is impossible because a ticket cannot
     * have operateType 10 and also 1 or 2.
     */
    public final boolean hasMatchingRefundTicket(TrainTicket ticket, List<TrainTicket> tickets) {
        if (ticket == null || tickets == null){
            return false;
        }
        for (TrainTicket curTicket: tickets) {

            boolean isSameTripNumber = TextUtils.equals(ticket.tripNumber,curTicket.tripNumber);
            boolean isSameStartTime = ticket.startTime == curTicket.startTime;
            boolean isSameOrderId = TextUtils.equals(ticket.orderId,curTicket.orderId);
            boolean isSameOrderTicketSequence = TextUtils.equals(ticket.orderTicketSequence,curTicket.orderTicketSequence);
            // A match needs the ticket being checked to have type 10 and the other ticket to have
            // type 2 or 1. It also needs the same train, the same departure time, the same order
            // id and the same sequence.
            boolean isOrderAndRefund = ticket.operateType == 10
                    && (curTicket.operateType == 2
                        || curTicket.operateType == 1);
            if (isSameTripNumber
            && isSameStartTime
            && isSameOrderId
            && isSameOrderTicketSequence
            && isOrderAndRefund){
                return true;
            }
        }
        return false;
    }


    /**
     * Returns an empty list for an invalid order or when no ticket survives validation. Otherwise
     * it returns only the tickets kept by TrainTicketFilter, each already written to the database.
     */
    public List<TrainTicket> processTrainOrder(CtripTrainOrder order) {
        if (isInvalidOrder(order)) {
            return Collections.emptyList();
        }
        List<TrainTicket> ticketList = createTicketsFromOrder(order);
        if (ticketList.isEmpty()) {
            JoviLog.warn(tag, "processTrainOrder: ticketList is empty");
            return Collections.emptyList();
        }
        for (TrainTicket ticket: ticketList) {
            // OR sets the 0x10 source bit without touching other bits. CtripOrderCleaner later
            // clears that bit with XOR, and its database passes match 0x10 combined with one low
            // bit.
            ticket.ticketSource = ticket.ticketSource | 0x10;
        }
        // Filtering happens after the source bit is set and before storage, so dropped tickets are
        // never written.
        List<TrainTicket> newTicketList = TrainTicketFilter.filterList(ticketList);
        JoviLog.debug(tag, "processTrainOrder: ticketList.size = " + ticketList.size()+",after filter,newTicketList.size = " + newTicketList.size());
        for (TrainTicket ticket : newTicketList) {
            insertOrUpdateTicket(ticket);
        }
        return newTicketList;
    }

    /**
     * An empty payload is reported through ErrorBuryingPoint and yields an empty list. If the JSON
     * cannot be turned into an order, isInvalidOrder rejects the null result further on.
     */
    public List<TrainTicket> processTrainPushOrder(String pushOrder) {
        if (TextUtils.isEmpty(pushOrder)){
            final String reportTitle = ResourceUtils.getString(R.string.notranslate_train_create_card_fail);
            ErrorBuryingPoint.reportError("trv", reportTitle,"server", "ctrip push data empty");
            JoviLog.debug(tag,"processTrainPushOrder,pushOrder is empty");
            return Collections.emptyList();
        }
        CtripTrainOrder trainOrder = GsonTool.fromJson(pushOrder,CtripTrainOrder.class);
        return processTrainOrder(trainOrder);
    }

    /**
     * Orders are processed one by one and their surviving tickets are appended in input order. A
     * malformed order contributes nothing and does not stop the others.
     */
    public List<TrainTicket> processTrainQueryOrderList(List<CtripTrainOrder> travelTrainOrders) {
        if (travelTrainOrders == null || travelTrainOrders.isEmpty()) {
            JoviLog.debug(tag, "processTrainQueryOrderList: travelTrainOrders is empty");
            return Collections.emptyList();
        }
        List<TrainTicket> result = new ArrayList<>();
        for (CtripTrainOrder order : travelTrainOrders) {
            result.addAll(processTrainOrder(order));
        }
        JoviLog.debug(tag, "processTrainQueryOrderList: result tickets.size = " + result.size());
        return result;
    }

    public final List<TrainTicket> createTicketsFromOrder(CtripTrainOrder order) {
        List<TrainTicket> tickets = new ArrayList<>();
        // Callers reach this only after isInvalidOrder, which rules out a null ticket list.
        if (order != null && !order.tickets.isEmpty()) {
            // 遍历创建票务
            for(CtripTrainOrderTicket orderTicket: order.tickets) {
                TrainTicket ticket = createFromOrderTicket(order,orderTicket);
                if (isTicketValid(ticket)) {
                    tickets.add(ticket);
                }
            }
            // 处理相关联的票务
            for(TrainTicket ticket: tickets) {
                // The flagging pass runs after every valid ticket is collected, so a type-10
                // ticket can find its partner anywhere in the list.
                if (hasMatchingRefundTicket(ticket, tickets)) {
                    ticket.isSameOrderTicketChange = true;
                }
            }
        }
        return tickets;
    }
}
