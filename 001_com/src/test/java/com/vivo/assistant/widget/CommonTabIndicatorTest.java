package com.vivo.assistant.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The tab row of the match and film lists: titles replaced by a shorter list while a later tab is selected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonTabIndicatorTest {

    @Test
    public void shorterTitlesAfterALaterTabShowTheNewTabs() {
        CommonTabIndicator tabs = new CommonTabIndicator(RuntimeEnvironment.getApplication());
        tabs.setTabItems(Arrays.asList("Today", "Tomorrow", "Week"), 2);
        tabs.setTabItemTitles(Collections.singletonList("Today"));
        assertEquals(1, tabs.getChildCount());
    }
}
