/*
 * Checks three flight helpers against fixed millisecond instants: when a flight card leaves the
 * list, which status code a ticket gives for its operateType and travelStatus, and how many days
 * lie between departure and arrival. The third test changes the JVM default time zone and restores
 * it in finally, so later tests in the process see the device zone again.
 */
package app.card6;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ticket.FlightTicketUtils;

/** When a flight card leaves the list, and the status code a ticket reports (refund, cancel, delay, change). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlightUtilsTest {
    /**
     * One hour in milliseconds; every remove time is asserted as a whole number of hours after T.
     */
    private static final long HOUR = 3600000L;
    private static final long T = 1700000000000L;

    @Test
    public void removesTheCardAnHourAfterTheBestKnownLanding() {
        FlightTicket ticket = new FlightTicket();
        ticket.startTime = T;
        // no end time at all: five hours after take-off
        assertEquals(T + 5 * HOUR, FlightUtils.getFlightCardRemoveTime(ticket));
        // Each end time set from here takes over from the one before: endTime alone gives two plus
        // one hours, readyEndTime gives three plus one, and realEndTime gives four plus one.
        ticket.endTime = T + 2 * HOUR;
        assertEquals(T + 3 * HOUR, FlightUtils.getFlightCardRemoveTime(ticket));
        ticket.readyEndTime = T + 3 * HOUR;
        assertEquals(T + 4 * HOUR, FlightUtils.getFlightCardRemoveTime(ticket));
        ticket.realEndTime = T + 4 * HOUR;
        assertEquals(T + 5 * HOUR, FlightUtils.getFlightCardRemoveTime(ticket));
        // a time the service set wins over all of them
        ticket.removeCardTime = T + 9 * HOUR;
        assertEquals(T + 9 * HOUR, FlightUtils.getFlightCardRemoveTime(ticket));
        // A null ticket gives 0 rather than throwing.
        assertEquals(0, FlightUtils.getFlightCardRemoveTime(null));
    }

    @Test
    public void reportsRefundBeforeCancelDelayAndChange() {
        FlightTicket ticket = new FlightTicket();
        // A new ticket with neither field set gives -1.
        assertEquals(-1, FlightUtils.getTicketStatusCode(ticket));
        ticket.operateType = 2;
        // operateType 2 alone gives 1; once travelStatus is 9 the result becomes 9, so
        // travelStatus can win over the operateType result.
        assertEquals(1, FlightUtils.getTicketStatusCode(ticket));
        ticket.travelStatus = 9;
        assertEquals(9, FlightUtils.getTicketStatusCode(ticket));
        ticket.travelStatus = 11;
        // travelStatus 11 gives 0 under operateType 2 but 7 under operateType 1, so the code for a
        // travelStatus depends on operateType.
        assertEquals(0, FlightUtils.getTicketStatusCode(ticket));
        ticket.operateType = 1;
        assertEquals(7, FlightUtils.getTicketStatusCode(ticket));
    }

    @Test
    public void countsTheNextDayAcrossTheSpringForwardNight() {
        TimeZone deviceZone = TimeZone.getDefault();
        // The default zone is set apart from the ticket's two city zones, so the result is checked
        // on a device in the departure zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            FlightTicket ticket = new FlightTicket();
            ticket.startCity_time_zone = "America/New_York";
            ticket.endCity_time_zone = "America/Los_Angeles";
            // leaves New York 2025-03-09 22:00 EDT, lands in Los Angeles 2025-03-10 01:00 PDT
            ticket.startTime = 1741572000000L;
            ticket.endTime = 1741593600000L;
            // The two instants are 21,600,000 ms, six hours, apart, and read in each city's own
            // zone their dates differ by one day, so the offset is 1.
            assertEquals(1, FlightTicketUtils.getOffsetDays(ticket));
        } finally {
            TimeZone.setDefault(deviceZone);
        }
    }
}
