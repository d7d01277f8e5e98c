/*
 * Turns parsed train-ticket SMS data into stored tickets and cards. processSms passes each parsed
 * JSON item through processTrainDataByNet. That method asks TrainPayloadFacade for a decoded scene
 * and merges its station data back into the item. Each merged item then becomes a ticket for
 * TrainDataManager. Change and refund messages look up existing rows through TrainTicketDao with
 * SQL selections built here, then insert, delete or mark rows and update the matching cards, while
 * purchase messages insert directly. The methods keep no state of their own and change the ticket
 * objects they are given in place, such as their ids, cities and seats.
 */
package com.vivo.assistant.train.business.logic;

import android.content.ContentValues;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.train.R;
import com.vivo.assistant.train.commonability.TrainCalendarEvent;
import com.vivo.assistant.vbs.beans.scene.train.PassagerInfo;
import com.vivo.assistant.vbs.beans.scene.train.StationInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainSceneInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.assistant.vbs.beans.sms.SceneInfoEntity;
import com.vivo.ui.ICardBean;
import com.vivo.ui.bean.BaseCardBean;

import app.calendar2.CalendarUtil;
import app.calendar2.ComponentUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.train.TrainTicketFilter;
import app.train.ticket.TrainDataManager;
import ticket.TrainTicketSourceUtils;
import app.train.ticket.TrainTicketHelper;
import app.train.ticket.TrainTicketConverter;
import app.service2.SdkServiceRegistry;
import app.agreement.ErrorBuryingPoint;
import app.resource.ResourceUtils;
import telvavia.CardManagerImpl;
import train.TrainTicketDao;
import train2.TrainPayloadFacade;
import train5.TrainCalendarManager;
import train.report.TrainDataReport;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so calls share state only through the ticket database, the card manager and
 * TrainDataManager.
 */
public class TrainSmsLogic {

