/*
 * Covers the upgrade prompt from both ends. One test runs the app's upgrade check against a local
 * upgrade server, reached through a shadowed system property. The server is set first to the
 * installed version code, then to one above it, and a prompt activity carrying the server's
 * instruction text is expected only the second time. That prompt is then built to show the text in
 * its dialog. The other test builds the dialog activity from an intent, checks title and message,
 * clicks the positive button and expects the settings screen to start and the activity to finish.
 */
package com.vivo.upgradelibrary.upmode.systemdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.AppProcessRule;
import com.vivo.upgradelibrary.upmode.UpgradeChecker;
import com.vivo.upgradeserver.UpgradeServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Properties;

import upgrade.VersionUpgradeManager;

/**
 * The upgrade prompt (job A10): the app's check asks the upgrade server and prompts with the
 * notes of a newer version only; the prompt's install opens the phone's settings and closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VivoSystemUpgradeDialogTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    @Config(application = AppFrameApplication.class)
    public void theCheckPromptsForANewerVersionOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installed version code; the server is set to this value and then to one more, so
        // only the second is newer.
        long installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).getLongVersionCode();
        // no settings screen of an earlier test is told
        VersionUpgradeManager.getInstance().setSettingsCallback(null);

        // Equal versions: no prompt activity may be started.
        assertNull(checkWithServerAt(app, installed));
        // One above the installed code must start the prompt, carrying the server's notes as the
        // instruction extra.
        Intent prompt = checkWithServerAt(app, installed + 1);
        assertEquals("Fixes the camera", prompt.getStringExtra("instruction"));
        // Building the activity from the captured intent checks the path end to end, from the
        // server reply to the shown message.
        Robolectric.buildActivity(VivoSystemUpgradeDialog.class, prompt).setup();
        assertEquals("Fixes the camera", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    /** Runs the app's daily check against a server holding versionCode; the prompt it started, if any. */
    private static Intent checkWithServerAt(Application app, long versionCode) throws Exception {
        // The server is given properties keyed by the app's package name: the version code to
        // offer and the notes to show.
        Properties versions = new Properties();
        versions.setProperty(app.getPackageName() + ".vercode", Long.toString(versionCode));
        versions.setProperty(app.getPackageName() + ".instruction", "Fixes the camera");
        UpgradeServer server = new UpgradeServer(versions, 0);
        try {
            // Points the checker at this server through the system property it reads, overridden
            // in Robolectric's shadow.
            ShadowSystemProperties.override(UpgradeChecker.SERVER_PROPERTY, server.getUrl());
            VersionUpgradeManager.getInstance().registerAutoUpgrade(new Handler(Looper.getMainLooper()));
            // idle runs what registration posted to the main looper, including the check;
            // stopTimer then keeps further checks from running.
            shadowOf(Looper.getMainLooper()).idle();
            VersionUpgradeManager.getInstance().stopTimer();
        } finally {
            // Stopped in finally so that a failing check does not leave the server running for
            // later tests.
            server.stop();
        }
        // Drains every started activity and returns the first one aimed at the prompt class; other
        // activities are skipped, and null means no prompt.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null
                    && VivoSystemUpgradeDialog.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void showsTheNotesAndInstallOpensSettings() {
        VivoSystemUpgradeDialog activity = Robolectric.buildActivity(VivoSystemUpgradeDialog.class,
                new Intent().putExtra("instruction", "Fixes the camera")).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Fixes the camera", shadowOf(dialog).getMessage().toString());
        assertEquals("New system version", shadowOf(dialog).getTitle().toString());

        // idle lets any work the click posted to the main looper run before the started activity
        // is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
