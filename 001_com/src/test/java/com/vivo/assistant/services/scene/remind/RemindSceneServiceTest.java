/*
 * Sets the clock's zone so local time is 22 o'clock, marks today as a working day, and starts the
 * assistant service with location allowed. It then sends the overtime check broadcast, feeds a
 * network location, and expects the OVERTIME card and notification. settle() drives each looper
 * the work crosses, and the finally block restores the zone, the holiday lists and the broadcast
 * singleton, all of which are static and outlive the test.
 */
package com.vivo.assistant.services.scene.remind;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.broadcast.BroadcastManager;
import app.calendar2.CalendarUtil;
import app.location.collect.SceneLocationManager;
import app.service2.SdkServiceRegistry;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.services.AssistantManagerService;
import com.vivo.assistant.services.scene.SceneManagerService;
import com.vivo.assistant.ui.priberix.SimpleHbInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/** The overtime reminder: on a working day, at the time set by the user's usual leaving time, the check alarm shows the reminder card and notification. */
@RunWith(RobolectricTestRunner.class)
public class RemindSceneServiceTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    private static void settle() {
        // Three rounds over the main looper, the global thread, the location business thread and
        // the notification handler, because work posted from one to another can need a later pass
        // to run.
        IHandlerThread threads = SdkServiceRegistry.getService(IHandlerThread.class);
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shadowOf(threads.getGlobalHandlerThread().getLooper()).idle();
            shadowOf(threads.generateBusinessHandlerThread("com.vivo.assistant.location", "location_scene").getLooper()).idle();
            shadowOf(AINotificationManager.getInstance().handler.getLooper()).idle();
        }
    }

    @Test
    public void theWorkdayCheckAlarmShowsTheOvertimeReminder() {
        Application app = RuntimeEnvironment.getApplication();
        TimeZone zone = TimeZone.getDefault();
        // the phone's clock reads 22 o'clock: a user who leaves at 22:00 is reminded then
        int offset = Math.floorMod(22 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 12, 24) - 12;
        // %+03d always writes the sign and pads to two digits, so offsets 8 and -5 become
        // GMT+08:00 and GMT-05:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        // Clears static singletons left by earlier tests so that service creation builds new ones
        // in this process.
        ReflectionHelpers.setStaticField(SceneManagerService.class, "mInstance", null);
        ReflectionHelpers.setStaticField(RemindSceneService.class, "mInstance", null);
        ReflectionHelpers.setStaticField(BroadcastManager.class, "instance", null);
        ReflectionHelpers.setStaticField(SceneLocationManager.class, "instance", null);
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        // The leaving time is set to now, which under the zone above falls in the 22 o'clock hour,
        // with auto_select turned off.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("auto_select", false)
                .putLong("off_duty_time", System.currentTimeMillis()).commit();
        // the holiday table has today as a working day (an adjusted one when it falls on a weekend)
        Calendar today = Calendar.getInstance();
        // The free-day list holds just one entry, for the first day of 1970, so today is not
        // listed as free.
        CalendarUtil.freeDays.clear();
        CalendarUtil.freeDays.add("1970.1");
        CalendarUtil.workDays.clear();
        // Key is year, a dot, then day of year, for example 2024.153, matching the entry format
        // used above.
        CalendarUtil.workDays.add(today.get(Calendar.YEAR) + "." + today.get(Calendar.DAY_OF_YEAR));
        // Location permission and an enabled network provider let the location request made after
        // the broadcast go through.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ServiceController<AssistantManagerService> controller = Robolectric.buildService(AssistantManagerService.class).create();
        try {
            settle();
            // setPackage limits the broadcast to this app's own receivers.
            app.sendBroadcast(new Intent("com.vivo.assistant.check_workday_overtime_alarm").setPackage(app.getPackageName()));
            settle();
            // the phone finds itself in Shenzhen
            Location here = new Location(LocationManager.NETWORK_PROVIDER);
            // The location is fed only after the check broadcast has been handled, so it answers
            // the request that the check made.
            here.setLatitude(22.54);
            here.setLongitude(114.06);
            here.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(here);
            settle();
            NotificationCard card = NotificationCardManager.getInstance().getCard("OVERTIME", 0);
            assertNotNull(card);
            // the board's card tells which reminder it is
            assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.OvertimeRemindTitles))
                    .contains(((SimpleHbInfo) card.getHbCardInfo()).expandTitle));
            // The notification is looked up by the same tag and id as the card, "OVERTIME" and 0.
            assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification("OVERTIME", 0));
        } finally {
            controller.destroy();
            // Puts back the default zone saved at the start, since TimeZone.setDefault changes it
            // for the whole JVM.
            TimeZone.setDefault(zone);
            CalendarUtil.freeDays.clear();
            CalendarUtil.workDays.clear();
            // Clears LocalBroadcastManager's static instance, which would otherwise keep this
            // test's application for the next test.
            ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        }
    }
}