    /**
     * Handles a ticket-change message: finds the old booking, retires its card when a single-seat
     * change is detected, and on every path tries to store the new ticket as a fresh card.
     */
    public static void changeTicket(TrainTicket ticket) {
        // A null result from the filter drops the ticket; nothing is stored or notified.
        TrainTicket newTrainTicket = TrainTicketFilter.filterSingle(ticket);
        if (newTrainTicket == null) {
            JoviLog.warn("TrainModule--TrainSmsLogic", "changeTicket,change card,ticket is null after filter");
            return;
        }
        // Only a positive id returned by createNewCardFromChangeTicket triggers the change
        // notification below.
        int resultSaveTicketId = 0;
        String changeTicketQuerySqlStr;
        // An order number identifies the old booking directly, so it is preferred over the
        // trip-number match; single quotes are doubled so the value stays inside the SQL string
        // literal.
        if (!"".equals(newTrainTicket.orderNumber)) {
            changeTicketQuerySqlStr = "ticket_type IN (1, 3, 5)  AND deleted = 0 AND order_number='" + String.valueOf(newTrainTicket.orderNumber).replace("'", "''") + "'";
            JoviLog.debug("TrainModule--TrainSmsLogic", "changeTicket,orderNumber = " + newTrainTicket.orderNumber);
        }
        else if (newTrainTicket.originalStartTime > 0 && !TextUtils.isEmpty(newTrainTicket.originalTripNumber) && !"null".equals(newTrainTicket.originalTripNumber)) { //time and train number check
            // Without an order number, the old ticket is matched by its original trip number on
            // the calendar day of its original start time.
            JoviLog.debug("TrainModule--TrainSmsLogic", "changeTicket,ticket.originalStartTime = " + newTrainTicket.originalStartTime);
            // The day is computed in the Shanghai zone and both bounds are parsed back in the same
            // zone, so the window does not shift with the device's time zone.
            Calendar calendar = CalendarUtil.calendarFromMillisInZone(newTrainTicket.originalStartTime, TimeUtils.getShanghaiTimeZone());
            int year = calendar.get(Calendar.YEAR);
            // Calendar months are 0-based, hence the +1; the date text is not zero-padded, e.g.
            // month index 2 becomes "3".
            int month = calendar.get(Calendar.MONTH) + 1;
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            String currentTime = year + "-" + month + "-" + dayOfMonth + " " + "00:00:00";
            // The window ends at 23:59:00, so a stored start time later in that final minute falls
            // outside it.
            String endTime = year + "-" + month + "-" + dayOfMonth + " " + "23:59:00";
            long fiterTimes = CalendarUtil.parseDateTimeInZone(currentTime, TimeUtils.getShanghaiTimeZone()).getTimeInMillis();
            long endfiterTimes = CalendarUtil.parseDateTimeInZone(endTime, TimeUtils.getShanghaiTimeZone()).getTimeInMillis();
            // Double quotes are doubled so the trip number stays inside the quoted SQL value.
            changeTicketQuerySqlStr = "ticket_type IN (1, 3, 5)  AND deleted = 0 AND trip_number = \"" + newTrainTicket.originalTripNumber.replace("\"", "\"\"") + "\"" +
                    " AND start_time >= " + fiterTimes + " AND start_time <= " + endfiterTimes;
        } else {
            // Neither key is usable, so no lookup is made and the new ticket is only stored.
            changeTicketQuerySqlStr = "";
            JoviLog.debug("TrainModule--TrainSmsLogic", "changeTicket,ticket content not complete,originalStartTime = " + newTrainTicket.originalStartTime + ",originalTripNumber = " + newTrainTicket.originalTripNumber);
        }
        if (!"".equals(changeTicketQuerySqlStr)) {
            // Considers only rows of ticket types 1, 3 and 5 that are not marked deleted.
            final ArrayList<TrainTicket> changeTicketQueryResult = TrainTicketDao.queryTicketsBySelection(changeTicketQuerySqlStr, false);
            JoviLog.debug("TrainModule--TrainSmsLogic", "changeTicket,changeTicketQuerySqlStr = " + changeTicketQuerySqlStr +
                    ",size = " + changeTicketQueryResult.size());
            if (changeTicketQueryResult.size() > 0) {
                // When an old row holds several seats and the new ticket lists a different number
                // of them, the old card is kept and the new ticket gets its own card.
                if (TrainSmsLogic.checkIsMultiSeatTicket(newTrainTicket, changeTicketQueryResult)) {
                    JoviLog.info("TrainModule--TrainSmsLogic", "changeTicket ticket change,multi seat, create new card");
                    resultSaveTicketId = TrainSmsLogic.createNewCardFromChangeTicket(newTrainTicket);
                } else {
                    // Only the first matching row is treated as the old ticket, even when several
                    // rows match.
                    TrainTicket queryResultTicket = changeTicketQueryResult.get(0);
                    // The old id is copied first; if createNewCardFromChangeTicket then skips its
                    // insert, this old id is what it returns, so the change is still notified.
                    newTrainTicket.ticketId = queryResultTicket.ticketId;
                    JoviLog.info("TrainModule--TrainSmsLogic", "changeTicket ticket change,single seat,delete old ticketId = " +
                            queryResultTicket.ticketId + ",size = " + changeTicketQueryResult.size() + ",create new card");
                    // The old card is removed only if the card manager still holds a card under
                    // this key whose type key is TRAIN.
                    String cardKey = TrainTicketHelper.getBrasaVikKey(queryResultTicket.ticketId);
                    BaseCardBean cardBean = CardManagerImpl.getInstance().getCard(1, 2, cardKey);
                    if (cardBean != null && TextUtils.equals(cardBean.getTypeKey(), "TRAIN")) {
                        // Deletes the old card, passing false, then schedules a calendar event
                        // built from the old ticket with argument 1.
                        TrainDataManager.getInstance().handleDeleteBrasaVik(queryResultTicket, false);
                        TrainCalendarEvent trainCalendarEvent = TrainTicketHelper.getTrainCalendarEvent(queryResultTicket, 1);
                        TrainCalendarManager.getInstance().scheduleEvent(trainCalendarEvent);
                    }
                    resultSaveTicketId = TrainSmsLogic.createNewCardFromChangeTicket(newTrainTicket);
                }
            } else {
                // No old row was found, so the change is stored as a new ticket only.
                resultSaveTicketId = TrainSmsLogic.createNewCardFromChangeTicket(newTrainTicket);
                JoviLog.info("TrainModule--TrainSmsLogic", "changeTicket ticket change,not query old ticket,create new card,result = " + resultSaveTicketId);
            }
        } else {
            resultSaveTicketId = TrainSmsLogic.createNewCardFromChangeTicket(newTrainTicket);
            JoviLog.info("TrainModule--TrainSmsLogic", "changeTicket ticket change,queryWhereStr is empty,create new card,result = " + resultSaveTicketId);
        }

        // Zero means nothing was inserted and the ticket carried no id, so listeners are not told
        // of a change.
        if (resultSaveTicketId > 0) {
            TrainDataManager.getInstance().notifyChangeTicket(newTrainTicket);
        }
        if (!newTrainTicket.isFromJovi && resultSaveTicketId > 0) {
            newTrainTicket.ticketId = resultSaveTicketId;
        }
    }


    /**
     * Stores a newly purchased ticket and creates its card, but only for ticket type 1 and only
     * when TrainDataManager says the card should be shown.
     */
    public static void purchaseTicket(TrainTicket ticket) {
        TrainTicket newTrainTicket = TrainTicketFilter.filterSingle(ticket);
        if (newTrainTicket == null) {
            JoviLog.warn("TrainModule--TrainSmsLogic", "purchaseTicket,create card，ticket is null after filter");
            return;
        }

        // A trip whose start and end cities match, ignoring case, is dropped without storing
        // anything.
        if (newTrainTicket.startCity.equalsIgnoreCase(newTrainTicket.endCity)) {
            JoviLog.warn("TrainModule--TrainSmsLogic", "purchaseTicket,startCity equals endCity,city = " + newTrainTicket.startCity + ",return");
            return;
        }

        if (newTrainTicket.ticketType == 1) {
            if (TrainDataManager.getInstance().isNeedShowBrasaVik(newTrainTicket)) {
                // The row id from the insert becomes the ticket id before the card is sent, so the
                // card info carries the stored row's id.
                newTrainTicket.ticketId = (int) TrainTicketDao.insertTrainTicket(newTrainTicket);
                JoviLog.debug("TrainModule--TrainSmsLogic", "purchaseTicket,insertTrainTicket ticketId = " + newTrainTicket.ticketId +
                        ",isFromJovi = " + newTrainTicket.isFromJovi);
                String sendContents = "1_train_doSaveTicketsInfo_sms_purchase_add";
                // true marks this as an add; the content tag is passed through to sendBrasaVikInfo
                // unchanged.
                TrainDataManager.getInstance().sendBrasaVikInfo(newTrainTicket, true, sendContents);
                // The source code reported is "2" for tickets flagged isFromJovi and "1"
                // otherwise.
                TrainDataReport.reportBrasaVikCreate(newTrainTicket, newTrainTicket.isFromJovi ? "2" : "1", true);
                TrainDataManager.getInstance().updateTrainInfoSpOrder(newTrainTicket);
            }
        }
    }


