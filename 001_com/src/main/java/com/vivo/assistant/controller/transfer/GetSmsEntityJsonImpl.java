/*
 * Sends request parameters as a JSON array in the query string of a fixed search endpoint, and
 * turns the JSON array that comes back into scene objects for flights, parcels, trains and films.
 * Both requestData overloads build the array and hand its text to requestDataFromNet. The map
 * overload builds one object from a single map, and the list overload builds one object per map.
 * requestDataFromNet URL-encodes the text, performs the request and returns the body.
 * parseBackJson takes such a body and maps each element, by its numeric type field, to a filled
 * SceneInfo subclass at the same index. The only state touched between calls is the process-wide
 * cookie handler that each request installs.
 */
package com.vivo.assistant.controller.transfer;

import com.vivo.report.net.JsonTransfer;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.information.scene.Airport;
import com.vivo.assistant.information.scene.CinemaInfo;
import com.vivo.assistant.information.scene.ExpressInfo;
import com.vivo.assistant.information.scene.ExpressLogisticsStatus;
import com.vivo.assistant.information.scene.FlightInfo;
import com.vivo.assistant.information.scene.SceneInfo;
import com.vivo.assistant.information.scene.TrainInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSmsEntityJsonImpl implements JsonTransfer {
    private static final String TAG = "GetSmsEntityJsonImpl";

    /**
     * Base address; the URL-encoded JSON array is appended directly after the trailing data= so
     * the whole payload travels inside the URL.
     */
    private static final String TED_GET_SMS_ENTITY = "https://assistant.example/search&data=";

    @Override
    public Object[] parseBackJson(String jsonStr) {
        // Returns null when the text cannot be parsed as a JSON array or the array is empty.
        // Otherwise the result has one slot per element, and a slot stays null when its element is
        // not an object or its type is not 1, 2, 6 or 9. For example, [{"type":2,...},{"type":5}]
        // yields a two-slot array holding a FlightInfo and null.
        JSONArray jsonArray = null;
        Object[] resultArray = null;
        try {
            jsonArray = new JSONArray(jsonStr);
            if (jsonArray != null && jsonArray.length() > 0) {
                resultArray = new Object[jsonArray.length()];

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject sceneJson = jsonArray.optJSONObject(i);
                    if (sceneJson != null) {
                        // The numeric type field picks the scene class: 1 train, 2 flight, 6
                        // cinema, 9 express. A missing or non-numeric type reads as 0 through
                        // optInt and falls to the default branch.
                        switch (sceneJson.optInt("type")) {
                            case 2:
                                // Every scene is tagged as coming from a third party with no
                                // status yet; the top-level key, status and type fields are copied
                                // before the nested data object is read.
                                FlightInfo flightInfo = new FlightInfo(SceneInfo.SCENE_FROM.SCENE_FROM_THIRD,
                                        SceneInfo.SCENE_STATUS.SCENE_STATUS_NONE);
                                flightInfo.fillSceneInfo(sceneJson, "key");
                                flightInfo.fillSceneInfo(sceneJson, "status");
                                flightInfo.fillSceneInfo(sceneJson, "type");

                                JSONObject flightData = sceneJson.optJSONObject("data");
                                JSONArray airportsList = null;

                                // Flight details and the airports list are read only when data is
                                // an object; without it the FlightInfo is still stored, carrying
                                // just its top-level scene fields.
                                if (flightData != null) {
                                    flightInfo.fillFlightInfo(flightData, "flight_no");
                                    flightInfo.fillFlightInfo(flightData, "flight_date");
                                    flightInfo.fillFlightInfo(flightData, "type_id");
                                    flightInfo.fillFlightInfo(flightData, "flight_status");
                                    flightInfo.fillFlightInfo(flightData, "company");
                                    flightInfo.fillFlightInfo(flightData, "full_company");
                                    flightInfo.fillFlightInfo(flightData, "plane_type");
                                    // Keys are passed exactly as written, so each must match the
                                    // server's field name character for character.
                                    flightInfo.fillFlightInfo(flightData, "filght_no_time_rate");
                                    flightInfo.fillFlightInfo(flightData, "icon_url");

                                    // The optional nested source object contributes its text and
                                    // url through the same filler as the flight fields.
                                    JSONObject flightSource = flightData.optJSONObject("source");
                                    if (flightSource != null) {
                                        flightInfo.fillFlightInfo(flightSource, "text");
                                        flightInfo.fillFlightInfo(flightSource, "url");
                                    }

                                    airportsList = flightData.optJSONArray("airports");
                                }

                                // Each airport entry becomes an Airport bound to this flight and
                                // is appended in array order; an element that is not an object
                                // reaches the fillers as null.
                                if (airportsList != null) {
                                    for (int j = 0; j < airportsList.length(); j++) {
                                        Airport airport = new Airport(flightInfo);
                                        JSONObject airportJson = airportsList.optJSONObject(j);

                                        airport.fillAirportInfo(airportJson, "arrive_time");
                                        airport.fillAirportInfo(airportJson, "city_name");
                                        airport.fillAirportInfo(airportJson, "airport_name");
                                        airport.fillAirportInfo(airportJson, "depart_time");
                                        airport.fillAirportInfo(airportJson, "ready_arrive_time");
                                        airport.fillAirportInfo(airportJson, "ready_depart_time");
                                        airport.fillAirportInfo(airportJson, "terminal");
                                        airport.fillAirportInfo(airportJson, "gate");
                                        airport.fillAirportInfo(airportJson, "chkdesk");
                                        airport.fillAirportInfo(airportJson, "baggage");
                                        airport.fillAirportInfo(airportJson, "longitude");
                                        airport.fillAirportInfo(airportJson, "latitude");
                                        flightInfo.addAirport(airport);
                                    }
                                }

                                resultArray[i] = flightInfo;
                                break;
                            case 9:
                                ExpressInfo expressInfo = new ExpressInfo(SceneInfo.SCENE_FROM.SCENE_FROM_THIRD,
                                        SceneInfo.SCENE_STATUS.SCENE_STATUS_NONE);
                                expressInfo.fillSceneInfo(sceneJson, "type");
                                expressInfo.fillSceneInfo(sceneJson, "status");
                                expressInfo.fillSceneInfo(sceneJson, "key");

                                // Express fields come from data, and each logistics_status entry
                                // becomes an ExpressLogisticsStatus tied to this ExpressInfo,
                                // holding its time and status, added in array order.
                                JSONObject expressData = sceneJson.optJSONObject("data");
                                expressInfo.fillExpressInfo(expressData, "type_id");
                                expressInfo.fillExpressInfo(expressData, "courier");
                                expressInfo.fillExpressInfo(expressData, "express_no");

                                JSONArray logisticStatuList = expressData.optJSONArray("logistics_status");
                                for (int j = 0; j < logisticStatuList.length(); j++) {
                                    ExpressLogisticsStatus expressLogisticsStatus = new ExpressLogisticsStatus(expressInfo);
                                    JSONObject expressLogisticStatus = logisticStatuList.optJSONObject(j);
                                    expressLogisticsStatus.fillLogisticsStatusInfo(expressLogisticStatus, "time");
                                    expressLogisticsStatus.fillLogisticsStatusInfo(expressLogisticStatus, "status");

                                    expressInfo.addLogisticsStatus(expressLogisticsStatus);
                                }

                                resultArray[i] = expressInfo;
                                break;
                            case 1:
                                TrainInfo trainInfo = new TrainInfo(SceneInfo.SCENE_FROM.SCENE_FROM_THIRD,
                                        SceneInfo.SCENE_STATUS.SCENE_STATUS_NONE);
                                trainInfo.fillSceneInfo(sceneJson, "key");
                                trainInfo.fillSceneInfo(sceneJson, "status");
                                trainInfo.fillSceneInfo(sceneJson, "type");

                                // Same shape as the flight branch: train fields, the source pair
                                // and the station list are read only when data is an object.
                                JSONObject trainData = sceneJson.optJSONObject("data");
                                JSONArray stationList = null;
                                if (trainData != null) {
                                    trainInfo.fillmTrainInfo(trainData, "train_no");
                                    trainInfo.fillmTrainInfo(trainData, "type");
                                    trainInfo.fillmTrainInfo(trainData, "type_id");

                                    JSONObject trainSource = trainData.optJSONObject("source");
                                    if (trainSource != null) {
                                        trainInfo.fillmTrainInfo(trainSource, "text");
                                        trainInfo.fillmTrainInfo(trainSource, "url");
                                    }
                                    stationList = trainData.optJSONArray("stations");
                                }

                                if (stationList != null) {
                                    for (int j = 0; j < stationList.length(); j++) {
                                        // Station is an inner class, so it is created through the
                                        // owning TrainInfo instance; stations are added in the
                                        // order the array lists them.
                                        TrainInfo.Station station = trainInfo.new Station();
                                        JSONObject trainStation = stationList.optJSONObject(j);
                                        station.fillStationInfo(trainStation, "name");
                                        station.fillStationInfo(trainStation, "arrive_time");
                                        station.fillStationInfo(trainStation, "depart_time");
                                        station.fillStationInfo(trainStation, "stop_time");

                                        trainInfo.addStation(station);
                                    }
                                }
                                resultArray[i] = trainInfo;
                                break;
                            case 6:
                                CinemaInfo cinemaInfo = new CinemaInfo(SceneInfo.SCENE_FROM.SCENE_FROM_THIRD,
                                        SceneInfo.SCENE_STATUS.SCENE_STATUS_NONE);
                                cinemaInfo.fillSceneInfo(sceneJson, "key");
                                cinemaInfo.fillSceneInfo(sceneJson, "status");
                                cinemaInfo.fillSceneInfo(sceneJson, "type");

                                // Cinema fields all come from the flat data object; this branch
                                // has no nested list.
                                JSONObject cinemaData = sceneJson.optJSONObject("data");
                                cinemaInfo.fillCinemaInfo(cinemaData, "director");
                                cinemaInfo.fillCinemaInfo(cinemaData, "movie_name");
                                cinemaInfo.fillCinemaInfo(cinemaData, "movie_type");
                                cinemaInfo.fillCinemaInfo(cinemaData, "photo_url");
                                cinemaInfo.fillCinemaInfo(cinemaData, "protagonists");
                                cinemaInfo.fillCinemaInfo(cinemaData, "region");
                                cinemaInfo.fillCinemaInfo(cinemaData, "score");
                                cinemaInfo.fillCinemaInfo(cinemaData, "type_id");
                                cinemaInfo.fillCinemaInfo(cinemaData, "url");
                                cinemaInfo.fillCinemaInfo(cinemaData, "synopsis");

                                resultArray[i] = cinemaInfo;
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Parse errors are only printed; the method then returns whatever resultArray held,
            // which is null if the array was never allocated.
            e.printStackTrace();
        }
        return resultArray;
    }

    @Override
    public String requestData(Map<String, String> params) throws Exception {
        String paramsStr;
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
            jsonObject.put(stringStringEntry.getKey(), stringStringEntry.getValue());
        }

        jsonArray.put(jsonObject);
        paramsStr = jsonArray.toString();
        return requestDataFromNet(paramsStr);
    }

    private String requestDataFromNet(String paramsStr) {
        // Installs, on every call, a cookie manager that accepts all cookies as the JVM-wide
        // default, so cookies set by the server are kept for later connections made anywhere in
        // the process.
        CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));

        BufferedReader reader = null;
        String result = "";
        try {
            // The JSON text is URL-encoded as UTF-8 before being appended, so quotes, braces and
            // spaces survive inside the query string.
            String tempUrl = TED_GET_SMS_ENTITY + URLEncoder.encode(paramsStr, "UTF-8");
            // Only the base address is logged, not the encoded parameters.
            CommonLogger.i(TAG, "urlNameString =>" + TED_GET_SMS_ENTITY);
            URL realUrl = new URL(tempUrl);
            URLConnection conn = realUrl.openConnection();
            conn.setRequestProperty("Content-Type", "text/html; charset=utf-8");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            conn.setUseCaches(false);
            // Connecting may take up to 5 seconds and each read up to 10 seconds; exceeding either
            // throws into the catch below.
            conn.setConnectTimeout(5 * 1000);//5秒
            conn.setReadTimeout(10 * 1000);//10秒
            conn.connect();
            reader = new BufferedReader(
                    new InputStreamReader(conn.getInputStream(), "utf-8"));
            // 读取返回的内容
            String line;
            // A line separator is appended only after non-empty lines, so blank lines vanish:
            // lines a, empty, b give a, separator, b, separator.
            while ((line = reader.readLine()) != null) {
                result += line;
                if(line.length()>0){
                    result = result + System.lineSeparator();
                }
            }
            // A body starting with Refused is reported as null rather than returned as text.
            if (result != null && result.startsWith("Refused")) {
                return null;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reader is closed on both the normal and the failing path; a close failure is
            // only printed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return result;
    }


    /**
     * Builds one JSON object per map in list order, so [{a=1},{b=2}] becomes
     * [{"a":"1"},{"b":"2"}], then sends it the same way as the single-map overload.
     */
    public String requestData(ArrayList<LinkedHashMap<String, String>> request_params) throws Exception {
        String paramsStr;
        JSONArray jsonArray = new JSONArray();
        Iterator<LinkedHashMap<String, String>> iter = request_params.iterator();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        while(iter.hasNext()){
            params = iter.next();

            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
                jsonObject.put(stringStringEntry.getKey(), stringStringEntry.getValue());
            }
            // Each map is emptied right after its entries are copied, so the caller's maps are all
            // empty when this method returns.
            params.clear();
            jsonArray.put(jsonObject);
        }
        paramsStr = jsonArray.toString();
        return requestDataFromNet(paramsStr);
    }

}
