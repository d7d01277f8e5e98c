/*
 * Checks that the film broadcast receiver passes the card id of a dismissed film notification to
 * its callback. The test gets the receiver singleton, sets a callback that adds each id to a list
 * and registers the receiver. It sends two delete-notification broadcasts to the app's own
 * package, one with a film key and one with another card's key. After the main looper is drained,
 * only 42 is expected in the list.
 */
package com.vivo.assistant.film.business.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A dismissed film super-card notification (job D08) is reported by its card id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilmBroadcastReceiverTest {

    @Test
    public void reportsTheCardIdOfADismissedFilmNotification() {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> deleted = new ArrayList<>();
        FilmBroadcastReceiver receiver = FilmBroadcastReceiver.getInstance(app);
        // Each id the receiver reports is appended in order, so a reported flight id or a double
        // report would show as an extra entry.
        receiver.setCallback(deleted::add);
        receiver.register();

        // The delete intent the film notification carries: key is tag + "_" + card id.
        app.sendBroadcast(new Intent("com.vivo.assistant.action.DELETE_NOTIFICATION")
                .setPackage(app.getPackageName())
                .putExtra("ai_notification_key", "VIVO_OBRIVIK_TAG_42"));
        // Other cards' dismissals pass by.
        app.sendBroadcast(new Intent("com.vivo.assistant.action.DELETE_NOTIFICATION")
                .setPackage(app.getPackageName())
                .putExtra("ai_notification_key", "FLIGHT_7"));
        // Broadcasts sent here are delivered on the main looper, so draining it makes both reach
        // the receiver before it is unregistered and the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver is a singleton registered with the application, so it is unregistered here,
        // after delivery, rather than left taking broadcasts.
        app.unregisterReceiver(receiver);

        assertEquals(List.of(42), deleted);
    }
}
