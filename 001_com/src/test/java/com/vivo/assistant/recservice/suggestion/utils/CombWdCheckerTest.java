/*
 * Builds two beans with different titles, gives only the first one a widgetId, and checks that
 * wrapperWdExcpRequest lists both under the first widgetInfoList entry, each with its own title in
 * input order.
 */
package com.vivo.assistant.recservice.suggestion.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Widget status report (job G04): each card in the report carries its own title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CombWdCheckerTest {

    @Test
    public void eachItemReportsItsOwnTitle() throws Exception {
        CombWdBean weather = new CombWdBean.Builder().setUniqueId("100001|1").setTitle("Weather").build();
        CombWdBean flight = new CombWdBean.Builder().setUniqueId("100002|1").setTitle("Flight").build();
        // Only the weather bean gets a widgetId (7), yet both items are expected inside that same
        // first widget entry.
        weather.getExtra().putInt("widgetId", 7);

        JSONArray items = CombWdChecker.wrapperWdExcpRequest("com.vivo.mirafen", true, Arrays.asList(weather, flight))
                .getJSONArray("widgetInfoList").getJSONObject(0).getJSONArray("itemInfoList");

        assertEquals("Weather", items.getJSONObject(0).getString("title"));
        assertEquals("Flight", items.getJSONObject(1).getString("title"));
    }
}
