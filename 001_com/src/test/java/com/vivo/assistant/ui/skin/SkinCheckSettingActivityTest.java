/*
 * Clears two process-wide singletons, opens the skin-check settings screen, turns the reminder on
 * and then the master switch off, and checks the scheduled alarms after each step. detectAlarms
 * keeps only the alarms whose PendingIntent carries the notify_detect_skin action, so other alarms
 * the app sets do not change the counts. At the end the reminder row is looked up again and must
 * be gone.
 */
package com.vivo.assistant.ui.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.preference.CheckBoxPreference;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.base.SkinConfigFactory;
import com.vivo.assistant.services.scene.skin.SkinCheckNotificationManager;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.util.ReflectionHelpers;

/** Skin-check reminders (job E08): turning the reminder on sets its alarm, Saturday 21:00 by default; the master switch off takes it away. */
@RunWith(RobolectricTestRunner.class)
public class SkinCheckSettingActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    /**
     * Alarms with no operation are dropped before the action check, because getSavedIntent needs a
     * PendingIntent to read.
     */
    private static List<ScheduledAlarm> detectAlarms() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).getScheduledAlarms()
                .stream().filter(a -> a.operation != null && "com.vivo.assistant.notify_detect_skin"
                        .equals(shadowOf(a.operation).getSavedIntent().getAction())).collect(Collectors.toList());
    }

    @Test
    public void reminderSwitchSetsAndMasterSwitchCancelsTheAlarm() {
        // process-wide singletons hold an earlier test's application
        ReflectionHelpers.setStaticField(SkinConfigFactory.class, "sSkinCheckConfig", null);
        // Cleared for the same reason as the config above, so that a fresh instance is built on
        // this test's application.
        ReflectionHelpers.setStaticField(SkinCheckNotificationManager.class, "sInstance", null);
        SkinCheckSettingActivity activity = Robolectric.buildActivity(SkinCheckSettingActivity.class).setup().get();

        // performClick(PreferenceScreen) is the framework preference click, which toggles the
        // checkbox and runs its change listener.
        activity.findPreference("skin_detect_alert").performClick(activity.getPreferenceScreen());
        List<ScheduledAlarm> alarms = detectAlarms();
        // Exactly one matching alarm must exist once the reminder is on.
        assertEquals(1, alarms.size());
        Calendar at = Calendar.getInstance();
        // The trigger time is read in the default time zone, so the expected day and hour are
        // local ones.
        at.setTimeInMillis(alarms.get(0).getTriggerAtMs());
        assertEquals(Calendar.SATURDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));

        CheckBoxPreference master = (CheckBoxPreference) activity.findPreference("skin_detect");
        master.performClick(activity.getPreferenceScreen());
        // With the master switch off, no alarm with the detect action remains.
        assertEquals(0, detectAlarms().size());
        // The reminder row is removed from the screen, so the lookup returns null.
        assertNull(activity.findPreference("skin_detect_alert"));
    }
}
