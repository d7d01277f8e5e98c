package com.vivo.assistant.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.broadcast.BroadcastManager;
import app.service2.SdkServiceRegistry;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISDKService;
import com.vivo.ui.impl.SdkContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The data-usage overuse warning (job A09): reported at most once a day; then the app waits for the screen to go off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DuewReceiverTest {

    // clears the broadcast manager this test binds to its application when it ends
    @Rule
    public final AppProcessRule process = new AppProcessRule();

    private static void overuse(Application app) {
        app.sendBroadcast(new Intent("com.iqoo.secure.action.DATA_USAGE_EXCESS")
                .putExtra("cur_usage", 600L * 1024 * 1024).putExtra("threshold", 500L * 1024 * 1024)
                .putExtra("type", 0));
        shadowOf(Looper.getMainLooper()).idle();
        // the app's broadcast manager registers with the system on its own thread
        shadowOf(SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread().getLooper()).idle();
    }

    private static long screenOffWatchers(Application app) {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF)).count();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reportsAGeneralOveruseOnceADay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the broadcast manager is a process-wide single one: an earlier test's is bound to that test's app
        ReflectionHelpers.setStaticField(BroadcastManager.class, "instance", null);
        SdkServiceRegistry.registerService(new SdkContext(app));
        SdkServiceRegistry.registerWithContext(app, (Class<? extends ISDKService>)
                Class.forName("com.vivo.assistant.sdkimp.impl.ModuleHandlerThreadImpl"));
        // as the application registers it
        IntentFilter filter = new IntentFilter("com.iqoo.secure.action.DATA_USAGE_EXCESS");
        app.registerReceiver(new DuewReceiver(app), filter, null, null, 2);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

        prefs.edit().putString("todayReportGeneral", today + "#1").commit();
        overuse(app);
        assertEquals(0, screenOffWatchers(app));

        prefs.edit().putString("todayReportGeneral", "2026-01-01#1").commit();
        overuse(app);
        assertEquals(today + "#1", prefs.getString("todayReportGeneral", ""));
        assertEquals(1, screenOffWatchers(app));
    }
}
