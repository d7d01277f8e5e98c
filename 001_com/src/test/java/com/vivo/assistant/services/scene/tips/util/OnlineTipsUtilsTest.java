package com.vivo.assistant.services.scene.tips.util;

import static org.junit.Assert.assertFalse;

import com.vivo.assistant.AppProcessRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Usage tips (job D14) on the app as started: a tip alarm whose tip is no longer held shows nothing. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTipsUtilsTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void aMissingTipIsNotShown() {
        assertFalse(OnlineTipsUtils.isShowOnlineTips(null, RuntimeEnvironment.getApplication()));
    }
}
