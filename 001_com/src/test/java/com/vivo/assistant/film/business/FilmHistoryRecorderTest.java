/*
 * Runs a film ticket message end to end and checks that the film later shows in the all-schedule
 * page's history. The test clears the film scene and schedule history singletons and feeds a
 * ticket SMS for a show a day ahead through the SMS card receiver helper. It then fires each
 * scheduled alarm whose saved intent carries the film removal action. Next it opens the guide
 * activity with a deep link and starts the activity the guide asked for. Finally it gathers the
 * text of that activity's whole view tree and checks that the film name, the cinema and the seat
 * line appear.
 */
package com.vivo.assistant.film.business;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import app.card.ScheduleHistoryManager;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.services.info.daltetra.SmsAiCardReceiverTest;
import com.vivo.assistant.ui.GuideActivity;
import com.vivo.assistant.ui.schedule.ScheduleAllActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

/** Film history (job D08): once a film's show is over, its card moves to the history of the all-schedule page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
public class FilmHistoryRecorderTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void aFilmWhoseShowIsOverShowsInTheScheduleHistory() throws Exception {
        // the film and history singles an earlier start made hold that start's app
        ReflectionHelpers.setStaticField(FilmSceneManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ScheduleHistoryManager.class, "instance", null);
        // The show time is 24 * 3600 * 1000 = 86,400,000 ms after now, so the film is still
        // upcoming when its card is made; the long literal keeps the product in long arithmetic.
        SmsAiCardReceiverTest.receive(4, SmsAiCardReceiverTest.film("流浪地球", System.currentTimeMillis() + 24 * 3600 * 1000L,
                "万达影城(CBD店)"), "【淘票票】您购买的流浪地球电影票，明天万达影城(CBD店)放映");
        // the time passes: the film's removal alarm goes off
        Application app = RuntimeEnvironment.getApplication();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // Only alarms that have a pending intent are looked at, and only those whose saved
            // action is the film removal action are sent; any other alarm the receive scheduled is
            // left pending.
            if (alarm.operation != null && "com.vivo.intelliengine.film_notification_rm".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                alarm.operation.send();
            }
        }
        // The helper's settle step comes after the alarms have fired, so the page opened below
        // reads the state they left.
        SmsAiCardReceiverTest.settle();

        // the all-schedule page, as the film card's link opens it
        Activity guide = Robolectric.buildActivity(GuideActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("assistant://assistant.example/guide?to=scheduleall&from=&parm=FILM"))).create().get();
        // The schedule page is built from the exact intent the guide activity started, so it gets
        // whatever the guide derived from the deep link's parameters.
        Activity page = Robolectric.buildActivity(ScheduleAllActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        SmsAiCardReceiverTest.settle();
        List<String> shown = new ArrayList<>();
        SmsAiCardReceiverTest.collect(page.getWindow().getDecorView(), shown);
        SmsAiCardReceiverTest.assertShows(shown, "流浪地球", "万达影城(CBD店)", "3号厅 | 5排6座");
    }
}
