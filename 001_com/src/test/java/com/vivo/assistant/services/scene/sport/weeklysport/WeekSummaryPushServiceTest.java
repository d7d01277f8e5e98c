package com.vivo.assistant.services.scene.sport.weeklysport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** The weekly sport report push (job E04): each start books the next push tomorrow evening, and stopping ends the chain. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeekSummaryPushServiceTest {

    @Test
    public void booksTheNextPushTomorrowEveningUntilStopped() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<WeekSummaryPushService> controller = Robolectric.buildService(
                WeekSummaryPushService.class, new Intent(app, WeekSummaryPushService.class)).create().startCommand(0, 1);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm push = alarms.peekNextScheduledAlarm();
        assertEquals(WeekSummaryPushService.class.getName(),
                shadowOf(push.operation).getSavedIntent().getComponent().getClassName());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(push.getTriggerAtMs());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        int minute = at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE);
        assertTrue(minute >= 20 * 60 + 30 && minute < 22 * 60);

        controller.destroy();
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