    /**
     * Applies a refund message; unlike purchase and change, a ticket rejected by the filter is not
     * dropped but used unfiltered.
     */
    public static void refundTicket(TrainTicket ticket) {
        TrainTicket newTrainTicket = TrainTicketFilter.filterSingle(ticket);
        if (newTrainTicket == null) {
            JoviLog.warn("TrainModule--TrainSmsLogic", "refundTicket,newTicket is null after filter");
        } else {
            ticket = newTrainTicket;
        }
        // True only when checkIsValidRefundTicket marked at least its last handled row as
        // refunded.
        boolean needRefundTicketCancel = TrainSmsLogic.checkIsValidRefundTicket(ticket);
        JoviLog.debug("TrainModule--TrainSmsLogic", "refundTicket,ticketId = " + ticket.ticketId +
                ",tripNumber = " + ticket.tripNumber + ",needRefundTicketCancel = " + needRefundTicketCancel);
        if (needRefundTicketCancel) {
            // After a mark, collects ids of type-1 rows with operate_type 1 whose start time is
            // not before the current standard time, and hands them to filterCardBeans.
            ArrayList<Integer> ids = TrainTicketDao.queryTicketsId("ticket_type = 1" +
                    " AND operate_type = 1" + " AND start_time >= " + TimeManager.getStandardCurrentTime(), true);
            TrainDataManager.getInstance().filterCardBeans(ids);
        }
    }

