/*
 * Checks that the partner privacy page can be started from a plain application context and closed
 * from its toolbar. It runs under a bare Application, so the app's own startup code does not run.
 * It captures the intent that launch() starts and feeds that same intent into the built activity.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The flight partner's privacy page (job C02): the bind dialog opens it from the app context; the toolbar arrow closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NorsabexPrivacyActivityTest {

    @Test
    public void opensFromTheAppContextAndClosesByTheArrow() {
        Application app = RuntimeEnvironment.getApplication();
        NorsabexPrivacyActivity.launch(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NorsabexPrivacyActivity.class.getName(), started.getComponent().getClassName());
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; without
        // it, the platform rejects the start.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        NorsabexPrivacyActivity activity = Robolectric.buildActivity(NorsabexPrivacyActivity.class, started)
                .setup().get();
        // Clicking the toolbar's navigation button is expected to finish the activity.
        activity.toolbar.getNavButtonView().performClick();
        assertTrue(activity.isFinishing());
    }
}
