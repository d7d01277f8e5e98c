/*
 * Writes two default shared preferences, work_select true and envelope_main false, then builds the
 * scene settings page. The work_all and envelope entries must summarise those states with the on
 * and off strings. Clicking work_all through the preference screen must start WorkActivity with an
 * enter_from extra of "scene_serve".
 */
package com.vivo.assistant.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.compat.R;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.ui.WorkActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Scene service settings (job B04): each entry shows whether its scene is on, and the commute entry opens the commute settings. */
@RunWith(RobolectricTestRunner.class)
public class SceneSettingsActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void showsTheSceneStatesAndOpensCommute() {
        Application app = RuntimeEnvironment.getApplication();
        // commit() stores both values synchronously, so the page sees them when it reads its
        // states during setup.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("work_select", true).putBoolean("envelope_main", false).commit();
        SceneSettingsActivity activity = Robolectric.buildActivity(SceneSettingsActivity.class).setup().get();
        Preference work = activity.findPreference("work_all");
        // The on and off strings come from the android.support.compat R imported here, not the
        // app's own R class.
        assertEquals(app.getString(R.string.offline_entertainment_setting_state_on), work.getSummary());
        assertEquals(app.getString(R.string.offline_entertainment_setting_state_off),
                activity.findPreference("envelope").getSummary());

        // performClick(PreferenceScreen) runs the preference's click handling as a tap in the list
        // would, including starting its intent or calling its listener.
        work.performClick(activity.getPreferenceScreen());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("scene_serve", started.getStringExtra("enter_from"));
    }
}
