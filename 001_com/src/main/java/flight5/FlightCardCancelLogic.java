/*
 * Handles a cancelled flight ticket. onTicketCancel finds the stored ticket with the same flight
 * number departing on the same calendar day. Only if that ticket's card FLIGHT_<id> exists does it
 * mark the incoming ticket cancelled and fill its gaps from the stored row. It then persists the
 * cancel columns and pushes the change to the card, a city broadcast, notifications, reporting,
 * alarms and a refresh. buildCancelValues supplies the database columns, and notifyTicketCancel
 * sends the cancel notification and updates the shared flight info.
 */
package flight5;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.card6.CalendarUtil;
import app.card6.FlightTriggerSortUtils;
import app.card6.FlightUtils;
import app.log3.JoviLog;
import app.travel3.FlightTicketDao;
import telvavia.CardManagerImpl;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.flight.IFlightContextInterface;
import com.vivo.assistant.flight.presenter.FlightUiPresenter;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;
import flight4.FlightDataManager;
import flight6.FlightDataReport;
import usecase.AndroidUseCase;

/**
 * @ Descriptions：用于: 机票取消后、更新之前的行程卡片、发广播、发超Xnotification
 */
public class FlightCardCancelLogic extends AndroidUseCase {

    private static final String TAG = "FlightModule--FlightCardCancelLogic";

    public void onTicketCancel(FlightTicket mTicket) {
        // Without a flight number or a positive start time there is nothing to match on, so the
        // call does nothing.
        if (TextUtils.isEmpty(mTicket.flightNumber) || mTicket.startTime <= 0) {
            return;
        }
        // Double quotes in the flight number are doubled so the value stays inside the quoted SQL
        // literal.
        String whereStr = "trip_number = \"" + mTicket.flightNumber.replace("\"", "\"\"") + "\"";
        // The day window runs from 00:00:00 to 23:59:00 of the ticket's start date, built from
        // startYear, startMonth and startDayOfMonth and parsed by CalendarUtil.parseCalendar.
        String time = mTicket.startYear + "-" + mTicket.startMonth + "-" + mTicket.startDayOfMonth + " 00:00:00";
        String endTime = mTicket.startYear + "-" + mTicket.startMonth + "-" + mTicket.startDayOfMonth + " 23:59:00";
        String selection = whereStr + " AND start_time" +
            " >= " + CalendarUtil.parseCalendar(time).getTimeInMillis() + " AND " +
            "start_time" + " <= " + CalendarUtil.parseCalendar(endTime).getTimeInMillis();
        FlightTicket queryTicket = FlightTicketDao.queryTicketByFlightInfo(selection);
        if (queryTicket != null) {
            int ticketId = queryTicket.ticketId;
            String cardKey = "FLIGHT_" + ticketId;
            ICardBean cardBean = CardManagerImpl.getInstance().getCard(1, 2, cardKey);
            if (cardBean != null) {
                // Status 11 and code QX are the values this method assigns for a cancellation;
                // buildCancelValues writes the same 11 to travel_status.
                mTicket.travelStatus = 11;
                mTicket.flightStatusCode = "QX";
                // Fields of the incoming ticket that are zero or empty are filled from the stored
                // row, so the updated card keeps them.
                if (mTicket.endTime == 0) {
                    mTicket.endTime = queryTicket.endTime;
                }
                if (mTicket.readyEndTime == 0) {
                    mTicket.readyEndTime = queryTicket.readyEndTime;
                }
                if (mTicket.realEndTime == 0) {
                    mTicket.realEndTime = queryTicket.realEndTime;
                }
                if (TextUtils.isEmpty(mTicket.endCity_time_zone)) {
                    mTicket.endCity_time_zone = queryTicket.endCity_time_zone;
                }
                if (mTicket.ticketId == 0) {
                    mTicket.ticketId = ticketId;
                }
                // Computed after the end times are filled, so it receives the stored values
                // whenever the incoming ones were missing.
                mTicket.removeCardTime = FlightUtils.getFlightCardRemoveTime(mTicket);
                ContentValues values = buildCancelValues(mTicket);
                // Targets the row by mTicket.ticketId, which was set from the stored ticket only
                // if it was 0.
                FlightTicketDao.updateTicketInfo("_id = " + mTicket.ticketId, values);

                cardBean.setCardInfoSerializable(mTicket);
                FlightTriggerSortUtils.setOrUpdateTriggeredTime(3, cardBean, true);
                // The card is updated under the stored ticket's id, even if mTicket.ticketId
                // differs from it.
                getUseCase(FlightUiPresenter.class).updateCard(ticketId, cardBean, "2_flight_doSaveTicketsInfo_cancel");
                ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class).sendCityTicketBroadCast(mTicket, 2);
                notifyTicketCancel(mTicket);
                FlightDataReport.reportFlightStatusEvent(mTicket);
                FlightDataManager.getInstance().setTicketAlarm(mTicket, "doSaveTicketsInfo_cancel");
                FlightDataManager.getInstance().delayedRefresh(0, "doSaveTicketsInfo_cancel");
            }
            // Logged whenever a stored ticket matched, including the case where it has no card and
            // nothing was updated.
            JoviLog.debug(TAG,"doWhenTicketCancel sending operateType 3(cancel)");
        }
    }

    /**
     * travel_status 11 and operate_type 3 mark the row, elec_boarding_pass is cleared to an empty
     * string, and remove_card_time must already be set on the ticket.
     */
    public final ContentValues buildCancelValues(@NonNull FlightTicket mTicket) {
        ContentValues values = new ContentValues();
        values.put("travel_status", 11);
        values.put("operate_type", 3);
        values.put("elec_boarding_pass", "");
        values.put("remove_card_time",mTicket.removeCardTime);
        return values;
    }

    public final void notifyTicketCancel(FlightTicket newTicket) {
        JoviLog.debug(TAG,"notifyTicketCancel,id = "+newTicket.ticketId+",status = "+newTicket.flightStatus+",travelStatus = "
                +newTicket.travelStatus + ",operateType = "+newTicket.operateType);

        FlightDataManager.getInstance().sendObriVikNotification(newTicket,"flight_cancel_obrivik_notification");
        IFlightContextInterface busFlightContextInterface = ContextInterfaceManager.getInstance().
                getContextInterface(IFlightContextInterface.class);
        // The shared flight info is updated only when the interface is registered.
        if (busFlightContextInterface != null) {
            busFlightContextInterface.updateFlightInfoSp("ticket_cancel", newTicket);
        }
    }

}
