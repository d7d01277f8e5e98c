package org.brivirel.card.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import org.brivirel.card.sdk.utils.CardServiceLoader;
import org.brivirel.card.sdk.utils.CardUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** The hybrid-card SDK's debug service (job G17): bound, it answers with the card engine's debug binder, found by the SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkCardDebugServiceTest {

    @Test
    public void bindAnswersWithTheEnginesDebugService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // process-wide state an earlier test may have left
        StatusControl.isUseNewEngine = false;
        CardUtils.clearClassLoader();
        CardServiceLoader.clearsService();
        // the card engine app on the phone
        PackageInfo engine = new PackageInfo();
        engine.packageName = "com.vivo.hybrid";
        shadowOf(app.getPackageManager()).installPackage(engine);

        ServiceController<SdkCardDebugService> controller = Robolectric.buildService(SdkCardDebugService.class).create();
        IBinder binder = controller.get().onBind(controller.getIntent());
        assertEquals("org.brivirel.card.api.debug.CardDebugService", binder.getInterfaceDescriptor());
    }
}
