/*
 * Tests the day offsets and time text that TravelTimeUtils gives flight and train tickets. setUp
 * installs a frame application over the test app, points TravelTimeUtils.context at it and sets
 * the default zone to UTC. Any day the code reads in the default zone rather than a ticket zone
 * therefore shows up as a UTC day. tearDown restores the frame and the default zone. The ticket
 * helper fills only type and times, and each test sets zones and real times itself. Type 1 goes
 * through getOffsetDaysNonFlight and type 0 through getFlightOffsetDays.
 */
package com.vivo.assistant.controller.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.controller.notification.model.CardBaseInfo2;
import com.vivo.assistant.vbs.beans.scene.flight.TravelTicket;
import com.vivo.ui.impl.SdkContext;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import app.service2.SdkServiceRegistry;

/** The day span and date text of flight and train cards (jobs C01, C03): which zone each end is read in, and the accepted range. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TravelTimeUtilsTest {

    /**
     * Shanghai is UTC+8 all year. Los Angeles is UTC-8 before the March 2024 daylight-saving
     * switch, so every instant here has local times 16 hours apart.
     */
    private static final TimeZone SHANGHAI = TimeZone.getTimeZone("Asia/Shanghai");
    private static final TimeZone LOS_ANGELES = TimeZone.getTimeZone("America/Los_Angeles");

    private AppFrameApplication savedFrame;
    private TimeZone savedDefault;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the class reads the frame application once when it loads: give it one over this test's app
        savedFrame = AppFrameApplication.instance;
        AppFrameApplication frame = new AppFrameApplication();
        ReflectionHelpers.setField(frame, "mBase", app);
        AppFrameApplication.instance = frame;
        TravelTimeUtils.context = app;
        // TimeZone.setDefault is process-wide, so the old default is kept for tearDown.
        savedDefault = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        AppFrameApplication.instance = savedFrame;
        TimeZone.setDefault(savedDefault);
    }

    private static long at(TimeZone zone, int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance(zone);
        // clear() drops the current time's seconds and milliseconds, so each instant is exact to
        // the minute.
        c.clear();
        // Months are zero-based as in Calendar, so callers pass constants such as Calendar.MARCH.
        c.set(year, month, day, hour, minute, 0);
        return c.getTimeInMillis();
    }

    private static TravelTicket ticket(int type, long start, long end) {
        TravelTicket t = new TravelTicket();
        t.ticketType = type;
        t.startTime = start;
        t.endTime = end;
        return t;
    }

    @Test
    public void trainDaysAreCountedInShanghaiEvenWithoutZones() {
        // a night train, 23:30 to 00:30 in China: 15:30 to 16:30 the same day in UTC
        TravelTicket train = ticket(1, at(SHANGHAI, 2024, Calendar.MARCH, 1, 23, 30), at(SHANGHAI, 2024, Calendar.MARCH, 2, 0, 30));
        train.startCity_time_zone = "";
        train.endCity_time_zone = "";

        // Read in UTC, both ends fall on 1 March. An offset of 1 therefore means the days were
        // counted in Shanghai (1 to 2 March), despite the empty zone strings.
        assertEquals(1, TravelTimeUtils.getOffsetDaysNonFlight(train));
    }

    @Test
    public void daySpansOutsideMinusOneToNineCountAsZero() {
        long start = at(SHANGHAI, 2024, Calendar.MARCH, 10, 8, 0);
        // 10 to 19 March gives 9 and 10 to 9 March gives -1, the two accepted ends. 10 to 20 March
        // (10 days) and 10 to 8 March (-2) fall outside and give 0.
        assertEquals(9, TravelTimeUtils.getOffsetDaysNonFlight(ticket(1, start, at(SHANGHAI, 2024, Calendar.MARCH, 19, 8, 0))));
        assertEquals(0, TravelTimeUtils.getOffsetDaysNonFlight(ticket(1, start, at(SHANGHAI, 2024, Calendar.MARCH, 20, 8, 0))));
        assertEquals(-1, TravelTimeUtils.getOffsetDaysNonFlight(ticket(1, start, at(SHANGHAI, 2024, Calendar.MARCH, 9, 8, 0))));
        assertEquals(0, TravelTimeUtils.getOffsetDaysNonFlight(ticket(1, start, at(SHANGHAI, 2024, Calendar.MARCH, 8, 8, 0))));
    }

    @Test
    public void flightArrivalDayIsReadInTheArrivalCityAndNeedsBothZones() {
        // leaves Shanghai 1 March 18:00, lands in Los Angeles 1 March 13:00 local (2 March in Shanghai)
        TravelTicket flight = ticket(0, at(SHANGHAI, 2024, Calendar.MARCH, 1, 18, 0), at(LOS_ANGELES, 2024, Calendar.MARCH, 1, 13, 0));
        flight.startCity_time_zone = "Asia/Shanghai";
        flight.endCity_time_zone = "America/Los_Angeles";
        // Departure day is 1 March in Shanghai and arrival day is 1 March in Los Angeles, so the
        // offset is 0. The landing instant is already 2 March 05:00 in Shanghai.
        assertEquals(0, TravelTimeUtils.getFlightOffsetDays(flight));

        // the reverse way crosses the date line: 1 March 23:00 in LA, lands 3 March 05:00 in Shanghai
        TravelTicket back = ticket(0, at(LOS_ANGELES, 2024, Calendar.MARCH, 1, 23, 0), at(SHANGHAI, 2024, Calendar.MARCH, 3, 5, 0));
        back.startCity_time_zone = "America/Los_Angeles";
        back.endCity_time_zone = "Asia/Shanghai";
        // Departure 1 March read in Los Angeles, arrival 3 March read in Shanghai: 2 days, each
        // end read in its own city.
        assertEquals(2, TravelTimeUtils.getFlightOffsetDays(back));

        // without the arrival zone there is no day count at all
        back.endCity_time_zone = "";
        // Emptying only the arrival zone gives 0 for the same flight, not a count in some other
        // zone.
        assertEquals(0, TravelTimeUtils.getFlightOffsetDays(back));
    }

    @Test
    public void delayedFlightCountsTheActualTimes() {
        // planned 1 March 20:00 to 22:00 in Shanghai; the real landing is 2 March 01:30
        TravelTicket flight = ticket(0, at(SHANGHAI, 2024, Calendar.MARCH, 1, 20, 0), at(SHANGHAI, 2024, Calendar.MARCH, 1, 22, 0));
        flight.startCity_time_zone = "Asia/Shanghai";
        flight.endCity_time_zone = "Asia/Shanghai";
        assertEquals(0, TravelTimeUtils.getFlightOffsetDays(flight));

        // A realEndTime of 2 March 01:30 replaces the planned 22:00 landing, so the span becomes 1
        // day.
        flight.realEndTime = at(SHANGHAI, 2024, Calendar.MARCH, 2, 1, 30);
        assertEquals(1, TravelTimeUtils.getFlightOffsetDays(flight));
    }

    @Test
    public void flightWithoutStartZoneShowsTheDeviceTime() {
        // Registers an SDK context over the test app. It also moves the device zone to Shanghai,
        // so 08:00 and 10:30 are device-local times.
        SdkServiceRegistry.registerService(new SdkContext(app));
        TimeZone.setDefault(SHANGHAI);
        // a flight card whose start zone came as "" (not null): 08:00 to 10:30 in the device zone
        TravelTicket flight = ticket(0, at(SHANGHAI, 2024, Calendar.MARCH, 1, 8, 0), at(SHANGHAI, 2024, Calendar.MARCH, 1, 10, 30));
        flight.startCity_time_zone = "";
        flight.endCity_time_zone = "";
        CardBaseInfo2 info = new CardBaseInfo2();
        info.travelTicket = flight;

        // Only the presence of both local times is checked. With an empty start zone, the shown
        // times are the device-zone ones.
        String text = TravelTimeUtils.buildTimeText(info, "", flight.startTime, 0, flight.endTime, 0, null, false, true).toString();
        assertTrue(text, text.contains("08:00") && text.contains("10:30"));
    }

    @Test
    public void endTimeCarriesADateLabelOnlyOnAnotherDay() {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        long start = at(utc, 2023, Calendar.DECEMBER, 31, 20, 0);
        long sameDay = at(utc, 2023, Calendar.DECEMBER, 31, 22, 15);
        long nextDay = at(utc, 2024, Calendar.JANUARY, 1, 6, 5);
        Date now = new Date(at(utc, 2023, Calendar.DECEMBER, 31, 9, 0));

        // Equal start and end give an empty end text.
        assertEquals("", TravelTimeUtils.makeEndDateTime(utc, null, now, new Date(start), new Date(start), start, start, "20:00"));
        // An end on the start's day gives the separator and the passed time text, with no date
        // label.
        assertEquals("  -  22:15", TravelTimeUtils.makeEndDateTime(utc, null, now, new Date(start), new Date(sameDay), start, sameDay, "22:15"));
        // the next day, across the new year, is "tomorrow" seen from today
        assertEquals("  -  " + app.getString(R.string.vivo_notification_tomorrow) + " 06:05",
                TravelTimeUtils.makeEndDateTime(utc, null, now, new Date(start), new Date(nextDay), start, nextDay, "06:05"));
    }
}
