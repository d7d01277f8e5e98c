/*
 * Checks that stopping the express service unregisters the express controller's receiver. The test
 * builds the controller's inner receiver, registers it with the application and writes it and the
 * registered flag into the controller by reflection. It then marks the service as started and
 * gives it a main-looper handler. After the stop call the main looper is drained, so work posted
 * to that handler runs before the flag is read.
 */
package com.vivo.assistant.express.service;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.express.model.ExpressController;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Stopping the express service lets go of what the express controller registered. */
@RunWith(RobolectricTestRunner.class)
public class ExpressServiceTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void stoppingTheServiceReleasesTheController() {
        Application app = RuntimeEnvironment.getApplication();
        ExpressService service = new ExpressService(app);
        ExpressController controller = ExpressController.getInstance();
        ExpressController.CoreNtReceiver receiver = controller.new CoreNtReceiver(null);
        app.registerReceiver(receiver, new IntentFilter("action_express_expired"));
        ReflectionHelpers.setField(controller, "mCoreNtReceiver", receiver);
        // The final assertion reads this same field, so it has to start true for its change to
        // false to show that the stop let the receiver go.
        ReflectionHelpers.setField(controller, "mIsRegister", true);
        ReflectionHelpers.<AtomicBoolean>getField(service, "mIsServiceStarted").set(true);
        // A handler on the main looper means anything the stop posts through it runs when the main
        // looper is idled below.
        ReflectionHelpers.setField(service, "mHandler", new Handler(Looper.getMainLooper()));

        service.stopExpressService(app, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ReflectionHelpers.<Boolean>getField(controller, "mIsRegister"));
    }
}
