/*
 * Finds the stored flight ticket that an incoming refund notice refers to and, if one is found,
 * removes its card. doWhenTicketRefund calls matchRefundTicket, which tries four SQL lookups in a
 * fixed order (order number, ticket number, departure time, cities) and stops at the first that
 * copies a stored ticketId into the incoming ticket. The field mKeepCard carries state between
 * refundWithStartTime and matchRefundTicket: a refund covering only some passengers on a booking
 * shortens the stored name list and keeps the card.
 */
package flight5;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.card6.CalendarUtil;
import app.card6.FlightUtils;
import app.log3.JoviLog;
import app.time.FlightCalendarManager;
import app.travel3.FlightTicketDao;
import telvavia.CardManagerImpl;
import com.vivo.assistant.flight.commonability.FlightCalendarEvent;
import com.vivo.assistant.flight.presenter.FlightUiPresenter;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;
import flight6.FlightDataReport;
import usecase.AndroidUseCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FlightCardRefundLogic extends AndroidUseCase {

    // Set when a multi-passenger refund only shortened the stored name, so the card must stay.
    private boolean mKeepCard;

    /**
     * Order matters: matchRefundTicket must run first, because it overwrites ticket.ticketId with
     * the stored id, and the lookup, card key and deletion below all use that id.
     */
    public void doWhenTicketRefund(@NonNull FlightTicket ticket) {
        // Sets one bit of ticketSource on the incoming object depending on isFromJovi, keeping any
        // bits already set; the stored row is not written here.
        if (ticket.isFromJovi) {
            ticket.ticketSource |= 4;
        } else {
            ticket.ticketSource |= 1;
        }
        boolean needCancel = matchRefundTicket(ticket);
        JoviLog.debug("FlightModule--FlightCardRefundLogic", "doWhenTicketRefund，needCancel = " + needCancel + ", id : " + ticket.ticketId + ", startTime : " + ticket.startTime);
        // Reloads the stored row so the calendar event, the deleted card and the reports use the
        // saved data rather than the sparser refund notice.
        FlightTicket tempFlightTicket = FlightTicketDao.queryTicketById(ticket.ticketId);
        if (needCancel && tempFlightTicket != null) {
            JoviLog.debug("FlightModule--FlightCardRefundLogic", "doWhenTicketRefund，id = " + tempFlightTicket.ticketId + ", startTime : " + tempFlightTicket.startTime);

            // Cards are keyed as "FLIGHT_" plus the ticket id; if no card exists, nothing is
            // posted, deleted or reported.
            ICardBean iCardBean = CardManagerImpl.getInstance().getCard(1, 2, "FLIGHT_" + tempFlightTicket.ticketId);
            if (iCardBean != null) {
                // The stored ticket is put on the card before deleteCard so the deletion sees the
                // saved data.
                iCardBean.setCardInfoSerializable(tempFlightTicket);
                JoviLog.debug("FlightModule--FlightCardRefundLogic", "doWhenTicketRefund delete: " + tempFlightTicket.ticketId);
                FlightCalendarEvent flightCalendarEvent = FlightUtils.buildCalendarEvent(tempFlightTicket, 2);
                FlightCalendarManager.getInstance().postEvent(flightCalendarEvent);
                getPresenter(FlightUiPresenter.class).deleteCard(iCardBean, false, 4);
                FlightDataReport.reportFlightMainCardDeleteEvent(tempFlightTicket, "main", false);
                FlightDataReport.reportFlightStatusEvent(tempFlightTicket);
            }
        }
    }

    /**
     * Returns true only when some lookup wrote a stored ticketId into ticket. Each later strategy
     * runs only if the earlier ones failed, and each is skipped when the field it needs is empty
     * or, for time, not positive.
     */
    public final boolean matchRefundTicket(FlightTicket ticket) {
        JoviLog.debug("FlightModule--FlightCardRefundLogic", "getDeleteWhereStr,ticketType = " + ticket.ticketType);
        String str = "ticket_type IN (0,2,4) ";
        boolean isFillTicketId = false;
        // Cleared on every call so a partial refund from an earlier ticket cannot block the city
        // fallback for this one.
        mKeepCard = false;
        if (!isFillTicketId && !TextUtils.isEmpty(ticket.orderNumber)) {
            isFillTicketId = refundWithOrderNumber(str, ticket);
        }
        if (!isFillTicketId && !TextUtils.isEmpty(ticket.ticketNumber)) {
            isFillTicketId = refundWithTicketNumber(str, ticket);
        }
        if (!isFillTicketId && ticket.startTime > 0) {
            isFillTicketId = refundWithStartTime(str, ticket);
        }
        // After a partial refund, refundWithStartTime returns false on purpose; skipping the city
        // lookup keeps that false, so the card is not deleted.
        if (!isFillTicketId && !mKeepCard && !TextUtils.isEmpty(ticket.startCity)) {
            isFillTicketId = refundWithCity(str, ticket);
        }
        return isFillTicketId;
    }

    /**
     * When several rows match, the first row in the DAO's result order wins. An empty result
     * leaves ticket.ticketId unchanged.
     */
    public final boolean fillTicketIdFromQuery(FlightTicket ticket, String selection) {
        List<FlightTicket> tickets = FlightTicketDao.queryTickets(selection);
        if (tickets.size() > 0) {
            ticket.ticketId = tickets.get(0).ticketId;
            return true;
        }
        return false;
    }

    // Doubles embedded quotes so ticket text cannot break out of a double-quoted SQL literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("\"", "\"\"");
    }

    public final boolean refundWithTicketNumber(String preStr, FlightTicket ticket) {
        JoviLog.debug("FlightModule--FlightCardRefundLogic", "refundWithTicketNumber");
        String selectionStr = preStr + " AND ticket_number = \"" + escapeSql(ticket.ticketNumber) + "\"";
        return fillTicketIdFromQuery(ticket, selectionStr);
    }

    public final boolean refundWithCity(String preStr, FlightTicket ticket) {
        JoviLog.debug("FlightModule--FlightCardRefundLogic", "refundWithCity");
        // Both city filters are prefix matches, so a stored city that begins with the notice's
        // city text also matches.
        String selectionStr = preStr + " AND start_city like \"" + escapeSql(ticket.startCity) + "%\"";

        if (!TextUtils.isEmpty(ticket.endCity)) {
            selectionStr += " AND end_city like \"" + escapeSql(ticket.endCity) + "%\"";
        }
        if (!TextUtils.isEmpty(ticket.flightNumber)) {
            selectionStr += " AND trip_number = \"" + escapeSql(ticket.flightNumber) + "\"";
        }
        List<FlightTicket> tickets = FlightTicketDao.queryTickets(selectionStr);
        // Unlike fillTicketIdFromQuery, this looser match needs exactly one row; zero or several
        // rows leave the ticket unmatched.
        if (tickets.size() == 1) {
            ticket.ticketId = tickets.get(0).ticketId;
            return true;
        }
        return false;
    }

    public final boolean refundWithOrderNumber(String preStr, FlightTicket ticket) {
        JoviLog.debug("FlightModule--FlightCardRefundLogic", "refundWithOrderNumber");
        String selectionStr = preStr + " AND order_number = \"" + escapeSql(ticket.orderNumber) + "\"";
        return fillTicketIdFromQuery(ticket, selectionStr);
    }

    public final boolean refundWithStartTime(String preStr, FlightTicket ticket) {
        JoviLog.debug("FlightModule--FlightCardRefundLogic", "refundWithStartTime");
        String selectionStr = preStr + " AND start_city like \"" + escapeSql(ticket.startCity) + "%\"" + " AND end_city like \"" + escapeSql(ticket.endCity) + "%\"";
        // A departure of exactly 00:00 is read as "time unknown", so any start_time on that
        // calendar day matches. The bounds are built as startYear-startMonth-startDayOfMonth plus
        // 00:00:00 and 23:59:00 and then parsed by CalendarUtil.
        if (ticket.startHour == 0 && ticket.startMinute == 0) {
            String startDateStr = ticket.startYear + "-" + ticket.startMonth + "-" + ticket.startDayOfMonth + " 00:00:00";
            String endDateStr = ticket.startYear + "-" + ticket.startMonth + "-" + ticket.startDayOfMonth + " 23:59:00";
            long startTime = CalendarUtil.parseCalendar(startDateStr).getTimeInMillis();
            long endTime = CalendarUtil.parseCalendar(endDateStr).getTimeInMillis();
            selectionStr += " AND start_time >= " + startTime + " AND start_time <= " + endTime;
        } else {
            selectionStr += " AND start_time = " + ticket.startTime;
        }
        if (!TextUtils.isEmpty(ticket.flightNumber)) {
            selectionStr += " AND trip_number = \"" + escapeSql(ticket.flightNumber) + "\"";
        }
        // The passenger check runs only when the notice names passengers; otherwise the whole
        // flight is matched as one ticket.
        if (!TextUtils.isEmpty(ticket.passengerName)) {
            FlightTicket queryResultTicket = FlightTicketDao.queryTicketByFlightInfo(selectionStr);
            if (queryResultTicket != null) {
                JoviLog.debug("FlightModule--FlightCardRefundLogic", "refundWithStartTime,queryResultTicket.ticketId = " + queryResultTicket.ticketId);
                ticket.ticketId = queryResultTicket.ticketId;
                if (!TextUtils.isEmpty(queryResultTicket.passengerName)) {
                    String newName = queryResultTicket.passengerName;
                    // Example: stored "A B C" and refunded "B" leaves "A C". The row is updated,
                    // mKeepCard is set and false is returned. A refund of "A B C" leaves nothing,
                    // so the code falls through to a normal match and the card is deleted.
                    String dbNameArrays[] = ticket.passengerName.split(" ");
                    List<String> leftNames = new ArrayList<>(Arrays.asList(newName.split(" ")));
                    leftNames.removeAll(Arrays.asList(dbNameArrays));
                    newName = TextUtils.join(" ", leftNames).trim();
                    if (!TextUtils.isEmpty(newName)) {
                        JoviLog.debug("FlightModule--FlightCardRefundLogic", "refundWithStartTime multi passenger");
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("passenger_name", newName);
                        // Updates every row that matches the flight filter, not only the row whose
                        // id was just copied.
                        FlightTicketDao.updateTicketInfo(selectionStr, contentValues);
                        mKeepCard = true;
                        return false;
                    }
                }
            } else {
                JoviLog.debug("FlightModule--FlightCardRefundLogic", "refundWithStartTime,flight queryResultTicket is null");
            }
        } else {
            JoviLog.debug("FlightModule--FlightCardRefundLogic", "refundWithStartTime passengerName is empty");
        }
        // Also reached when the stored row has no passenger names or every stored name was
        // refunded.
        return fillTicketIdFromQuery(ticket, selectionStr);
    }

}
