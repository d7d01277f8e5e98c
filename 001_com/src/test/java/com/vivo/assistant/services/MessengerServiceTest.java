/*
 * Sends one request message to the messenger service's binder and waits for the reply on a
 * separate client thread. The request carries latitude and longitude as floats in its data bundle
 * and a replyTo messenger whose handler queues each reply's bundle; only the presence of
 * key_is_home is checked, not its value. The service is destroyed and the client thread quit and
 * joined in finally, even when the wait fails.
 */
package com.vivo.assistant.services;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;

import com.vivo.assistant.AppProcessRule;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The messenger other apps ask "is the user at home" (job G11): coordinates sent as floats get an answer. */
@RunWith(RobolectricTestRunner.class)
public class MessengerServiceTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void answersIsAtHomeForCoordinatesSentAsFloats() throws Exception {
        ServiceController<MessengerService> controller = Robolectric.buildService(MessengerService.class).create();
        // Replies are handled on their own looper because the test thread blocks in poll and would
        // not run main-looper messages meanwhile.
        HandlerThread client = new HandlerThread("client");
        client.start();
        try {
            LinkedBlockingQueue<Bundle> replies = new LinkedBlockingQueue<>();
            Message ask = Message.obtain(null, 3);
            Bundle data = new Bundle();
            // Stored with putFloat rather than putDouble, so the service must read float values.
            data.putFloat("latitude", 22.54f);
            data.putFloat("longitude", 114.06f);
            ask.setData(data);
            ask.replyTo = new Messenger(new Handler(client.getLooper(), reply -> replies.add(reply.getData())));
            new Messenger(controller.get().onBind(null)).send(ask);

            // Waits up to 5 s; null here means no reply came and fails the next assert.
            Bundle reply = replies.poll(5, TimeUnit.SECONDS);
            assertNotNull(reply);
            assertTrue(reply.containsKey("key_is_home"));
        } finally {
            controller.destroy();
            client.quitSafely();
            // Joining after quitSafely lets the thread finish pending messages before the test
            // ends.
            client.join();
        }
    }
}
