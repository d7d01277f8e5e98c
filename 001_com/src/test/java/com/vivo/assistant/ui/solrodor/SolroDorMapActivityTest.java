package com.vivo.assistant.ui.solrodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.ui.GuideActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Favourite addresses (job C14): the link opens the map, its places in the app's bottom sheet. */
@RunWith(RobolectricTestRunner.class)
public class SolroDorMapActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void linkOpensTheMapWithItsPlaceSheet() {
        Application app = RuntimeEnvironment.getApplication();
        // Committed synchronously so the guide sees the flag when it is created.
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("assistant://com.vivo.assistant/guide?to=solrodor"))).create().get();
        Intent map = shadowOf(guide).getNextStartedActivity();
        assertEquals(SolroDorMapActivity.class.getName(), map.getComponent().getClassName());

        SolroDorMapActivity activity = Robolectric.buildActivity(SolroDorMapActivity.class, map).setup().get();
        // Runs main-looper work posted during setup before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The bottom sheet view must sit directly inside a CoordinatorLayout.
        assertTrue(activity.findViewById(R.id.design_bottom_sheet).getParent() instanceof CoordinatorLayout);
        // isShown is true only when the view and every ancestor are visible and attached to a
        // window.
        assertTrue(activity.findViewById(R.id.map_frame).isShown());
    }
}
