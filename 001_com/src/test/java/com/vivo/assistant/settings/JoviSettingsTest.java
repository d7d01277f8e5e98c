/*
 * Registers one fake resolve info with the shadow package manager for the hub's settings action,
 * then builds the hub activity and reads its preferences. The entry's key is the prefix jovi_key_
 * followed by the activity's class name. Its title comes from the non-localized label, its order
 * from the metadata value 500, and its intent targets that same class. With only this screen
 * resolved, the first and second dividers must be gone and the third kept.
 */
package com.vivo.assistant.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.Preference;

import com.vivo.assistant.AppProcessRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The capability settings hub (job B10): a screen declaring the settings action is listed by its label and order; empty dividers go. */
@RunWith(RobolectricTestRunner.class)
public class JoviSettingsTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void listsTheDeclaredScreenAndDropsEmptyDividers() {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo drive = new ResolveInfo();
        drive.activityInfo = new ActivityInfo();
        drive.activityInfo.packageName = "com.vivo.carmode";
        drive.activityInfo.name = "com.vivo.carmode.DriveSettings";
        // A nonLocalizedLabel gives the label without a string resource, so the title reads
        // "Driving mode" as written.
        drive.activityInfo.nonLocalizedLabel = "Driving mode";
        drive.activityInfo.applicationInfo = new ApplicationInfo();
        drive.activityInfo.applicationInfo.packageName = "com.vivo.carmode";
        drive.activityInfo.metaData = new Bundle();
        drive.activityInfo.metaData.putInt("vivo.settings.order", 500);
        // The entries are checked right after setup, so the resolve info has to be registered
        // before the activity is built.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("vivo.settings.JOVI_SETTINGS_ACTION"), drive);

        JoviSettings activity = Robolectric.buildActivity(JoviSettings.class).setup().get();

        Preference entry = activity.findPreference("jovi_key_com.vivo.carmode.DriveSettings");
        assertEquals("Driving mode", entry.getTitle().toString());
        assertEquals(500, entry.getOrder());
        assertEquals("com.vivo.carmode.DriveSettings", entry.getIntent().getComponent().getClassName());
        assertNull(activity.findPreference("first_divider"));
        assertNull(activity.findPreference("second_divider"));
        assertNotNull(activity.findPreference("third_divider"));
    }
}
