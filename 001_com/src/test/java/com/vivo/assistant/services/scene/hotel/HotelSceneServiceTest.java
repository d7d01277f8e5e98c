/*
 * Feeds a hotel booking SMS through the SMS card path, moves the clock past the stay, fires the
 * card's removal alarm by hand, and then opens the all-schedule page through the guide deep link
 * and counts how often the hotel name appears in its views. ScheduleHistoryManager's singleton is
 * cleared both at the start and again before the page opens, so the page has to load its history
 * from storage rather than from memory.
 */
package com.vivo.assistant.services.scene.hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import app.card.ScheduleHistoryManager;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.services.info.daltetra.SmsAiCardReceiverTest;
import com.vivo.assistant.ui.GuideActivity;
import com.vivo.assistant.ui.schedule.ScheduleAllActivity;

import java.util.ArrayList;
import java.util.Collections;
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

/** Hotel history: once the stay is over, the hotel card moves to the all-schedule page's history, which after a restart reads it back from its table with its title. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp", instrumentedPackages = "com.vivo.assistant.services.scene.hotel")
public class HotelSceneServiceTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void aStayThatIsOverShowsInTheScheduleHistory() throws Exception {
        ReflectionHelpers.setStaticField(ScheduleHistoryManager.class, "instance", null);
        // Check-in is one day from now, so the stay has not started when the SMS arrives.
        long checkIn = System.currentTimeMillis() + 24 * 3600 * 1000L;
        SmsAiCardReceiverTest.receive(3, SmsAiCardReceiverTest.hotel("如家酒店(北京西站店)", checkIn), "【如家】您已预订如家酒店(北京西站店)，明天入住");
        // two days on, the card's removal alarm goes off
        SystemClock.setCurrentTimeMillis(checkIn + 2 * 24 * 3600 * 1000L);
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's alarm manager does not fire alarms as the clock moves, so each scheduled
        // alarm whose intent carries the removal action is sent directly.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (alarm.operation != null && "com.vivo.intelliengine.hotel_notification_rm".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                alarm.operation.send();
            }
        }
        // Runs the work the removal posted, which moves the card into history, before the
        // in-memory state is dropped.
        SmsAiCardReceiverTest.settle();
        // after a restart the history comes from its table
        ReflectionHelpers.setStaticField(ScheduleHistoryManager.class, "instance", null);
        // GuideActivity handles the deep link by starting another activity; to=scheduleall and
        // parm=HOTEL pick the page and its tab.
        Activity guide = Robolectric.buildActivity(GuideActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("assistant://assistant.example/guide?to=scheduleall&from=&parm=HOTEL"))).create().get();
        // The intent GuideActivity started is used to build the page, which then goes through its
        // full setup.
        Activity page = Robolectric.buildActivity(ScheduleAllActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        // Lets the page's history load finish and reach its views before they are read.
        SmsAiCardReceiverTest.settle();
        List<String> shown = new ArrayList<>();
        // Gathers the texts shown anywhere under the page's root view into the list.
        SmsAiCardReceiverTest.collect(page.getWindow().getDecorView(), shown);
        // the card's title and its hotel row
        assertEquals(2, Collections.frequency(shown, "如家酒店(北京西站店)"));
    }
}
