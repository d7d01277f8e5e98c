/*
 * Starts the steps report service with the reset action and checks that the next scheduled alarm
 * carries that same action. The service works on its own handler thread, so the test reads that
 * thread from the service and drains its looper before looking at the alarm manager.
 */
package com.vivo.assistant.services.scene.sport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

/** The steps report (job E01): the midnight reset books the next one through the service's own alarm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StepsReportServiceTest {

    @Test
    public void theMidnightResetBooksTheNextOne() {
        Application app = RuntimeEnvironment.getApplication();
        // create and then startCommand with start id 1 deliver the reset intent to the service
        // once.
        StepsReportService service = Robolectric.buildService(StepsReportService.class,
                new Intent(app, StepsReportService.class).setAction("com.vivo.assistant.resetSteps")).create().startCommand(0, 1).get();
        // Read by reflection, so this depends on the field keeping its name; idling the worker's
        // looper runs its queued messages before the check.
        HandlerThread worker = ReflectionHelpers.getField(service, "mHandlerThread");
        shadowOf(worker.getLooper()).idle();

        ShadowAlarmManager.ScheduledAlarm reset = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .peekNextScheduledAlarm();
        // The alarm's saved intent must hold the reset action, so the alarm leads back into the
        // same reset path.
        assertEquals("com.vivo.assistant.resetSteps", shadowOf(reset.operation).getSavedIntent().getAction());
    }
}
