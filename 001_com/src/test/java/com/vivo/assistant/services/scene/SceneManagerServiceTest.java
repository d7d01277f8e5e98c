/*
 * Starts the assistant's manager service under Robolectric in three tests and checks which scenes
 * it brings up and what cards they post. Every test first clears the process-wide singletons a
 * former test left bound to its own application. It then sets the permission flag and the
 * status-bar card switch, installs the packages a scene needs and replaces the HTTP client with a
 * local interceptor before creating the service. The shared helper settle() drains the app's
 * thread pool and the main, global and card-list loopers in turn after each step. Each test
 * destroys the service and clears the local broadcast manager in a finally block, so later tests
 * start from fresh state.
 */
package com.vivo.assistant.services.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.service2.SdkServiceRegistry;
import app.broadcast.BroadcastManager;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.controller.notification.model.GameCardInfo;
import com.vivo.assistant.controller.notification.model.NotificationCardData;
import com.vivo.assistant.entity.EBusinessCardData;
import com.vivo.assistant.entity.EBusinessData;
import com.vivo.assistant.services.AssistantManagerService;
import com.vivo.assistant.services.net.NetClientManager;
import com.vivo.assistant.services.scene.ebusiness.EBusinessSceneService;
import com.vivo.assistant.services.scene.favorite.FavoriteSceneService;
import com.vivo.assistant.services.scene.game.GameCardManager;
import com.vivo.assistant.services.scene.game.GameSceneService;
import com.vivo.assistant.services.scene.game.videos.GameVideoListInfo;
import com.vivo.assistant.services.scene.iot.IoTSceneService;
import com.vivo.assistant.services.scene.match.MatchSceneService;
import com.vivo.assistant.services.scene.remind.RemindSceneService;
import com.vivo.assistant.services.scene.whitenoise.WhitenoiseSceneService;
import com.vivo.assistant.thread.ThreadManager;
import com.vivo.assistant.module.model.MatchModel;
import com.vivo.assistant.vipc.appconfig.AppConfigStorage;
import com.vivo.iot.sdk.db.IotScanDatabaseHelper;
import com.vivo.iot.sdk.devicescan.BleDeviceScanner;
import com.vivo.iot.sdk.devicescan.GlobalScanManager;
import com.vivo.iot.sdk.devicescan.LanDeviceScanner;
import com.vivo.iot.sdk.devicescan.WifiDeviceScanner;
import com.vivo.iot.sdk.utils.DeviceScanThread;
import com.vivo.iot.sdk.utils.HeavyWorkerThread;
import com.vivo.iot.sdk.utils.RequestHelper;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.LockSupport;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.util.ReflectionHelpers;

