package com.vivo.assistant.receiver.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A click on a server push notification (job G08) opens the assistant page its link names; other links open nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushMessageReceiverImplTest {

    private static void click(Application app, String link) {
        app.sendBroadcast(new Intent().setClassName(app, PushMessageReceiverImpl.class.getName())
                .putExtra("method", "notification_clicked").putExtra("title", "Trip")
                .putExtra("content", "Your train leaves soon").putExtra("skip_content", link));
        // Runs the queued delivery so any activity start made by the receiver is recorded before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensTheAssistantLinkOfTheClickedPush() {
        Application app = RuntimeEnvironment.getApplication();

        click(app, "https://example.org/promo");
        // getNextStartedActivity returns null when nothing was started, and it consumes what it
        // returns, so the later check sees only the second click's activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        click(app, "assistant://com.vivo.assistant/guide?to=main");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("assistant://com.vivo.assistant/guide?to=main", started.getDataString());
        assertEquals("com.vivo.assistant", started.getPackage());
        assertEquals("Trip", started.getStringExtra("operation_extra_pushtitle"));
        assertEquals("Your train leaves soon", started.getStringExtra("operation_extra_pushcontent"));
    }
}
