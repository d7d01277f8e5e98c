/*
 * Sets the ROM version property to 14.0, registers an SdkContext and a recording parking service,
 * and starts ParkModuleApplication through init, attachBaseContext and onCreate. After two seconds
 * of main-looper time it reads the package manager's enabled state for three components. The
 * widget and the parking assistant screen must be enabled and the settings screen disabled. Two
 * config changes then check that the module starts work when authorized and open, and stops it
 * when consent is withdrawn.
 */
package com.vivo.assistant.park;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.service2.SdkServiceRegistry;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.busapi.park.IParkContextInterface;
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO;
import com.vivo.ui.impl.SdkContext;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

/** The parking module (job C13): on a supported ROM it turns the widget and parking screens on, and runs while consent and the assistant are on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParkModuleApplicationTest {

    /** Records what the module asks of the app's parking service. */
    private static class ParkService implements IParkContextInterface {
        /**
         * Only startModuleWork and stopModuleWork record anything; every other member returns a
         * fixed answer and has no effect.
         */
        final StringBuilder calls = new StringBuilder();

        @Override public void clearParkingData() { }
        @Override public void deleteCardData() { }
        @Override public String getParkReportType(int type, double latitude, double longitude) { return ""; }
        @Override public boolean isConnectiong() { return false; }
        @Override public void jumpParkingPickMapActivity(double lat, double lng, int type, String address, String remark) { }
        @Override public ParkingDTO queryCurrParkData() { return null; }
        @Override public void showOpenIfNeed(Context context, String scene, String title, String content) { }
        @Override public void startNav(String address, double latitude, double longitude, int navType) { }
        @Override public boolean startModuleWork(Context context) { calls.append("start;"); return true; }
        @Override public boolean stopModuleWork(Context context) { calls.append("stop;"); return true; }
    }

    private static JoviConfig config(boolean authorized, boolean open) {
        JoviConfig config = new JoviConfig();
        config.setAuthorized(authorized);
        config.setJoviOpen(open);
        return config;
    }

    /**
     * Returns one of the PackageManager COMPONENT_ENABLED_STATE_* constants for a class in the
     * test app's package, e.g. ENABLED once the module has switched that component on.
     */
    private static int state(Application app, String cls) {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, cls));
    }

    @Test
    public void enablesTheParkingScreensAndFollowsTheConsent() {
        Application app = RuntimeEnvironment.getApplication();
        // The ROM version is supplied through a system property override, so the supported-ROM
        // case is the one that runs.
        ShadowSystemProperties.override("ro.vivo.rom.version", "14.0");
        // Makes an SdkContext for the app available through SdkServiceRegistry before the module
        // is created.
        SdkServiceRegistry.registerService(new SdkContext(app));
        ParkService service = new ParkService();
        ContextInterfaceManager.getInstance().register(service);
        ParkModuleApplication module = new ParkModuleApplication();
        module.init(app);
        module.attachBaseContext(app);
        module.onCreate();
        // Gives the module two seconds of looper time to run work it has posted before the
        // component states are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(app, "com.vivo.assistant.park.widget.ParkingWidget"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(app, "com.vivo.assistant.park.setting.ParkingAssistantActivity"));
        // The state must be DISABLED, not DEFAULT, so this passes only if the module set it
        // explicitly.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(app, "com.vivo.assistant.settings.ParkingSettingsActivity"));

        // Exactly one call of each kind, in this order, gives "start;stop;".
        module.onJoviConfigChange(config(true, true));
        module.onJoviConfigChange(config(false, true));
        assertEquals("start;stop;", service.calls.toString());
    }
}
