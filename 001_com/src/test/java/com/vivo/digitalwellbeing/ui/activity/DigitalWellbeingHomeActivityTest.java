/*
 * Drives the screen-time home screen under Robolectric. It checks the usage percentage shown
 * against the daily limit, the detail and ranking screens its rows start, and that confirming the
 * limit picker unchanged keeps the saved limit. Each test first clears DbRequestManager's
 * process-wide instance, so the store is built against the current application. The usage-events
 * test also clears the scene service instance and starts the assistant service to compute usage,
 * then destroys it and restores the time zone and broadcast manager in a finally block. Results
 * that arrive after setup are awaited by draining the main looper in a bounded loop.
 */
package com.vivo.digitalwellbeing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.service2.SdkServiceRegistry;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.services.AssistantManagerService;
import com.vivo.assistant.services.scene.SceneManagerService;
import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.vipc.appconfig.AppConfigStorage;
import com.vivo.digitalwellbeing.R;
import com.vivo.digitalwellbeing.business.bean.DbRequestBean;
import com.vivo.digitalwellbeing.business.bean.UsageRecordBean;
import com.vivo.digitalwellbeing.business.db.DbRequestManager;
import com.vivo.os.widget.VOSLongTextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Screen time (job E10): today's stored use shows as its share of the daily limit (7h30m until one is set); its rows open the detail and ranking pages. */
@RunWith(RobolectricTestRunner.class)
public class DigitalWellbeingHomeActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void showsTodaysUseAgainstTheLimit() throws Exception {
        // the store is a process-wide single one: an earlier test's is bound to that test's app
        ReflectionHelpers.setStaticField(DbRequestManager.class, "sInstance", null);
        // Today's record as the screen-time scene stores it: 2h15m of use.
        UsageRecordBean today = new UsageRecordBean();
        // Dated today in yyyy-MM-dd form with the default locale and zone, so it counts as today's
        // record.
        today.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
        // 8,100,000 ms is 2h15m. Against the default 7h30m (27,000,000 ms) limit that is 8,100,000
        // / 27,000,000 = 30%, the text awaited below.
        today.setScreenUsageTime(8100000L);
        today.setPickupCount(37);
        DbRequestBean store = new DbRequestBean();
        store.setUsageRecordBean(today);
        // Written through the app's own request path before the activity is built, so the
        // activity's first load can see it.
        DbRequestManager.getInstance().request(DbRequestManager.REQUEST_UPDATE_RECORD, store);

