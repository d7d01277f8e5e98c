/*
 * Builds the voice commands page, reads two preference titles by key, checks that the left title
 * button shows, then clicks it and expects the activity to finish. The titles are compared with
 * English text, so they come from the default resources.
 */
package com.vivo.carmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The drive-mode voice commands page (job F03) lists the telephone commands; its back button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceCommandsActivityTest {

    @Test
    public void listsTheTelephoneCommandsAndGoesBack() {
        VoiceCommandsActivity activity = Robolectric.buildActivity(VoiceCommandsActivity.class).setup().get();

        // Looked up by preference key. A missing key makes findPreference return null and the
        // title read fail.
        assertEquals("Phone", activity.findPreference("voice_command_call").getTitle().toString());
        assertEquals("Incoming calls", activity.findPreference("voice_command_answer").getTitle().toString());
        assertEquals(View.VISIBLE, activity.getTitleLeftButton().getVisibility());

        // The click goes to the button's listener, which must end the activity.
        activity.getTitleLeftButton().performClick();
        assertTrue(activity.isFinishing());
    }
}
