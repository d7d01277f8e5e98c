/*
 * Feeds trip results to the SMS card receiver and reads what the main card list then shows.
 * receive registers a test provider under the messaging app's authority, makes geocoding fail at
 * once, runs the launcher start through start, and then, for each pair of result object and
 * message text, stores a result row and a message row under an id and broadcasts an intent
 * pointing at both. settle drains the main looper after each step; last, the main activity opens
 * with the intent the launcher handed over, and collect gathers every visible TextView's text for
 * assertShows to search.
 */
package com.vivo.assistant.services.info.daltetra;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.ILocationManager;
import android.location.provider.IGeocodeCallback;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ServiceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.QueryProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Trip cards from the messaging app's SMS engine (job G02's "02" intake): two messages of a kind reach
 * SmsAiCardReceiver with the engine's result rows, and the card list shows both cards with what they carry.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
public class SmsAiCardReceiverTest {

    /**
     * 24 × 3600 × 1000 = 86,400,000 ms; each test puts its first trip one day from now and the
     * second one or more days later.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    /** The messaging app's provider: the engine check, and a result row and a message row per message. */
    public static class MessagingProvider extends QueryProvider {
        /**
         * Keys are the last path segment of the query Uri, such as "nlp0" or "sms0"; each maps to
         * the single row returned. Static, so receive overwrites the same keys in every test, as
         * ids restart at 0.
         */
        static final Map<String, Object[]> ROWS = new HashMap<>();

        /**
         * Ignores method and arguments and answers support 3 to every call.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putInt("support", 3);
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns come from the caller's projection, so each stored row's values must line up
            // with what the receiver asks for; an unknown segment yields an empty cursor.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = ROWS.get(uri.getLastPathSegment());
            if (row != null) {
                cursor.addRow(row);
            }
            return cursor;
        }
    }

    @After
    public void dropBroadcastManager() {
        // the started services' receivers sit on the process-wide local broadcast manager
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    @Test
    public void flightMessagesShowFlightCards() throws Exception {
        long start = System.currentTimeMillis() + DAY;
        // Two pairs, four arguments; the asserts check both flight numbers, the first pair's
        // departure city and the second's arrival city.
        List<String> shown = receive(2,
                nlp("CA1234", start, "北京", "上海"), "【国航】您预订的CA1234航班明天起飞",
                nlp("MU5678", start + DAY, "广州", "成都"), "【东航】您预订的MU5678航班后天起飞");
        assertShows(shown, "CA1234", "MU5678", "北京", "成都");
    }

    @Test
    public void trainMessagesShowTrainCards() throws Exception {
        long start = System.currentTimeMillis() + DAY;
        // Same two-pair shape with scene 1 and train results.
        List<String> shown = receive(1,
                train("G101", start, "北京南", "上海虹桥"), "【铁路客服】订单E123，G101次北京南站开，03车05A号",
                train("D302", start + DAY, "南京南", "杭州东"), "【铁路客服】订单E456，D302次南京南站开，07车12F号");
        assertShows(shown, "G101", "D302", "北京南", "杭州东");
    }

    public static JSONObject train(String trainNo, long start, String from, String to) throws Exception {
        // Arrival is 4 hours after departure; the seat text is the same for every train.
        return new JSONObject().put("trainNumber", trainNo).put("tripNumber", "1").put("startPlace", from).put("endPlace", to)
                .put("seatNumber", "03车05A号").put("departureTimeStamp", start).put("arriveTimeStamp", start + 4 * 3600 * 1000L);
    }

    @Test
    public void hotelMessagesShowHotelCards() throws Exception {
        long checkIn = System.currentTimeMillis() + DAY;
        // The second stay begins two days after the first.
        List<String> shown = receive(3,
                hotel("如家酒店(北京西站店)", checkIn), "【如家】您已预订如家酒店(北京西站店)，明天入住",
                hotel("汉庭酒店(上海虹桥店)", checkIn + 2 * DAY), "【汉庭】您已预订汉庭酒店(上海虹桥店)，后天入住");
        assertShows(shown, "如家酒店(北京西站店)", "汉庭酒店(上海虹桥店)");
    }

    @Test
    public void filmMessagesShowFilmCards() throws Exception {
        long start = System.currentTimeMillis() + DAY;
        List<String> shown = receive(4,
                film("流浪地球", start, "万达影城(CBD店)"), "【淘票票】您购买的流浪地球电影票，明天万达影城(CBD店)放映",
                film("满江红", start + DAY, "CGV影城(西单店)"), "【猫眼】您购买的满江红电影票，后天CGV影城(西单店)放映");
        assertShows(shown, "流浪地球", "满江红");
    }

    public static JSONObject film(String movie, long start, String cinema) throws Exception {
        // Hall, seat and coupon are fixed; only title, cinema and start time vary.
        return new JSONObject().put("movieName", movie).put("cinema", cinema).put("hall", "3号厅").put("seatNumber", "5排6座")
                .put("couponNumber", "1234567").put("timeStamp", start);
    }

    public static JSONObject hotel(String name, long checkIn) throws Exception {
        // Checkout is one day after check-in; the address is shared by both hotels.
        return new JSONObject().put("hotelName", name).put("address", "北京市西城区莲花池东路").put("roomNum", "1")
                .put("inTimeStamp", checkIn).put("outTimeStamp", checkIn + DAY);
    }

    private static JSONObject nlp(String flightNo, long start, String from, String to) throws Exception {
        // Key names, including startAiport and arriveAiport, are used as they stand; each airport
        // name is its city plus a suffix, and the flight ends 2 hours after it starts.
        return new JSONObject().put("flightNo", flightNo).put("tripNumber", "1").put("startCity", from).put("arriveCity", to)
                .put("startAiport", from + "机场").put("arriveAiport", to + "机场")
                .put("startTimeStamp", start).put("endTimeStamp", start + 2 * 3600 * 1000L);
    }

    /** Starts the app as README's start does, then hands each (nlp, message) pair to the receiver and reopens the card list. */
    public static List<String> receive(int scene, Object... messages) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The authority must match the nlp_uri and sms_uri built below.
        Robolectric.setupContentProvider(MessagingProvider.class, "com.vivo.mms.smsNlpProvider");
        // Installed before start, so lookups made while the app starts also fail at once instead
        // of waiting.
        noGeocoder();
        Intent handOver = start(app);
        // Steps by 2 over the pairs; an odd count of arguments would throw at messages[i + 1].
        for (int i = 0; i < messages.length; i += 2) {
            // The id is the pair's index, so the first two pairs use "0" and "2".
            String id = String.valueOf(i);
            // The nlp field holds the trip object as a JSON string nested inside the result
            // object.
            JSONObject result = new JSONObject().put("scene", scene).put("subScene", 1).put("msgId", id).put("nlp", messages[i].toString());
            MessagingProvider.ROWS.put("nlp" + id, new Object[]{result.toString(), "12306"});
            // Six values in a fixed order, with the message text last; they must match the columns
            // the receiver queries.
            MessagingProvider.ROWS.put("sms" + id, new Object[]{1, System.currentTimeMillis(), 0, "10086", "", messages[i + 1]});
            // Explicit component, so only SmsAiCardReceiver gets it; the data Uri carries the 02
            // intake.
            Intent intent = new Intent().setClassName(app, SmsAiCardReceiver.class.getName())
                    .setData(Uri.parse("v_message_scene://02")).putExtra("v_uuid", id).putExtra("b_type", "normal")
                    .putExtra("nlp_uri", "content://com.vivo.mms.smsNlpProvider/nlp/nlp" + id)
                    .putExtra("sms_uri", "content://com.vivo.mms.smsNlpProvider/sms/sms" + id);
            app.sendBroadcast(intent);
            // Each broadcast is handled before the next pair's rows are written.
            settle();
        }
        // Opened with the intent the launcher screen started, not a fresh one.
        Activity list = Robolectric.buildActivity(com.vivo.assistant.ui.MainActivity.class, handOver).setup().get();
        settle();
        List<String> texts = new ArrayList<>();
        collect(list.getWindow().getDecorView(), texts);
        return texts;
    }

