/*
 * answer() builds a fresh privacy activity, presses one button of the dialog it shows, and drains
 * the main looper. The test declines first and then agrees, reading the authorize setting after
 * each answer, so a 1 can only come from the agree button.
 */
package com.vivo.carmode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import app.service2.SdkServiceRegistry;
import com.vivo.assistant.sdkimp.impl.SDKInitHelp;
import com.vivo.ui.impl.SdkContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Car-mode consent (job F05): declining closes the dialog screen and records nothing; agreeing records the consent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarModePrivacyActivityTest {

    /**
     * Each call builds a new activity. getLatestDialog then returns the dialog this activity has
     * just shown, and the cast requires it to be an AlertDialog.
     */
    private static CarModePrivacyActivity answer(int button) {
        CarModePrivacyActivity activity = Robolectric.buildActivity(CarModePrivacyActivity.class,
                new Intent().putExtra("enter_from", "blue_tooth")).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the work the click posted, such as finishing and writing the setting, before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void recordsConsentOnlyWhenTheUserAgrees() {
        Application app = RuntimeEnvironment.getApplication();
        SdkServiceRegistry.registerService(new SdkContext(app));
        SDKInitHelp.init();

        assertTrue(answer(DialogInterface.BUTTON_NEGATIVE).isFinishing());
        // With a default of 0, the setting also passes when it is absent. Declining must not write
        // 1.
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "vivo.jovi.carmode.authorize", 0));

        // Comes after the decline, so the 1 read next is written by agreeing alone.
        assertTrue(answer(DialogInterface.BUTTON_POSITIVE).isFinishing());
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "vivo.jovi.carmode.authorize", 0));
    }
}
