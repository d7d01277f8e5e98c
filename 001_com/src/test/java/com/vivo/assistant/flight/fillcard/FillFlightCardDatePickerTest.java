/*
 * Starts the add-flight form through its action intent, taps the departure row and checks that the
 * date dialog opens on the activity's current calendar day. It then turns the year wheel, adds one
 * year to a copy of the expected day, confirms with the positive button, and compares the row's
 * summary with the activity's own formatting of that day.
 */
package com.vivo.assistant.flight.fillcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.torviria.widget.timepicker.VDatePicker;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.vbs.views.calendarpick.DatePickerChangeDialog;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Add a flight by hand (job B11, the form other apps open by action): the departure row opens the library's date
 * picker on the row's day, and the date set on its wheels (a year on) shows in the row.
 */
@RunWith(RobolectricTestRunner.class)
public class FillFlightCardDatePickerTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void departureRowOpensTheDatePickerAndTakesTheDaySet() {
        Application app = RuntimeEnvironment.getApplication();
        FillFlightCardActivity activity = Robolectric.buildActivity(FillFlightCardActivity.class,
                new Intent("com.vivo.motionrecognition.aiscence.eventadd.addplane").setPackage(app.getPackageName())).setup().get();
        // Cloned before anything is tapped, so this copy keeps the starting day and serves as the
        // expected value after the test adds a year to it; it is not an alias of the activity's
        // calendar.
        Calendar day = (Calendar) activity.calendar.clone();

        activity.startTimeItem.performClick();
        // Runs the pending main-looper messages so the dialog is showing before the latest dialog
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerChangeDialog dialog = (DatePickerChangeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        VDatePicker picker = dialog.getDatePicker();
        assertTrue(picker.getDayPicker().isShown());
        assertEquals(day.get(Calendar.YEAR), picker.getYear());
        assertEquals(day.get(Calendar.MONTH), picker.getMonth());
        // The day wheel gives its selected item only as text, so the day number is compared as a
        // string, e.g. the 5th as "5".
        assertEquals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), picker.getDayPicker().getSelectItemText());

        // Turns the year wheel forward by one step, a year on as the assertion below expects; the
        // one-second idle lets the wheel's scroll settle.
        picker.getYearPicker().scrollTurnPage(true, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Mirrors the wheel's move on the expected copy, e.g. a day in 2024 becomes the same day
        // in 2025.
        day.add(Calendar.YEAR, 1);
        assertEquals(day.get(Calendar.YEAR), picker.getYear());
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The expected text comes from the activity's own formatter, so this checks which day was
        // taken rather than the display format.
        assertEquals(activity.formatTimeText(day), activity.startTimeItem.getSummaryView().getText().toString());
    }
}
