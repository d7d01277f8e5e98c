/*
 * Builds scene beans with one card each, differing only in the card's triggered time. It sorts a
 * list given newest-first with ICardSort's shared comparator and expects the newer bean to stay
 * first. This is checked once for scene type 8 and once for scene type 1.
 */
package com.vivo.ui.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Scene beans of the same leading scene type are ordered by descending weight. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ICardSortTest {

    /**
     * Wraps one card with the given triggered time; the bean's first constructor argument and the
     * card key are 1 in every bean.
     */
    private static SceneCardBean scene(int sceneType, long triggeredTime) {
        SceneCardBean bean = new SceneCardBean(1, sceneType);
        ICardBean card = new ICardBean();
        card.setTriggeredTime(triggeredTime);
        bean.addCardBean(1, card);
        return bean;
    }

    @Test
    public void sameLeadingSceneTypeSortsByWeight() {
        SceneCardBean older = scene(8, 1000L);
        SceneCardBean newer = scene(8, 5000L);
        List<SceneCardBean> list = new ArrayList<>(Arrays.asList(newer, older));
        list.sort(ICardSort.mSceneCardBeanComparator);
        assertEquals(Arrays.asList(newer, older), list);

        // Repeated with another scene type so the ordering holds for more than one leading type.
        older = scene(1, 1000L);
        newer = scene(1, 5000L);
        list = new ArrayList<>(Arrays.asList(newer, older));
        list.sort(ICardSort.mSceneCardBeanComparator);
        assertEquals(Arrays.asList(newer, older), list);
    }
}
