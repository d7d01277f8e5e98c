/*
 * Shows the region dialog from a bare activity with no current value and presses OK straight away.
 * The listener must receive the default place from the shipped list, compared by its text form.
 */
package com.vivo.assistant.services.scene.sport.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The sport profile's region (job E02) is picked from the region list the app ships; its default place is in it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalInfoLocationDialogTest {

    @Test
    public void offersTheShippedRegionsAndReportsTheChosenOne() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> chosen = new ArrayList<>();
        // The listener is the list's add method, so each reported choice is appended to it.
        new PersonalInfoLocationDialog(chosen::add).show(screen, null);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so any work the click posted runs before the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("北京市 北京城区 怀柔区", chosen.get(0).toString());
    }
}