    /**
     * Finds the stored rows this refund refers to and marks fully refunded rows with
     * updateTrainTicketWhenRefund, while partly refunded rows get their seat list or passenger
     * names reduced. Returns the result of the last mark made, or false if none was made.
     */
    public static boolean checkIsValidRefundTicket(TrainTicket currentTicket) {
        boolean needRefundTicketCancel = false;
        String refundTicketQuerySqlStr;
        // Trip number plus start time gives the closest match: the same trip on the same day,
        // excluding rows already at operate_type 1, within ticket types 1, 3 and 5.
        if (!TextUtils.isEmpty(currentTicket.tripNumber) &&  currentTicket.startTime > 0L) {
            // Uses the ticket's own year, month and day fields and parses them with
            // CalendarUtil.parseDateTime, not the Shanghai-zone variant that changeTicket uses.
            String tmpDeleteWhereStr = currentTicket.startYear + "-" + currentTicket.startMonth + "-" + currentTicket.startDayOfMonth + " " + "00:00:00";
            String tmpDeleteWhereStrEnd = currentTicket.startYear + "-" + currentTicket.startMonth + "-" + currentTicket.startDayOfMonth + " " + "23:59:00";
            long fiterTimes = CalendarUtil.parseDateTime(tmpDeleteWhereStr).getTimeInMillis();
            long endfiterTimes = CalendarUtil.parseDateTime(tmpDeleteWhereStrEnd).getTimeInMillis();
            refundTicketQuerySqlStr = "ticket_type IN (1, 3, 5)  AND operate_type != 1" + " AND trip_number = \""+ currentTicket.tripNumber.replace("\"", "\"\"")+"\"" +
                    " AND start_time >= " + fiterTimes + " AND start_time <= " + endfiterTimes;
        } else if (!TextUtils.isEmpty(currentTicket.orderNumber)) {
            // Falls back to a LIKE match with a trailing %, a prefix match, so stored order
            // numbers that start with this one and carry more characters also match.
            refundTicketQuerySqlStr = "ticket_type = 1" +" AND operate_type != 1 AND order_number like \""+currentTicket.orderNumber.replace("\"", "\"\"") +"%" + "\"";
        } else {
            refundTicketQuerySqlStr = "";
        }
        final ArrayList<TrainTicket> refundTicketQueryResult = TrainTicketDao.queryTicketsBySelection(refundTicketQuerySqlStr,true);
        int queryTicketSize = refundTicketQueryResult.size();
        if (queryTicketSize > 0) {
            // The message's seat list is split on any separator in the character class, e.g.
            // "3A,3B" gives two parts; it counts as usable only if at least one part is non-empty.
            String currentSeatNumber = currentTicket.seatNumber.trim();
            String[] currentSeatArray = currentSeatNumber.split("[、，,;；/|+]");
            boolean isCurrentSeatNumberValid = false;
            if (currentSeatArray.length > 0) {
                for (String s : currentSeatArray) {
                    if (!TextUtils.isEmpty(s)) {
                        isCurrentSeatNumberValid = true;
                    }
                }
            }
            JoviLog.debug("TrainModule--TrainSmsLogic", "checkIsValidRefundTicket,ticketId = " + currentTicket.ticketId
                    + ",ticketType = " + currentTicket.ticketType
                    + ",refundTicketQuerySqlStr = " + refundTicketQuerySqlStr + ",size = " + queryTicketSize
                    + ",currentSeatArray.length = " + currentSeatArray.length + ",isCurrentSeatNumberValid = " + isCurrentSeatNumberValid);
            for (int i = 0; i < queryTicketSize; i++) {
                TrainTicket queryResultTicket = refundTicketQueryResult.get(i);
                if (queryResultTicket == null) {
                    JoviLog.info("TrainModule--TrainSmsLogic", "checkIsValidRefundTicket,queryResultTicket = null,continue");
                    continue;
                }
                // Fills a missing start or train end city on the message ticket from the stored
                // row.
                updateTicketFromQueryResult(currentTicket, queryResultTicket);
                // Appending the row's _id limits each update below to this one row rather than to
                // every row the selection matches.
                String tmpRefundTicketQuerySqlStr = refundTicketQuerySqlStr + " AND _id = " + queryResultTicket.ticketId;
                // Seat-based matching runs when the message has usable seats; otherwise passenger
                // names decide.
                if (!TextUtils.isEmpty(currentTicket.seatNumber) && isCurrentSeatNumberValid) {
                    //seat
                    if (!"".equals(queryResultTicket.seatNumber)) {
                        JoviLog.debug("TrainModule--TrainSmsLogic", "checkIsValidRefundTicket,queryResultTicket.ticketId = " + queryResultTicket.ticketId
                                + ",queryResultTicket.seatNumber = " + queryResultTicket.seatNumber
                                + ",currentTrainTicket.seatNumber = " + currentTicket.seatNumber
                                + ",tmpRefundTicketQuerySqlStr = " + tmpRefundTicketQuerySqlStr);
                        // Each seat in the message is removed in turn from the stored seat list by
                        // TrainTicketHelper.removeStationName, and the running result is compared
                        // with the original stored list.
                        int seatLen = currentSeatArray.length;
                        String resultSeatNumber = queryResultTicket.seatNumber;
                        String resultSeatNumberSave = resultSeatNumber;
                        for (int j = 0; j < seatLen; j++) {
                            String newTicketSeatNumber = currentSeatArray[j];
                            resultSeatNumber = TrainTicketHelper.removeStationName(resultSeatNumber, newTicketSeatNumber);
                            JoviLog.debug("TrainModule--TrainSmsLogic", "checkIsValidRefundTicket,resultSeatNumber = " + resultSeatNumber
                                    + ",resultSeatNumberSave = " + resultSeatNumberSave + ",newTicketSeatNumber= " + newTicketSeatNumber
                                    + ",operateType = " + queryResultTicket.operateType + ",j = " + j);
                            // The comparison is against the original list, so once any seat has
                            // been removed, every later seat takes the else branch. Operate type 0
                            // lowers refundTicket on either branch, -1 only while nothing has been
                            // removed, and 2 only after a removal. Example: two message seats,
                            // both removed, operate type 2, lowers refundTicket by 2.
                            if (resultSeatNumber.equals(resultSeatNumberSave)) {
                                if (queryResultTicket.operateType == 0 || queryResultTicket.operateType == -1) {
                                    queryResultTicket.refundTicket--;
                                    JoviLog.debug("TrainModule--TrainSmsLogic", "checkIsValidRefundTicket,booking no seat match -1,queryResultTicket.refundTicket = "
                                            + queryResultTicket.refundTicket);
                                }
                            } else {
                                if (queryResultTicket.operateType == 0 || queryResultTicket.operateType == 2) {
                                    queryResultTicket.refundTicket--;
                                    JoviLog.debug("TrainModule--TrainSmsLogic", "checkIsValidRefundTicket,booking seat match -1,queryResultTicket.refundTicket = "
                                            + queryResultTicket.refundTicket);
                                }
                            }

                        }

                        // Nothing left of the stored seat list means every seat was refunded, so a
                        // notification is sent and the row is marked.
                        if ("".equals(resultSeatNumber.trim())) {
                            TrainDataManager.getInstance().sendObriVikNotification(queryResultTicket.ticketId, "train_refund_obrivik_notification", "getDeleteWhereStr1");
                            needRefundTicketCancel = TrainTicketDao.updateTrainTicketWhenRefund(tmpRefundTicketQuerySqlStr);
                            JoviLog.debug("TrainModule--TrainSmsLogic", "checkIsValidRefundTicket,queryResultTicket.tripNumber = " + queryResultTicket.tripNumber
                                    + ",resultSeatNumber = " + resultSeatNumber + ",needRefundTicketCancel1 = " + needRefundTicketCancel);
                        } else {
                            // Seats remain but the refund count has reached zero or below, which
                            // also marks the row refunded.
                            if (queryResultTicket.refundTicket <= 0) {
                                TrainDataManager.getInstance().sendObriVikNotification(queryResultTicket.ticketId, "train_refund_obrivik_notification", "getDeleteWhereStr2");
                                needRefundTicketCancel = TrainTicketDao.updateTrainTicketWhenRefund(tmpRefundTicketQuerySqlStr);
                                JoviLog.debug("TrainModule--TrainSmsLogic", "checkIsValidRefundTicket,queryResultTicket.refundTicket = " + queryResultTicket.refundTicket
                                        + ",resultSeatNumber = " + resultSeatNumber + ",needRefundTicketCancel2 = " + needRefundTicketCancel);
                                continue;
                            } else {
                                // Otherwise the row stays active: its card, if present, is resent
                                // as an update (false) carrying the remaining seats and the stored
                                // id.
                                String cardKey = TrainTicketHelper.getBrasaVikKey(queryResultTicket.ticketId);
                                ICardBean cardInfo = CardManagerImpl.getInstance().getCard(1, 2, cardKey);
                                if (cardInfo != null)  {
                                    JoviLog.info("TrainModule--TrainSmsLogic", "checkIsValidRefundTicket,ticketId = " + queryResultTicket.ticketId + ",updateTicketInfo");
                                    TrainTicket dbTrainTicket = (TrainTicket) cardInfo.getCardInfoSerializable();
                                    dbTrainTicket.ticketId = queryResultTicket.ticketId;
                                    dbTrainTicket.seatNumber = resultSeatNumber;
                                    String sendContents = "2_train_getDeleteWhereStr";
                                    TrainDataManager.getInstance().sendBrasaVikInfo(dbTrainTicket, false, sendContents);
                                }
                            }
                        }
                    }
                } else {
                    // Without usable seats, passenger names are compared: every name in the
                    // message is removed from the stored names.
                    if (!"".equals(currentTicket.passengerName)) {
                        if (!TextUtils.isEmpty(queryResultTicket.passengerName)) {
                            String passengerName = queryResultTicket.passengerName;
                            String tmpRefundTicketQueryResultName = passengerName;
                            String separator = TrainTicketHelper.getNameSplit(passengerName);
                            String tmpNewTicketNames = currentTicket.passengerName;
                            String handleTicketSplit = TrainTicketHelper.getNameSplit(tmpNewTicketNames);
                            // The message's names are split on the separator that
                            // TrainTicketHelper.getNameSplit picks for them, which can differ from
                            // the one found in the stored names.
                            String[] handleTicketNames = tmpNewTicketNames.split(handleTicketSplit);
                            for (String handleTicketName : handleTicketNames) {
                                // Each name is removed by plain substring replacement and the
                                // remainder trimmed; e.g. if both separators are ",", stored "A,B"
                                // minus message "A" leaves ",B".
                                tmpRefundTicketQueryResultName = tmpRefundTicketQueryResultName.replace(handleTicketName, "").trim();
                            }

                            // Separators are dropped only for this emptiness test: ",B" becomes
                            // "B", so the row is not fully refunded.
                            String lastResultSeatNumber = tmpRefundTicketQueryResultName.replace(separator, "");
                            if ("".equals(lastResultSeatNumber)) {
                                needRefundTicketCancel = TrainTicketDao.updateTrainTicketWhenRefund(tmpRefundTicketQuerySqlStr);
                                JoviLog.debug("TrainModule--TrainSmsLogic", "checkIsValidRefundTicket,ticketId = " + queryResultTicket.ticketId
                                        + ",dbTicketSplit=" + separator + ",handleTicketSplit=" + handleTicketSplit
                                        + ",needRefundTicketCancel3 = " + needRefundTicketCancel);
                            } else {
                                JoviLog.debug("TrainModule--TrainSmsLogic", "checkIsValidRefundTicket,ticketId = " + queryResultTicket.ticketId
                                        + ",dbTicketSplit=" + separator + ",handleTicketSplit=" + handleTicketSplit
                                        + ",update passenger name,resultPassengerName = " + tmpRefundTicketQueryResultName);
                                ContentValues values = new ContentValues();
                                String updatePassengerWhere = "passenger_name";
                                // The stored names are overwritten with the remainder, separators
                                // included (",B" in the example), for this row only through its
                                // _id.
                                values.put(updatePassengerWhere, tmpRefundTicketQueryResultName);
                                TrainTicketDao.updateTicketInfo(tmpRefundTicketQuerySqlStr, values);
                            }
                        } else {
                            if (TextUtils.isEmpty(queryResultTicket.passengerName) &&
                                    !TextUtils.isEmpty(queryResultTicket.seatNumber) && !queryResultTicket.seatNumber.contains("，")) {
                                // The update is limited to this row through its _id.
                                needRefundTicketCancel = TrainTicketDao.updateTrainTicketWhenRefund(tmpRefundTicketQuerySqlStr);
                                JoviLog.debug("TrainModule--TrainSmsLogic", "checkIsValidRefundTicket,ticketId = " + queryResultTicket.ticketId
                                        + ",needRefundTicketCancel4 = " + needRefundTicketCancel);
                            } else {
                                JoviLog.debug("TrainModule--TrainSmsLogic", "checkIsValidRefundTicket,ticketId = " + queryResultTicket.ticketId +
                                        ", passengerName empty ");
                            }
                        }
                    } else {
                        // With neither seats nor names to compare, a row is marked only when the
                        // lookup found exactly one row.
                        if (queryTicketSize == 1) {
                            if (!TextUtils.isEmpty(queryResultTicket.passengerName) && !TextUtils.isEmpty(queryResultTicket.seatNumber)
                                    && !queryResultTicket.seatNumber.contains("，") && queryResultTicket.passengerName.split(" ").length <= 1) {
                                // Marks a row holding one passenger name without spaces and a seat
                                // list with no full-width comma. The wider selection without _id
                                // is used, which with a single matching row covers that same row.
                                needRefundTicketCancel = TrainTicketDao.updateTrainTicketWhenRefund(refundTicketQuerySqlStr);
                                JoviLog.debug("TrainModule--TrainSmsLogic", "checkIsValidRefundTicket,ticketId = " + queryResultTicket.ticketId
                                        + ",needRefundTicketCancel5 = " + needRefundTicketCancel);
                            } else {
                                // A row with no passenger name is still marked if its seat list
                                // has no full-width comma.
                                if (TextUtils.isEmpty(queryResultTicket.passengerName) &&
                                        !TextUtils.isEmpty(queryResultTicket.seatNumber) && !queryResultTicket.seatNumber.contains("，")) {
                                    needRefundTicketCancel = TrainTicketDao.updateTrainTicketWhenRefund(refundTicketQuerySqlStr);
                                    JoviLog.debug("TrainModule--TrainSmsLogic", "checkIsValidRefundTicket,ticketId = " + queryResultTicket.ticketId
                                            + ",needRefundTicketCancel6 = " + needRefundTicketCancel);
                                }
                            }
                        }
                    }
                }
            }

        } else {
            JoviLog.info("TrainModule--TrainSmsLogic", "checkIsValidRefundTicket,no find ticket result,queryTicketSize = " + queryTicketSize);
            needRefundTicketCancel = false;
        }
        return needRefundTicketCancel;
    }

