/*
 * Checks the weekly report push service. Starting it books an alarm that restarts the same service
 * tomorrow between 20:30 and 22:00, and destroying it cancels that alarm. The push tests prepare a
 * signed-in account with both rank switches on, the preferences and settings written below, a
 * district code and an HTTP client stub. They then set the clock to 20:00 on a chosen weekday,
 * start the service and wait for notification 1000. On Sunday it must open the week summary screen
 * with the service's summary action; on Wednesday it must open the ranking screen with a title
 * containing 80%.
 */
package com.vivo.assistant.services.scene.sport.weeklysport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.vivo.assistant.AppProcessRule;
import com.vivo.common.util.JsonUtils;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.services.net.NetClientManager;
import com.vivo.assistant.services.scene.sport.SportRankingActivity;
import com.vivo.assistant.services.scene.sport.location.AdCodeConvert;
import com.vivo.assistant.services.scene.sport.location.Adcode;
import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;

import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Rule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The weekly sport report push (job E04): each start books the next push tomorrow evening, and stopping ends the
 * chain; the push posts the week's report on Sunday and the day's rank on the other days.
 */
@RunWith(RobolectricTestRunner.class)
public class WeekSummaryPushServiceTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    /**
     * Only this test swaps in the plain application; the push tests instead instrument the weekly
     * push package.
     */
    @Test
    @Config(application = Application.class)
    public void booksTheNextPushTomorrowEveningUntilStopped() {
        Application app = RuntimeEnvironment.getApplication();
        // One start command runs the scheduling path once.
        ServiceController<WeekSummaryPushService> controller = Robolectric.buildService(
                WeekSummaryPushService.class, new Intent(app, WeekSummaryPushService.class)).create().startCommand(0, 1);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm push = alarms.peekNextScheduledAlarm();
        assertEquals(WeekSummaryPushService.class.getName(),
                shadowOf(push.operation).getSavedIntent().getComponent().getClassName());
        // The trigger must fall on tomorrow's day of the year, at a minute of the day from 20 × 60
        // + 30 = 1230 up to but not including 22 × 60 = 1320.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(push.getTriggerAtMs());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        int minute = at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE);
        assertTrue(minute >= 20 * 60 + 30 && minute < 22 * 60);

        controller.destroy();
        // After destroy the alarm manager must hold no scheduled alarm at all, not just none for
        // this service.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    /** The sport server: this user has a report for the week, and walked more than 80 of the district's 100. */
    private static Response answer(Request request) {
        // Answers by the end of the request path. The summary call gets the JSON string true as
        // data, and the rank call gets 100 users with this user at rank 21 and 9000 steps. Any
        // other path gets null data.
        String path = request.url().encodedPath();
        String data = path.endsWith("getSimpleWeekSummary") ? "\"true\""
                : path.endsWith("getSimpleRankList") ? "{\"userNum\":100,\"user\":{\"rank\":\"21\",\"stepNum\":9000}}" : null;
        // Every body uses the same envelope with retcode 0; the HTTP code is 404 only when no data
        // matched the path.
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(data == null ? 404 : 200).message("")
                .body(ResponseBody.create("{\"retcode\":0,\"data\":" + data + "}", MediaType.get("application/json"))).build();
    }

    /** The push arriving at 20:00 on the given day for a signed-in user who lets the sport scene push: what it posts. */
    private static Notification pushArrivesOn(int day) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // commit() rather than apply() writes the flag synchronously, so it is stored before the
        // service starts.
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        Settings.Global.putInt(app.getContentResolver(), "setup_wizard_jovi_sport", 1);
        // signed in, with the profile the sign-in keeps (the rank and its notice switched on)
        Bundle signIn = new Bundle();
        signIn.putString("openid", "user-1");
        signIn.putString("vivotoken", "token-1");
        // The account is added with its open id and token as user data and the change is
        // broadcast. The cached account bean is then given the same values and stored as JSON
        // under the account key, so the memory and preference copies agree.
        AccountManager.get(app).addAccountExplicitly(new Account("user", "BBKOnLineService"), null, signIn);
        app.sendBroadcast(new Intent(AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION));
        AccountBean user = VivoAccountManager.getInstance().getAccountBean();
        user.setOpenId("user-1");
        user.setVivotoken("token-1");
        user.setRankSwitch(1);
        user.setRankSwitchNotify(1);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(AccountBean.KEY_VIVO_ACCOUNT, JsonUtils.toJson(user)).commit();
        // Idles the main looper so receivers of the account broadcast run before the push starts.
        shadowOf(Looper.getMainLooper()).idle();
        Adcode district = new Adcode();
        district.adCode = "440305";
        district.priCode = "440000";
        AdCodeConvert.setAdCode(district);
        // The shared client's private field is replaced by one whose interceptor answers every
        // request from answer() without calling proceed, so nothing goes to the network.
        ReflectionHelpers.setField(NetClientManager.getInstance(), "mOkHttpClient",
                new OkHttpClient.Builder().addInterceptor(chain -> answer(chain.request())).build());
        Calendar at = Calendar.getInstance();
        // Moves to the given weekday's 20:00 in the current week, or a week later if that time has
        // already passed. For example, when Wednesday is asked for on a Thursday, the next
        // Wednesday is used, so the clock never goes back.
        at.set(Calendar.DAY_OF_WEEK, day);
        at.set(Calendar.HOUR_OF_DAY, 20);
        at.set(Calendar.MINUTE, 0);
        if (at.getTimeInMillis() < System.currentTimeMillis()) {
            at.add(Calendar.DATE, 7);
        }
        // the host's clock, which the push classes read (instrumented), at that time
        SystemClock.setCurrentTimeMillis(at.getTimeInMillis());

        // The service is started at the clock set above; the notification may arrive later, hence
        // the loop below.
        Robolectric.buildService(WeekSummaryPushService.class, new Intent(app, WeekSummaryPushService.class)).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls up to 200 × 100 ms = 20 s, idling the main looper each round so posted work runs;
        // returns null if notification 1000 never appears.
        for (int i = 0; i < 200 && shadowOf(notifications).getNotification(1000) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(notifications).getNotification(1000);
    }

    /**
     * Each push test instruments the weekly push package, which the clock setting in pushArrivesOn
     * relies on.
     */
    @Test
    @Config(instrumentedPackages = "com.vivo.assistant.services.scene.sport.weeklysport")
    public void postsTheWeeksReportOnSunday() throws InterruptedException {
        // The notification's saved intent names the summary screen and carries the service's
        // summary action.
        Intent report = shadowOf(pushArrivesOn(Calendar.SUNDAY).contentIntent).getSavedIntent();
        assertEquals(SportWeekSummaryActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(WeekSummaryPushService.PUSH_WEEK_SUMMARY_ACTION, report.getAction());
    }

    @Test
    @Config(instrumentedPackages = "com.vivo.assistant.services.scene.sport.weeklysport")
    public void postsTheDaysRankOnOtherDays() throws InterruptedException {
        Notification rank = pushArrivesOn(Calendar.WEDNESDAY);
        assertEquals(SportRankingActivity.class.getName(), shadowOf(rank.contentIntent).getSavedIntent().getComponent().getClassName());
        // 80% is the expected share for rank 21 among the stub's 100 users.
        assertTrue(rank.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("80%"));
    }
}
