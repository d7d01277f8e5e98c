/*
 * Applies a single minHeight property of "40px" to a plain view through PropertyHelper. The view's
 * minimum height must become 40, so a px value maps to pixels unchanged.
 */
package com.vivo.nuwaengine.resolve;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An applet card layout's attributes reach its views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewPropertyTest {

    @Test
    public void aMinHeightAttributeSetsTheMinimumHeight() {
        View view = new View(RuntimeEnvironment.getApplication());
        PropertyHelper.applyStyleProperties(view,
                Collections.singletonList(new ViewProperty("minHeight", "40px")), null);
        // View.getMinimumHeight reports pixels, so 40 here is the px value unchanged.
        assertEquals(40, view.getMinimumHeight());
    }
}
