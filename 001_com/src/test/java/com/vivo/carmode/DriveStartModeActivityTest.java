/*
 * Opens the inner DriveStartModeActivity by the component name the settings use, finds the
 * start-mode CheckBoxPreference in its DriveStartModeFragment, and clicks it twice. Each click
 * must write drive_start_mode and end the broadcast list with a state-change intent carrying the
 * new mode.
 */
package com.vivo.carmode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;

import androidx.preference.CheckBoxPreference;

import com.vivo.ui.impl.SdkContext;

import app.service2.SdkServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Drive start mode (job F03): the switch on the page the settings open stores drive_start_mode and tells telecom. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveStartModeActivityTest {

    @Test
    public void startModeSwitchStoresTheModeAndBroadcastsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Registered before the activity is built, because the screen is set up with it already
        // present.
        SdkServiceRegistry.registerService(new SdkContext(app));
        Intent intent = new Intent().setComponent(new ComponentName("com.vivo.assistant",
                "com.vivo.carmode.DriveSettings$DriveStartModeActivity"));
        DriveSettings.DriveStartModeActivity activity = Robolectric
                .buildActivity(DriveSettings.DriveStartModeActivity.class, intent).setup().get();
        DriveStartModeFragment fragment = (DriveStartModeFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_content);
        // The preference key differs from the setting it writes, drive_start_mode. The assertions
        // below tie the two together.
        CheckBoxPreference startMode = fragment.findPreference("auto_connected_enabled");

        startMode.performClick();
        // The default of 0 means an absent setting reads 0, so 1 can only come from a write.
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "drive_start_mode", 0));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last element of the recorded broadcasts is the most recent, the one sent by this
        // click.
        assertEquals(CarModeUtils.ACTION_CAR_MODE_STATE_CHANGED, sent.get(sent.size() - 1).getAction());
        assertEquals(1, sent.get(sent.size() - 1).getIntExtra("mode", -1));

        startMode.performClick();
        // Here the default is 1, so the expected 0 must have been written by the second click.
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "drive_start_mode", 1));
        assertEquals(0, sent.get(sent.size() - 1).getIntExtra("mode", -1));
    }
}
