/*
 * Creates SceneHBoardService, wraps its binder in a Messenger and sends it a data request that
 * carries a card version and a reply messenger on a separate thread. That thread's handler copies
 * each reply into a queue, and the test waits up to ten seconds for one before checking the title
 * and the card list. A single card of type GUIDE, carrying the guide text, is the expected answer,
 * since no agreement flag is written in this test.
 */
package com.vivo.assistant.ui.mirafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.support.compat.R;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.ui.priberix.GuideHbInfo;
import com.vivo.assistant.ui.priberix.HbCardDetail;

import java.util.List;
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

/** The board plug-in's card service (job G03): before the user agrees, the board's data request is answered with the guide card alone. */
@RunWith(RobolectricTestRunner.class)
public class SceneHBoardServiceTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void answersTheBoardWithTheGuideCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<SceneHBoardService> controller = Robolectric.buildService(SceneHBoardService.class,
                new Intent("com.vivo.assistant.action.SceneHBoardService").setPackage(app.getPackageName())).create();
        // onBind is called directly on the service object rather than through bindService, so the
        // binder wrapped here is the one the service itself returns.
        Messenger service = new Messenger(controller.get().onBind(controller.getIntent()));

        // The board's side, as the plug-in's ViewManager sends it: what 1, its card version, its own messenger to reply to.
        HandlerThread board = new HandlerThread("board");
        board.start();
        BlockingQueue<Message> replies = new LinkedBlockingQueue<>();
        // The request has what 1 and both int arguments 0; the reply is expected with the same
        // what.
        Message request = Message.obtain(null, 1, 0, 0);
        // getData creates the message's bundle when it has none, so the version can be put
        // straight in.
        request.getData().putString("card_apk_ver", "5.1.2.9");
        request.replyTo = new Messenger(new Handler(board.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The reply is copied because the looper recycles the original once handleMessage
                // returns.
                replies.add(Message.obtain(msg));
            }
        });
        service.send(request);

        Message reply = replies.poll(10, TimeUnit.SECONDS);
        assertNotNull("no reply from the service", reply);
        assertEquals(1, reply.what);
        Bundle data = reply.getData();
        assertEquals(app.getString(R.string.jovi_mirafen_title), data.getString("jovi_title"));
        // The card list is read back as a Serializable list whose entries are cast to
        // HbCardDetail.
        List<?> cards = (List<?>) data.getSerializable("list");
        assertEquals(1, cards.size());
        HbCardDetail guide = (HbCardDetail) cards.get(0);
        assertEquals("GUIDE", guide.typeKey);
        // hbCardInfo is cast to GuideHbInfo, the info held by a GUIDE card, to compare its
        // guideText.
        assertEquals(app.getString(R.string.guide_content), ((GuideHbInfo) guide.hbCardInfo).guideText);
        board.quit();
        controller.destroy();
    }
}
