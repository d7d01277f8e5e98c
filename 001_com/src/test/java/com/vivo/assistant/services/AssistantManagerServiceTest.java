package com.vivo.assistant.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.context.DataSyncCenter;
import app.service2.SdkServiceRegistry;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;

import java.time.Duration;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/** Background event hub (job G01): once started it listens for the system's events and hands a package change on to the modules. */
@RunWith(RobolectricTestRunner.class)
public class AssistantManagerServiceTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    /** Runs the main thread, the service's thread that registers its receivers, and the thread the app's broadcast manager registers and dispatches on. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread(
                "com.vivo.assistant.service", "com.vivo.assistant.service").getLooper()).idle();
        shadowOf(SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean listensFor(Application app, Intent intent) {
        return !shadowOf(app).getReceiversForIntent(intent).isEmpty();
    }

    @Test
    public void listensForSystemEventsAndFansThemOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataSyncCenter.context = null;
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        ServiceController<AssistantManagerService> controller = Robolectric.buildService(AssistantManagerService.class).create();
        BlockingQueue<String> heard = new ArrayBlockingQueue<>(4);
        PackageRecord.addPackageListener("test", (action, pkg) -> heard.add(action + " " + pkg));
        try {
            settle();
            assertTrue(AssistantManagerService.serviceRunning);
            assertTrue(listensFor(app, new Intent(Intent.ACTION_SCREEN_OFF)));
            assertTrue(listensFor(app, new Intent("android.provider.Telephony.SMS_RECEIVED")));
            // the settings go out to the modules too: the device-sync one hooks up its push channel
            for (int i = 0; i < 250 && DataSyncCenter.context == null; i++) {
                Thread.sleep(20);
            }
            assertEquals(app, DataSyncCenter.context);

            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maps")));
            // the hand-over may reach the main thread from another thread after a first settle
            for (int i = 0; i < 250 && heard.isEmpty(); i++) {
                settle();
                Thread.sleep(20);
            }
            assertEquals(Intent.ACTION_PACKAGE_ADDED + " com.example.maps", heard.poll());
        } finally {
            PackageRecord.removePackageListener("test");
            controller.destroy();
            // that push channel sits on the process-wide local broadcast manager
            ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
            DataSyncCenter.context = null;
        }
        assertFalse(AssistantManagerService.serviceRunning);
    }
}