    /**
     * Decides at the first stored row with more than one seat: true unless the new ticket lists
     * the same number of seats. Rows without seats are skipped, and false comes back if no row has
     * several seats. Example: stored "3A,3B" with new "3C" gives 1 against 2, so true; new "3C,3D"
     * gives false.
     */
    public static boolean checkIsMultiSeatTicket(TrainTicket newTrainTicket, ArrayList<TrainTicket> changeTicketQueryResult) {
        boolean needNewCardForMultiSeat = false;
        for (int i = 0; i < changeTicketQueryResult.size(); i++) {
            TrainTicket queryResultTicket = changeTicketQueryResult.get(i);
            if (queryResultTicket == null || TextUtils.isEmpty(queryResultTicket.seatNumber)) {
                continue;
            }
            String[] seatArrays = queryResultTicket.seatNumber.split("[、，,;；/|+]");
            JoviLog.debug("TrainModule--TrainSmsLogic", "checkIsMultiSeatTicket,queryResultTicket.seatNumber = " + queryResultTicket.seatNumber +
                    ",seatArrays.length = " + seatArrays.length);
            if (seatArrays.length > 1) {
                if (!TextUtils.isEmpty(newTrainTicket.seatNumber)) {
                    int len = newTrainTicket.seatNumber.split("[、，,;；/|+]").length;
                    if (len == seatArrays.length) {
                        // An equal count returns false at once, and later rows are not checked.
                        return needNewCardForMultiSeat;
                    }
                    JoviLog.info("TrainModule--TrainSmsLogic", "checkIsMultiSeatTicket,needNewCardForMultiSeat1 = true,len = " + len);
                } else {
                    // A new ticket with no seats counts as a differing count.
                    JoviLog.info("TrainModule--TrainSmsLogic", "checkIsMultiSeatTicket,needNewCardForMultiSeat2 = true");
                }
                return true;
            }
        }
        return needNewCardForMultiSeat;
    }


