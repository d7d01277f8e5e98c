package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.settings.VivoPrivacyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** More settings (job B02): the privacy row opens the privacy policy and its new-version dot is marked read. */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingsActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void privacyRowOpensThePolicyAndMarksItRead() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        MoreSettingsActivity activity = Robolectric.buildActivity(MoreSettingsActivity.class).setup().get();
        assertFalse(activity.isFinishing());

        MoreSettingsFragment fragment = (MoreSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sub_settings);
        fragment.privacyPreference.performClick();
        assertEquals(VivoPrivacyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("private_version", 0));
    }
}
