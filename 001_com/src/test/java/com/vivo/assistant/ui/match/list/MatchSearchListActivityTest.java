/*
 * Opens the match picker with a list of names and reads its private letterPositions list by
 * reflection to check the letter index. The open helper passes the names as the
 * current_match_names extra and runs the activity through setup. One test checks that a list whose
 * kept names all start with digits still leaves the screen open with a full index; the other
 * checks which row the '#' slot points to.
 */
package com.vivo.assistant.ui.match.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.vivo.assistant.AppProcessRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The match picker's letter index: digit-led names alone open it, and '#' leads to the '#' header. */
@RunWith(RobolectricTestRunner.class)
public class MatchSearchListActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    private MatchSearchListActivity open(String... names) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchSearchListActivity.class);
        // The first name is dropped by the screen.
        intent.putStringArrayListExtra("current_match_names", new ArrayList<>(Arrays.asList(names)));
        return Robolectric.buildActivity(MatchSearchListActivity.class, intent).setup().get();
    }

    @Test
    public void opensWithDigitLedNamesOnly() {
        // Both names that remain start with a digit, so no entry begins with a letter.
        MatchSearchListActivity activity = open("All", "1 FC", "2 Club");
        assertFalse(activity.isFinishing());
        List<Integer> positions = ReflectionHelpers.getField(activity, "letterPositions");
        // 27 slots: one for each letter A to Z and a last one for '#'.
        assertEquals(27, positions.size());
    }

    @Test
    public void hashLeadsToTheHashHeader() {
        // Rows: A header 0, Ace 1, C header 2, Cod 3, '#' header 4, 1x 5.
        MatchSearchListActivity activity = open("All", "Ace", "Cod", "1x");
        List<Integer> positions = ReflectionHelpers.getField(activity, "letterPositions");
        // Index 26 is the '#' slot; it must hold row 4, the '#' header in the row order traced
        // above.
        assertEquals(Integer.valueOf(4), positions.get(26));
    }
}
