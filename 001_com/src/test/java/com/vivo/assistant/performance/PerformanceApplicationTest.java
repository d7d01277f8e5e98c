/*
 * Resets VersionSupportUtils.obriVikVersion, registers an SdkContext and a recording ticket
 * service, then starts PerformanceApplication through init, attachBaseContext and onCreate. Three
 * config changes follow, and the recorded "start;stop;stop;" fixes which service calls happen and
 * in what order. The service starts only when the config is both authorized and open, and turning
 * either flag off stops it.
 */
package com.vivo.assistant.performance;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.busapi.performance.IPerformanceContextInterface;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.ui.impl.SdkContext;

import app.service2.SdkServiceRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The show-ticket module (job D20) runs its service on a phone with super cards v5, only while the user has consented and the assistant is on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PerformanceApplicationTest {

    /** Records what the module asks of the app's ticket service. */
    private static class TicketService implements IPerformanceContextInterface {
        /**
         * The log keeps calls in order, and each entry tells whether the application context was
         * passed, so a wrong context changes the compared string.
         */
        final StringBuilder calls = new StringBuilder();

        /**
         * These members return fixed answers or do nothing; the test does not check them.
         */
        @Override public boolean isCancelLocker() { return false; }
        @Override public void jumpToFilmScheduleAllActivity(String key, String parm, String enterFrom) { }
        @Override public void refreshScheduleHistories() { }

        @Override
        public void startService(Context context) {
            calls.append(context == RuntimeEnvironment.getApplication() ? "start;" : "start(other context);");
        }

        @Override
        public void stopService(Context context) {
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
    public void startsTheTicketServiceOnlyWhenAuthorizedAndOpen() {
        // the version is asked of the phone's notification service again
        VersionSupportUtils.obriVikVersion = -1;
        // Makes an SdkContext for the app available through SdkServiceRegistry before the module
        // is created and started.
        SdkServiceRegistry.registerService(new SdkContext(RuntimeEnvironment.getApplication()));
        TicketService service = new TicketService();
        ContextInterfaceManager.getInstance().register(service);
        PerformanceApplication module = new PerformanceApplication();
        module.init(RuntimeEnvironment.getApplication());
        module.attachBaseContext(RuntimeEnvironment.getApplication());
        module.onCreate();

        // The second and third changes each turn off one flag, and each one records "stop;".
        module.onJoviConfigChange(config(true, true));
        module.onJoviConfigChange(config(true, false));
        module.onJoviConfigChange(config(false, true));

        assertEquals("start;stop;stop;", service.calls.toString());
    }
}
