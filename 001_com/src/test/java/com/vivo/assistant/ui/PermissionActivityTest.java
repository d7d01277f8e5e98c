/*
 * Runs the permission request flow end to end. The manager is asked for location_select under
 * COMMUTE, with one callback for grant and one for refusal, and it starts the permission activity.
 * That intent is replayed into a built activity, whose alert dialog is then answered. Both
 * callbacks append to one StringBuilder, so the result shows which callback fired and how often.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vivo.assistant.R;
import com.vivo.assistant.permission.PermissionManager;
import com.vivo.assistant.permission.callback.PermissionCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Ask for a permission (job A05): the location request shows its dialog, and the user's answer reaches the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionActivityTest {

    @Test
    public void locationDialogAnswersTheCaller() {
        Application app = RuntimeEnvironment.getApplication();
        StringBuilder answers = new StringBuilder();
        // The first callback is the one expected on grant; the second, which appends denied, is
        // the refusal path and must stay silent here.
        PermissionManager.getInstance().requestPermission(app, new PermissionCallback() {
            @Override
            public void onSuccess() {
                answers.append("granted");
            }
        }, "COMMUTE", "location_select", new PermissionCallback() {
            @Override
            public void onSuccess() {
                answers.append("denied");
            }
        });
        // The manager starts the activity from the application context, so the intent is read from
        // the application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title is looked up by appcompat's alertTitle id, the view AlertDialog uses for its
        // title.
        assertEquals(app.getString(R.string.authority_request_title),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button grants the request; the callback is reached only after the main
        // looper is idled.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly granted means the grant callback ran once and the refusal callback never ran.
        assertEquals("granted", answers.toString());
        assertTrue(activity.isFinishing());
    }
}
