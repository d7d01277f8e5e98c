package org.brivirel.card.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

import org.brivirel.card.api.Card;
import org.brivirel.card.api.CardListener;
import org.brivirel.card.api.InstallListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The card SDK client with the engine installed but no card service it can load: a card request
 * and an install each get their failure back (init error 3, install result 997).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardClientTest {

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void requestsFailBackWhileNoCardServiceLoads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // process-wide state an earlier test may have left
        ReflectionHelpers.setStaticField(StatusControl.class, "receiver", null);
        Class status = Class.forName("org.brivirel.card.sdk.CardClient$CardStatus");
        ReflectionHelpers.setStaticField(CardClient.class, "initState", Enum.valueOf(status, "NONE"));
        ReflectionHelpers.setStaticField(CardClient.class, "cardState", Enum.valueOf(status, "NONE"));
        // the card engine app, new enough, with its card service
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo engine = new PackageInfo();
        engine.packageName = "com.vivo.hybrid";
        engine.versionCode = 10320186;
        pm.installPackage(engine);
        ComponentName service = new ComponentName("com.vivo.hybrid", "com.vivo.hybrid.CardV8Service");
        pm.addServiceIfNotPresent(service);
        pm.addIntentFilterForService(service, new IntentFilter("org.brivirel.render.jsruntime.multiprocess.CardV8Service"));

        List<String> results = new ArrayList<>();
        CardClient.init(app, "0003", 1);
        CardClient.getInstance().createCard("com.example.card", "/card", "{}", new CardListener() {
            public void onCreated(Card card) { results.add("created"); }
            public boolean onUpdate() { return false; }
            public void onFailed(int errorCode) { results.add("failed " + errorCode); }
            public void onReloadStart() { }
            public void onReloadEnd() { }
        });
        CardClient.getInstance().install("com.example.card", "file:///data/card.rpk", 1, new InstallListener() {
            public void onInstallResult(String pkg, int code) { results.add("install " + pkg + " " + code); }
        });
        shadowOf(((HandlerThread) ReflectionHelpers.getStaticField(CardClient.class, "taskThread")).getLooper()).idle();

        assertTrue(CardClient.getInstance().isSupportCard());
        // the card request is queued again behind the install once the resume has run (and failed)
        assertEquals(List.of("install com.example.card 997", "failed 3"), results);
    }
}
