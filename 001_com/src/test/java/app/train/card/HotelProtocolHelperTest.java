/*
 * Checks that HotelProtocolHelper.buildActionsJson fills cpFastPackageName on the hotel card's
 * quick-app buttons. Each button list arrives as a JSON string inside the actions object. The taxi
 * button is expected to name a fixed quick-app package, while the detail button takes its package
 * from the quick URL.
 */
package app.train.card;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vivo.assistant.vbs.beans.scene.hotel.HotelProtolcolBean;
import com.vivo.assistant.vbs.beans.scene.hotel.TongchengHotelHbBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The buttons of a hotel card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotelProtocolHelperTest {

    @Test
    public void quickAppButtonsNameTheQuickAppPackage() throws Exception {
        HotelProtolcolBean protocol = new HotelProtolcolBean();
        protocol.setQuickUrl("hap://app/com.tongcheng.android/hotel");
        JSONObject actions = new JSONObject(HotelProtocolHelper.buildActionsJson(new TongchengHotelHbBean(protocol), "test"));
        JSONObject taxi = new JSONArray(actions.getString("taxi")).getJSONObject(0);
        assertEquals("com.baidumapyongche.quick", taxi.getString("cpFastPackageName"));
        JSONObject detail = new JSONArray(actions.getString("detail")).getJSONObject(0);
        assertEquals("com.tongcheng.android", detail.getString("cpFastPackageName"));
    }
}
