/*
 * Checks the setup-wizard hint screen as another app would reach it. An explicit intent naming the
 * class must resolve to an exported activity. Under a bare Application with no consent stored, the
 * screen stays open and starts nothing. Passing its privacy-policy entry to the fragment's click
 * handler must start the privacy activity.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.vivo.assistant.settings.VivoPrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The setup-wizard hint (job A11) opens from the wizard's intent before any consent and leads to the privacy policy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetupWizardHintActivityTest {

    @Test
    public void opensBeforeConsentAndLeadsToThePrivacyPolicy() throws Exception {
        // the setup wizard, another app, names the screen
        Application app = RuntimeEnvironment.getApplication();
        Intent fromWizard = new Intent().setClassName(app.getPackageName(), SetupWizardHintActivity.class.getName());
        // getActivityInfo throws NameNotFoundException when the component is not declared, which
        // is why the test declares throws Exception.
        ActivityInfo target = app.getPackageManager().getActivityInfo(fromWizard.getComponent(), 0);
        // The wizard runs as another app, so it can only start this screen if the activity is
        // exported.
        assertTrue(target.exported);
        SetupWizardHintActivity activity = Robolectric.buildActivity(SetupWizardHintActivity.class, fromWizard).setup().get();
        assertFalse(activity.isFinishing());
        // Nothing started during setup means the screen did not send the user elsewhere before
        // consent.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        SetupWizardHintFragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SetupWizardHintFragment) fragment = (SetupWizardHintFragment) f;
        }
        // Calls the handler directly with the fragment's own policy entry; a null fragment here
        // would mean the hint fragment was not attached.
        fragment.onPreferenceClick(fragment.privacyPolicyScreen);

        assertEquals(VivoPrivacyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