    /**
     * Copies only the start city and train end city, and only into empty fields, so values already
     * on the message ticket are never overwritten.
     */
    public static void updateTicketFromQueryResult(TrainTicket newTrainTicket, TrainTicket queryResultTicket) {
        if (newTrainTicket == null || queryResultTicket == null) {
            return;
        }
        if (TextUtils.isEmpty(newTrainTicket.startCity) && !TextUtils.isEmpty(queryResultTicket.startCity)) {
            newTrainTicket.startCity = queryResultTicket.startCity;
        }
        if (TextUtils.isEmpty(newTrainTicket.trainEndCity) && !TextUtils.isEmpty(queryResultTicket.trainEndCity)) {
            newTrainTicket.trainEndCity = queryResultTicket.trainEndCity;
        }
        JoviLog.debug("TrainModule--TrainSmsLogic", "updateTicketFromQueryResult,ticketId = " + queryResultTicket.ticketId + ",startCity = " + newTrainTicket.startCity
                + ",trainEndCity = " + newTrainTicket.trainEndCity);
    }

    /**
     * Inserts only when the start time is positive and the trip number and start city are not
     * empty strings; otherwise nothing is stored or sent, and the ticket's existing id is
     * returned.
     */
    public static int createNewCardFromChangeTicket(TrainTicket newTrainTicket){
        int ticketId = 0;
        if(newTrainTicket.startTime > 0 && !"".equals(newTrainTicket.tripNumber) && !"".equals(newTrainTicket.startCity)){
            ticketId =  (int)TrainTicketDao.insertTrainTicket(newTrainTicket);
            newTrainTicket.ticketId = ticketId;
            JoviLog.debug("TrainModule--TrainSmsLogic", "createNewCardFromChangeTicket,ticket change,create new train card,ticketId = " + newTrainTicket.ticketId);
            // The card is sent as an add (true) with a change-specific content tag and reported
            // with source "1" regardless of isFromJovi.
            TrainDataManager.getInstance().sendBrasaVikInfo(newTrainTicket, true, "1_train_doSaveTicketsInfo_sms_change_add");
            TrainDataReport.reportBrasaVikCreate(newTrainTicket, "1", true);
        }
        return newTrainTicket.ticketId;
    }

