/*
 * Checks that DidiTaxiTemplate.wrapDidiData returns null instead of a card when queueRank in the
 * sent JSON is not an integer string.
 */
package app.taxi;

import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The didi taxi card built from the data the didi app sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DidiTaxiTemplateTest {

    @Test
    public void aQueueRankThatIsNoIntegerGivesNoCard() {
        // queueSum is a valid integer, so only the "1.5" in queueRank can make the data unusable.
        String data = "{\"scene\":3,\"queueRank\":\"1.5\",\"queueSum\":\"3\"}";
        assertNull(new DidiTaxiTemplate().wrapDidiData(RuntimeEnvironment.getApplication(), "100118", data, null));
    }
}
