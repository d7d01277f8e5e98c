/*
 * Checks that arrival alarms for two flights are both kept. The test registers the SDK services
 * the flight code uses. It asks the flight alarm manager for arrival alarms on ids 1 and 2, one an
 * hour ahead and one an hour and a minute ahead. It then drains the flight data manager's work
 * looper and reads the trigger times of all scheduled alarms.
 */
package com.vivo.assistant.flight.controller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;

import app.service2.SdkServiceRegistry;
import com.vivo.assistant.baseapp.sdk.ISDKService;
import com.vivo.assistant.sdkimp.impl.time.SdkTimeService;
import com.vivo.ui.impl.SdkContext;

import flight4.FlightDataManager;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Flight reminders (job C01): two flights each keep their own landing reminder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlightAlarmManagerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void twoFlightsKeepTheirOwnArrivalReminders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkServiceRegistry.registerService(new SdkContext(app));
        SdkServiceRegistry.registerService(new SdkTimeService(app));
        SdkServiceRegistry.registerWithContext(app, (Class<? extends ISDKService>)
                Class.forName("com.vivo.assistant.sdkimp.impl.ModuleHandlerThreadImpl"));
        long arrival = System.currentTimeMillis() + 3600000L;
        FlightAlarmManager alarms = new FlightAlarmManager(app);
        alarms.setArrivalAlarm(1, arrival);
        alarms.setArrivalAlarm(2, arrival + 60000L);
        // Idling the work looper runs any alarm setup posted to it, so the system alarm list is
        // read only after that work has had its turn.
        shadowOf(FlightDataManager.getInstance().getWorkHandler().getLooper()).idle();

        List<Long> times = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().stream()
                .map(alarm -> alarm.triggerAtTime).collect(Collectors.toList());
        // Both times must be present: with arrival = now + 3,600,000 ms, the second alarm is
        // 60,000 ms later; if the second call replaced the first, only one of the two times would
        // be found.
        assertTrue(times.contains(arrival) && times.contains(arrival + 60000L));
    }
}
