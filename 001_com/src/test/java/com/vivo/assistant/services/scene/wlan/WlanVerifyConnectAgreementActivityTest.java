/*
 * Builds the agreement activity through Robolectric's full setup and makes three checks on that
 * one instance. The centred title must equal the agreement_title string, and the date view must
 * show a fixed epoch-millisecond instant in the long date format. A click on the left title button
 * must leave the activity finishing.
 */
package com.vivo.assistant.services.scene.wlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.format.DateFormat;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The public Wi-Fi agreement page (job D16): its title and date, and back closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WlanVerifyConnectAgreementActivityTest {

    @Test
    public void showsTheAgreementWithItsDateAndBackCloses() {
        WlanVerifyConnectAgreementActivity activity =
                Robolectric.buildActivity(WlanVerifyConnectAgreementActivity.class).setup().get();

        assertEquals(activity.getString(android.support.compat.R.string.agreement_title),
                activity.getTitleCenterView().getText().toString());
        TextView date = activity.findViewById(android.support.compat.R.id.agreement_date_tv);
        // Formatting through getLongDateFormat(activity) ties the expected text to the test's
        // locale and time zone, so the assertion holds only if the page formats this same instant
        // the same way.
        assertEquals(DateFormat.getLongDateFormat(activity).format(1530633600000L), date.getText().toString());

        activity.getTitleLeftButton().performClick();
        assertTrue(activity.isFinishing());
    }
}
