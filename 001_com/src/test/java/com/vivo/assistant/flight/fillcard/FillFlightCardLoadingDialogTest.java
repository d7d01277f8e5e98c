/*
 * Drives the add-flight form's query against a local HTTP server that answers after 1.5 seconds,
 * to check that the loading dialog is up during a slow request and goes away once the answer
 * arrives. The test points the static FlightRemoteSource.tripBaseUrl at the server, types a flight
 * number and taps the toolbar's finish item. A latch tells it the request reached the server.
 * After one second of main-looper time the dialog must show the loading text; the test then polls
 * until it closes and checks the no-flight tip. The base URL is restored and the server stopped in
 * finally, even when an assertion fails.
 */
package com.vivo.assistant.flight.fillcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.flight.R;

import flight.FlightRemoteSource;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Add a flight by hand (job B11): a flight query still running after a second shows the library's loading dialog,
 * which closes when the answer comes (here from a slow server on this machine, with no such flight).
 */
@RunWith(RobolectricTestRunner.class)
public class FillFlightCardLoadingDialogTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void slowQueryShowsTheLoadingDialogUntilItsAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes the consent flag synchronously, so it is stored before the activity is
        // built.
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        // granted at install on a phone, as the manifest asks for it
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        StatusBarAICardManager.getInstance().setEnabled(true);
        CountDownLatch asked = new CountDownLatch(1);
        // Port 0 lets the system pick a free loopback port, read back below through getAddress();
        // a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Counts down first so the test knows the request arrived, then sleeps 1.5 s so the query
        // is still pending after the test's one-second idle; the empty JSON object holds no
        // flight, and the test expects the no-data tip for it.
        server.createContext("/", exchange -> {
            asked.countDown();
            try {
                Thread.sleep(1500);
            } catch (InterruptedException ignored) {
            }
            byte[] body = "{}".getBytes();
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The content length is the body's byte count, 2 for "{}".
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Saved because the field is static and shared by the whole process; finally puts it back.
        String tripBaseUrl = FlightRemoteSource.tripBaseUrl;
        FlightRemoteSource.tripBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            FillFlightCardActivity activity = Robolectric.buildActivity(FillFlightCardActivity.class,
                    new Intent("com.vivo.motionrecognition.aiscence.eventadd.addplane").setPackage(app.getPackageName())).setup().get();
            activity.flightNumberEdit.setText("CA1234");
            ArrayList<View> finish = new ArrayList<>();
            // Finds the finish action by its label text and taps the first match.
            activity.toolbar.findViewsWithText(finish, activity.getString(R.string.finish), View.FIND_VIEWS_WITH_TEXT);
            finish.get(0).performClick();

            // Waits in real time, up to 10 s, for the server thread to receive the request before
            // any looper time is advanced.
            assertTrue(asked.await(10, TimeUnit.SECONDS));
            // One second of looper time is shorter than the server's 1.5 s delay, so the dialog is
            // expected to be up while the server still sleeps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(activity.loadingDialog.isShowing());
            // The dialog's content view is a group whose first child holds the message text.
            TextView message = (TextView) ((ViewGroup) activity.loadingDialog.getContentView()).getChildAt(0);
            assertEquals(activity.getString(R.string.loading), message.getText().toString());

            // Polls up to 100 rounds of 100 ms (about 10 s), sleeping in real time and then
            // running main-looper work each round, so the work that follows the answer gets a
            // chance to close the dialog.
            for (int i = 0; i < 100 && activity.loadingDialog.isShowing(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // A last idle runs anything still queued when the loop ends.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.loadingDialog.isShowing());
            assertEquals(activity.getString(R.string.add_schedule_no_query_flight_data), activity.tipsView.getText().toString());
        } finally {
            FlightRemoteSource.tripBaseUrl = tripBaseUrl;
            server.stop(0);
        }
    }
}
