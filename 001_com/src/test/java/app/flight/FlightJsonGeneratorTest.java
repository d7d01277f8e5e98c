/*
 * Checks that FlightJsonGenerator.prepareAiFlightJson turns a parsed flight message holding two
 * legs into a JSON array of two scenes, and fills the second scene from the bean's second-leg
 * fields. The bean is built from a JSON string, and the generator's output is read back into
 * FlightSceneInfo through Gson. The assertions then read the flight number, data, platform name
 * and passenger info of the return leg.
 */
package app.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.google.gson.Gson;
import com.vivo.assistant.services.info.daltetra.bean.AiNlpFlightBean;
import com.vivo.assistant.services.scene.flight.FlightSceneInfo;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The flight scenes made from a parsed flight SMS: a round trip gives one scene per leg. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlightJsonGeneratorTest {

    @Test
    public void roundTripGivesTheReturnLegItsPassengerAndTimes() throws Exception {
        // With tripNumber "2", the keys prefixed with second carry the return leg, whose cities
        // are swapped against the outbound leg's.
        AiNlpFlightBean bean = new AiNlpFlightBean("{\"tripNumber\":\"2\",\"flightNo\":\"MU5101\","
                + "\"startCity\":\"北京\",\"arriveCity\":\"上海\",\"passenger\":\"张三\",\"startTime\":\"2026-12-20 08:00\","
                + "\"secondFlightNo\":\"MU5102\",\"secondStartCity\":\"上海\",\"secondArrivalCity\":\"北京\","
                + "\"secondPassenger\":\"张三\",\"secondStartTime\":\"2026-12-24 18:00\"}");
        // The second constructor argument is null, so this case relies on the generator producing
        // scenes without it.
        FlightJsonGenerator generator = new FlightJsonGenerator(RuntimeEnvironment.getApplication(), null);

        // The string passed as the last argument is expected to come back as each scene's business
        // platform name.
        JSONArray scenes = new JSONArray(generator.prepareAiFlightJson(bean, 0, "trip"));

        assertEquals(2, scenes.length());
        // Index 1 is the return leg, so the leg order in the array must follow the order of the
        // legs in the bean.
        FlightSceneInfo back = new Gson().fromJson(scenes.getJSONObject(1).toString(), FlightSceneInfo.class);
        assertEquals("MU5102", back.getKey());
        assertNotNull(back.getData());
        assertEquals("trip", back.getBusinessPlatformName());
        // The start and end places must come from the second-leg cities, while the first leg's
        // fields would give the reverse pair.
        assertEquals("上海", back.getPassagerInfo().getmStartPlace());
        assertEquals("北京", back.getPassagerInfo().getmEndPlace());
        assertEquals("张三", back.getPassagerInfo().getmPassager());
        assertEquals("2026-12-24 18:00", back.getPassagerInfo().getmStartTime());
    }
}
