/*
 * Sends a showOrUpdate message with one train, as the train service would, to a client handler for
 * the assistant business. It then builds the card views through a wrapper made by the factory. For
 * each of four device keys, the first card map must hold a widget card with at least one view.
 * Each of those views must contain exactly one view showing the departure station name.
 */
package handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.dorrelix.trainsdk.common.BusinessType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.business.BusinessWrapperFactory2;
import app.business.DefaultBusinessWrapper2;
import app.railway.widget.RailwayWidgetCard;

/** A train the train service sends (showOrUpdate) becomes the assistant's train card views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClientHandlerTest {

    @Test
    public void buildsEachDevicesCardOfTheSentTrain() {
        // Emptied first so that wrappers left by earlier tests in the process are not in the
        // shared collection.
        BusinessWrapperFactory2.wrappers.clear();
        Context context = RuntimeEnvironment.getApplication();
        DefaultBusinessWrapper2 wrapper = BusinessWrapperFactory2.create(BusinessType.ASSISTANT, null, context, null);
        ClientHandler handler = new ClientHandler(context, BusinessType.ASSISTANT, null, Looper.getMainLooper());

        // The param value is itself a JSON string, so its quotes are escaped twice: once for the
        // outer JSON and once for Java.
        handler.handleServerData("{\"action\":\"showOrUpdate\",\"param\":\"{\\\"recognizeId\\\":\\\"r1\\\","
                + "\\\"trainNumber\\\":\\\"G101\\\",\\\"departureStationName\\\":\\\"北京南\\\",\\\"arrivalStationName\\\":\\\"上海虹桥\\\","
                + "\\\"departureTime\\\":1767225600000,\\\"arrivalTime\\\":1767245400000}\"}");
        List<Map<String, RailwayWidgetCard>> cards = handler.buildViews(wrapper);

        for (String device : new String[] {"assistant_nor_dev", "assistant_fold_dev", "assistant_lock_screen_dev", "assistant_flip_dev"}) {
            List<View> views = cards.get(0).get(device).getViews();
            assertFalse(device, views.isEmpty());
            for (View view : views) {
                ArrayList<View> shown = new ArrayList<>();
                view.findViewsWithText(shown, "北京南", View.FIND_VIEWS_WITH_TEXT);
                // Exactly one match: the station name appears once per view, neither missing nor
                // duplicated.
                assertEquals(device, 1, shown.size());
            }
        }
    }
}
