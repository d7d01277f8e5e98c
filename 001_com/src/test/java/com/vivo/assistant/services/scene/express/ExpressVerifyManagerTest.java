/*
 * Checks that agreeing once to the account agreement keeps later verification starts from asking
 * again: the first beginVerify raises the agreement dialog, a click on its positive button accepts
 * it, and a second beginVerify with the same number and source must raise no dialog.
 */
package com.vivo.assistant.services.scene.express;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.vivo.assistant.AppProcessRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Phone number binding for parcels: once the account agreement is agreed to, it is not asked again. */
@RunWith(RobolectricTestRunner.class)
public class ExpressVerifyManagerTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void asksForTheAgreementOnlyOnce() {
        ExpressVerifyManager.getInstance().beginVerify("13800138000", ExpressVerifyManager.FROM_SETTING);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper, so the acceptance is recorded before
        // the second start.
        shadowOf(Looper.getMainLooper()).idle();
        // Clears Robolectric's record of the latest dialog, so a null below can only mean the
        // second start showed nothing.
        ShadowAlertDialog.reset();

        ExpressVerifyManager.getInstance().beginVerify("13800138000", ExpressVerifyManager.FROM_SETTING);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
