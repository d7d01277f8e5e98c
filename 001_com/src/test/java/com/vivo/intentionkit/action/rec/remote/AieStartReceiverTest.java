/*
 * Checks that the engine start receiver re-registers pending recommendation requests. A test
 * provider registered under the engine's authority records each call in CALLS and answers with a
 * code 200 payload. The registry gets a call client and exactly one pending weather request, and
 * then the receiver fires. The first recorded call must be a register carrying that request's
 * businessId.
 */
package com.vivo.intentionkit.action.rec.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import app.recommend.RecCallClient;
import app.recommend.RecRegistry;
import com.vivo.assistant.QueryProvider;
import com.vivo.intentionkit.action.rec.entity.RecRequest;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** When the recommendation engine starts again, the requests still pending are registered with it anew. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AieStartReceiverTest {

    /**
     * Shared by the provider and the test, and static because the framework, not the test, creates
     * the provider. Capacity is 10, and add throws once it is full.
     */
    static final BlockingQueue<String> CALLS = new ArrayBlockingQueue<>(10);

    /** The engine's provider: records each call and accepts it. */
    public static class EngineProvider extends QueryProvider {
        /**
         * Records each call as arg, a colon and the extras' payload string. The reply's payload is
         * JSON with code 200 and a responseTime.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            CALLS.add(arg + ":" + extras.getString("payload"));
            Bundle out = new Bundle();
            out.putString("payload", "{\"code\":200,\"responseTime\":1}");
            return out;
        }

        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    }

    @Test
    public void registersThePendingRequestAgain() throws Exception {
        // Registered under the authority the call client addresses, so its calls reach
        // EngineProvider.
        Robolectric.setupContentProvider(EngineProvider.class, "com.vivo.awarecontext.awareeventprovider");
        Application app = RuntimeEnvironment.getApplication();
        RecRegistry.registry.setClient(new RecCallClient(app));
        // the registry is process-wide: drop what earlier tests left pending
        RecRegistry.registry.pendingRequests.clear();
        RecRegistry.registry.pendingRequests.put("weather", new RecRequest("weather"));

        // sendTime is set to the current elapsed-realtime clock, as the time the start was sent.
        new AieStartReceiver().onReceive(app, new Intent().putExtra("sendTime", SystemClock.elapsedRealtime()));

        // The register call may arrive later, so the test waits up to 5 s. If none comes, poll
        // returns null and the next line fails.
        String call = CALLS.poll(5, TimeUnit.SECONDS);
        assertTrue(call, call.startsWith("register:"));
        assertEquals("weather", new JSONObject(call.substring("register:".length())).getString("businessId"));
    }
}
