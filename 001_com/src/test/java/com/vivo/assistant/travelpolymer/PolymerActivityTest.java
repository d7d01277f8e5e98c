/*
 * Checks that a train ticket card shown in the main list opens the travel page, and that this page
 * holds the essential-items card. The process-wide PolymericManager instance is reset, then a
 * train SMS is fed through SmsAiCardReceiverTest's helper. The main list is started, and the test
 * climbs from the "G101" text to the nearest clickable ancestor and clicks it. The intent that
 * click starts is used to build PolymerActivity. The texts shown on that page are then collected
 * and checked.
 */
package com.vivo.assistant.travelpolymer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.services.info.daltetra.SmsAiCardReceiverTest;
import com.vivo.assistant.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The travel page (job G02's trip cards): a train ticket's card in the list opens its page, which holds the essential-items card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
public class PolymerActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void aTrainCardOpensItsPageWithTheEssentialItemsCard() throws Exception {
        // the groups an earlier start made stay in the process-wide manager
        ReflectionHelpers.setStaticField(PolymericManager.class, "instance", null);
        // The departure is set one day ahead: 24 × 3600 × 1000 = 86,400,000 ms after the current
        // time.
        SmsAiCardReceiverTest.receive(1, SmsAiCardReceiverTest.train("G101", System.currentTimeMillis() + 24 * 3600 * 1000L,
                "北京南", "上海虹桥"), "【铁路客服】订单E123，G101次北京南站开，03车05A号");
        Activity list = Robolectric.buildActivity(MainActivity.class).setup().get();
        SmsAiCardReceiverTest.settle();
        // find returns the first text view containing "G101", and it is null when there is none.
        View card = find(list.getWindow().getDecorView(), "G101");
        // The text itself is not clickable, so the loop walks up the parents until it reaches the
        // view with the click listener. It would fail if no ancestor had one.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent page = null;
        // The page may start after queued work, so the loop settles and checks for a started
        // intent up to five times, stopping at the first one.
        for (int i = 0; i < 5 && page == null; i++) {
            SmsAiCardReceiverTest.settle();
            page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }

        Activity polymer = Robolectric.buildActivity(PolymerActivity.class, page).setup().get();
        SmsAiCardReceiverTest.settle();
        List<String> shown = new ArrayList<>();
        SmsAiCardReceiverTest.collect(polymer.getWindow().getDecorView(), shown);
        SmsAiCardReceiverTest.assertShows(shown, "G101", "Please check essential items", "Train tickets");
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text contains the
     * given string, or null if no such view exists.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
