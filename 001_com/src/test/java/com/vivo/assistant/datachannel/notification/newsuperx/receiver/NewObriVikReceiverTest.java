/*
 * Feeds StatusBarNotification objects to the NewObriVikReceiver singleton and records what reaches
 * a registered INewObriVikCallback. A notification is stored for its package and reported as "new"
 * when it has the VIVO_OBRIVIK_TAG tag, a scene extra and a registered package. Its removal drops
 * the stored entry and reports "remove". The receiver is shared across tests, so each test
 * unregisters its package at its end. The last test runs under the full frame application and
 * checks that a taxi post reaches TaxiSceneTransfer.
 */
package com.vivo.assistant.datachannel.notification.newsuperx.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.thread.BusinessHandlerHolder;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.datachannel.notification.newsuperx.scene.TaxiSceneTransfer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Super cards from other apps' notifications (job G06): shown and removed cards reach the app's callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewObriVikReceiverTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    /**
     * Each callback call appends one line of the form "new|remove package id scene", so both the
     * order and the content of calls are checked.
     */
    private final List<String> calls = new ArrayList<>();

    private final INewObriVikCallback callback = new INewObriVikCallback() {
        @Override
        public void onNewObriVik(String callPkg, Bundle data, int nId, String scene) {
            calls.add("new " + callPkg + " " + nId + " " + scene);
        }

        @Override
        public void onNewObriVikRemove(String callPkg, Bundle data, int nId, String scene) {
            calls.add("remove " + callPkg + " " + nId + " " + scene);
        }
    };

    private static StatusBarNotification card(String pkg, int id, String tag, String scene) {
        // The scene extra is left out when scene is null, which is how the scene-less case is
        // built.
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "obrivik").build();
        if (scene != null) {
            notification.extras.putString("notification.obrivik.scene", scene);
        }
        // Fixed uid and user, so two calls with the same package, id and tag give notifications
        // with the same key.
        return new StatusBarNotification(pkg, pkg, id, tag, 10123, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }

    @Test
    public void passesAShownCardAndItsRemovalToThePostingAppsCallback() {
        NewObriVikReceiver receiver = NewObriVikReceiver.getInstance();
        receiver.registerCallback("com.example.taxi", callback);
        StatusBarNotification taxi = card("com.example.taxi", 3, "VIVO_OBRIVIK_TAG", "taxi");

        receiver.onObriVikNotiInfo(taxi);
        // assertSame: the stored entry is the very object that was passed in.
        assertSame(taxi, receiver.getNotificationByCallPkg("com.example.taxi").get(0));

        receiver.onNotificationRemoved(taxi, null, NotificationListenerService.REASON_CANCEL);
        assertTrue(receiver.getNotificationByCallPkg("com.example.taxi").isEmpty());
        assertEquals(List.of("new com.example.taxi 3 taxi", "remove com.example.taxi 3 taxi"), calls);
        receiver.unregisterCallback("com.example.taxi");
    }

    @Test
    public void keepsOneEntryPerKeyAndIgnoresUntaggedSceneLessOrUnclaimedCards() {
        NewObriVikReceiver receiver = NewObriVikReceiver.getInstance();
        receiver.registerCallback("com.example.film", callback);

        receiver.onObriVikNotiInfo(card("com.example.film", 5, "VIVO_OBRIVIK_TAG", "film"));
        StatusBarNotification repost = card("com.example.film", 5, "VIVO_OBRIVIK_TAG", "film");
        receiver.onObriVikNotiInfo(repost);
        // A repost with the same key replaces the first entry instead of adding one, yet the
        // callback hears "new" for both posts.
        assertEquals(List.of(repost), receiver.getNotificationByCallPkg("com.example.film"));

        // No scene extra: neither stored nor reported.
        receiver.onObriVikNotiInfo(card("com.example.film", 6, "VIVO_OBRIVIK_TAG", null));
        // Wrong tag: its removal is not reported.
        receiver.onNotificationRemoved(card("com.example.film", 7, "other_tag", "film"), null,
                NotificationListenerService.REASON_CANCEL);
        receiver.onObriVikNotiInfo(card("com.example.shop", 8, "VIVO_OBRIVIK_TAG", "shop"));
        // A package with no registered callback gets null here, not an empty list.
        assertNull(receiver.getNotificationByCallPkg("com.example.shop"));

        assertEquals(List.of("new com.example.film 5 film", "new com.example.film 5 film"), calls);
        receiver.unregisterCallback("com.example.film");
    }

    @Test
    @Config(application = AppFrameApplication.class)
    public void aDidiTaxiPostMakesATaxiCardOnceTheTaxiModuleRuns() {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the agreement flag is in place before the config
        // change is announced.
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        ((AppFrameApplication) app).notifyJoviConfigChanged();
        // Runs the config change's queued work on the main looper and then on the business handler
        // looper, before the taxi post arrives.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(BusinessHandlerHolder.getHandler().getLooper()).idle();

        StatusBarNotification taxi = card("com.sdu.didi.psnger", 7, "VIVO_OBRIVIK_TAG", "TAXI");
        taxi.getNotification().extras.putInt("notification.obrivik.operation", 0);
        // Operation 0 with a custom JSON body whose scene is 3. The assertion reads that same 3
        // back under the card key built from the package and id.
        taxi.getNotification().extras.putString("notification.obrivik.customObrivik", "{\"scene\":3}");
        NewObriVikReceiver.getInstance().onObriVikNotiInfo(taxi);
        assertEquals(3, TaxiSceneTransfer.getInstance().getSceneStatusCode("OBRIVIK_TAXI^_^com.sdu.didi.psnger^_^7"));
    }
}
