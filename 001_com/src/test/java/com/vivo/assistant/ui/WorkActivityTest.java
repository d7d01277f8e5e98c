/*
 * Drives the commute settings screen under Robolectric and checks the two dialogs its preference
 * rows open. The test writes the agreement flag and the default preferences first, then builds the
 * activity and finds its settings fragment by container id. It clicks the travel-mode row and
 * inspects the list dialog, then clicks the on-duty row and inspects the time picker. Each dialog
 * is fetched as the latest one shown, so the two clicks must stay in this order.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.widget.ListView;

import androidx.preference.PreferenceManager;

import com.torviria.widget.dialog.AlertDialogBase;
import com.torviria.widget.timepicker.TimePickerDialog;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Commute settings (job C10): the travel-mode row opens a single-choice list, the on-duty row a time picker. */
@RunWith(RobolectricTestRunner.class)
public class WorkActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void travelModeListAndDutyTimePickerShowTheirContent() {
        Application app = RuntimeEnvironment.getApplication();
        // Committed synchronously and before the activity is built, so the screen's setup sees the
        // flag already set.
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        // trans_style 1 is the value that the list's checked row is compared with below.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("auto_select", false).putInt("trans_style", 1).commit();
        WorkActivity activity = Robolectric.buildActivity(WorkActivity.class).setup().get();
        WorkFragment fragment = (WorkFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sub_settings);

        fragment.findPreference("trans_style").performClick();
        AlertDialogBase list = (AlertDialogBase) ShadowDialog.getLatestDialog();
        assertTrue(list.isShowing());
        ListView rows = list.getListView();
        // Four choices are expected; the entry at index 1 reads "Public transport" and is the
        // checked one, matching the trans_style of 1 stored above.
        assertEquals(4, rows.getAdapter().getCount());
        assertEquals("Public transport", rows.getAdapter().getItem(1));
        assertEquals(1, rows.getCheckedItemPosition());

        fragment.findPreference("on_duty").performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // No on_duty value is written in this test, so hour 7 is what the picker opens with from
        // that starting state.
        assertEquals(7, (int) picker.getTimePicker().getCurrentHour());
        assertTrue(picker.getTimePicker().isShown());
    }
}
