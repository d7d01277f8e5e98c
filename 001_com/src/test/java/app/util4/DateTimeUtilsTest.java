/*
 * Checks that a timestamp taken at this moment gets the app's "today" label when read in the China
 * zone. The test runs under a plain Application, so the app's own application class does not
 * start.
 */
package app.util4;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vivo.assistant.component.utils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateTimeUtilsTest {

    @Test
    public void timeOfTheCurrentDayIsLabelledToday() {
        Application app = RuntimeEnvironment.getApplication();
        // The expected text is read from the same resources, so the check holds whatever language
        // the string is in.
        assertEquals(app.getString(R.string.date_today),
                DateTimeUtils.getRelativeDayLabel(System.currentTimeMillis(), "Asia/Shanghai", app));
    }
}
