/*
 * Launches the guide activity twice, first with page_from set to settings and then to tips, and
 * reads isShowNotification from the same manager after each launch. The flag stays true after the
 * launch from settings and must be false after the launch from tips.
 */
package com.vivo.assistant.services.scene.offlineentertainment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.vivo.assistant.AppProcessRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Offline entertainment (job D11): its guide opened from settings only shows; opened from the tip it turns the scene on. */
@RunWith(RobolectricTestRunner.class)
public class OfflineEntertainmentGuideActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void guideFromTheTipTurnsTheSceneOn() {
        Application app = RuntimeEnvironment.getApplication();
        // The manager is taken once before both launches, so the activity's change has to reach
        // this same object for the second check to see it.
        OfflineEntertainmentMessageManager scene = OfflineEntertainmentMessageManager.getInstance(app);
        Robolectric.buildActivity(OfflineEntertainmentGuideActivity.class,
                new Intent(app, OfflineEntertainmentGuideActivity.class).putExtra("page_from", "settings")).setup();
        // After the launch from settings the flag is still true: that launch left it unchanged.
        assertTrue(scene.isShowNotification());

        Robolectric.buildActivity(OfflineEntertainmentGuideActivity.class,
                new Intent(app, OfflineEntertainmentGuideActivity.class).putExtra("page_from", "tips")).setup();
        // After the launch from tips the flag is false.
        assertFalse(scene.isShowNotification());
    }
}
