package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.vivo.assistant.settings.VivoPrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The setup-wizard hint (job A11) opens before any consent and leads to the privacy policy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetupWizardHintActivityTest {

    @Test
    public void opensBeforeConsentAndLeadsToThePrivacyPolicy() {
        SetupWizardHintActivity activity = Robolectric.buildActivity(SetupWizardHintActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        SetupWizardHintFragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SetupWizardHintFragment) fragment = (SetupWizardHintFragment) f;
        }
        fragment.onPreferenceClick(fragment.privacyPolicyScreen);

        assertEquals(VivoPrivacyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
