package com.vivo.scenehiboard;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The plug-in's job (G03): once the board shows it, ViewManager binds the assistant's card
 * service, asks for the cards and builds a view for each; here the service answers with one tip.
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
        Object tip = BoardHost.bean("com.vivo.assistant.ui.priberix.TipsHbInfo",
                "mTipContent", "Time to stand up and walk", "mType", 7, "mId", 3);
        ArrayList<Object> cards = new ArrayList<Object>();
        cards.add(BoardHost.bean("com.vivo.assistant.ui.priberix.HbCardDetail",
                "id", 3, "typeKey", "TIPS", "key", "TIPS_3", "hbCardInfo", tip));
        BoardHost.serveCards(host, cards);

        Object viewManager = BoardHost.newViewManager();
        View view = (View) BoardHost.call(viewManager, "getView", host);
        BoardHost.call(viewManager, "onMovingInMiraFen");
        BoardHost.call(viewManager, "onCardVisible");
        BoardHost.settle();

        String tree = BoardHost.dump(view);
        System.out.println(tree);
        assertTrue(tree, tree.contains("\"Time to stand up and walk\""));
    }
}
