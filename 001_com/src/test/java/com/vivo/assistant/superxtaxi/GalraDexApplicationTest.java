/*
 * Checks that the taxi module starts and stops the app's taxi service according to each config it
 * receives. A recording service is registered with ContextInterfaceManager before the module
 * exists. The module is then taken through init, attachBaseContext and onCreate with the test
 * application. Three configs are fed in, and the order of the recorded calls is compared with the
 * expected one.
 */
package com.vivo.assistant.superxtaxi;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.busapi.taxi.IGalraDexContextInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The taxi module (job C08) runs its service only while the user has consented and the assistant is on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalraDexApplicationTest {

    /** Records what the module asks of the app's taxi service. */
    private static class TaxiService implements IGalraDexContextInterface {
        /**
         * Holds one token per call, in the order the calls arrive.
         */
        final StringBuilder calls = new StringBuilder();

        @Override
        public void initDalteTra() {
        }

        @Override
        public void startGalraDexService(Context context) {
            // The identity check against the application records whether the module passed the app
            // context or some other context, so the assertion also covers which context is used.
            calls.append(context == RuntimeEnvironment.getApplication() ? "start;" : "start(other context);");
        }

        @Override
        public void stopGalraDexService(Context context) {
            calls.append(context == RuntimeEnvironment.getApplication() ? "stop;" : "stop(other context);");
        }
    }

    /**
     * Builds a config that sets only the two flags the module decides on.
     */
    private static JoviConfig config(boolean authorized, boolean open) {
        JoviConfig config = new JoviConfig();
        config.setAuthorized(authorized);
        config.setJoviOpen(open);
        return config;
    }

    @Test
    public void startsTheTaxiServiceOnlyWhenAuthorizedAndOpen() {
        TaxiService service = new TaxiService();
        // Registering before the module is created means the module can find the service when its
        // lifecycle runs.
        ContextInterfaceManager.getInstance().register(service);
        GalraDexApplication module = new GalraDexApplication();
        module.init(RuntimeEnvironment.getApplication());
        module.attachBaseContext(RuntimeEnvironment.getApplication());
        // Same order as an app process: init, then attachBaseContext, then onCreate.
        module.onCreate();

        // Each config should yield: (true, true) start, (true, false) stop, and (false, true) stop
        // again. The second stop shows that a stop is issued even when the service was already
        // stopped.
        module.onJoviConfigChange(config(true, true));
        module.onJoviConfigChange(config(true, false));
        module.onJoviConfigChange(config(false, true));

        assertEquals("start;stop;stop;", service.calls.toString());
    }
}
