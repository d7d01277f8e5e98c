/*
 * Sends the island service a broadcast that imitates the intent engine's reply for a copied phone
 * number, waits for the island notification to be posted, and checks the bundle it carries. The
 * three island singletons are cleared, and the status-bar AI card switch and two copy preferences
 * are turned on before the broadcast. This way new instances are built against this test's
 * application with these switches set. The notification appears asynchronously, hence the polling
 * loop.
 */
package com.vivo.assistant.recservice.island.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.recservice.island.IslandRecvService;
import com.vivo.assistant.recservice.island.distribute.IslandRecviceNtManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Dynamic island (job G05): a copied phone number the intent engine sends back is shown as the island's capsule. */
@RunWith(RobolectricTestRunner.class)
public class IslandRecviceManagerTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void copiedPhoneNumberShowsOnTheIsland() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the island singletons would hold an earlier test's application
        ReflectionHelpers.setStaticField(IslandRecvService.class, "sInstance", null);
        ReflectionHelpers.setStaticField(IslandRecviceManager.class, "sManager", null);
        ReflectionHelpers.setStaticField(IslandRecviceNtManager.class, "sInstance", null);
        StatusBarAICardManager.getInstance().setEnabled(true);
        // commit writes synchronously, so both switches are stored before the broadcast is
        // handled.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("copy_phone_number_switch", true).putBoolean("copy_direct_select", true).commit();

        // the intent engine's answer, through the pending intent the app registered
        app.sendBroadcast(new Intent(IslandRecvService.ISLAND_PENDING_INTENT_ACTION).setPackage(app.getPackageName())
                .putExtra("data", "{\"itemInfoList\":[{\"uniqueId\":\"100046|1\",\"intentId\":\"copy_phone\","
                        + "\"type\":1,\"packageName\":\"com.android.mms\",\"requestId\":\"r1\","
                        + "\"skillParams\":\"{\\\"contentType\\\":2}\"}]}"));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification island = null;
        // Polls up to 200 times, idling the main looper and sleeping 20 ms each round, so the test
        // waits at most about 4000 ms for work done off the main thread to post the notification.
        for (int i = 0; i < 200 && island == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Looks the notification up by the manager's own tag and id, so a notification posted
            // under another tag is not picked up.
            island = shadowOf(notifications).getNotification(IslandRecviceNtManager.BUSINESS_TAG_ISLAND, IslandRecviceNtManager.NT_ID);
            Thread.sleep(20);
        }
        assertNotNull(island);
        Bundle shown = island.extras.getBundle("notification.obrivik.island");
        // The callback info holds only the part of the uniqueId before the bar: 100046 from
        // "100046|1".
        assertEquals("100046", shown.getString("island.obrivik.callbackInfos"));
        // String.valueOf turns the CharSequence into a String for comparison, and gives "null"
        // instead of throwing if the capsule text is missing.
        assertEquals("Island real contact add new contact capsule", String.valueOf(
                shown.getBundle("island.obrivik.rightInfo").getCharSequence("island.obrivik.rightInfo.capsuleContent")));
    }
}
