package com.vivo.scenehiboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Message;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The plug-in's job (G03): once the board shows it, ViewManager binds the assistant's card
 * service, asks for the cards and builds a view for each card it has a holder for; here the
 * service answers with the app's own beans (a guide, a tip, an overtime, a sport and a flight
 * card), and a tap on the tip reaches the service as a click (what 2) with its card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoardViewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsTheCardsTheAssistantSends() throws Exception {
        Context host = RuntimeEnvironment.getApplication();
        BoardHost.installBoardApp(host, folder.getRoot());
        BoardHost.serveCards(host, BoardHost.appCards());

        Object viewManager = BoardHost.newViewManager();
        View view = (View) BoardHost.call(viewManager, "getView", host);
        BoardHost.call(viewManager, "onMovingInMiraFen");
        BoardHost.call(viewManager, "onCardVisible");
        BoardHost.settle();

        String tree = BoardHost.dump(view);
        assertTrue(tree, tree.contains("\"Cards for your day, when you need them\""));
        assertTrue(tree, tree.contains("\"Time to stand up and walk\""));
        assertTrue(tree, tree.contains("\"Working late\"") && tree.contains("\"Take a taxi home\""));

        view.findViewById(R.id.tips_layout).performClick();
        BoardHost.settle();
        assertEquals(1, BoardHost.sServiceGot.size());
        Message click = BoardHost.sServiceGot.get(0);
        assertEquals(2, click.what);
        Object card = click.getData().getSerializable("card_detail");
        assertSame(BoardHost.appBeans(), card.getClass().getClassLoader());
        assertEquals("TIPS_3", card.getClass().getField("key").get(card));
    }
}
