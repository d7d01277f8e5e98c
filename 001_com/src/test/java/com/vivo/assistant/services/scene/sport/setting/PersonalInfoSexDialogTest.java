/*
 * Shows the sex dialog with the female label as the stored choice and presses OK without a
 * selection tap. The listener must receive that same label.
 */
package com.vivo.assistant.services.scene.sport.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import com.vivo.assistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The sport profile's sex (job E02): OK without a tap keeps the stored choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalInfoSexDialogTest {

    @Test
    public void okWithoutATapReportsTheStoredChoice() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> chosen = new ArrayList<>();
        // Taken from the app's resources, so the comparison holds in whatever locale the test
        // runs.
        String female = screen.getString(R.string.female);
        new PersonalInfoSexDialog(chosen::add).show(screen, female);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so any work the click posted runs before the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(female, chosen.get(0));
    }
}
