/*
 * Builds a food list card from skill data whose uiParams have no score field and checks that
 * wrapperSuggestionTemp still returns a non-null result. An SdkContext for the test application is
 * registered before each test, so the registry holds one when the template is called.
 */
package com.vivo.assistant.recservice.suggestion.template;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.vivo.assistant.datachannel.donate.LvExecuteResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.vivo.ui.impl.SdkContext;

import app.service2.SdkServiceRegistry;

/** The food list suggestion card built from the skill data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FoodListTemplateTest {

    @Before
    public void setUp() {
        SdkServiceRegistry.registerService(new SdkContext(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aStoreWithoutScoreStillGivesACard() {
        // uiParams carry title, store name, address, average price and tag, with no score entry;
        // skillParams carry only a deeplink.
        String data = "{\"skillParams\":{\"deeplink\":\"dianping://shopinfo?id=1\"},"
                + "\"uiParams\":{\"title\":\"Hot list\",\"storeName\":\"Noodle House\",\"address\":\"1 Main Road\","
                + "\"avePrice\":\"50\",\"storeTag\":\"1\"}}";
        assertNotNull(new FoodListTemplate().wrapperSuggestionTemp(RuntimeEnvironment.getApplication(), "100134",
                data, new LvExecuteResult(), "lv"));
    }
}
