/*
 * Builds a Messenger on its own handler thread, registers its binder with Robolectric's bind
 * resolution, then creates MiraFenDataService and waits for the first message that reaches the
 * messenger. Draining the main looper lets the bind connection be delivered to the service. The
 * message then arrives on the separate thread, so the test blocks on a queue for up to ten
 * seconds. No agreement flag is written in this test, so the guide state is the expected content.
 */
package com.vivo.assistant.ui.mirafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The mirafen board's data feed (job G03): once started, the service binds the board's data service and sends it the guide before the user agrees. */
@RunWith(RobolectricTestRunner.class)
public class MiraFenDataServiceTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void sendsTheBoardTheGuideOnceBound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The board app's data service: a messenger that keeps what it is sent.
        HandlerThread board = new HandlerThread("mirafen");
        board.start();
        BlockingQueue<Message> received = new LinkedBlockingQueue<>();
        Messenger boardService = new Messenger(new Handler(board.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain copies the message because the looper recycles the original once
                // handleMessage returns; the copy is what the test reads later.
                received.add(Message.obtain(msg));
            }
        });
        // A bindService call whose intent matches this action and package is connected to the
        // given component and to the messenger's binder, which the service can wrap in a Messenger
        // of its own.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.vivo.mirafen.model.MiraFenDataService").setPackage("com.vivo.mirafen"),
                new ComponentName("com.vivo.mirafen", "com.vivo.mirafen.model.MiraFenDataService"), boardService.getBinder());

        // Only create is run; the message is expected from creation alone, with no start command
        // or bind of this service.
        ServiceController<MiraFenDataService> controller = Robolectric.buildService(MiraFenDataService.class).create();
        shadowOf(Looper.getMainLooper()).idle();

        Message msg = received.poll(10, TimeUnit.SECONDS);
        assertNotNull("nothing sent to the board", msg);
        // The expected what is 4 and arg1 must be the guide state.
        assertEquals(4, msg.what);
        assertEquals(PribeRixInfo.STATE_GUIDE, msg.arg1);
        // The view bundle sits under assistant_view in the message data and carries the title and
        // the guide text, both compared with resource strings.
        Bundle view = msg.getData().getParcelable("assistant_view");
        assertEquals(app.getString(R.string.jovi_mirafen_title), view.getString("title"));
        assertEquals(app.getString(R.string.guide_content), view.getString("guide"));
        // Destroying the service and quitting the handler thread ends both, so neither outlives
        // the test.
        controller.destroy();
        board.quit();
    }
}
