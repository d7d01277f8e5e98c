/*
 * Opens the scene list with a fresh NoiseManager that has no music list set, presses the
 * action-bar home item, and expects the activity to finish. The singleton is cleared before the
 * test and again in finally, so a manager from another test cannot reach this one and this one's
 * cannot reach later tests.
 */
package com.vivo.assistant.whitenoise.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.whitenoise.manager.NoiseManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** White noise scene list: the back button closes the page while the music list is not loaded yet. */
@RunWith(RobolectricTestRunner.class)
public class NoiseListActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void backClosesThePageWithoutMusic() {
        ReflectionHelpers.setStaticField(NoiseManager.class, "sInstance", null);
        try {
            NoiseListActivity list = Robolectric.buildActivity(NoiseListActivity.class).setup().get();

            // android.R.id.home is the action bar's up arrow. Robolectric routes the click through
            // the activity's options-item handling.
            shadowOf(list).clickMenuItem(android.R.id.home);

            assertTrue(list.isFinishing());
        } finally {
            ReflectionHelpers.setStaticField(NoiseManager.class, "sInstance", null);
        }
    }
}
