package app.location.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.location.model.AiePosition;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A trip's city (jobs C03, C06, C15) is placed at its centre from the city database the app ships. */
@RunWith(RobolectricTestRunner.class)
public class CenterCityManagerTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void findsTheCityCentreInTheShippedDatabase() {
        // the helper copies the database into this process's data folder
        CityCenterDbHelper.instance = null;

        AiePosition shanghai = CenterCityManager.findCityPosition("上海");
        assertEquals(31.2304, shanghai.getLatitude(), 1e-4);
        assertEquals(121.4737, shanghai.getLongitude(), 1e-4);
        assertNull(CenterCityManager.findCityPosition("Atlantis"));
    }
}
