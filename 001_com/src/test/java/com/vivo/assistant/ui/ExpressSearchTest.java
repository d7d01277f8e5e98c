/*
 * Exercises ExpressSearch's search button twice. With consent stored and notifications on, it
 * types a number containing a space and a hash sign and expects the input-error toast. It then
 * removes the active network, builds a fresh activity, types a well-formed number and expects the
 * network-error toast with no activity started.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.compat.R;

import com.vivo.assistant.controller.notification.NotificationController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Look up a parcel by number (job D03): a malformed number is refused, and with no network the search says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpressSearchTest {

    @Test
    public void refusesAMalformedNumberAndSearchesNothingOffline() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        NotificationController.getInstance().setEnabled(true);
        ExpressSearch activity = Robolectric.buildActivity(ExpressSearch.class).setup().get();
        // With consent stored, the activity must stay open so that the rest of the test can use
        // its views.
        assertFalse(activity.isFinishing());

        activity.mailNoInput.setText("SF 12#");
        // The button stays enabled even with malformed text, so the number is rejected on the
        // click itself.
        assertTrue(activity.searchButton.isEnabled());
        activity.searchButton.performClick();
        // Draining the main looper lets any work posted by the click finish before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.express_mail_input_error), ShadowToast.getTextOfLatestToast());

        // The network is cleared on the application's connectivity manager before the second
        // activity is built, so that activity starts already offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = Robolectric.buildActivity(ExpressSearch.class).setup().get();
        activity.mailNoInput.setText("SF1234567890");
        activity.searchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.express_network_error), ShadowToast.getTextOfLatestToast());
        // No recorded start shows that the offline search did not open any other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
