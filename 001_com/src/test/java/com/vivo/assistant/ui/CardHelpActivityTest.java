/*
 * Builds CardHelpActivity and inspects its expandable list adapter: there are nine groups, with
 * the weather card at index 0 and the express card at index 8. Expanding group 8 must succeed, and
 * that group's first child must be the express card's help text.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.compat.R;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Card help (job A06): every card type is listed with its icon row, and opening one tells what that card shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardHelpActivityTest {

    @Test
    public void listsTheCardsAndExplainsTheOneOpened() {
        CardHelpActivity activity = Robolectric.buildActivity(CardHelpActivity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.item_expandable_list);
        ExpandableListAdapter cards = list.getExpandableListAdapter();
        // Group indexes run from 0 to 8, so index 8 is the last of the nine.
        assertEquals(9, cards.getGroupCount());
        assertEquals(activity.getString(R.string.weather_card_title), cards.getGroup(0));
        assertEquals(activity.getString(R.string.express), cards.getGroup(8));

        // expandGroup returns true only when the group was collapsed and is now expanded.
        assertTrue(list.expandGroup(8));
        assertEquals(activity.getString(R.string.card_help_content_string_9), cards.getChild(8, 0));
    }
}
