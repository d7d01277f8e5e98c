package com.vivo.assistant.flight.fillcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.ui.GuideActivity;
import com.vivo.assistant.vbs.views.calendarpick.DatePickerChangeDialog;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Add a flight card by hand (job B11): after the consent, the form opened by action, filled with a number and a date
 * and saved, asks the flight server for the flight's airports; with no answer (no server here) it says so and stays
 * open, saving nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FillFlightCardActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void asksTheFlightServerAndSaysWhenNoAnswerComes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        Robolectric.buildActivity(GuideActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent intent = new Intent("com.vivo.motionrecognition.aiscence.eventadd.addplane").setPackage(app.getPackageName());
        assertEquals(FillFlightCardActivity.class.getName(), intent.resolveActivity(app.getPackageManager()).getClassName());
        FillFlightCardActivity form = Robolectric.buildActivity(FillFlightCardActivity.class, intent).setup().get();
        form.flightNumberEdit.setText("CA1234");
        form.startTimeItem.performClick();
        ((DatePickerChangeDialog) ShadowDialog.getLatestDialog()).l(DialogInterface.BUTTON_POSITIVE).performClick();
        ArrayList<View> save = new ArrayList<>();
        form.getWindow().getDecorView().findViewsWithText(save, form.getString(R.string.finish), View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();
        for (int i = 0; i < 100 && form.tipsView.getVisibility() != View.VISIBLE && !form.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, form.tipsView.getVisibility());
        assertEquals(form.getString(R.string.add_schedule_network_exception), form.tipsView.getText().toString());
        assertFalse(form.isFinishing());
    }
}
