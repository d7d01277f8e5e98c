/*
 * Posts a notification whose text contains an order number, then asks ExpressModuleConfig to
 * cancel by that number and checks that no notification stays active.
 * VivoAssistantApplication.appContext is set to the test application first, because that static
 * field is shared by the whole process.
 */
package com.vivo.assistant.module;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.vivo.VivoAssistantApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Express notifications: one whose text names a picked-up order is taken down. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpressModuleConfigTest {

    @Test
    public void cancelsTheNotificationNamingTheOrder() {
        Context context = RuntimeEnvironment.getApplication();
        VivoAssistantApplication.appContext = context;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification.Builder(context, "express")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentText("Parcel SF1234567890 is ready at the locker")
                .build();
        // Posted with tag "EXPRESS" and id 7. The assertion counts all active notifications, so it
        // passes only if this one is taken down by a match on the order number in its text.
        manager.notify("EXPRESS", 7, notification);

        // The constructor argument is null; only the cancel call is exercised.
        new ExpressModuleConfig(null).cancelExpressNotification("SF1234567890");

        assertEquals(0, manager.getActiveNotifications().length);
    }
}
