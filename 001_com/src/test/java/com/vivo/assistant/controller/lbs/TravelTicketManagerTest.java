/*
 * Sets up the travel provider and ticket manager afresh, then saves an original flight, a rerouted
 * trip pointing back at it, and the original again, draining the manager's handler after each
 * save. The stored original must end with a remind time of zero. Its tickets are deleted at the
 * end because the travel database persists between tests.
 */
package com.vivo.assistant.controller.lbs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.brilaro.CipherUtils;
import app.calendar2.ComponentUtils;
import app.service2.SdkServiceRegistry;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.db.dao.TravelTicketDao;
import com.vivo.assistant.dbmanager.travel.provider.TravelProvider;
import com.vivo.ui.impl.SdkContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import velrerio.TravelDatabaseHelper;

/** The flight tickets kept for departure reminders (job C01): a changed trip leaves its original without a reminder. */
@RunWith(RobolectricTestRunner.class)
public class TravelTicketManagerTest {

    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    private static TravelTicket flight(String tripNumber, long startTime, int operateType) {
        TravelTicket ticket = new TravelTicket();
        ticket.tripNumber = tripNumber;
        ticket.startTime = startTime;
        // Reminds eight hours before departure, since DAY / 3 is 28,800,000 ms.
        ticket.remindTime = startTime - DAY / 3;
        ticket.operateType = operateType;
        return ticket;
    }

    /**
     * Each save finishes before the next ticket is added, so the manager sees the three saves in
     * order.
     */
    private static void save(TravelTicketManager manager, TravelTicket ticket) {
        manager.addTicket(ticket);
        // the reminder is scheduled on the manager's own thread
        shadowOf(ReflectionHelpers.<Handler>getField(manager, "mHandler").getLooper()).idle();
    }

    @Test
    public void theOriginalOfAChangedTripIsNotRemindedWhenItComesAgain() {
        Application app = RuntimeEnvironment.getApplication();
        SdkServiceRegistry.registerService(new SdkContext(app));
        // a fresh database and manager for this test: both are kept process-wide
        TravelDatabaseHelper.instance = null;
        ReflectionHelpers.setStaticField(TravelTicketManager.class, "sInstance", null);
        ComponentUtils.USER_DATA_CLEARED.set(false);
        CipherUtils.setSqlcipherKey("");
        Robolectric.setupContentProvider(TravelProvider.class, "com.vivo.assistant.travel");
        // Lets main-thread work posted while the provider was created run before the manager is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        TravelTicketManager manager = TravelTicketManager.getInstance();

        // Ten days ahead keeps each remind time, eight hours before start, well in the future.
        long start = System.currentTimeMillis() + 10 * DAY;
        TravelTicket original = flight("CA1234", start, 0);
        save(manager, original);
        TravelTicket changed = flight("CA5678", start + DAY, 2);
        // The reroute state plus the original's trip number and start time tie this ticket to the
        // first one.
        changed.remindState = TravelTicket.REROUTED_STATE;
        changed.originalTripNumber = "CA1234";
        changed.originalStartTime = start;
        save(manager, changed);
        // the original's SMS is read again
        save(manager, flight("CA1234", start, 0));

        // The first CA1234 row is checked; its remind time must be 0, not start minus eight hours.
        assertEquals(0, TravelTicketDao.queryTickets("trip_number = ?", new String[]{"CA1234"}, null).get(0).remindTime);
        // the travel database outlives the test: the next one finds it as this one did
        for (TravelTicket ticket : TravelTicketDao.queryTickets(null, null, null)) {
            // Deleted by id one at a time, so the next test finds the table empty.
            TravelTicketDao.deleteTicket(ticket.ticketId);
        }
    }
}
