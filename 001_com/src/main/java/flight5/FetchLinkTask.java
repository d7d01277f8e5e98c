/*
 * Looks up the web link for a flight's details on a background thread and hands the result to the
 * main thread. fetchNorsabexH5Link posts it as an IO task. It queries FlightRepository with the
 * two airport codes, the departure date and the flight number, then posts an OpenLinkTask carrying
 * itself and the link.
 */
package flight5;

import android.os.Handler;
import android.os.Looper;

import app.card6.CalendarUtil;
import log.AppLog;
import app.time.TimeUtils;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import flight.repository.FlightRepository;

import java.util.Calendar;

public class FetchLinkTask implements Runnable {
    private static final String TAG = "FlightModule--FlightDockClickLogic";

    public final FlightDockClickLogic logic;
    public final FlightTicket ticket;
    public final String triggerScene;
    public final boolean useDefaultTransition;
    public final String cardId;
    public final String cardType;

    public FetchLinkTask(FlightDockClickLogic logic, FlightTicket ticket, String triggerScene,
                         boolean useDefaultTransition, String cardId, String cardType) {
        this.logic = logic;
        this.ticket = ticket;
        this.triggerScene = triggerScene;
        this.useDefaultTransition = useDefaultTransition;
        this.cardId = cardId;
        this.cardType = cardType;
    }

    @Override
    public void run() {
        try {
            // The planned start time is formatted as yyyy-MM-dd in the Shanghai zone, so the query
            // date does not depend on the device's own time zone.
            Calendar calendar = CalendarUtil.createCalendar(ticket.getTicketPlanStartTimeMillis());
            String date = CalendarUtil.formatCalendarInZone(calendar, "yyyy-MM-dd", TimeUtils.getShanghaiTimeZone());
            FlightRepository repository = logic.getRepository(FlightRepository.class);
            String linkNorsabexH5 = repository.queryFlightByDetails(ticket.startAirPortCode, ticket.endAirPortCode, date, ticket.flightNumber, triggerScene);
            AppLog.debugPrivate(TAG, "getNorsabexH5Link url = " + linkNorsabexH5);

            // Opening the link and showing a toast both belong on the UI thread, so the link is
            // posted to the main looper, even when it is null or empty; OpenLinkTask chooses
            // between the two.
            new Handler(Looper.getMainLooper()).post(new OpenLinkTask(this, linkNorsabexH5));
        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "getNorsabexH5Link failed", e);
        }
    }
}
