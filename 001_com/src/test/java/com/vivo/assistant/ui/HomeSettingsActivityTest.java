/*
 * Builds HomeSettingsActivity twice, once with the AI card off and once with it on, and reads the
 * settings fragment each time. With the card off, the list is a VRecyclerView, the AI switch is
 * unchecked and the flight switch is disabled. With it on, the AI switch is checked and the flight
 * switch is enabled.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.torviria.widget.recyclerview.VRecyclerView;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home and status-bar card settings (job B03): the card switches can be set only while the AI card is on. */
@RunWith(RobolectricTestRunner.class)
public class HomeSettingsActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void cardSwitchesFollowTheAiCard() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        // The manager's state is set before each build, and each fragment is checked only against
        // the state it was created under.
        StatusBarAICardManager.getInstance().setEnabled(false);
        HomeSettingsFragemnt off = Robolectric.buildActivity(HomeSettingsActivity.class).setup().get().settingsFragment;
        assertTrue(off.getListView() instanceof VRecyclerView);
        assertFalse(off.aiSwitch.isChecked());
        assertFalse(off.flightSwitch.isEnabled());

        StatusBarAICardManager.getInstance().setEnabled(true);
        // A new activity is built instead of reusing the first one, so this fragment starts from
        // the enabled state.
        HomeSettingsFragemnt on = Robolectric.buildActivity(HomeSettingsActivity.class).setup().get().settingsFragment;
        assertTrue(on.aiSwitch.isChecked());
        assertTrue(on.flightSwitch.isEnabled());
    }
}
