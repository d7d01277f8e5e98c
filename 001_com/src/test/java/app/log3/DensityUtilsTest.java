/*
 * Checks DensityUtils.spToPx under the xhdpi qualifier, where the display density is 2. At the
 * default font scale, 12 sp is therefore expected to come out as 24 pixels.
 */
package app.log3;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Text sizes given in sp come out in pixels of the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "xhdpi")
public class DensityUtilsTest {

    @Test
    public void spBecomesPixels() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals(24, DensityUtils.spToPx(context, 12));
    }
}
