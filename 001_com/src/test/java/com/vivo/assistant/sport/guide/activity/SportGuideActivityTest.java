/*
 * Drives the sport guide through its two steps by clicking its buttons, and checks which step view
 * is visible after each click. The activity is started with the "src" and guide-key extras. A
 * click on next hides the person view and shows the target view. The first enter click leaves the
 * activity running, and the second one finishes it.
 */
package com.vivo.assistant.sport.guide.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sport guide (job E05): as the weekly report opens it, the person step comes first, then the targets, whose second enter saves them and closes the guide. */
@RunWith(RobolectricTestRunner.class)
public class SportGuideActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void stepsFromThePersonToTheTargets() {
        // "sp_wk" as the source and "sport_guide_run" as the guide key are the extras this test
        // opens the guide with.
        SportGuideActivity activity = Robolectric.buildActivity(SportGuideActivity.class, new Intent()
                .putExtra("src", "sp_wk").putExtra("sport_guide_key", "sport_guide_run")).setup().get();
        View person = activity.findViewById(R.id.guide_person);
        View target = activity.findViewById(R.id.guide_target);
        assertTrue(person.isShown());
        assertFalse(target.isShown());

        activity.findViewById(R.id.next).performClick();
        assertFalse(person.isShown());
        assertTrue(target.isShown());
        // The count of enter clicks matters: the first must not finish the activity, only the
        // second one does.
        activity.findViewById(R.id.enter).performClick();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.enter).performClick();
        assertTrue(activity.isFinishing());
    }
}
