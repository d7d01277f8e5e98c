/*
 * Tests when StatusControl.setCloudControlFlag sets StatusControl.isSupportCard: the engine
 * package must be installed at version 10320186 or later and expose a service matching the card
 * service action. Each test registers the engine through installEngine in Robolectric's shadow
 * package manager, calls setCloudControlFlag with app id "0003" and flag 1, then reads the static
 * flag.
 */
package org.brivirel.card.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * When the hybrid-card SDK counts the card engine as there (jobs G17 and the board's shop cards):
 * the engine app at version 10320186 or later, with its card service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EngineCheckTest {

    private static final String ENGINE = "com.vivo.hybrid";

    private Application app;

    private ShadowPackageManager pm;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        pm = shadowOf(app.getPackageManager());
        // process-wide state an earlier test may have left
        StatusControl.isUseNewEngine = false;
        StatusControl.isSupportCard = false;
    }

    private void installEngine(int versionCode, boolean withCardService) {
        PackageInfo engine = new PackageInfo();
        engine.packageName = ENGINE;
        engine.versionCode = versionCode;
        pm.installPackage(engine);
        // Without the card service only the package is registered, so a lookup by the service
        // action finds nothing.
        if (!withCardService) {
            return;
        }
        ComponentName service = new ComponentName(ENGINE, "com.vivo.hybrid.CardV8Service");
        // The intent filter is what lets a lookup by the card service action resolve to this
        // component.
        pm.addServiceIfNotPresent(service);
        pm.addIntentFilterForService(service, new IntentFilter("org.brivirel.render.jsruntime.multiprocess.CardV8Service"));
    }

    @Test
    public void theEngineNeedsVersion10320186() {
        // 10320185 is one below the threshold, and the later install at 10320186 is exactly on it,
        // so together they pin the boundary.
        installEngine(10320185, true);
        StatusControl.setCloudControlFlag("0003", 1, app);
        assertFalse(StatusControl.isSupportCard);

        installEngine(10320186, true);
        StatusControl.setCloudControlFlag("0003", 1, app);
        assertTrue(StatusControl.isSupportCard);
    }

    @Test
    public void anEngineWithoutItsCardServiceIsNone() {
        // The version is well above the threshold, so only the missing service can make support
        // false.
        installEngine(10400000, false);
        StatusControl.setCloudControlFlag("0003", 1, app);
        assertFalse(StatusControl.isSupportCard);
    }
}
