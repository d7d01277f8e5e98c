/*
 * Turns a flight ticket into a schedule-history entry, stores it, and announces it.
 * writeFlightToHistory copies the ticket's times, places, counters and data-source statement into
 * a FlightHistoryItem. It wraps the item in a FlightHistoryTable, inserts it through
 * ScheduleHistoryDao, and then passes the same item to the flight context interface's
 * onFlightHistoryCardAdd.
 */
package flight5;

import androidx.annotation.NonNull;

import app.card6.FlightUtils;
import log.AppLog;
import app.schedulehistory.FlightHistoryTable;
import app.schedulehistory.HistoryTable;
import app.schedulehistory.ScheduleHistoryDao;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.flight.IFlightContextInterface;
import com.vivo.assistant.flight.FlightApplication;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import sync.model.FlightHistoryItem;
import usecase.AndroidUseCase;

public class FlightHistoryLogic extends AndroidUseCase {

    private static final String TAG = "FlightModule--FlightHistoryLogic";

    /**
     * The entry's card ID is the ticket's ticketId, and its type label comes from the app's string
     * resources.
     */
    public void writeFlightToHistory(@NonNull FlightTicket ticket) {

        AppLog.debug(TAG, "handleWriteFlightToHistory: " + ticket.ticketId);

        HistoryTable result = new FlightHistoryTable();

        FlightHistoryItem item = new FlightHistoryItem();
        item.cardId = ticket.ticketId;
        item.state = FlightUtils.getTicketStatusCode(ticket);

        item.type = FlightApplication.getContext().getString(R.string.type_travel);

        // There is no separator between airline and flight number. For example, airline "Sky Air",
        // flight "SA1", Beijing to Shanghai gives "Sky AirSA1 Beijing—>Shanghai", with an em dash
        // before the arrow.
        String title = ticket.airlineCompany + ticket.flightNumber + " " + ticket.startCity + "\u2014>" + ticket.endCity;
        item.title = title;
        item.startTime = ticket.getTicketDepartureTimeMillis();
        item.endTime = ticket.getTicketArrivalTimeMillis();
        item.departureTime = ticket.getTicketDepartureTime();
        item.arrivalTime = ticket.getTicketArrivalTime();
        // Airport and terminal are concatenated directly, as in "AirportT2", unlike
        // startNavigation, which puts a zero-width space between them.
        item.departureAirport = ticket.startAirport + ticket.startTerminal;
        item.arrivalAirport = ticket.endAirport + ticket.endTerminal;

        item.checkInCounter = ticket.ticketCheckNumber;
        item.boardingGate = ticket.boardingGate;
        item.baggage = ticket.baggageNumber;

        item.airlineCompany = ticket.airlineCompany;
        // This is the fully qualified FlightUtils from app.travel.util, not the app.card6
        // FlightUtils used for the status code above.
        item.dataSources = app.travel.util.FlightUtils.getDataSourceStatement(ticket.dataSourceCp);

        item.tripNumber = ticket.flightNumber;
        item.startCity = ticket.startCity;
        item.endCity = ticket.endCity;
        item.startCityTimeZone = ticket.startCity_time_zone;

        result.setItem(item);
        ScheduleHistoryDao.insertHistory(result);

        // The listener is told only after the insert call returns, and it receives the same item
        // object that was stored.
        ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class).onFlightHistoryCardAdd(item);
    }





}
