/*
 * Sends "select_update" intents through AINotificationService and then reads the process-wide
 * FeatureConfig.outdoorSelect switch. An intent that names the switch in "key_update" sets it to
 * its "use_state". One without "key_update" leaves the switch as it was.
 */
package com.vivo.assistant.controller.notification;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.vivo.assistant.utils.FeatureConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Feature-switch changes of the AI notifications (job G07): a changed switch reaches its feature; a change without a key is dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AINotificationServiceTest {

    private static void handle(Intent intent) {
        // handleIntent runs the intent on the test thread, so each call's effect is visible as
        // soon as handle returns.
        Robolectric.buildIntentService(AINotificationService.class, intent).create().handleIntent();
    }

    @Test
    public void appliesAChangedSwitch() {
        handle(new Intent("select_update").putExtra("key_update", "outdoor_select").putExtra("use_state", false));
        assertFalse(FeatureConfig.outdoorSelect);

        handle(new Intent("select_update").putExtra("key_update", "outdoor_select").putExtra("use_state", true));
        assertTrue(FeatureConfig.outdoorSelect);
        // Sent while the switch is true, so a dropped change can be told apart from one that
        // applied false.
        handle(new Intent("select_update").putExtra("use_state", false));
        assertTrue(FeatureConfig.outdoorSelect);
    }
}
