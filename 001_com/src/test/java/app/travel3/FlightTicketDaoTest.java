package app.travel3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.brilaro.CipherUtils;
import app.calendar2.ComponentUtils;
import app.service2.SdkServiceRegistry;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.dbmanager.travel.provider.TravelProvider;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.impl.SdkContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrerio.TravelDatabaseHelper;

/**
 * The flight tickets an SMS stores: two passengers on the same flight and day hold two orders, and a later SMS of
 * one order rewrites only that passenger's ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightTicketDaoTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    private static FlightTicket ticket(String orderNumber, String passenger, String seat) {
        FlightTicket ticket = new FlightTicket();
        ticket.flight_date = "2026-12-20";
        ticket.flightNumber = "CA1234";
        ticket.orderNumber = orderNumber;
        ticket.passengerName = passenger;
        ticket.seatNumber = seat;
        return ticket;
    }

    @Test
    public void aLaterSmsRewritesOnlyItsOwnPassengersTicket() {
        Application app = RuntimeEnvironment.getApplication();
        SdkServiceRegistry.registerService(new SdkContext(app));
        // a fresh database for this test: the helper is kept process-wide
        TravelDatabaseHelper.instance = null;
        ComponentUtils.USER_DATA_CLEARED.set(false);
        CipherUtils.setSqlcipherKey("");
        Robolectric.setupContentProvider(TravelProvider.class, "com.vivo.assistant.travel");
        // what the app's start posted runs before the tickets are stored
        shadowOf(Looper.getMainLooper()).idle();

        int zhang = (int) FlightTicketDao.insertTravelTicket(ticket("A100", "Zhang San", "31A"));
        int li = (int) FlightTicketDao.insertTravelTicket(ticket("B200", "Li Si", "31B"));
        try {
            assertEquals(li, FlightTicketDao.insertTravelTicket(ticket("B200", "Li Si", "12C")));
            assertEquals("12C", FlightTicketDao.queryTicketById(li).seatNumber);
            assertEquals("Zhang San", FlightTicketDao.queryTicketById(zhang).passengerName);
            assertEquals("31A", FlightTicketDao.queryTicketById(zhang).seatNumber);
        } finally {
            FlightTicketDao.deleteTicketById(String.valueOf(zhang));
            FlightTicketDao.deleteTicketById(String.valueOf(li));
        }
    }
}
