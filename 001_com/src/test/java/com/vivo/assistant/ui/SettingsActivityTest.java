/*
 * Opens the older settings activity after writing the consent flag and finds its SettingsFragment
 * among the attached fragments. It then checks that the suggestion entry uses the fragment itself
 * as its click listener.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceScreen;

import com.vivo.assistant.AppProcessRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older settings host (job B01): after consent it opens with its entries, the suggestion entry among them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void opensWithItsEntries() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so consent is stored before the activity is created.
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(activity.isFinishing());

        SettingsFragment fragment = null;
        // The loop keeps the last SettingsFragment found; if none is attached, fragment stays null
        // and the lookup below throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) fragment = (SettingsFragment) f;
        }
        PreferenceScreen suggestion = fragment.findPreference("v_suggestion_key");
        // assertSame requires this fragment instance, not merely some listener.
        assertSame(fragment, suggestion.getOnPreferenceClickListener());
    }
}
