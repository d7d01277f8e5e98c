/*
 * Checks that the taxi suggestion template still builds a card when its params JSON has nothing
 * but a unique id.
 */
package com.vivo.assistant.superxtaxi.suggest;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The taxi suggestion card (job C08) built from the params the engine sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaxiSuggestionLvTemplateTest {

    @Test
    public void paramsWithoutSkillParamsStillGiveACard() {
        // The JSON has no skill params key; only "uniqueId" is given.
        String params = "{\"uniqueId\":\"u1\"}";
        // Only non-null is asserted, so the card's content is not checked here.
        assertNotNull(new TaxiSuggestionLvTemplate().buildSuggestion(RuntimeEnvironment.getApplication(), "100123", params));
    }
}
