/*
 * Checks under Robolectric that TripInfoManager keeps a train ticket as a trip when the ticket's
 * start-city coordinates are null and only its end-city coordinates are set. The test registers an
 * SdkContext first, fills the ticket field by field, passes it to updateTrainInfoSp and then
 * counts the trip list.
 */
package com.vivo.assistant.travelpolymer.weather;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.impl.SdkContext;

import app.service2.SdkServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The trips kept for the destination weather reminder (job G02): a new train ticket is stored as a trip. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TripInfoManagerTest {

    @Test
    public void aTrainTicketWithoutStartCoordinatesIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        // The context is registered before the ticket is built or the manager is created, so
        // everything after this line runs with it already in place.
        SdkServiceRegistry.registerService(new SdkContext(app));
        TrainTicket ticket = new TrainTicket();
        ticket.ticketId = 7;
        ticket.orderNumber = "E123";
        ticket.tripNumber = "G101";
        // Departure is one day ahead: 24 * 3600 * 1000L is 86,400,000 ms, and the L makes the
        // product a long before it is added to the current time.
        ticket.startTime = System.currentTimeMillis() + 24 * 3600 * 1000L;
        ticket.trainStartCity = "北京";
        ticket.trainEndCity = "上海";
        // a row read back without start coordinates
        ticket.startCityLatitude = null;
        ticket.startCityLongitude = null;
        ticket.endCityLatitude = "31.23";
        ticket.endCityLongitude = "121.47";

        TripInfoManager trips = new TripInfoManager();
        trips.updateTrainInfoSp("ticket_order", ticket);
        // A single ticket was passed in, so exactly one trip is expected.
        assertEquals(1, trips.getTripList().size());
    }
}