        // setup() runs create, start and resume, which starts the load whose result fills in the
        // percentage view.
        DigitalWellbeingHomeActivity activity = Robolectric.buildActivity(DigitalWellbeingHomeActivity.class).setup().get();
        TextView percent = activity.findViewById(R.id.screen_use_schedule_percent);
        // Polls up to 100 times, sleeping 20 ms and then running the main looper's pending tasks,
        // so an update that lands after setup returns is still seen. If it never lands, the assert
        // below reports the final text.
        for (int i = 0; i < 100 && !percent.getText().toString().contains("30%"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The leading middle dot is part of the view's text, so the exact match checks the
        // formatting as well as the 30%.
        assertEquals("·30%", percent.getText().toString());
    }

    @Test
    public void rowsOpenTheDetailAndTheRanking() {
        ReflectionHelpers.setStaticField(DbRequestManager.class, "sInstance", null);
        DigitalWellbeingHomeActivity home = Robolectric.buildActivity(DigitalWellbeingHomeActivity.class).setup().get();

        home.findViewById(R.id.pickup_count).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        // The intent the home screen started on the tap is replayed into a real DHDetailActivity
        // so the opened page itself can be inspected.
        DHDetailActivity pickups = Robolectric.buildActivity(DHDetailActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VOSLongTextView fewest = pickups.findViewById(R.id.tv_shortest_title);
        // Compared with the app's own string resource rather than literal text, so the check holds
        // in any locale.
        assertEquals(pickups.getString(R.string.dh_screen_detail_less), fewest.getText().toString());

        home.findViewById(R.id.app_use_rank).performClick();
        Intent rank = shadowOf(home).getNextStartedActivity();
        AppRankActivity apps = Robolectric.buildActivity(AppRankActivity.class, rank).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // No usage is stored in this test, so the ranking page must show its no-data view. isShown
        // also requires every ancestor to be visible.
        assertTrue(apps.findViewById(R.id.no_data).isShown());
    }

    @Test
    public void showsTheScreensUseFromTheDaysUsageEvents() throws Exception {
        // single ones per process: an earlier test's are bound to that test's app
        ReflectionHelpers.setStaticField(DbRequestManager.class, "sInstance", null);
        // SceneManagerService's instance is cleared too, so the one used below is created against
        // this test's application.
        ReflectionHelpers.setStaticField(SceneManagerService.class, "mInstance", null);
        Application app = RuntimeEnvironment.getApplication();
        // Grants the usage-stats app op to this process's uid and package, so a usage-access check
        // passes and the shadow UsageStatsManager's events can be read.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // 45 minutes of screen this morning: 20 in one app, 25 in another, in a zone where it is
        // about noon now, so that they lie before now at any hour of the run
        TimeZone zone = TimeZone.getDefault();
        // Hours since the epoch mod 24 is the current UTC hour h, and 12 − h is the offset that
        // makes local time about noon. At 15:xx UTC that gives GMT-03:00; at 02:xx UTC it gives
        // GMT+10:00. The range is −11 to +12, and %+03d keeps the sign and two digits.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00",
                12 - System.currentTimeMillis() / 3_600_000L % 24)));
        // Local midnight today is found by formatting the date and parsing it back in the new
        // default zone, then one minute is added. The whole session therefore runs from about
        // 00:01 to 00:46, well before noon.
        long on = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())).getTime() + 60_000L;
        UsageStatsManager usage = app.getSystemService(UsageStatsManager.class);
        // The screen turns interactive at on. Chat then runs for 1,200,000 ms (20 min) and video
        // from there to 2,700,000 ms (another 25 min). The screen turns off at the end, for 45
        // minutes in all.
        shadowOf(usage).addEvent("android", on, UsageEvents.Event.SCREEN_INTERACTIVE);
        shadowOf(usage).addEvent("com.example.chat", on, UsageEvents.Event.ACTIVITY_RESUMED);
        shadowOf(usage).addEvent("com.example.chat", on + 1_200_000L, UsageEvents.Event.ACTIVITY_PAUSED);
        shadowOf(usage).addEvent("com.example.video", on + 1_200_000L, UsageEvents.Event.ACTIVITY_RESUMED);
        shadowOf(usage).addEvent("com.example.video", on + 2_700_000L, UsageEvents.Event.ACTIVITY_PAUSED);
        shadowOf(usage).addEvent("android", on + 2_700_000L, UsageEvents.Event.SCREEN_NON_INTERACTIVE);
        // consent, the board's supplemental agreement and the screen-time switch
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        AppConfigStorage.getAppConfigStorage().updateJoviCacheConfig("jovi_home_appconfig_key_supplementalagreement", true);
        AppConfigStorage.getAppConfigStorage().updateSettingChange("digital_module_select", true);
        // Only create() runs. The controller is kept so that finally can destroy the service
        // whatever the outcome.
        ServiceController<AssistantManagerService> controller = Robolectric.buildService(AssistantManagerService.class).create();
        try {
            // Advances the main looper's clock by one second, running work the service has posted
            // with delays up to that.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Handler scenes = ReflectionHelpers.getField(SceneManagerService.getInstance(), "mHandler");
            // The scene service posts to its own handler's looper, which the main looper's advance
            // does not drive. That looper is advanced 11 s of fake time to run the tasks queued on
            // it.
            shadowOf(scenes.getLooper()).idleFor(Duration.ofSeconds(11));

            DigitalWellbeingHomeActivity activity = Robolectric.buildActivity(DigitalWellbeingHomeActivity.class).setup().get();
            TextView percent = activity.findViewById(R.id.screen_use_schedule_percent);
            // 45 of 450 minutes (the 7h30m default) is 10%, awaited with the same bounded poll as
            // the first test.
            for (int i = 0; i < 100 && !percent.getText().toString().contains("10%"); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("·10%", percent.getText().toString());
        } finally {
            // In finally, so even a failure destroys the service, drops LocalBroadcastManager's
            // process-wide instance that holds this test's application, and restores the time zone
            // for later tests.
            controller.destroy();
            ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void confirmingTheUnmovedPickerKeepsTheSavedLimit() {
        ReflectionHelpers.setStaticField(DbRequestManager.class, "sInstance", null);
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("digital_wellbeing_sp", Context.MODE_PRIVATE);
        // the tap throttle is process-wide: put back as found
        long lastClick = ReflectionHelpers.getStaticField(ViewUtils.class, "sLastClickTime");
        try {
            // a 3h limit the user saved before
            prefs.edit().putInt("uselimitHour", 3).putInt("uselimitMinute", 0).commit();
            DigitalWellbeingHomeActivity home = Robolectric.buildActivity(DigitalWellbeingHomeActivity.class).setup().get();
            TextView limit = home.findViewById(R.id.screen_usage_limit);
            // Keeps the limit text as the screen first formats it from the saved 3h, so the
            // comparison uses the app's own formatting.
            String saved = limit.getText().toString();

            // Zeroing the last-tap time keeps the throttle from swallowing this click if another
            // tap happened moments before.
            ReflectionHelpers.setStaticField(ViewUtils.class, "sLastClickTime", 0L);
            home.findViewById(R.id.screen_usage_limit_container).performClick();
            ArrayList<View> ok = new ArrayList<>();
            // Collects views in the newest dialog's window whose text matches the platform OK
            // string. The last match in traversal order is clicked, and an empty list would throw.
            ShadowDialog.getLatestDialog().getWindow().getDecorView()
                    .findViewsWithText(ok, home.getString(android.R.string.ok), View.FIND_VIEWS_WITH_TEXT);
            ok.get(ok.size() - 1).performClick();

            // Confirming without moving the picker must leave the shown limit unchanged.
            assertEquals(saved, limit.getText().toString());
        } finally {
            // Clears the screen-time preferences and puts back the throttle's timestamp, so later
            // tests see neither the 3h limit nor a zeroed tap time.
            prefs.edit().clear().commit();
            ReflectionHelpers.setStaticField(ViewUtils.class, "sLastClickTime", lastClick);
        }
    }
}
