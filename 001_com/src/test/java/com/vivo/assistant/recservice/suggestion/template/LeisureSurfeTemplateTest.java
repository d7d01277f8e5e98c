/*
 * Checks that the leisure template returns a card for uiParams holding only a dateType and no time
 * category, after an SdkContext for the test application is registered before each test.
 */
package com.vivo.assistant.recservice.suggestion.template;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.vivo.ui.impl.SdkContext;

import app.service2.SdkServiceRegistry;

/** The leisure card built from the skill data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LeisureSurfeTemplateTest {

    @Before
    public void setUp() {
        SdkServiceRegistry.registerService(new SdkContext(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void uiDataWithoutTimeCategoryStillGivesACard() {
        // dateType is given as the string "2.0" rather than a number, and it is the only uiParams
        // entry.
        assertNotNull(new LeisureSurfeTemplate().wrapperSuggestionTemp(RuntimeEnvironment.getApplication(), "100150",
                "{\"uiParams\":{\"dateType\":\"2.0\"}}"));
    }
}
