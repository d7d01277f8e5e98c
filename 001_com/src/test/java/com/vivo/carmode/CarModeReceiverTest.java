/*
 * Builds the car-mode module by hand around a proxy ICarModeContextInterface that writes each
 * start and close call into a string. It sends a car-mode-on broadcast and then a car-mode-off
 * broadcast. It then drains the main looper and waits on BackgroundExecutor, so the receiver's
 * work has a chance to run before the recorded calls are compared.
 */
package com.vivo.carmode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.service2.SdkServiceRegistry;
import carutil.BackgroundExecutor;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.carmode.ICarModeContextInterface;
import com.vivo.ui.impl.SdkContext;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Car mode on and off (job F01): the system's car-mode change starts car mode with state 1 and closes it with state 0. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarModeReceiverTest {

    @Test
    public void followsTheSystemCarModeChange() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkServiceRegistry.registerService(new SdkContext(app));
        // Collects the calls in the order the proxy sees them, for instance
        // "start(blue_tooth);close(blue_tooth);".
        StringBuilder calls = new StringBuilder();
        // the car-mode module service as the app reaches it: new car mode, not yet agreed
        ContextInterfaceManager.getInstance().register((ICarModeContextInterface) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ICarModeContextInterface.class}, (proxy, method, args) -> {
                    // Both mode checks report true. Any other method returning a boolean gets
                    // false, and everything else gets null, which a method returning another
                    // primitive type could not unbox.
                    switch (method.getName()) {
                        case "isNewCarMode": case "isJoviCarMode": return true;
                        // The enter_from value must arrive as startCarMode's second argument and
                        // as closeCarMode's first, since the expected string contains "blue_tooth"
                        // for both.
                        case "startCarMode": calls.append("start(").append(args[1]).append(");"); return null;
                        case "closeCarMode": calls.append("close(").append(args[0]).append(");"); return null;
                        default: return method.getReturnType() == boolean.class ? false : null;
                    }
                }));
        // The module is not the Robolectric application, because the config uses a plain
        // Application. init, attachBaseContext and onCreate are called here in that order instead.
        CarModeApplication module = new CarModeApplication();
        module.init(app);
        module.attachBaseContext(app);
        module.onCreate();

        // Sent back to back with the same enter_from. The expected order is start and then close.
        app.sendBroadcast(new Intent("vivo.intent.action.CAR_MODE_CHANGED").putExtra("state", 1).putExtra("enter_from", "blue_tooth"));
        app.sendBroadcast(new Intent("vivo.intent.action.CAR_MODE_CHANGED").putExtra("state", 0).putExtra("enter_from", "blue_tooth"));
        // Delivers both broadcasts to receivers registered on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch done = new CountDownLatch(1);
        // Queues a countdown on BackgroundExecutor after the broadcasts are handled and waits up
        // to 10 s for it. The result of await is not checked, so a timeout falls through to the
        // assertion.
        BackgroundExecutor.execute(done::countDown);
        done.await(10, TimeUnit.SECONDS);

        assertEquals("start(blue_tooth);close(blue_tooth);", calls.toString());
    }
}
