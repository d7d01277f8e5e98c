package com.vivo.assistant.services.scene.travel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.brilaro.CipherUtils;
import app.calendar2.ComponentUtils;
import app.service2.SdkServiceRegistry;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.controller.notification.model.TravelTicket;
import com.vivo.assistant.db.dao.TravelTicketDao;
import com.vivo.assistant.dbmanager.travel.provider.TravelProvider;
import com.vivo.assistant.services.scene.train.TravelTrainSceneService;
import com.vivo.ui.impl.SdkContext;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrerio.TravelDatabaseHelper;

/** Train tickets read from SMS (job C01): a ticket whose SMS gives neither year nor time of day keeps its own date. */
@RunWith(RobolectricTestRunner.class)
public class TravelSceneServiceTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void aTicketWithoutYearAndTimeIsStoredOnItsOwnDay() {
        Application app = RuntimeEnvironment.getApplication();
        SdkServiceRegistry.registerService(new SdkContext(app));
        // a fresh travel database for this test: it is kept process-wide
        TravelDatabaseHelper.instance = null;
        ComponentUtils.USER_DATA_CLEARED.set(false);
        CipherUtils.setSqlcipherKey("");
        Robolectric.setupContentProvider(TravelProvider.class, "com.vivo.assistant.travel");
        shadowOf(Looper.getMainLooper()).idle();
        TravelSceneService<?> service = (TravelSceneService<?>) TravelTrainSceneService.getInstance(app);

        // "G1234, 10 days from now", as an SMS without year and time of day gives it: that day at 00:00
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 10);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        TravelTicket ticket = new TravelTicket();
        ticket.ticketType = 8192;
        ticket.tripNumber = "G1234";
        ticket.startDate = (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DATE);
        ticket.startTime = day.getTimeInMillis();
        ticket.hasYear = false;
        ticket.hasTime = false;
        service.processTravelTicket(ticket, false);

        assertEquals(day.getTimeInMillis(), TravelTicketDao.queryTicketsByDate("G1234", ticket.startDate).get(0).startTime);
        // the travel database outlives the test
        TravelTicketDao.deleteTicket(ticket.ticketId);
    }
}
