/*
 * Checks how TrainTicketHelper reads a TrainTicket. getTicketOrTrainStatus picks one state code,
 * getObriVikNotificationType picks a reminder, getTicketOrTrainState gives the cancelled or outage
 * text, and getBrasaVikRemoveTime gives the time the card is taken down. stateOf and reminderOf
 * build tickets with times relative to the current clock, so each case places departure and
 * arrival a set number of hours before or after now.
 */
package app.train.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.assistant.train.R;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.impl.SdkContext;

import app.service2.SdkServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** What a train card shows for its ticket: the cancelled/stopped text, and the one state code (new UI), outage and delay first, then by the time to departure and arrival; the reminder sent for the time left. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrainTicketHelperTest {
    private static final long HOUR = 60 * 60 * 1000L;

    /**
     * An offset of 0 leaves the time field at 0 rather than at now, which gives a ticket with that
     * time unset.
     */
    private static String stateOf(int travelStatus, long departIn, long arriveIn) {
        long now = System.currentTimeMillis();
        TrainTicket ticket = new TrainTicket();
        ticket.travelStatus = travelStatus;
        ticket.startTime = departIn == 0 ? 0 : now + departIn;
        ticket.endTime = arriveIn == 0 ? 0 : now + arriveIn;
        return TrainTicketHelper.getTicketOrTrainStatus(ticket);
    }

    @Test
    public void outageAndDelayOverrideTheTime() {
        // Code 12 is expected even though the train has already arrived, and code 9 even with
        // departure 30 hours away, where time alone would give "0".
        assertEquals("12", stateOf(12, -2 * HOUR, -HOUR));
        assertEquals("9", stateOf(9, 30 * HOUR, 32 * HOUR));
        // no departure time: no state at all
        assertEquals("", stateOf(-1, 0, 0));
        // A null ticket also gives the empty string instead of throwing.
        assertEquals("", TrainTicketHelper.getTicketOrTrainStatus(null));
    }

    @Test
    public void followsTheTimeToDepartureAndArrival() {
        // Every case sits at least an hour away from the nearest boundary (now, 3 hours, 24
        // hours), so the clock moving during the test cannot shift a case into another window.
        assertEquals("4", stateOf(-1, -3 * HOUR, -HOUR));      // arrived
        assertEquals("15", stateOf(-1, -HOUR, 2 * HOUR));      // running
        assertEquals("15", stateOf(-1, -HOUR, 0));             // no arrival time: never "arrived"
        assertEquals("16", stateOf(-1, 2 * HOUR, 5 * HOUR));   // within 3 hours
        assertEquals("14", stateOf(-1, 20 * HOUR, 24 * HOUR)); // within 24 hours
        assertEquals("0", stateOf(-1, 30 * HOUR, 34 * HOUR));  // later
    }

    @Test
    public void aRealDepartureTimeReplacesThePlannedOne() {
        long now = System.currentTimeMillis();
        TrainTicket late = new TrainTicket();
        late.startTime = now - HOUR;
        late.endTime = now + 3 * HOUR;
        // The planned departure an hour ago would give running ("15"), but the real departure two
        // hours ahead takes precedence and gives the within-three-hours code "16".
        late.realStartTime = now + 2 * HOUR;
        assertEquals("16", TrainTicketHelper.getTicketOrTrainStatus(late));
    }

    /**
     * Unlike stateOf, both times are always set here, and travelStatus keeps its default.
     */
    private static String reminderOf(long departIn, long arriveIn) {
        long now = System.currentTimeMillis();
        TrainTicket ticket = new TrainTicket();
        ticket.startTime = now + departIn;
        ticket.endTime = now + arriveIn;
        return TrainTicketHelper.getObriVikNotificationType(ticket);
    }

    @Test
    public void sendsTheReminderOfTheTimeLeft() {
        // Departure 13 hours away gets no reminder. The cases then step down through 5 hours, 1
        // hour, 10 minutes (HOUR / 6) and running, each expecting its own type, and there is none
        // once the train has arrived.
        assertNull(reminderOf(13 * HOUR, 16 * HOUR));
        assertEquals("train_departure_obrivik_notification", reminderOf(5 * HOUR, 8 * HOUR));
        assertEquals("train_arrival_station_obrivik_notification", reminderOf(HOUR, 4 * HOUR));
        assertEquals("train_check_ticket_obrivik_notification", reminderOf(HOUR / 6, 3 * HOUR));
        assertEquals("train_running_obrivik_notification", reminderOf(-HOUR, HOUR));
        assertNull(reminderOf(-3 * HOUR, -HOUR));
    }

    @Test
    public void cancelledAndStoppedTicketsSaySo() {
        Application app = RuntimeEnvironment.getApplication();
        SdkServiceRegistry.registerService(new SdkContext(app));
        TrainTicket ticket = new TrainTicket();
        // operateType 3 alone gives the cancelled text. With operateType reset to -1, travelStatus
        // 11 gives it as well, 12 gives the outage text and 9 gives no text.
        ticket.operateType = 3;
        assertEquals(app.getString(R.string.train_cancell_state), TrainTicketHelper.getTicketOrTrainState(ticket));
        ticket.operateType = -1;
        ticket.travelStatus = 11;
        assertEquals(app.getString(R.string.train_cancell_state), TrainTicketHelper.getTicketOrTrainState(ticket));
        ticket.travelStatus = 12;
        assertEquals(app.getString(R.string.train_outage_state), TrainTicketHelper.getTicketOrTrainState(ticket));
        ticket.travelStatus = 9;
        assertEquals("", TrainTicketHelper.getTicketOrTrainState(ticket));
    }

    @Test
    public void aTicketWithoutArrivalTimeIsNotRemovedAtOnce() {
        SdkServiceRegistry.registerService(new SdkContext(RuntimeEnvironment.getApplication()));
        TrainTicket ticket = new TrainTicket();
        ticket.startTime = System.currentTimeMillis() + HOUR;
        ticket.endCity = "Shanghai";
        // endTime is left at 0, and the removal time must still fall after departure rather than
        // at 0 or now.
        assertTrue(TrainTicketHelper.getBrasaVikRemoveTime(ticket) > ticket.startTime);
    }
}
