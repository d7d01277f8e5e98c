/*
 * Asks a new manager which UI clients to dispatch to for one location value and expects exactly
 * one. It then checks that the manager gives that client the same value back as its dispatch
 * location.
 */
package copilot;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vivo.assistant.datachannel.obrivik.bean.SuperXUI;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The system UI client dispatched for the notification flag gets that flag as its location. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SuperXUIManagerTest {

    @Test
    public void notificationFlagReachesSystemUi() {
        SuperXUIManager manager = new SuperXUIManager();
        // The flag value serves both as the requested location and as the expected result.
        int notification = 268435456;
        List<SuperXUI> targets = manager.getDispatchUIList(notification);
        assertEquals(1, targets.size());
        assertEquals(notification, manager.getDispatchLocation(targets.get(0), notification));
    }
}
