/*
 * Checks the sport home's two ways out by reading the intents the activity starts. It is opened
 * with "src" set to "sp_warn_run". Running the toolbar's week menu item must start the weekly
 * report. Clicking the start button must start the run page with its own "src" value.
 */
package com.vivo.assistant.sport.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galsanex.widget.VToolBar;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.run.ui.RunHomeActivity;
import com.vivo.assistant.sport.run.ui.RunWeeklyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sport home (job E05): its toolbar's week item opens the weekly report, its start button the run page. */
@RunWith(RobolectricTestRunner.class)
public class SportMainActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void opensTheWeeklyReportAndTheRunPage() {
        SportMainActivity activity = Robolectric.buildActivity(SportMainActivity.class,
                new Intent().putExtra("src", "sp_warn_run")).setup().get();
        // Idling runs the main-thread work queued during setup before the toolbar and buttons are
        // used.
        shadowOf(Looper.getMainLooper()).idle();

        VToolBar toolbar = activity.findViewById(R.id.translate_toolbar);
        // performIdentifierAction runs the menu item's handler just as a tap on it would; 0 passes
        // no flags.
        toolbar.getMenu().performIdentifierAction(R.id.action_week, 0);
        // getNextStartedActivity removes the intent it returns, so the next call below sees only
        // the run page's intent.
        assertEquals(RunWeeklyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.start_run).performClick();
        Intent run = shadowOf(activity).getNextStartedActivity();
        assertEquals(RunHomeActivity.class.getName(), run.getComponent().getClassName());
        // The run page gets "sp_mp" as its source, not the "sp_warn_run" the home was opened with.
        assertEquals("sp_mp", run.getStringExtra("src"));
    }
}
