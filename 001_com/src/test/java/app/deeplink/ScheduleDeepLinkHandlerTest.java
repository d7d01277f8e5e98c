package app.deeplink;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The schedule link's fallback: its url opens in a browser view and the link's screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScheduleDeepLinkHandlerTest {

    @Test
    public void closesTheScreenWhenTheFallbackUrlHasABarePercentSign() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        ScheduleDeepLinkHandler.openUrlAndFinish(host, "https://m.example.com/sale?off=50%");

        assertTrue(host.isFinishing());
    }
}
