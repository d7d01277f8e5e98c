/*
 * Runs under the app's process rule and checks two paths. The first asserts that the tips SDK
 * singleton holds the application context, builds the detail activity through setup, and reads the
 * URL its private web view last loaded. The second registers two observers that each count a latch
 * down and initialises the broadcast manager. It then invokes the manager's private receiver
 * directly with the file-update action and expects both observers to run within five seconds,
 * before removing them and uninitialising the manager.
 */
package com.vivo.tipssdk.view.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.webkit.WebView;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.operation.commonutil.broadcast.logicmanager.TipsBroadcastManager;
import com.vivo.assistant.operation.commonutil.broadcast.logicmanager.observer.IOperationBroadcastObserver;
import com.vivo.tipssdk.TipsSdk;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Usage tips (job D14): the tip page opens on the tips list, and a tips file update reaches every listener. */
@RunWith(RobolectricTestRunner.class)
public class TipsDetailActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    /**
     * Makes a private field readable by name; a missing field throws NoSuchFieldException and
     * fails the test.
     */
    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void tipPageLoadsTheTipsList() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK must already hold this application before the activity is built.
        assertEquals(app, TipsSdk.getInstance().getAppContext());
        TipsDetailActivity activity = Robolectric.buildActivity(TipsDetailActivity.class).setup().get();
        String url = shadowOf((WebView) field(TipsDetailActivity.class, "mWebView").get(activity)).getLastLoadedUrl();
        // Only the prefix up to deviceType= is fixed; the value after it is not checked, and the
        // URL is the failure message.
        assertTrue(url, url.startsWith("https://tipsstatic.sdk.example/tipsstatic/embed-list.html?deviceType="));
    }

    @Test
    public void fileUpdateReachesEveryListener() throws ReflectiveOperationException, InterruptedException {
        // Count of two, one per observer, so await succeeds only after both have been called, on
        // whatever thread.
        CountDownLatch notified = new CountDownLatch(2);
        IOperationBroadcastObserver first = intent -> notified.countDown();
        IOperationBroadcastObserver second = intent -> notified.countDown();
        TipsBroadcastManager manager = new TipsBroadcastManager();
        manager.addOperationBroadcastObserver(first);
        manager.addOperationBroadcastObserver(second);
        manager.init();

        // The receiver is called directly rather than through a sent broadcast, so the test does
        // not rely on how init registered it.
        BroadcastReceiver receiver = (BroadcastReceiver) field(TipsBroadcastManager.class, "mPBroadcast").get(manager);
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("com.vivo.assistant.update.file"));
        // await returns false on timeout, so fewer than two calls within five seconds fails here
        // and the cleanup below is skipped.
        assertTrue(notified.await(5, TimeUnit.SECONDS));
        manager.removeOperationBroadCastObserver(first);
        manager.removeOperationBroadCastObserver(second);
        manager.uninit();
    }
}
