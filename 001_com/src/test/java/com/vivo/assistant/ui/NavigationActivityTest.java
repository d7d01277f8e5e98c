/*
 * Checks two paths of the navigation activity. In the first, an intent shaped like the parking
 * card's start_navigation request resolves to this activity and becomes a walking route for an
 * installed map app. In the second, an input-tip answer that carries only a name is dropped. The
 * first test marks the assistant service as running and installs a fake map package before
 * building the activity. The @After hook resets that static running flag, because a static value
 * outlives each test.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.amap.api.services.help.Tip;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.services.AssistantManagerService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Navigation (job C09): the parking card's "navigate" hands the parked car's place to the installed map app as a walking route. */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @After
    public void serviceStops() {
        AssistantManagerService.serviceRunning = false;
    }

    @Test
    public void parkedCarIsHandedToTheMapAppOnFoot() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        AssistantManagerService.serviceRunning = true;
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Only the package name is set; the shadow package manager then reports it as installed,
        // so the activity can find it as a map app.
        shadowOf(app.getPackageManager()).installPackage(baidu);
        // as the parking module's startNav sends it
        Intent intent = new Intent("com.vivo.assistant.start_navigation").setPackage(app.getPackageName())
                .putExtra("navigation_destination", "P2 B-12").putExtra("navigation_type", 2)
                .putExtra("navigation_destination_lat", 39.9).putExtra("navigation_destination_lon", 116.4)
                .putExtra("click_from_mirafen", false).putExtra("in_polymeric_mode", false);
        // Resolving first shows that the manifest maps this action and package to the activity,
        // not just that the class can be built directly.
        assertEquals(NavigationActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        // Only create() runs, so the hand-off to the map app and the finish must both happen
        // during creation.
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).create().get();
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", map.getPackage());
        String route = map.getData().toString();
        // Only the prefix is checked: destination name, then latitude, longitude and walking mode
        // for navigation type 2. The route string doubles as the failure message.
        assertTrue(route, route.startsWith("baidumap://map/direction?destination=name:P2 B-12|latlng:39.9,116.4&mode=walking"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNameOnlyTipIsSkipped() {
        // Built without create(), so no intent handling runs and the fields are set by hand.
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).get();
        activity.navigationType = 1;
        activity.destAddress = "West Lake";
        activity.suggestionNames = new ArrayList<>();
        activity.suggestionPoints = new ArrayList<>();
        Tip nameOnly = new Tip();
        nameOnly.setName("West Lake");

        // The only tip has a name but no point, so it is expected to add no suggestion, leaving
        // the list empty and the screen finished.
        activity.onGetInputtips(List.of(nameOnly), 1000);
        assertTrue(activity.suggestionNames.isEmpty());
        assertTrue(activity.isFinishing());
    }
}
