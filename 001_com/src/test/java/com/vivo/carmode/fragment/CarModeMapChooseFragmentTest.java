/*
 * Clears the cached app list in CarAppUtils, installs one map package through the shadow package
 * manager, and opens the map choice screen, which must list one entry. It then pauses the screen,
 * installs a second map and resumes it, and the list must grow to two. The cache is cleared again
 * at the end so the list does not carry into later tests.
 */
package com.vivo.carmode.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.vivo.carmode.DriveSettings;
import com.vivo.carmode.R;
import com.vivo.ui.impl.SdkContext;

import app.service2.SdkServiceRegistry;
import carmode.util.CarAppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Default map page (job F03): a map app installed while the page is paused shows up when it comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarModeMapChooseFragmentTest {

    @Test
    public void mapInstalledWhilePausedIsListedOnResume() {
        Application app = RuntimeEnvironment.getApplication();
        SdkServiceRegistry.registerService(new SdkContext(app));
        // Cleared before installing, so a list cached earlier in the process cannot hide the
        // package installed below.
        CarAppUtils.clearAppCache();
        install(app, "com.autonavi.minimap");
        Intent intent = new Intent().setComponent(new ComponentName("com.vivo.assistant",
                "com.vivo.carmode.DriveSettings$MapChooseModeActivity"));
        ActivityController<DriveSettings.MapChooseModeActivity> controller = Robolectric
                .buildActivity(DriveSettings.MapChooseModeActivity.class, intent).setup();
        CarModeMapChooseFragment fragment = (CarModeMapChooseFragment) controller.get()
                .getSupportFragmentManager().findFragmentById(R.id.main_content);
        // One preference per installed map. With a single map installed, the screen holds exactly
        // one.
        assertEquals(1, fragment.getPreferenceScreen().getPreferenceCount());

        // The second map is installed while the screen is paused, so only rebuilding the list on
        // resume can show it.
        controller.pause();
        install(app, "com.baidu.BaiduMap");
        controller.resume();
        assertEquals(2, fragment.getPreferenceScreen().getPreferenceCount());
        CarAppUtils.clearAppCache();
    }

    /**
     * The PackageInfo carries only a package name. The shadow package manager then reports that
     * package as installed.
     */
    private static void install(Application app, String packageName) {
        PackageInfo map = new PackageInfo();
        map.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(map);
    }
}
