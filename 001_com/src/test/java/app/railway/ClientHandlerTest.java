/*
 * Drives ClientHandler.handleServerData with JSON messages of the kind the railway service sends,
 * then checks what buildViews produces for a wrapper from BusinessWrapperFactory2. A
 * showOrUpdate_12306 message with a train should yield one card map, and the entry for each of
 * four device keys should hold views that show the departure station once. An empty param should
 * yield no card, and a bindException_12306 message should return without throwing. Every test
 * first clears the factory's static wrappers map, so a wrapper created by an earlier test does not
 * carry over.
 */
package app.railway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.vivo.railwaysdk.common.BusinessType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import business.wrapper.BusinessWrapperFactory2;
import business.wrapper.DefaultBusinessWrapper2;
import railway4.RailwayCardData;

/** A train the railway service sends (showOrUpdate_12306) becomes the assistant's 12306 card views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClientHandlerTest {

    @Test
    public void buildsEachDevicesCardOfTheSentTrain() {
        // The map is static and shared by every test, so it is cleared before create builds this
        // test's wrapper.
        BusinessWrapperFactory2.wrappers.clear();
        Context context = RuntimeEnvironment.getApplication();
        DefaultBusinessWrapper2 wrapper = BusinessWrapperFactory2.create(BusinessType.ASSISTANT, null, context, null);
        // The handler runs on the main looper, which Robolectric drives on the test thread.
        ClientHandler handler = new ClientHandler(context, BusinessType.ASSISTANT, null, Looper.getMainLooper());

        // The param value is itself a JSON string, hence the doubled escaping: the outer object
        // holds the action and a string that carries the train's fields.
        handler.handleServerData("{\"action\":\"showOrUpdate_12306\",\"param\":\"{\\\"recognizeId\\\":\\\"r1\\\","
                + "\\\"trainNo\\\":\\\"G101\\\",\\\"depStation\\\":\\\"北京南\\\",\\\"arrStation\\\":\\\"上海虹桥\\\","
                + "\\\"depTime\\\":1767225600000,\\\"arrTime\\\":1767245400000,\\\"seatNumber\\\":\\\"05车12F\\\"}\"}");
        // The test sends a single train, so get(0) is its card map, which is keyed by device name.
        List<Map<String, RailwayCardData>> cards = handler.buildViews(wrapper);

        // Each of the four device layouts must have at least one view, and every view must show
        // the departure station exactly once, so a layout that repeats the text or leaves it out
        // fails with that device's name.
        for (String device : new String[] {"assistant_nor_dev", "assistant_fold_dev", "assistant_lock_screen_dev", "assistant_flip_dev"}) {
            List<View> views = cards.get(0).get(device).getViews();
            assertFalse(device, views.isEmpty());
            for (View view : views) {
                ArrayList<View> shown = new ArrayList<>();
                // This collects the view and any descendants whose text contains the station name.
                view.findViewsWithText(shown, "北京南", View.FIND_VIEWS_WITH_TEXT);
                assertEquals(device, 1, shown.size());
            }
        }
    }

    @Test
    public void aTrainWithoutDataAddsNoCard() {
        BusinessWrapperFactory2.wrappers.clear();
        Context context = RuntimeEnvironment.getApplication();
        DefaultBusinessWrapper2 wrapper = BusinessWrapperFactory2.create(BusinessType.ASSISTANT, null, context, null);
        ClientHandler handler = new ClientHandler(context, BusinessType.ASSISTANT, null, Looper.getMainLooper());

        // An empty param string carries no train, so buildViews is expected to return an empty
        // list.
        handler.handleServerData("{\"action\":\"showOrUpdate_12306\",\"param\":\"\"}");

        assertTrue(handler.buildViews(wrapper).isEmpty());
    }

    @Test
    public void aBindErrorWithoutListenerIsIgnored() {
        BusinessWrapperFactory2.wrappers.clear();
        Context context = RuntimeEnvironment.getApplication();
        BusinessWrapperFactory2.create(BusinessType.ASSISTANT, null, context, null);
        ClientHandler handler = new ClientHandler(context, BusinessType.ASSISTANT, null, Looper.getMainLooper());

        // There is no assertion: the test passes as long as handling the bind error does not
        // throw.
        handler.handleServerData("{\"action\":\"bindException_12306\",\"param\":\"bind failed\"}");
    }
}
