package com.vivo.scenehiboard;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The plug-in's start, as the board app calls it: it makes ViewManager by class name, asks for its
 * view, enters the board and shows the card, then hides it and leaves; the assistant's card service
 * sends a guide, a tip, an overtime, a sport and a flight card. Prints the board the plug-in shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewManagerStartTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void hostShowsTheBoardView() throws Exception {
        Context host = RuntimeEnvironment.getApplication();
        BoardHost.installBoardApp(host, folder.getRoot());
        // the assistant's card service answers with the cards it sends, its own beans as they cross
        BoardHost.serveCards(host, BoardHost.appCards());

        Object viewManager = BoardHost.newViewManager();
        View view = (View) BoardHost.call(viewManager, "getView", host);
        assertNotNull("ViewManager gave no view", view);
        BoardHost.call(viewManager, "onMovingInMiraFen");
        BoardHost.call(viewManager, "onCardVisible");
        BoardHost.settle();

        Class<?> type = viewManager.getClass();
        System.out.println("board version read by the plug-in: " + type.getMethod("getMirafenVersion").invoke(null)
                + ", white background: " + type.getMethod("mirafenBackGroundIsWhite").invoke(null));
        System.out.println("ViewManager.getView:\n" + BoardHost.dump(view));

        BoardHost.call(viewManager, "onCardInVisible");
        BoardHost.call(viewManager, "onMovingOutMiraFen");
        BoardHost.settle();
    }
}
