/*
 * Sends a weatherdetail link through GuideActivity and checks the intent it starts: its target
 * package, the area_id extra taken from the link's parm value, and launcher_from set to 5. There
 * is no @Config, so it runs with the manifest's application under AppProcessRule.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.ui.GuideActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Weather detail from the weather card (job C16): the card's link opens the weather app on the card's area. */
@RunWith(RobolectricTestRunner.class)
public class WeatherDeepLinkTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void weatherDetailOpensTheWeatherAppOnTheArea() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(GuideActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("assistant://com.vivo.assistant/guide?to=weatherdetail&parm=101010100"))).create();

        // Takes the first intent started through the application; if nothing started, it is null
        // and the test fails at getComponent.
        Intent weather = shadowOf(app).getNextStartedActivity();
        assertEquals("com.vivo.weather", weather.getComponent().getPackageName());
        assertEquals("101010100", weather.getStringExtra("area_id"));
        // The default of 0 lets a missing extra fail the check instead of passing by chance.
        assertEquals(5, weather.getIntExtra("launcher_from", 0));
    }
}
