/*
 * Checks the arrival-station picker for a train ticket. A ticket with three timetable stops is
 * passed to the activity's static starter. The intent it starts is captured from the application
 * and used to build the activity. The test then checks that each stop gets a row, that the first
 * stop opens no dialog, and that a later stop opens a confirm dialog naming it.
 */
package com.vivo.assistant.train.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;

import com.vivo.assistant.train.R;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.impl.SdkContext;

import app.service2.SdkServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Pick the arrival station of a train ticket (job C03): the card's timetable is listed and a station with an arrival time asks to be confirmed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StationSelectActivityTest {

    /**
     * Each stop uses the same string for arrive and setOut, and a stay of "2"; only the station,
     * the arrival string and the arrival millis vary.
     */
    private static TrainTicket.TrainTimetableInfo stop(String station, String arrive, long arriveTimeMillis) {
        TrainTicket.TrainTimetableInfo info = new TrainTicket.TrainTimetableInfo();
        info.station = station;
        info.arrive = arrive;
        info.setOut = arrive;
        info.stay = "2";
        info.arriveTimeMillis = arriveTimeMillis;
        return info;
    }

    @Test
    public void listsTheTimetableAndAsksToConfirmTheStation() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the SdkContext in SdkServiceRegistry before anything else in the test runs.
        SdkServiceRegistry.registerService(new SdkContext(app));
        TrainTicket ticket = new TrainTicket();
        ticket.ticketId = 7;
        ticket.tripNumber = "G101";
        // "--" with an arrival time of 0 marks the departure stop.
        ticket.trainTimetableInfos.add(stop("Beijing South", "--", 0));
        ticket.trainTimetableInfos.add(stop("Jinan West", "09:32", 1_800_000_000_000L));
        ticket.trainTimetableInfos.add(stop("Shanghai Hongqiao", "12:40", 1_800_000_012_000L));
        StationSelectActivity.startStationSelectActivity(app, ticket, "card");
        // The starter launches from the application, so the intent is read from the application's
        // shadow, not from an activity's.
        Intent started = shadowOf(app).getNextStartedActivity();

        StationSelectActivity activity = Robolectric.buildActivity(StationSelectActivity.class, started).setup().get();
        LinearLayout timetable = activity.findViewById(R.id.timetable);
        // One row per timetable entry: three stops give three children.
        assertEquals(3, timetable.getChildCount());

        // the departure station has no arrival time and cannot be picked
        timetable.getChildAt(0).performClick();
        // A null latest dialog shows that clicking the first row opened nothing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        timetable.getChildAt(1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is the confirm string formatted with the clicked station's name, here "Jinan
        // West".
        assertEquals(String.format(activity.getString(R.string.confirm_select_station_content), "Jinan West"),
                shadowOf(dialog).getMessage().toString());
    }
}
