/*
 * Registers a recording height service with ContextInterfaceManager, runs the module through init,
 * attachBaseContext and onCreate, then feeds it three consent and assistant states. Every start or
 * stop call is appended to one string, so the expected "start;stop;stop;" fixes both which calls
 * happen and their order. The service starts only when the config is both authorized and open, and
 * turning either flag off stops it.
 */
package com.vivo.assistant.heightservice;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.busapi.heightservice.IHeightContextInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The floor (height) module (job E11) runs its service only while the user has consented and the assistant is on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeightApplicationTest {

    /** Records what the module asks of the app's height service. */
    private static class HeightService implements IHeightContextInterface {
        /**
         * The log keeps calls in order, and each entry tells whether the application context or
         * another one was passed, so a wrong context changes the compared string.
         */
        final StringBuilder calls = new StringBuilder();

        @Override
        public boolean isSportInstalled(Context context) {
            // Always false, so the module sees no sport app installed.
            return false;
        }

        @Override
        public void startHeightService(Context context) {
            calls.append(context == RuntimeEnvironment.getApplication() ? "start;" : "start(other context);");
        }

        @Override
        public void stopHeightService(Context context) {
            calls.append(context == RuntimeEnvironment.getApplication() ? "stop;" : "stop(other context);");
        }
    }

    private static JoviConfig config(boolean authorized, boolean open) {
        JoviConfig config = new JoviConfig();
        config.setAuthorized(authorized);
        config.setJoviOpen(open);
        return config;
    }

    @Test
    public void startsTheHeightServiceOnlyWhenAuthorizedAndOpen() {
        HeightService service = new HeightService();
        // Registered before the module is created and started.
        ContextInterfaceManager.getInstance().register(service);
        HeightApplication module = new HeightApplication();
        module.init(RuntimeEnvironment.getApplication());
        module.attachBaseContext(RuntimeEnvironment.getApplication());
        module.onCreate();

        // The second and third changes each turn off one flag, and both record "stop;", so a stop
        // is logged on each such change and not only on the first.
        module.onJoviConfigChange(config(true, true));
        module.onJoviConfigChange(config(true, false));
        module.onJoviConfigChange(config(false, true));

        assertEquals("start;stop;stop;", service.calls.toString());
    }
}
