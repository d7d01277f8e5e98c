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

    @Test
    public void countryInsideAnotherCountrysNameFindsItsOwnZone() {
        // "印度尼西亚" contains "印度", and "马里戈特" and "索马里" contain "马里".
        assertEquals(330 * 60000, CityTimeZoneMap.getInstance().findTimeZone("印度").getRawOffset());
        assertEquals("Africa/Bamako", CityTimeZoneMap.getInstance().findTimeZone("马里").getID());
    }
}
