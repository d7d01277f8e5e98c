package com.vivo.upgradelibrary.upmode.systemdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The system upgrade prompt (job A10) shows the new version's notes; install opens the phone's settings and closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VivoSystemUpgradeDialogTest {

    @Test
    public void showsTheNotesAndInstallOpensSettings() {
        VivoSystemUpgradeDialog activity = Robolectric.buildActivity(VivoSystemUpgradeDialog.class,
                new Intent().putExtra("instruction", "Fixes the camera")).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Fixes the camera", shadowOf(dialog).getMessage().toString());
        assertEquals("New system version", shadowOf(dialog).getTitle().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
