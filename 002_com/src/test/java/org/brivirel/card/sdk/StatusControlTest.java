package org.brivirel.card.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

import org.brivirel.card.api.EngineStatusListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/** Hybrid-card kill switch (job G17): the cloud's "disabled" for the host's app id turns card support off, "enabled" back on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatusControlTest {

    private static final String ACTION = "com.vivo.hybrid.cloudcontrol.change0003";

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void cloudControlTurnsCardSupportOffAndOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // process-wide state an earlier test may have left
        ReflectionHelpers.setStaticField(StatusControl.class, "receiver", null);
        ReflectionHelpers.setStaticField(CardClient.class, "initState",
                Enum.valueOf((Class) Class.forName("org.brivirel.card.sdk.CardClient$CardStatus"), "NONE"));
        // the card engine app, new enough, with its card service
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo engine = new PackageInfo();
        engine.packageName = "com.vivo.hybrid";
        engine.versionCode = 10320186;
        pm.installPackage(engine);
        ComponentName service = new ComponentName("com.vivo.hybrid", "com.vivo.hybrid.CardV8Service");
        pm.addServiceIfNotPresent(service);
        pm.addIntentFilterForService(service, new IntentFilter("org.brivirel.render.jsruntime.multiprocess.CardV8Service"));

        List<String> events = new ArrayList<>();
        CardClient.init(app, "0003", 1);
        CardClient.getInstance().setEngineStatusListener(new EngineStatusListener() {
            public void onSdkDisabled() { events.add("disabled"); }
            public void onSdkEnabled() { events.add("enabled"); }
            public void onEngineUpdated() { events.add("updated"); }
        });
        // the SDK's task thread checks the engine and registers for the cloud's broadcasts
        shadowOf(((HandlerThread) ReflectionHelpers.getStaticField(CardClient.class, "taskThread")).getLooper()).idle();
        assertTrue(CardClient.getInstance().isSupportCard());

        // the receiver the SDK registered for the cloud's action for this app id, handed the broadcast as
        // the system does (Robolectric keeps the filter object the SDK changes after registering)
        BroadcastReceiver cloud = shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.intentFilter.hasAction(ACTION)).findFirst().get().broadcastReceiver;
        cloud.onReceive(app, new Intent(ACTION).putExtra("flag", "disabled"));
        assertFalse(CardClient.getInstance().isSupportCard());
        cloud.onReceive(app, new Intent(ACTION).putExtra("flag", "enabled"));
        assertTrue(CardClient.getInstance().isSupportCard());
        assertEquals(List.of("disabled", "enabled"), events);
    }
}
