/*
 * Calls ButlerReceiver.onReceive directly with a main-looper handler that records each message's
 * what and soft_cache_size. It sends one matching action and one unrelated action. Exactly one
 * message must arrive, what 1 carrying 5242880, so the unrelated action produces nothing.
 */
package com.vivo.assistant.recservice.suggestion.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The phone manager's cache-size broadcast (job G04, butler card) reaches the card's handler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ButlerReceiverTest {

    @Test
    public void passesTheCacheSizeToTheCardHandler() {
        List<String> got = new ArrayList<>();
        // Bound to the main looper, so messages are handled only when the test idles that looper.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(msg.what + ":" + msg.getData().getLong("soft_cache_size"));
            }
        };
        ButlerReceiver receiver = new ButlerReceiver(handler);

        receiver.onReceive(RuntimeEnvironment.getApplication(),
                new Intent(ButlerReceiver.ACTION_REPORT_BUTLER_SIZE).putExtra("soft_cache_size", 5_242_880L));
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("iqoo.secure.other.action"));
        // Messages posted by onReceive run here; before this call the list is still empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("1:5242880"), got);
    }
}
