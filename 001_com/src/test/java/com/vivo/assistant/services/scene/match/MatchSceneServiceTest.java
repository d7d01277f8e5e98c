/*
 * Starts the assistant service, registers a counting MatchDataObserver, then takes the nightly
 * alarm booked at startup, removes it from the schedule and sends it. It checks for exactly one
 * redraw and for a new alarm with the same action set in the future. settle() drives the main
 * looper and the global handler thread, where that work runs.
 */
package com.vivo.assistant.services.scene.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.broadcast.BroadcastManager;
import app.service2.SdkServiceRegistry;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.controller.match.EventRegistry;
import com.vivo.assistant.services.AssistantManagerService;
import com.vivo.assistant.services.scene.SceneManagerService;
import com.vivo.assistant.ui.match.list.observer.MatchDataObserver;
import com.vivo.assistant.utils.PermissionBroadcastHelper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

/** The match scene's nightly reminder (D09): it redraws the open match screen and books the next night's. */
@RunWith(RobolectricTestRunner.class)
public class MatchSceneServiceTest {
    /**
     * Action carried by the reminder's PendingIntent, used to pick its alarm out of the whole
     * schedule.
     */
    private static final String DAILY = "com.vivo.assistant.match.reminder.daily";

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    private static void settle() {
        // Main looper first, moved on by a second so short delays run; then the global thread;
        // then the main looper again for anything that thread posted back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowAlarmManager.ScheduledAlarm dailyAlarm(Application app) {
        // Returns the first scheduled alarm whose PendingIntent's saved intent has the daily
        // action, or null if there is none; alarms without a PendingIntent are skipped.
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (alarm.operation != null && DAILY.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void theNightlyReminderRedrawsTheOpenMatchScreenAndBooksTheNextOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears static singletons left by earlier tests so that service creation builds new ones
        // in this process.
        ReflectionHelpers.setStaticField(SceneManagerService.class, "mInstance", null);
        ReflectionHelpers.setStaticField(MatchSceneService.class, "mInstance", null);
        ReflectionHelpers.setStaticField(PermissionBroadcastHelper.class, "sInstance", null);
        ReflectionHelpers.setStaticField(BroadcastManager.class, "instance", null);
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        ServiceController<AssistantManagerService> controller = Robolectric.buildService(AssistantManagerService.class).create();
        AtomicInteger redraws = new AtomicInteger();
        // The observer is a lambda that counts its calls, so each redraw request adds one.
        MatchDataObserver screen = redraws::incrementAndGet;
        try {
            settle();
            // Registered after the first settle, so any redraw during startup is not counted.
            EventRegistry.getInstance().register(screen);
            // the night's alarm, booked at start, fires: it leaves the schedule and is sent
            PendingIntent night = dailyAlarm(app).operation;
            ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(night);
            night.send();
            settle();
            // Exactly one: the alarm redraws the registered screen once and only once.
            assertEquals(1, redraws.get());
            ShadowAlarmManager.ScheduledAlarm next = dailyAlarm(app);
            assertNotNull(next);
            // The new alarm's trigger time must be later than the current clock, so it is for a
            // later time and not an immediate repeat.
            assertTrue(next.triggerAtTime > System.currentTimeMillis());
        } finally {
            // Unregisters the counter from the registry, whose instance outlives this test, then
            // stops the service.
            EventRegistry.getInstance().unregister(screen);
            controller.destroy();
            ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        }
    }
}
