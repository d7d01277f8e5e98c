/*
 * Opens the standings screen with empty league id and name lists and checks that it stays open
 * rather than finishing. Both extras are present, each holding an empty list, so the screen
 * receives lists with no entries instead of missing extras.
 */
package com.vivo.assistant.ui.match.rank;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.vivo.assistant.AppProcessRule;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The standings screen opens with an empty league list instead of crashing. */
@RunWith(RobolectricTestRunner.class)
public class MatchRankActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void opensWithAnEmptyLeagueList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchRankActivity.class);
        intent.putStringArrayListExtra("current_match_ids", new ArrayList<>());
        intent.putStringArrayListExtra("current_match_names", new ArrayList<>());
        MatchRankActivity activity = Robolectric.buildActivity(MatchRankActivity.class, intent).setup().get();
        // False here means the activity did not call finish while it was created, started and
        // resumed.
        assertFalse(activity.isFinishing());
    }
}
