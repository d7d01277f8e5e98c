/*
 * Builds CrgecentBindActivity for an unbound account and checks that the button reads bind and the
 * tip is visible. It then removes the active network through the ConnectivityManager shadow and
 * clicks the button. The no-network toast must appear and the label must stay on bind.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Bind the railway ticketing account (job C04): an unbound account offers "bind" with its tip; offline the bind is refused with a notice. */
@RunWith(RobolectricTestRunner.class)
public class CrgecentBindActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void offersToBindAndRefusesOffline() {
        CrgecentBindActivity activity = Robolectric.buildActivity(CrgecentBindActivity.class).setup().get();
        assertEquals(activity.getString(R.string.rg_button_bind), activity.button.getText().toString());
        assertEquals(View.VISIBLE, activity.tipView.getVisibility());

        // A null active network info is how the shadow reports no connection. It is set after
        // setup, so only the click sees the offline state.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.button.performClick();
        // ShadowToast returns the text of the most recent toast that was shown.
        assertEquals(activity.getString(R.string.general_switch_edge_card_alert_nonetwork_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.rg_button_bind), activity.button.getText().toString());
    }
}
