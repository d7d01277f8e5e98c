package com.vivo.scenehiboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The board picks each card's view by its type: a known type is shown with its own view, an unknown one is left out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardListManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsKnownCardTypesAndSkipsUnknownOnes() throws Exception {
        Context host = RuntimeEnvironment.getApplication();
        // The board and assistant packages are installed before any ViewManager call, since the
        // plug-in's resource table is placed under the board app's data folder.
        BoardHost.installBoardApp(host, folder.getRoot());
        ArrayList<Object> cards = new ArrayList<Object>();
        // This card carries an ordinary tip bean, so only its typeKey sets it apart from a tip the
        // plug-in would show.
        cards.add(BoardHost.appBean("com.vivo.assistant.ui.priberix.HbCardDetail",
                "id", 1, "typeKey", "NO_SUCH_TYPE", "key", "NO_SUCH_TYPE_1",
                "hbCardInfo", BoardHost.appBean("com.vivo.assistant.ui.priberix.TipsHbInfo",
                        "mTipContent", "A card of no known type", "mType", 7, "mId", 1)));
        cards.add(BoardHost.appBean("com.vivo.assistant.ui.priberix.HbCardDetail",
                "id", 2, "typeKey", "OVERTIME", "key", "OVERTIME_2",
                "hbCardInfo", BoardHost.appBean("com.vivo.assistant.ui.priberix.SimpleHbInfo",
                        "expandTitle", "Working late", "expandText", "Take a taxi home")));
        // Registered before the ViewManager exists, so the service is already bound to the intent
        // when the plug-in asks for it.
        BoardHost.serveCards(host, cards);

        Object viewManager = BoardHost.newViewManager();
        View view = (View) BoardHost.call(viewManager, "getView", host);
        BoardHost.call(viewManager, "onMovingInMiraFen");
        BoardHost.call(viewManager, "onCardVisible");
        // The bind, the data request and the reply all cross handlers, so nothing is in the tree
        // until both loopers have idled.
        BoardHost.settle();

        String tree = BoardHost.dump(view);
        assertTrue(tree, tree.contains("\"Working late\""));
        assertTrue(tree, tree.contains("\"Take a taxi home\""));
        // The text is matched without quotes, so it must be absent from the whole dump.
        assertFalse(tree, tree.contains("A card of no known type"));
    }
}
