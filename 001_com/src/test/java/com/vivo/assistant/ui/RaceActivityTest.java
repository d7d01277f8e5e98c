/*
 * Exercises the match-card settings screen. Turning the match-card preference on or off, by
 * calling its change listener directly, adds or removes the add-team and team-list entries, and
 * the add-team click starts the team picker. A second test saves followed team ids and pauses the
 * screen before any league data arrives. It then checks that the saved ids are left as they were.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.services.scene.race.RaceCardManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Match-card settings (job D09): with the match card on, "add team" opens the team picker; off, the team lists go. */
@RunWith(RobolectricTestRunner.class)
public class RaceActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void addTeamOpensThePickerAndTheSwitchHidesTheTeams() {
        RaceActivity activity = Robolectric.buildActivity(RaceActivity.class).setup().get();
        CheckBoxPreference matchCard = (CheckBoxPreference) activity.findPreference("race_select");
        // setChecked alone does not call the change listener, so the listener is invoked by hand
        // with the same value.
        matchCard.setChecked(true);
        matchCard.getOnPreferenceChangeListener().onPreferenceChange(matchCard, true);
        Preference addTeam = activity.getPreferenceScreen().findPreference("race_add_team");
        assertNotNull(addTeam);

        // Calls the click listener directly instead of clicking a view, since a preference
        // activity's rows are not looked up here.
        addTeam.getOnPreferenceClickListener().onPreferenceClick(addTeam);
        assertEquals(RaceTeamActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Turning the card off is expected to remove both the add-team entry and the team list
        // from the screen.
        matchCard.getOnPreferenceChangeListener().onPreferenceChange(matchCard, false);
        assertNull(activity.getPreferenceScreen().findPreference("race_add_team"));
        assertNull(activity.getPreferenceScreen().findPreference("race_add_list"));
    }

    @Test
    public void leavingBeforeTheLeaguesLoadKeepsTheFollowedOnes() {
        // Followed ids are stored as one comma-terminated string, e.g. 3,7, for teams 3 and 7; the
        // pause must leave exactly this string.
        RaceCardManager.getInstance().saveData("attention", "3,7,");
        ActivityController<RaceActivity> controller = Robolectric.buildActivity(RaceActivity.class).setup();
        // no league data has arrived, so the lists are not built yet
        controller.pause();
        assertEquals("3,7,", RaceCardManager.getInstance().getData("attention", ""));
    }
}
