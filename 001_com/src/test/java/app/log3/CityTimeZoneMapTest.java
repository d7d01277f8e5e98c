package app.log3;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A world clock city shows the time of its own zone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityTimeZoneMapTest {

    @Test
    public void brasiliaIsOnBrasiliaTime() {
        assertEquals("America/Sao_Paulo", CityTimeZoneMap.getInstance().findTimeZone("巴西利亚, 巴西").getID());
    }
}
