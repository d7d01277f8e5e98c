/*
 * Checks how ExpressUtils.getDataSourceName turns a parcel card's data-source code, and for some
 * codes its courier code, into the name of a logistics source. Each case builds a fresh
 * ExpressCardInfo through sourceOf and compares the result with a string resource read from the
 * Robolectric application, so the expected text follows the app's resources rather than literals.
 */
package app.express;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vivo.assistant.express.R;
import com.vivo.assistant.vbs.beans.scene.express.ExpressCardInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Which logistics source a parcel card names, from the parcel's data-source code and courier code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpressUtilsTest {

    /**
     * Sets only dataSource and cpCode and leaves every other card field at its default, so the
     * cases differ by these two codes alone.
     */
    private static String sourceOf(String dataSource, String cpCode) {
        ExpressCardInfo card = new ExpressCardInfo();
        card.dataSource = dataSource;
        card.cpCode = cpCode;
        return ExpressUtils.getDataSourceName(card, RuntimeEnvironment.getApplication());
    }

    @Test
    public void namesTheSourceOfEachCode() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.douyin), sourceOf("11", null));
        assertEquals(app.getString(R.string.logistics_source_jd), sourceOf("10", null));
        assertEquals(app.getString(R.string.express_bottom_sf), sourceOf("60", null));
        assertEquals(app.getString(R.string.logistics_source_cainiao_new), sourceOf("20", null));
        assertEquals(app.getString(R.string.fc_info), sourceOf("210", null));
        // an unknown code names no source
        assertEquals("", sourceOf("99", "VIVO_SF"));
    }

    @Test
    public void sharedCodesFollowTheCourierCode() {
        Application app = RuntimeEnvironment.getApplication();
        // Here the data-source code alone does not fix the answer: "00" with a courier code is
        // expected to give the same name as code "10". Code "110" and the empty code both give the
        // name expected for "20", whether a courier code is set or not.
        assertEquals(app.getString(R.string.logistics_source_jd), sourceOf("00", "VIVO_JD"));
        assertEquals(app.getString(R.string.logistics_source_cainiao_new), sourceOf("110", "VIVO_SF"));
        assertEquals(app.getString(R.string.logistics_source_cainiao_new), sourceOf("", null));
    }
}
