/*
 * Starts MainActivity with consent stored, the status-bar AI setting at 0 and the card manager
 * singleton cleared, while a local broadcast receiver records each update_status it receives. The
 * first start must send exactly one update with status 1, show the banner and hide the refresh
 * layout. Clicking the open-card button and draining the looper must then turn on both the manager
 * and the system setting and show the refresh layout.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The home screen (job A02): its first start tells the scene services to update; with the AI card off it offers the card, and "open" turns it on and shows the list. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void openingTheAiCardShowsTheCardList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        // The off value is written before the singleton is cleared, so it is already in place when
        // the manager is rebuilt.
        Settings.System.putInt(app.getContentResolver(), "status_bar_ai_enable", 0);
        ReflectionHelpers.setStaticField(StatusBarAICardManager.class, "instance", null);
        List<Integer> updates = new ArrayList<>();
        // The receiver is registered before setup, so the broadcast sent during the first start is
        // caught.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 is the fallback when the extra is missing, so a broadcast without a status
                // would show up in the list as -1.
                updates.add(intent.getIntExtra("update_status", -1));
            }
        }, new IntentFilter("com.vivo.assistant.ACTON_UPDATE_MAIN_UI"));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A list of exactly [1] means one broadcast with status 1 arrived during setup and no
        // other.
        assertEquals(List.of(1), updates);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_layout).getVisibility());
        assertEquals(View.GONE, activity.mRefreshLayout.getVisibility());

        activity.findViewById(R.id.btn_open_ai_desktop_card).performClick();
        // Idling runs the click's posted work before the settings are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StatusBarAICardManager.getInstance().isEnabled());
        // The system setting must move from 0 to 1 together with the manager's own flag.
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "status_bar_ai_enable"));
        assertEquals(View.VISIBLE, activity.mRefreshLayout.getVisibility());
    }
}