    /** README's start: the launcher screen, its consent accepted, the services the app starts; gives the screen it hands over to. */
    public static Intent start(Application app) throws Exception {
        // The launcher intent comes from the package manager, so the guide screen is whatever the
        // manifest names.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity guide = Robolectric.buildActivity(guideClass(launcher), launcher).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The consent dialog may be absent; its positive button is clicked only when one is
        // showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        settle();
        // the host runs the services the app starts: each is created once, then every start reaches it
        Map<String, ServiceController<? extends Service>> running = new HashMap<>();
        Intent service;
        // Reads the queue until empty, so services started while handling an earlier start are run
        // as well.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            String name = service.getComponent().getClassName();
            if (!running.containsKey(name)) {
                // Created on first sight only; later starts reuse that controller.
                running.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), service).create());
            }
            // Flags 0 and startId equal to the number of services seen so far, e.g. 1 for the
            // first.
            running.get(name).withIntent(service).startCommand(0, running.size());
            settle();
        }
        // Null if the guide screen started no activity.
        return shadowOf(guide).getNextStartedActivity();
    }

    /** The phone's location service with no geocoder behind it: a place name finds no place at once. */
    public static void noGeocoder() {
        // Wraps the real location binder so that calls other than geocoding still reach it.
        ILocationManager service = ILocationManager.Stub.asInterface(ServiceManager.getService(Context.LOCATION_SERVICE));
        ILocationManager none = (ILocationManager) Proxy.newProxyInstance(ILocationManager.class.getClassLoader(),
                new Class<?>[]{ILocationManager.class}, (proxy, method, args) -> {
                    // Both geocode calls take their callback as the second argument; the error is
                    // reported there at once and the real service is not called.
                    if (method.getName().equals("forwardGeocode") || method.getName().equals("reverseGeocode")) {
                        ((IGeocodeCallback) args[1]).onError("no geocoder");
                        return null;
                    }
                    try {
                        return method.invoke(service, args);
                    } catch (InvocationTargetException e) {
                        // Rethrows the service's own exception instead of the reflection wrapper.
                        throw e.getCause();
                    }
                });
        // Registered under the location service name, so later lookups get the proxy.
        ShadowServiceManager.addBinderService(Context.LOCATION_SERVICE, ILocationManager.class, none);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> guideClass(Intent launcher) {
        try {
            // Resolved from the component in the launcher intent; a missing class fails the test
            // as an AssertionError.
            return (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void settle() throws InterruptedException {
        // 20 rounds, each advancing the main looper 500 ms and sleeping 50 ms: 10 s of looper time
        // in about 1 s of real time.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    public static void collect(View view, List<String> texts) {
        // A hidden or gone view skips its whole subtree, so only visible text is gathered.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // Walks depth-first, so texts appear in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static void assertShows(List<String> shown, String... parts) {
        // Joined with "|" so each part is searched across all texts, e.g. ["CA1234", "北京"] gives
        // "CA1234|北京"; the separator also appears in the failure message.
        String all = String.join("|", shown);
        for (String part : parts) {
            assertTrue(part + " not in " + all, all.contains(part));
        }
    }
}
