package com.vivo.assistant.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.vivo.assistant.ui.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Main settings (job B01): a user who has not agreed yet is sent to the consent screen and the page closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainSettingActivityTest {

    @Test
    public void sendsAFirstTimeUserToTheConsentScreen() {
        MainSettingActivity activity = Robolectric.buildActivity(MainSettingActivity.class).create().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_settings", false));
        assertTrue(activity.isFinishing());
    }
}