/** The modules' card scenes (favourites, overtime, e-business D07, match D09, game D10, white noise E09): made at start for each open function, switched with it, each hearing its events; the smart-home scene (D17) started by the place fence, whose booked scan cards a new device that a shipped rule knows. */
@RunWith(RobolectricTestRunner.class)
public class SceneManagerServiceTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    /**
     * Waits for background work and then drains the loopers in an order that lets each stage's
     * posts reach the next one.
     */
    private static void settle() {
        // the scenes' database work (a scene's first cards among it) runs on the app's thread pool
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadManager.getInstance().getExecutor();
        // Polls up to 500 times at 10 ms, about five real seconds at most, until the pool's
        // completed-task count reaches its task count; both counts are approximate, so a task
        // queued during the wait is not guaranteed to be covered.
        for (int i = 0; i < 500 && pool.getCompletedTaskCount() < pool.getTaskCount(); i++) {
            LockSupport.parkNanos(10_000_000L);
        }
        // One simulated second on the main looper runs delayed posts as well as immediate ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The global handler thread and the card list's thread are real loopers of their own, so
        // they are idled by hand here.
        shadowOf(SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread().getLooper()).idle();
        // the card list's own thread, where cards are posted and removed
        shadowOf(AINotificationManager.getInstance().handler.getLooper()).idle();
        // The main looper is idled again to run whatever the other threads posted back to it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * True when at least one receiver registered on the application matches the action; the tests
     * take this as the sign that a scene is running.
     */
    private static boolean listensFor(Application app, String action) {
        // The package is set on the intent so that receivers filtering on it still match.
        return !shadowOf(app).getReceiversForIntent(new Intent(action).setPackage(app.getPackageName())).isEmpty();
    }

    /**
     * Sends the same local broadcast the config store sends, with a one-element scene-type list
     * under either the register or the unregister extra name, and then settles so the scene's
     * receivers are added or removed.
     */
    private static void switchScene(Application app, String list, int sceneType) {
        Intent change = new Intent("com.vivo.assistant.action.sceneservice.supported.change");
        change.putIntegerArrayListExtra(list, new ArrayList<>(List.of(sceneType)));
        LocalBroadcastManager.getInstance(app).sendBroadcast(change);
        settle();
    }

    /**
     * Checks that each scene comes up for its open function, that the e-business card is removed
     * by its broadcast, and that the match scene follows register and unregister switches.
     */
    @Test
    public void startsEachOpenFunctionsSceneAndFollowsItsSwitch() {
        Application app = RuntimeEnvironment.getApplication();
        // single ones per process: an earlier test's are bound to that test's app (its workers may still make the
        // broadcast manager after that test ends)
        ReflectionHelpers.setStaticField(SceneManagerService.class, "mInstance", null);
        ReflectionHelpers.setStaticField(BroadcastManager.class, "instance", null);
        ReflectionHelpers.setStaticField(RemindSceneService.class, "mInstance", null);
        // The game card manager is cleared together with the scenes because the game scene's test
        // also depends on its existence.
        for (Class<?> scene : new Class<?>[] {FavoriteSceneService.class, EBusinessSceneService.class, MatchSceneService.class,
                WhitenoiseSceneService.class, GameSceneService.class, GameCardManager.class}) {
            ReflectionHelpers.setStaticField(scene, "mInstance", null);
        }
        // commit() writes synchronously, so the service sees the value at creation; apply() could
        // still be pending.
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        // the favourites app that offers its data to the assistant
        PackageInfo favorites = new PackageInfo();
        favorites.packageName = "com.vivo.favorite";
        favorites.applicationInfo = new ApplicationInfo();
        favorites.applicationInfo.packageName = favorites.packageName;
        // A freshly built ApplicationInfo has no metaData bundle, so one is created before the
        // flag is put in.
        favorites.applicationInfo.metaData = new Bundle();
        favorites.applicationInfo.metaData.putBoolean("support.VivoAssistant", true);
        shadowOf(app.getPackageManager()).installPackage(favorites);
        // the e-business card switched on, as the user sets it
        AppConfigStorage.getAppConfigStorage().updateSettingChange("e_business_select", true);
        // Only onCreate runs; no start command is delivered, so every scene checked below must
        // come up from creation alone.
        ServiceController<AssistantManagerService> controller = Robolectric.buildService(AssistantManagerService.class).create();
        try {
            // The first settle lets the scenes finish the database and thread-pool work they start
            // during creation.
            settle();
            assertNotNull(ReflectionHelpers.getStaticField(FavoriteSceneService.class, "mInstance"));
            // the favourites card follows the favourites app's data
            assertFalse(shadowOf(app.getContentResolver()).getContentObservers(Uri.parse("content://vivo.favorite.data/favorite")).isEmpty());
            assertNotNull(ReflectionHelpers.getStaticField(RemindSceneService.class, "mInstance"));
            assertNotNull(ReflectionHelpers.getStaticField(EBusinessSceneService.class, "mInstance"));
            assertNotNull(ReflectionHelpers.getStaticField(MatchSceneService.class, "mInstance"));
            // the game scene (D10) and its card manager, which the board's refresh looks for
            assertNotNull(ReflectionHelpers.getStaticField(GameSceneService.class, "mInstance"));
            // The card manager's existence is checked through its own accessor, not the static
            // field.
            assertTrue(GameCardManager.hasInstance());
            assertTrue(listensFor(app, "com.vivo.assistant.match.reminder.daily"));
            assertTrue(listensFor(app, "com.vivo.assistant.check_workday_overtime_alarm"));
            // the white-noise card (E09) hears its players' commands
            assertTrue(((Map<?, ?>) ReflectionHelpers.getField(LocalBroadcastManager.getInstance(app), "mActions"))
                    .containsKey("com.vivo.assistant.action.noise.handle"));

            // an order's card goes when its removal alarm or the detail page's delete names it
            EBusinessData order = new EBusinessData();
            order.setOrderId("8801");
            order.setProduct("headphones");
            order.setStatus("shipped");
            // An update time of now keeps the order current when the card is built.
            order.setUpdateTime(System.currentTimeMillis());
            ((EBusinessSceneService) ReflectionHelpers.getStaticField(EBusinessSceneService.class, "mInstance"))
                    .buildEBusinessCard(new EBusinessCardData(order), true);
            settle();
            assertNotNull(NotificationCardManager.getInstance().getCard("E_BUSINESS", 1));
            // The removal arrives as an app-wide broadcast, not a local one; its order id, 8801,
            // is the one set on the order above.
            app.sendBroadcast(new Intent("com.vivo.assistant.e_business_notification_rm").setPackage(app.getPackageName())
                    .putExtra("eb_orderid", "8801").putExtra("delete_flag", 1));
            settle();
            assertNull(NotificationCardManager.getInstance().getCard("E_BUSINESS", 1));

            // the switch as the app's config store sends it
            switchScene(app, "unregister_service_list", MatchModel.SCENE_SERVICE_TYPE);
            assertFalse(listensFor(app, "com.vivo.assistant.match.reminder.daily"));
            switchScene(app, "register_service_list", MatchModel.SCENE_SERVICE_TYPE);
            assertTrue(listensFor(app, "com.vivo.assistant.match.reminder.daily"));
        } finally {
            // Destroying the service in finally releases its receivers and scenes even when an
            // assertion fails.
            controller.destroy();
            // the game settings page's test makes its own card manager
            ReflectionHelpers.setStaticField(GameCardManager.class, "mInstance", null);
            // The local broadcast manager keeps the context it was first made with, so it is
            // cleared for the next test's application.
            ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        }
    }

    /**
     * Follows a home arrival through the place fence to a booked scan alarm, fires it and checks
     * that one card lists a single new device.
     */
    @Test
    public void arrivingHomeStartsTheSmartHomeScanThatCardsANewDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(SceneManagerService.class, "mInstance", null);
        ReflectionHelpers.setStaticField(IoTSceneService.class, "mInstance", null);
        // the scan SDK's single ones hold the earlier app's context and rules
        ReflectionHelpers.setStaticField(IotScanDatabaseHelper.class, "sInstance", null);
        ReflectionHelpers.setStaticField(GlobalScanManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(WifiDeviceScanner.class, "instance", null);
        ReflectionHelpers.setStaticField(LanDeviceScanner.class, "instance", null);
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        // the smart-home app, and two networks nearby: a shipped product's and another
        PackageInfo home = new PackageInfo();
        home.packageName = "com.vivo.vhome";
        // Only the package name is needed; its presence is what the scene is started against.
        shadowOf(app.getPackageManager()).installPackage(home);
        // Of the two scan results, only the first is expected to be counted as a new device at the
        // end.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(List.of(
                ShadowScanResult.newInstance("Demo-PLUG-1A2B", "02:00:00:00:1a:2b", "[WPA2-PSK-CCMP]", -50, 2412),
                ShadowScanResult.newInstance("Home-Router", "02:00:00:00:00:01", "[WPA2-PSK-CCMP]", -40, 2437)));
        // the product server cannot be reached here
        OkHttpClient offline = new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build();
        ReflectionHelpers.setStaticField(RequestHelper.class, "sClient", offline);
        ServiceController<AssistantManagerService> controller = Robolectric.buildService(AssistantManagerService.class).create();
        try {
            settle();
            // the place fence's broadcast: entered (2) home (0)
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.vivo.assistant.fence.place_changed")
                    .putExtra("eventType", 2).putExtra("placeType", 0));
            settle();
            // The looper of the business handler thread obtained under this name is idled as well,
            // so work queued there runs before the next settle.
            shadowOf(SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("com.vivo.assistant.broadcast",
                    "com.vivo.assistant.broadcast").getLooper()).idle();
            settle();
            assertTrue(listensFor(app, "com.vivo.assistant.action.IOT_START_SCANNING"));
            // The scheduled alarms are searched for the one whose saved intent carries the scan
            // action; if several match, the last one is kept.
            PendingIntent scan = null;
            for (ShadowAlarmManager.ScheduledAlarm alarm
                    : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
                // Alarms set with a listener instead of a PendingIntent have a null operation and
                // are skipped.
                if (alarm.operation != null && "com.vivo.assistant.action.IOT_START_SCANNING"
                        .equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                    scan = alarm.operation;
                }
            }
            assertNotNull(scan);

            // the booked alarm goes off: the scan runs its time, and its end cards the one device a shipped rule knows
            shadowOf(HeavyWorkerThread.getLooper()).idle();
            // Sending the PendingIntent delivers its saved broadcast as if the alarm had gone off.
            scan.send();
            settle();
            shadowOf(DeviceScanThread.getInstance().getLooper()).idle();
            // Waits up to 200 times 10 ms, about two real seconds, for the failing HTTP calls to
            // leave the client's dispatcher.
            for (int i = 0; i < 200 && offline.dispatcher().runningCallsCount() > 0; i++) {
                Thread.sleep(10);
            }
            // Thirty simulated seconds let the scan's timed end run on the main looper; the scan
            // thread and the other loopers are drained afterwards so the results reach the card.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            shadowOf(DeviceScanThread.getInstance().getLooper()).idle();
            settle();
            // A count of 1 means only one of the two networks was taken as new.
            assertEquals(1, IoTSceneService.getInstance().getNewFoundQuantity());
            // The card is fetched as type IOT with id 1, and the device name is read from its card
            // data.
            NotificationCardData card = NotificationCardManager.getInstance().getCard("IOT", 1).getCardData();
            assertEquals(1, card.devices.size());
            assertEquals("DemoPlug", card.devices.get(0).deviceName);
        } finally {
            controller.destroy();
            // the BLE scan's test makes its own scanner
            ReflectionHelpers.setStaticField(BleDeviceScanner.class, "instance", null);
            ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        }
    }

    /** The game server: two supported games, and a live match of the game asked for by its flag. */
    private static Response gameServer(Request request) throws IOException {
        // The request body is copied into an okio Buffer so it can be read as text.
        Buffer form = new Buffer();
        request.body().writeTo(form);
        // A path ending in /game/supportList returns the two-game list with flags 12 and 13; any
        // other path returns a live match.
        String body = request.url().encodedPath().endsWith("/game/supportList")
                ? "{\"retcode\":\"0\",\"data\":[{\"id\":1,\"name\":\"Tank Duel\",\"flags\":\"12\"},{\"id\":2,\"name\":\"Kart\",\"flags\":\"13\"}]}"
                : "{\"retcode\":\"0\",\"data\":{\"cpPkgName\":\"com.example.live\",\"currentVideos\":[{\"title\":\"Final of "
                        + form.readUtf8().split("&")[0] + "\"}]}}";
        // OkHttp's Response.Builder needs a request, a protocol, a code and a non-null message
        // before build() succeeds, so an empty message is set.
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    /**
     * Checks that with one followed game the card lists only that game and the live match returned
     * for it.
     */
    @Test
    public void gameSceneCardsTheAttendedGamesMatches() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(SceneManagerService.class, "mInstance", null);
        ReflectionHelpers.setStaticField(GameSceneService.class, "mInstance", null);
        ReflectionHelpers.setStaticField(GameCardManager.class, "mInstance", null);
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        // the quick-app platform that plays the matches, and the game the user follows on the card
        PackageInfo platform = new PackageInfo();
        platform.packageName = "com.vivo.hybrid";
        shadowOf(app.getPackageManager()).installPackage(platform);
        // The stored value 12, with its trailing comma, picks out the first game, whose flags are
        // 12; the second game, flagged 13, is left off the card.
        app.getSharedPreferences(GameCardManager.SP_NAME, Context.MODE_PRIVATE).edit().putString(GameCardManager.KEY_ATTENTION, "12,").commit();
        // The assistant's shared HTTP client is replaced so every request is answered by
        // gameServer in-process.
        ReflectionHelpers.setField(NetClientManager.getInstance(), "mOkHttpClient",
                new OkHttpClient.Builder().addInterceptor(chain -> gameServer(chain.request())).build());
        ServiceController<AssistantManagerService> controller = Robolectric.buildService(AssistantManagerService.class).create();
        try {
            NotificationCard card = null;
            // Polls up to 200 rounds of settle plus 100 ms of real sleep until the GAME card with
            // id 1 appears, because the game requests run off the test thread.
            for (int i = 0; i < 200 && card == null; i++) {
                settle();
                card = NotificationCardManager.getInstance().getCard("GAME", 1);
                Thread.sleep(100);
            }
            assertNotNull(card);
            // The card info is cast to the game type to reach its game list and its match videos.
            GameCardInfo games = (GameCardInfo) card.getCardInfo();
            assertEquals(1, games.gameItems.size());
            assertEquals("Tank Duel", games.gameItems.get(0).getName());
            GameVideoListInfo videos = games.gameVideos.get(0);
            // The expected title follows from the body trace in gameServer, where the first piece
            // is 12.
            assertEquals("Final of 12", videos.getCurrentVideos().get(0).getTitle());
        } finally {
            controller.destroy();
            // The card manager is cleared again because creating the service rebuilt it for this
            // test's application.
            ReflectionHelpers.setStaticField(GameCardManager.class, "mInstance", null);
            ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        }
    }
}
