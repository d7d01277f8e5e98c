/*
 * Launches the clock-in reminder activity with a service_type extra, checks its title, and checks
 * that the fragment's reminder switch starts checked with the info category visible. It then hands
 * false to the switch's change listener. The stored key joins the service type with
 * dingtalk_check_reminder, so "dingding_service" gives "dingding_servicedingtalk_check_reminder",
 * which must then hold 0 while the switch and the info category both read off.
 */
package com.vivo.assistant.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The clock-in reminder (job D13): on by default for the chosen work app; switching it off is stored under that app and hides its times. */
@RunWith(RobolectricTestRunner.class)
public class DingTalkCheckInReminderActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void switchingTheReminderOffIsStoredForThatApp() {
        Application app = RuntimeEnvironment.getApplication();
        DingTalkCheckInReminderActivity activity = Robolectric.buildActivity(DingTalkCheckInReminderActivity.class,
                new Intent().putExtra("service_type", "dingding_service")).setup().get();
        assertEquals(activity.getString(R.string.setting_dingding_check_reminder), activity.getTitleText());
        DingTalkCheckReminderFragment reminder = activity.fragment;
        assertTrue(reminder.reminderSwitch.isChecked());
        assertTrue(reminder.infoCategory.isVisible());

        // callChangeListener only runs the change listener and returns its result; it does not set
        // the checked state, so the unchecked switch asserted below has to come from the
        // listener's own work.
        reminder.reminderSwitch.callChangeListener(false);

        // The default of 1 makes a missing key fail the check instead of passing as 0.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("dingding_servicedingtalk_check_reminder", 1));
        assertFalse(reminder.reminderSwitch.isChecked());
        assertFalse(reminder.infoCategory.isVisible());
    }
}
