/*
 * Checks the goal screen's step goal, whose seek bar progress is the goal minus 2000. With the bar
 * moved to 12300, leaving by the title's left button finishes without saving, so the stored target
 * stays 8000. Leaving by the back key finishes and stores 12000 in the shared account bean.
 */
package com.vivo.assistant.services.scene.sport.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.compat.R;
import android.view.KeyEvent;
import android.widget.SeekBar;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sport goals (job E02): a step goal is kept in steps of 500, cancel drops it, back saves it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoalSettingActivityTest {

    /**
     * Builds and shows a fresh screen each time; a goal of 12300 becomes progress 10300.
     */
    private static GoalSettingActivity openAndMoveTo(int steps) {
        GoalSettingActivity activity = Robolectric.buildActivity(GoalSettingActivity.class).setup().get();
        SeekBar bar = activity.findViewById(R.id.key_step_goal).findViewById(R.id.seek_bar);
        bar.setProgress(steps - 2000);
        return activity;
    }

    @Test
    public void savesTheStepGoalOnlyOnBack() {
        // the assistant's module application, as the app frame attaches it
        new VivoAssistantApplication().attachBaseContext(RuntimeEnvironment.getApplication());
        GoalSettingActivity cancelled = openAndMoveTo(12300);
        cancelled.getTitleLeftButton().performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(8000, VivoAccountManager.getInstance().getAccountBean().getExerciseTarget());

        GoalSettingActivity saved = openAndMoveTo(12300);
        // onKeyDown is called directly rather than dispatched, so only the activity's own key
        // handling runs.
        saved.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(saved.isFinishing());
        // 12300 / 500 = 24.6, stored as 24 × 500 = 12000.
        assertEquals(12000, VivoAccountManager.getInstance().getAccountBean().getExerciseTarget());
    }
}
