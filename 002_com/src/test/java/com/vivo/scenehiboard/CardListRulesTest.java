package com.vivo.scenehiboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.scenehiboard.utils.ExtendHBUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * How the board lays out and refreshes the assistant's card list (job G03): plain cards go
 * together in one block before the scene cards, and a list whose keys did not change is updated in
 * place rather than built again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardListRulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static Object card(int id, String typeKey, Object info) throws Exception {
        return BoardHost.bean("com.vivo.assistant.ui.priberix.HbCardDetail",
                "id", id, "typeKey", typeKey, "key", typeKey + "_" + id, "hbCardInfo", info);
    }

    @Test
    public void plainCardsComeFirstInOneBlockThenEachScene() throws Exception {
        Context host = RuntimeEnvironment.getApplication();
        BoardHost.installBoardApp(host, folder.getRoot());
        ArrayList<Object> cards = new ArrayList<Object>();
        cards.add(card(1, "TIPS", BoardHost.bean("com.vivo.assistant.ui.priberix.TipsHbInfo",
                "mTipContent", "Time to stand up", "mType", 7, "mId", 1)));
        cards.add(card(2, "SCENE_SERVICE", BoardHost.bean("com.vivo.assistant.ui.priberix.SceneHbInfo",
                "mSceneText", "Services")));
        cards.add(card(3, "OVERTIME", BoardHost.bean("com.vivo.assistant.ui.priberix.SimpleHbInfo",
                "expandTitle", "Working late", "expandText", "Take a taxi home")));
        BoardHost.serveCards(host, cards);

        Object viewManager = BoardHost.newViewManager();
        View view = (View) BoardHost.call(viewManager, "getView", host);
        BoardHost.call(viewManager, "onMovingInMiraFen");
        BoardHost.call(viewManager, "onCardVisible");
        BoardHost.settle();

        // the title row, then the cards: the plain ones in their order in one block, then the scene
        String tree = BoardHost.dump(view);
        ViewGroup list = (ViewGroup) ((ViewGroup) view).getChildAt(1);
        assertEquals(tree, 2, list.getChildCount());
        String plain = BoardHost.dump(list.getChildAt(0));
        assertTrue(tree, plain.indexOf("\"Time to stand up\"") >= 0
                && plain.indexOf("\"Time to stand up\"") < plain.indexOf("\"Working late\""));
        assertFalse(tree, plain.contains("#iv_collapse"));
        String scene = BoardHost.dump(list.getChildAt(1));
        assertTrue(tree, scene.contains("#iv_collapse"));
        assertFalse(tree, scene.contains("\"Working late\"") || scene.contains("\"Time to stand up\""));
    }

    @Test
    public void aListIsUnchangedWhenEachKeyIsTheSameOrUnknown() {
        ArrayList<HbCardDetail> cards = new ArrayList<HbCardDetail>();
        for (String key : new String[] { "TIPS_1", "SCENE_SERVICE_2", "OVERTIME_3" }) {
            HbCardDetail card = new HbCardDetail();
            card.key = key;
            cards.add(card);
        }
        assertTrue(ExtendHBUtils.isListNoChange(cards, Arrays.asList("TIPS_1", "SCENE_SERVICE_2", "OVERTIME_3")));
        // a key the board did not record matches any card
        assertTrue(ExtendHBUtils.isListNoChange(cards, Arrays.asList("TIPS_1", "", "OVERTIME_3")));
        // another card at one place, the same cards in another order, a card more
        assertFalse(ExtendHBUtils.isListNoChange(cards, Arrays.asList("TIPS_1", "SCENE_SERVICE_2", "TIPS_4")));
        assertFalse(ExtendHBUtils.isListNoChange(cards, Arrays.asList("SCENE_SERVICE_2", "TIPS_1", "OVERTIME_3")));
        assertFalse(ExtendHBUtils.isListNoChange(cards, Arrays.asList("TIPS_1", "SCENE_SERVICE_2")));
        // nothing shown yet
        assertFalse(ExtendHBUtils.isListNoChange(cards, new ArrayList<String>()));
    }
}
