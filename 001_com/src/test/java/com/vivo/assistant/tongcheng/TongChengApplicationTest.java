/*
 * Checks that the hotel and travel-agency module starts and stops the app's travel-agency service
 * according to each config it receives. The recording service compares each context it gets with
 * the app context held by the ISdkContext in SdkServiceRegistry. For that reason an SdkContext is
 * registered before anything else in the test, followed by the service and then the module's
 * lifecycle. Three configs are fed in, and the recorded call order is compared with the expected
 * one.
 */
package com.vivo.assistant.tongcheng;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import app.service2.SdkServiceRegistry;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.busapi.tongcheng.ITongChengContextInterface;
import com.vivo.ui.impl.SdkContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The hotel and travel-agency module (job C05) runs its service only while the user has consented and the assistant is on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TongChengApplicationTest {

    /** Records what the module asks of the app's travel-agency service. */
    private static class TongChengService implements ITongChengContextInterface {
        final StringBuilder calls = new StringBuilder();

        /**
         * The remaining interface methods return fixed values, because the assertion only looks at
         * start and stop calls.
         */
        @Override public boolean isNetConnected() { return false; }
        @Override public boolean isSceneMasterSwitchOn() { return true; }
        @Override public boolean isSceneMainNotificationSwitchOn() { return true; }
        @Override public String getTimeStr(long timeMills) { return String.valueOf(timeMills); }
        @Override public void jumpToTongchengBindSettings() { }
        @Override public long getCurrentTimeInMills() { return 0L; }

        @Override
        public void startTongChengService(Context context) {
            // The context is compared by identity with the registry's app context, so a start made
            // with any other context is recorded as "start(other context);".
            calls.append(context == SdkServiceRegistry.getService(ISdkContext.class).getAppContext() ? "start;" : "start(other context);");
        }

        @Override
        public void stopTongChengService(Context context) {
            // Same identity check as for start, recorded as "stop(other context);" when the
            // context differs.
            calls.append(context == SdkServiceRegistry.getService(ISdkContext.class).getAppContext() ? "stop;" : "stop(other context);");
        }
    }

    /**
     * Builds a config with only the consent and assistant-on flags set.
     */
    private static JoviConfig config(boolean authorized, boolean open) {
        JoviConfig config = new JoviConfig();
        config.setAuthorized(authorized);
        config.setJoviOpen(open);
        return config;
    }

    @Test
    public void startsTheTravelAgencyServiceOnlyWhenAuthorizedAndOpen() {
        // Registered first because the service's context checks look up ISdkContext in the
        // registry.
        SdkServiceRegistry.registerService(new SdkContext(RuntimeEnvironment.getApplication()));
        TongChengService service = new TongChengService();
        ContextInterfaceManager.getInstance().register(service);
        TongChengApplication module = new TongChengApplication();
        module.init(RuntimeEnvironment.getApplication());
        module.attachBaseContext(RuntimeEnvironment.getApplication());
        // Lifecycle in the order an app process runs it: init, attachBaseContext, onCreate.
        module.onCreate();

        // Expected calls: (true, true) start, (true, false) stop, (false, true) stop, giving
        // "start;stop;stop;".
        module.onJoviConfigChange(config(true, true));
        module.onJoviConfigChange(config(true, false));
        module.onJoviConfigChange(config(false, true));

        assertEquals("start;stop;stop;", service.calls.toString());
    }
}