    /**
     * Enriches each parsed SMS item with decoded station data and returns a JSON array of the
     * merged items. The input comes back unchanged on a JSON error, when an item or a decoded
     * scene is null, or when nothing was merged.
     */
    public static String processTrainDataByNet(String jsonString) {
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            JSONArray outJsonArray = new JSONArray();
            if (jsonArray.length() > 0) {
                // Declared outside the loop, so an item that leaves one of these unset reuses the
                // previous item's value, e.g. places when its passenger info is null.
                String mSearchDate = "";
                String mStartPlace = "";
                String mEndPlace = "";
                String title = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObjectTransfer = jsonArray.getJSONObject(i);
                    if (jsonObjectTransfer != null) {
                        TrainSceneInfo trainSceneInfo = GsonTool.fromJson(jsonObjectTransfer.toString(), TrainSceneInfo.class);
                        // One unparseable item abandons the whole batch and returns the original
                        // input, discarding items already merged.
                        if (trainSceneInfo == null) {
                            return jsonString;
                        } else {
                            title = trainSceneInfo.getKey();
                            mSearchDate = trainSceneInfo.getmSearchDate();
                            if (trainSceneInfo.getPassagerInfo() != null) {
                                mStartPlace = trainSceneInfo.getPassagerInfo().getStartPlace();
                                mEndPlace = trainSceneInfo.getPassagerInfo().getEndPlace();
                            }
                        }
                    }
                    // Items without a key are skipped and do not appear in the output.
                    if (!TextUtils.isEmpty(title)) {
                        JSONObject trainDataJsonObject = new JSONObject();
                        trainDataJsonObject.put("key", title);
                        trainDataJsonObject.put("date", mSearchDate);
                        // Builds a one-element request: key, search date, type 1, depart station,
                        // arrive station only when known, and the app's version code looked up by
                        // its own package name.
                        trainDataJsonObject.put("type", 1);
                        trainDataJsonObject.put("departStation", mStartPlace);
                        if (!TextUtils.isEmpty(mEndPlace)) {
                            trainDataJsonObject.put("arriveStation", mEndPlace);
                        }
                        trainDataJsonObject.put("appVersion", ComponentUtils.getVersionCode(
                                SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "com.vivo.assistant"));
                        JSONArray jsonArrayTrain = new JSONArray();
                        jsonArrayTrain.put(trainDataJsonObject);
                        if (!TextUtils.isEmpty(jsonArrayTrain.toString())) {
                            // TrainPayloadFacade turns the request into a scene carrying station
                            // data; a null result again returns the original input.
                            TrainSceneInfo trainSceneInfo = TrainPayloadFacade.decodeTrainScene(jsonArrayTrain.toString());
                            if (trainSceneInfo == null) {
                                JoviLog.debug("TrainModule--TrainSmsLogic", "processTrainDataByNet,trainSceneInfo is null,return jsonString");
                                return jsonString;
                            }
                            String netTrainString = GsonTool.toJson(trainSceneInfo);
                            JoviLog.verbose("TrainModule--TrainSmsLogic", "processTrainDataByNet,netTrainString = " + netTrainString);
                            if (!TextUtils.isEmpty(netTrainString) && jsonObjectTransfer != null) {
                                // The original item stays the base and takes only its data part
                                // from the decoded scene.
                                String transferParseString = mergeTransferParserAndNetData(jsonObjectTransfer.toString(), netTrainString, 1);
                                JSONObject jsonObject = new JSONObject(transferParseString);
                                outJsonArray.put(jsonObject);
                            }
                        }
                    }
                }
                JoviLog.debug("TrainModule--TrainSmsLogic", "outJsonArray,jsonArray.length = " + outJsonArray.length());
                // Empty output falls through to returning the original input.
                if (outJsonArray.length() > 0) {
                    return outJsonArray.toString();
                }
            }
        } catch (JSONException e) {
            JoviLog.errorWithThrowable("TrainModule--TrainSmsLogic", "processTrainDataByNet JSONException:", e);
        }
        return jsonString;
    }

    /**
     * Replaces the data section of the parsed item with the decoded one when that parses, then
     * fills the start time if needed; type appears only in the log. Any exception returns the
     * input unchanged.
     */
    public static String mergeTransferParserAndNetData(String transferParserTrain, String netTrain, int type) {
        JoviLog.debug("TrainModule--TrainSmsLogic", "mergeTransferParserAndNetData,type = " + type);
        try {
            TrainSceneInfo dataBean = GsonTool.fromJson(transferParserTrain, TrainSceneInfo.class);
            if (dataBean != null) {
                TrainSceneInfo netDataBean = GsonTool.fromJson(netTrain, TrainSceneInfo.class);
                if (netDataBean != null) {
                    // Only the data part is replaced; passenger info and other fields of the
                    // parsed item are kept.
                    dataBean.setData(netDataBean.getData());
                }
                if (dataBean.getPassagerInfo() != null) {
                    ensureStartTime(dataBean);
                }
                return GsonTool.toJson(dataBean);
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("TrainModule--TrainSmsLogic", "mergeTransferParserAndNetData train Exception:", e);
            return transferParserTrain;
        }
        return transferParserTrain;
    }

    /**
     * Treats an empty start time, or one ending in 00:00 such as a bare midnight time, as missing
     * and fills it from the stations. Reads the passenger info without a null check, so callers
     * must ensure it exists.
     */
    public static void ensureStartTime(TrainSceneInfo dataBean) {
        String passengerInfoStartTime = dataBean.getPassagerInfo().getStartTime();
        if (TextUtils.isEmpty(passengerInfoStartTime) || passengerInfoStartTime.endsWith("00:00")) {
            updateStartTime(dataBean);
        }
    }

    /**
     * Sets the passenger start time to the search date plus the departure time of the first
     * station whose name matches the start place.
     */
    public static void updateStartTime(TrainSceneInfo dataBean) {
        if (dataBean == null || dataBean.getData() == null || dataBean.getData().getStations() == null || dataBean.getPassagerInfo() == null) {
            return;
        }
        ArrayList<StationInfo> stations = dataBean.getData().getStations();
        PassagerInfo passagerInfo = dataBean.getPassagerInfo();
        if (stations == null || stations.size() <= 0) {
            return;
        }
        String currentStationName = passagerInfo.getStartPlace();
        // markStationName is either the whole station string from resources, when the start place
        // ends with it, or empty; it lets a station named exactly that string match too.
        String markStationName = !TextUtils.isEmpty(currentStationName) && currentStationName.endsWith(ResourceUtils.getString(R.string.notranslate_station)) ?
                currentStationName.replace(currentStationName, ResourceUtils.getString(R.string.notranslate_station)) : "";
        JoviLog.debug("TrainModule--TrainSmsLogic", "updateStartTime currentStationName:" + currentStationName + "  markStationName:" + markStationName);
        for (StationInfo stationInfo : stations) {
            String name = stationInfo.getName();
            if (!TextUtils.isEmpty(name) && ((!TextUtils.isEmpty(currentStationName) && name.equals(currentStationName)) ||
                    (!TextUtils.isEmpty(markStationName) && name.equals(markStationName)))) {
                String departTime = stationInfo.getDepart_time();
                // Without a search date the time is left as it was, but the loop still stops at
                // the first matching station.
                if (!TextUtils.isEmpty(dataBean.getmSearchDate())) {
                    departTime = dataBean.getmSearchDate() + " " + departTime;
                    dataBean.getPassagerInfo().setStartTime(departTime);
                }
                break;
            }
        }
    }

    /**
     * Entry point for a parsed SMS scene: enriches its info, converts every resulting item into a
     * ticket, and lets TrainDataManager decide whether to create a card.
     */
    public static void processSms(SceneInfoEntity sceneInfoEntity) {
        try {
            JoviLog.debug("TrainModule--TrainSmsLogic", "processSms,entity = " + sceneInfoEntity);
            String infoString = sceneInfoEntity.getInfo();
            // train smsInfo parser
            String content = TrainSmsLogic.processTrainDataByNet(infoString);
            // The empty checks run after enrichment, so empty input and empty enriched output are
            // reported as distinct errors.
            if (TextUtils.isEmpty(infoString)) {
                ErrorBuryingPoint.reportError("trv",ResourceUtils.getString(R.string.notranslate_train_create_card_fail),"client","sms parse content empty");
                return;
            }
            if(TextUtils.isEmpty(content)){
                ErrorBuryingPoint.reportError("trv",ResourceUtils.getString(R.string.notranslate_train_create_card_fail),"client","net data parse empty");
                return;
            }
            // A non-empty package name on the entity is passed to createSmsTicket as the from-Jovi
            // flag.
            boolean sceneEntityIsFromJovi = !TextUtils.isEmpty(sceneInfoEntity.getPackageName());
            JSONArray entityJsonArray = new JSONArray(content);
            for (int i = 0; i < entityJsonArray.length(); i++) {
                JSONObject entityJsonObject = entityJsonArray.optJSONObject(i);
                TrainSceneInfo dataBean = GsonTool.fromJson(entityJsonObject.toString(), TrainSceneInfo.class);
                if (dataBean != null) {
                    // A positive index from the item wins; otherwise the item's position is used,
                    // e.g. the third item with no index gets 2.
                    int index = dataBean.getIndex() > 0 ? dataBean.getIndex() : i;
                    TrainTicket ticket = TrainTicketConverter.createSmsTicket(sceneInfoEntity.getType(), sceneEntityIsFromJovi, index, dataBean);
                    TrainDataManager.getInstance().checkAndCreateBrasaVik(ticket);
                }
            }
        } catch (Exception e) {
            // Any failure stops the remaining items, and items already handed to TrainDataManager
            // are not undone here.
            JoviLog.errorWithThrowable("TrainModule--TrainSmsLogic","processSms Exception:",e);
        }
    }

    /**
     * The partner (tong_cheng) account was unbound: a ticket known only from its orders loses its
     * card and row mark; one that the SMS also brought keeps its card without the partner flag (64).
     */
    public static void handleTongChengUnbind(TrainTicket ticket) {
        // Only tickets whose source includes the partner flag are affected; a null ticket is
        // ignored.
        if (ticket == null || !TrainTicketSourceUtils.isFromTongcheng(ticket)) {
            return;
        }
        JoviLog.debug("TrainModule--TrainSmsLogic", "handleTongChengUnbind,ticketId = " + ticket.ticketId + ",ticketSource = " + ticket.ticketSource);
        // A ticket with no other source loses its card through handleDeleteBrasaVik and is not
        // saved again.
        if (TrainTicketSourceUtils.isOnlyTongcheng(ticket)) {
            TrainDataManager.getInstance().handleDeleteBrasaVik(ticket, false);
            return;
        }
        // Clears bit 64 and keeps the other source bits, e.g. source 65 becomes 1; the ticket is
        // saved first, then its card is updated.
        ticket.ticketSource &= ~64;
        TrainDataManager.getInstance().saveTicket(ticket);
        TrainDataManager.getInstance().updateTicketCard(ticket);
    }
}
