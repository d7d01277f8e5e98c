package com.vivo.assistant.performance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import app.service2.SdkServiceRegistry;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.component.utils.VersionSupportUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Show tickets (job D20) on the app as started, with consent given and the assistant on: the grab-ticket alarm reaches the performance module's receiver. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceGrabTicketTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void grabTicketAlarmReachesTheModulesReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        // the version is asked of the phone's notification service again
        VersionSupportUtils.obriVikVersion = -1;
        // the module's start is marked process-wide
        ((AtomicBoolean) ReflectionHelpers.getStaticField(PerformanceModuleService.class, "hasInit")).set(false);
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        AppFrameApplication.getInstance().notifyJoviConfigChanged();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread().getLooper()).idle();

        // the module registers its receiver through the app's broadcast manager, which holds it for the app
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(wrapper ->
                wrapper.intentFilter.hasAction("com.vivo.intelliengine.performance_notification_grab_ticket")));
    }
}
