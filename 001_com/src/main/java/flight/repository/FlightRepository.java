/*
 * Turns query arguments into parameter maps and forwards each call to a FlightRemoteSource.
 * Results are returned unchanged, with no caching or error handling.
 */
package flight.repository;

import com.vivo.assistant.flight.arch.IRepository;
import com.vivo.assistant.vbs.beans.scene.flight.FlightBindChangeInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightBindInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightSceneInfo;

import java.util.HashMap;
import java.util.Map;

import flight.FlightRemoteSource;

public class FlightRepository implements IRepository {
    /**
     * Each repository creates one remote source and uses it for all of its queries.
     */
    public FlightRemoteSource dataSource = new FlightRemoteSource();

    public FlightRepository() {
    }

    public FlightBindInfo queryBindInfo(String openId) {
        Map<String, String> param = new HashMap<String, String>(16);
        param.put("openId", openId);
        return dataSource.fetchBindStatus(param);
    }

    /**
     * The caller's map is passed through as is, so the caller chooses its keys.
     */
    public FlightSceneInfo querySceneInfo(Map<String, String> param, String pkgName) {
        return dataSource.fetchFlightInfo(param, pkgName);
    }

    public FlightSceneInfo queryFlightScene(String cardMessageId, String openId) {
        return dataSource.fetchFlightSubInfo(cardMessageId, openId);
    }

    /**
     * Forwards to the remote source's subscribe fetch; queryTravelTextById forwards the same
     * arguments to its unsubscribe fetch.
     */
    public String queryTravelText(Map<String, String> param, String pkgName) {
        return dataSource.fetchFlightSubscribe(param, pkgName);
    }

    public String queryTravelTextById(Map<String, String> param, String pkgName) {
        return dataSource.fetchFlightUnSubscribe(param, pkgName);
    }

    /**
     * The four arguments go under the keys adept, adest, flightDate and flightNo. A null argument
     * is stored as a null value, since HashMap accepts it.
     */
    public String queryFlightByDetails(String airportStart, String airportEnd, String flightDate, String flightNum, String pkgName) {
        Map<String, String> params = new HashMap<>(16);
        params.put("adept", airportStart);
        params.put("adest", airportEnd);
        params.put("flightDate", flightDate);
        params.put("flightNo", flightNum);
        return dataSource.fetchNorsabexH5Link(params, pkgName);
    }

    public FlightBindChangeInfo queryBindChange(String oldId, String newId) {
        Map<String, String> param = new HashMap<String, String>(16);
        param.put("oldId", oldId);
        param.put("newId", newId);
        return dataSource.fetchBindChange(param);
    }


}
