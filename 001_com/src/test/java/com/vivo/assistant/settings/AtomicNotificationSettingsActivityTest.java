/*
 * Drives the atomic notification settings page across a change of the AI card switch while the
 * activity stays alive. With consent stored and the card disabled, setup must show the disabled
 * layout and hide the enabled one, and the confirm button must start the main settings activity.
 * The card is then enabled and the same controller pauses and resumes the page, after which the
 * two layouts must have swapped.
 */
package com.vivo.assistant.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Atomic notification settings (job B07): with the AI card off the page offers main settings; back with it on, the switches show. */
@RunWith(RobolectricTestRunner.class)
public class AtomicNotificationSettingsActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void offersMainSettingsUntilTheAiCardIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so consent is already stored when the activity is created
        // by setup.
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        // The manager is reached through a process-wide getInstance, so this state lasts until it
        // is set again and must be set before setup for the first layout check.
        StatusBarAICardManager.getInstance().setEnabled(false);
        ActivityController<AtomicNotificationSettingsActivity> controller =
                Robolectric.buildActivity(AtomicNotificationSettingsActivity.class).setup();
        AtomicNotificationSettingsActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.disabledLayout.getVisibility());
        assertEquals(View.GONE, activity.enabledLayout.getVisibility());

        activity.confirmButton.performClick();
        // getNextStartedActivity only reads the queued intent; nothing is launched, so this
        // activity stays the one the controller pauses and resumes below.
        assertEquals(MainSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the user turns the AI card on there and comes back
        StatusBarAICardManager.getInstance().setEnabled(true);
        // Pausing and resuming the same controller keeps the one activity instance, so the layout
        // fields read below are the ones checked before, now refreshed only through the resume
        // path.
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.enabledLayout.getVisibility());
        assertEquals(View.GONE, activity.disabledLayout.getVisibility());
    }
}
