/*
 * Converts JSON response strings into model objects, collections or status maps, with one public
 * static method per kind of response. The methods share no state and can be called in any order.
 * Each public method parses its own input string and reads most fields with the opt accessors, so
 * an absent field becomes 0, "" or NaN rather than an error. Most methods count a response as
 * successful only when both flag and msgcode are 0, and then read the nested response value.
 * Failure is reported differently per method: as a status on the model, as a "state" entry in a
 * returned map, as an empty collection, or as null. parseLocationSemantics passes its three parsed
 * groups to the private mergeLocationSemantics, which sets their final order.
 */
package com.baidu.map.mecp.util;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.map.mecp.addridentify.AddrResult;
import com.baidu.map.mecp.route.model.CongestionSection;
import com.baidu.map.mecp.route.model.RoadTrafficInfo;
import com.baidu.map.mecp.route.model.TrafficFeedInfo;
import com.baidu.map.mecp.route.model.TrafficRestrictionInfo;
import com.baidu.map.mecp.search.model.IndoorSearchPoi;
import com.baidu.map.mecp.trip.TripApi;
import com.baidu.map.mecp.trip.model.BusStation;
import com.baidu.map.mecp.trip.model.LimitCarnoInfo;
import com.baidu.map.mecp.trip.model.LocationSemantic;
import com.baidu.map.mecp.trip.model.TaxiInfo;
import com.baidu.map.mecp.trip.model.TaxiPartner;
import com.baidu.map.mecp.trip.model.TaxiPlan;
import com.baidu.map.mecp.trip.model.Ticket;
import com.baidu.map.mecp.trip.model.TripState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义响应数据解析器
 */
public class MecpResponseParser {

    /**
     * Reads an address-recognition response in which only flag decides success; msgcode is never
     * consulted. On success with a response.result.addresses array, each element's name becomes
     * one entry, in array order, and a missing name gives "". Every other path returns an empty
     * AddrResult that carries the last status seen.
     */
    public static AddrResult parseAddrResult(String response) {
        // -1 survives only when the text itself fails to parse, because optInt("flag") runs next
        // and yields 0 when flag is missing, so a response without flag counts as success.
        int status = -1;
        try {
            JSONObject json = new JSONObject(response);
            status = json.optInt("flag");
            if(status == 0) {
                JSONObject responseObject = json.optJSONObject("response");
                // Both levels are guarded, so a missing response or result falls through to the
                // empty AddrResult with status 0.
                JSONObject jsonObject = responseObject == null ? null : responseObject.optJSONObject("result");
                if (jsonObject != null) {
                    JSONArray jsonArray = jsonObject.optJSONArray("addresses");
                    if (jsonArray != null) {
                        String[] addresses = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getJSONObject throws JSONException when an element is not an object.
                            // For addresses ["a","b"], plain strings rather than objects, the
                            // catch runs and the method returns an empty AddrResult with status 0,
                            // since status was already taken from flag.
                            addresses[i] = jsonArray.getJSONObject(i).optString("name");
                        }
                        return new AddrResult(status, addresses);
                    }
                }
            } else {
                // Only a non-zero flag logs msg, and the empty result keeps that flag as its
                // status, so flag 3 returns status 3.
                MecpLogUtil.log(json.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("mecp", "mecp addr result json error");
        }
        AddrResult addrResult = new AddrResult();
        addrResult.setStatus(status);
        return addrResult;
    }

    /**
     * Success needs both flag and msgcode at 0. The ticket fields are then copied by name, each as
     * a string and "" when absent, and the returned Ticket's status is fixed at 0.
     */
    public static Ticket parseTicket(String response) {
        int status = -1;
        try {
            JSONObject json = new JSONObject(response);
            status = json.optInt("flag");
            int code = json.optInt("msgcode");
            if (status == 0 && code == 0) {
                JSONObject jsonObject = json.optJSONObject("response");
                // Expects a response object whenever flag and msgcode are both 0, because every
                // field below is read from it without a null check.
                String type = jsonObject.optString("type");
                String month = jsonObject.optString("month");
                String day = jsonObject.optString("day");
                String sTime = jsonObject.optString("sTime");
                String eTime = jsonObject.optString("eTime");
                String sName = jsonObject.optString("sName");
                String eName = jsonObject.optString("eName");
                String flightno = jsonObject.optString("flightno");
                String trainNumber = jsonObject.optString("trainNumber");
                String trainCarriage = jsonObject.optString("trainCarriage");
                String trainSeat = jsonObject.optString("trainSeat");
                return new Ticket(0, type, month, day, sTime, eTime, sName, eName, flightno, trainNumber, trainCarriage, trainSeat);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("mecp", "mecp ticket result json error");
        }
        // In the fallback, status is -1 for unparseable text and otherwise the raw flag, so flag 0
        // with msgcode 7 returns a default Ticket whose status is 0.
        Ticket ticket = new Ticket();
        ticket.setStatus(status);
        return ticket;
    }

    /**
     * Collects the strings of response.patterns into a set, so duplicates collapse and order is
     * not kept: ["a","b","a"] gives {a, b}. It never returns null, because any exception or
     * non-zero flag or msgcode also yields an empty set, so callers cannot tell an error from an
     * empty pattern list.
     */
    public static Set<String> parsePatterns(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int status = json.optInt("flag");
            int code = json.optInt("msgcode");
            if (status == 0 && code == 0) {
                JSONObject jsonObject = json.optJSONObject("response");
                Set<String> patterns = new HashSet<>();
                // A missing response or patterns array makes the loop condition false at once, so
                // the success path then returns an empty set.
                JSONArray array = jsonObject == null ? null : jsonObject.optJSONArray("patterns");
                for (int i = 0; array != null && i < array.length(); i++) {
                    // optString adds non-string elements such as numbers in their text form.
                    patterns.add(array.optString(i));
                }
                return patterns;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new HashSet<>();
    }

    /**
     * 解析行程状态
     * @param response              返回的JSON结构
     * @return                      TripState
     */
    public static TripState parseTripState(String response) {
        // Uses the same fallback as the ticket parser. On success it returns a TripState with
        // status 0 and every flight field read as a string, "" when absent. Otherwise it returns a
        // default TripState whose status is -1 for unparseable text or the raw flag.
        int status = -1;
        try {
            JSONObject json = new JSONObject(response);
            status = json.optInt("flag");
            int code = json.optInt("msgcode");
            if (status == 0 && code == 0) {
                // Relies on the response object being present whenever flag and msgcode are both
                // 0.
                JSONObject jsonObject = json.optJSONObject("response");
                String tripState = jsonObject.optString("tripState");
                String flightCompany = jsonObject.optString("flightCompany");
                String flightDeptimePlanDate = jsonObject.optString("flightDeptimePlanDate");
                String flightArrtimePlanDate = jsonObject.optString("flightArrtimePlanDate");
                String flightDeptimeDate = jsonObject.optString("flightDeptimeDate");
                String flightArrtimeDate = jsonObject.optString("flightArrtimeDate");
                String flightHTerminal = jsonObject.optString("flightHTerminal");
                String flightTerminal = jsonObject.optString("flightTerminal");
                String flightDepAirport = jsonObject.optString("flightDepAirport");
                String flightArrAirport = jsonObject.optString("flightArrAirport");
                String checkinTable = jsonObject.optString("checkinTable");
                String boardGate = jsonObject.optString("boardGate");
                String baggageID = jsonObject.optString("baggageID");
                String boardState = jsonObject.optString("boardState");
                return new TripState(0, tripState, flightCompany, flightDeptimePlanDate, flightArrtimePlanDate, flightDeptimeDate, flightArrtimeDate, flightHTerminal, flightTerminal, flightDepAirport, flightArrAirport, checkinTable, boardGate, baggageID, boardState);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TripState tripState = new TripState();
        tripState.setStatus(status);
        return tripState;
    }

    /**
     * Returns a map with two keys instead of a model. "state" holds -1 for unparseable text or
     * else the raw flag. "supported" holds response.supported on success and 0 in every other
     * case, so flag 0 with a non-zero msgcode gives state 0 and supported 0.
     */
    public static HashMap<String, Integer> parseSupportState(String response) {
        int status = -1;
        int supported = 0;
        try {
            JSONObject json = new JSONObject(response);
            status = json.optInt("flag");
            int code = json.optInt("msgcode");
            if (status == 0 && code == 0) {
                JSONObject jsonObject = json.optJSONObject("response");
                // optInt also converts numeric strings, so "1" becomes 1, while a non-numeric
                // value gives 0.
                supported = jsonObject.optInt("supported");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, Integer> map = new HashMap<>();
        map.put("state", status);
        map.put("supported", supported);
        return map;
    }

    /**
     * Splits a location response into three groups (buildings, one point and pois) and passes them
     * to mergeLocationSemantics for ordering. It returns null for null or empty input or a missing
     * response object, and otherwise a list that may be empty.
     */
    public static List<LocationSemantic> parseLocationSemantics(String s) {
        List<LocationSemantic> building = new ArrayList<>();
        List<LocationSemantic> point = new ArrayList<>();
        List<LocationSemantic> pois = new ArrayList<>();
        // The map is filled only after all three groups have parsed. A failure anywhere therefore
        // leaves it empty, and the merge below receives nulls and returns an empty list.
        HashMap<String, List<LocationSemantic>> responseMap = new HashMap<>();
        // Null or empty input returns null before any JSON parsing happens.
        if (s == null || s.isEmpty()) return null;
        try {
            JSONObject json = new JSONObject(s);
            int flag = json.optInt("flag");
            int code = json.optInt("msgcode");
            if (flag == 0 && code == 0) {
                JSONObject jsonObject = json.optJSONObject("response");
                if (jsonObject == null) {
                    return null;
                }
                JSONArray jsonArray1 = jsonObject.optJSONArray("building");
                JSONObject jsonObject2 = jsonObject.optJSONObject("point");
                JSONArray jsonArray3 = jsonObject.optJSONArray("pois");
                jsonObject.optJSONArray("ap");
                if (jsonArray1 != null) {
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject buildingObject = jsonArray1.optJSONObject(i);
                        if (buildingObject != null) {
                            String poiId = buildingObject.optString("poiId");
                            String uid = buildingObject.optString("uid");
                            String name = buildingObject.optString("name");
                            int type = buildingObject.optInt("type");
                            String tags = buildingObject.optString("tags");
                            MecpLogUtil.log("\u89e3\u6790\u7684type\u4e3a\uff1a" + type);
                            String phone = buildingObject.optString("phone");
                            MecpLogUtil.log("\u89e3\u6790\u7684phone\u4e3a\uff1a" + phone);
                            String pointY = buildingObject.optString("pointY");
                            String pointX = buildingObject.optString("pointX");
                            // Double.valueOf("") throws NumberFormatException when pointY or
                            // pointX is missing, and the broad catch below then drops every group,
                            // including buildings already parsed. pointY is passed as the first
                            // LatLng argument and pointX as the second.
                            LocationSemantic.LatLng latLng = new LocationSemantic.LatLng(Double.valueOf(pointY), Double.valueOf(pointX));
                            LocationSemantic locationSemantic = new LocationSemantic();
                            locationSemantic.setPoiId(poiId);
                            locationSemantic.setUid(uid);
                            locationSemantic.setName(name);
                            locationSemantic.setTags(tags);
                            locationSemantic.setLocation(latLng);
                            locationSemantic.setCityId(buildingObject.optInt("cityId"));
                            locationSemantic.setCityName(buildingObject.optString("cityName"));
                            // Buildings are tagged type 0 whatever the JSON type says. The JSON
                            // type goes through TripApi.PlaceType.valueOf into the place-type
                            // field instead.
                            locationSemantic.setType(0);
                            locationSemantic.setPhone(phone);

                            locationSemantic.setmPlaceType(TripApi.PlaceType.valueOf(type));
                            building.add(locationSemantic);
                        }
                    }
                }
                // The point object carries only ids, name and tags, with no location, phone or
                // city, and is tagged type 2. It still goes into a one-element list so that one
                // map can hold all three groups.
                if (jsonObject2 != null) {
                    String poiId = jsonObject2.optString("poiId");
                    String uid = jsonObject2.optString("uid");
                    String name = jsonObject2.optString("name");
                    String tags = jsonObject2.optString("tags");
                    LocationSemantic locationSemantic = new LocationSemantic();
                    locationSemantic.setPoiId(poiId);
                    locationSemantic.setUid(uid);
                    locationSemantic.setName(name);
                    locationSemantic.setTags(tags);
                    locationSemantic.setType(2);
                    point.add(locationSemantic);
                }
                if (jsonArray3 != null) {
                    for (int i = 0; i < jsonArray3.length(); i++) {
                        JSONObject poiObject = jsonArray3.optJSONObject(i);
                        if (poiObject != null) {
                            String poiId = poiObject.optString("poiId");
                            String uid = poiObject.optString("uid");
                            String name = poiObject.optString("name");
                            String tags = poiObject.optString("tags");
                            String pointY = poiObject.optString("pointY");
                            String pointX = poiObject.optString("pointX");
                            // The coordinate rule for buildings applies here too: a missing pointY
                            // or pointX aborts the whole parse.
                            LocationSemantic.LatLng latLng = new LocationSemantic.LatLng(Double.valueOf(pointY), Double.valueOf(pointX));
                            String phone = poiObject.optString("phone");
                            // optDouble gives NaN when probability is absent.
                            double probability = poiObject.optDouble("probability");
                            LocationSemantic locationSemantic = new LocationSemantic();
                            locationSemantic.setPoiId(poiId);
                            locationSemantic.setUid(uid);
                            locationSemantic.setName(name);
                            locationSemantic.setTags(tags);
                            locationSemantic.setLocation(latLng);
                            locationSemantic.setPhone(phone);
                            locationSemantic.setProbability(probability);
                            // Unlike buildings and the point, POIs keep the type value from the
                            // JSON, or 0 when it is absent.
                            locationSemantic.setType(poiObject.optInt("type"));
                            locationSemantic.setCityId(poiObject.optInt("cityId"));
                            locationSemantic.setCityName(poiObject.optString("cityName"));
                            pois.add(locationSemantic);
                        }
                    }
                }

                // These puts run only on the success path, so a non-zero flag or msgcode leads to
                // an empty merge result.
                responseMap.put("buildings", building);
                responseMap.put("point", point);
                responseMap.put("pois", pois);

            }
        } catch (Exception e) {
            // Catches every Exception, including number-format and null-pointer errors, and then
            // falls through to merging whatever the map holds.
            e.printStackTrace();
            MecpLogUtil.log("parsenearIdentityRst() exception:" + e.toString());
        }
        // Only the first point entry is used; the point list never holds more than one entry.
        List<LocationSemantic> p = responseMap.get("point");
        LocationSemantic point1 = null;
        if (p != null && p.size() > 0) {
            point1 = p.get(0);
        }
        return mergeLocationSemantics(responseMap.get("buildings"), point1, responseMap.get("pois"));
    }


    /**
     * 解析室内POI数据
     * @param jsonData 返回的数据
     * @return 解析后的结果
     */
    public static List<IndoorSearchPoi> parseIndoorSearchPois(String jsonData) {
        // Never returns null. A non-zero flag or msgcode gives an empty list, and an exception
        // gives the items parsed before it.
        List<IndoorSearchPoi> indoorSearchPois = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(jsonData);
            int flag = json.optInt("flag");
            int msgCode = json.optInt("msgcode");
            if (flag == 0 && msgCode == 0) {
                JSONObject response = json.optJSONObject("response");
                // Expects response to be present on success. A missing one throws
                // NullPointerException, and the Exception catch turns that into an empty result.
                JSONArray jsonArray = response.optJSONArray("poiList");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A non-object element yields null here, and the next read throws. The
                        // catch then returns the POIs already added, so [{...}, 5, {...}] returns
                        // only the first POI.
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        String address = jsonObject.optString("address");
                        String floor = jsonObject.optString("floor");
                        String name = jsonObject.optString("name");
                        String phone = jsonObject.optString("phone");
                        // Coordinates are kept as strings here, while the traffic feed parser
                        // below reads them as doubles.
                        String longitude = jsonObject.optString("longitude");
                        String latitude = jsonObject.optString("latitude");
                        String tag = jsonObject.optString("tag");
                        String uid = jsonObject.optString("uid");
                        // distance is 0 when absent.
                        int distance = jsonObject.optInt("distance");
                        IndoorSearchPoi indoorSearchPoi = new IndoorSearchPoi(address, floor, name, phone, longitude, latitude, tag, uid, distance);
                        indoorSearchPois.add(indoorSearchPoi);
                    }
                }
                return indoorSearchPois;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return indoorSearchPois;
    }

    /**
     * 解析路况咨询数据
     * @param jsonData 返回数据
     * @return 路况咨询数据
     */
    public static List<TrafficFeedInfo> parseTrafficFeeds(String jsonData) {
        // Returns a list, possibly empty, on success, and null on a non-zero flag or msgcode or on
        // any exception, so callers must check for null. Items parsed before an exception are
        // discarded.
        List<TrafficFeedInfo> trafficFeedInfoList = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(jsonData);
            int flag = json.optInt("flag");
            int msgCode = json.optInt("msgcode");
            if (flag == 0 && msgCode == 0) {
                // The same response precondition applies. A missing response or a non-object list
                // entry throws, and the method ends in the null return.
                JSONObject response = json.optJSONObject("response");
                JSONArray jsonArray = response.optJSONArray("list");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        int id = jsonObject.optInt("id");
                        // Times are read as longs, 0 when absent. latitude and longitude below
                        // become NaN when absent.
                        long releaseTime = jsonObject.optLong("releaseTime");
                        long expire = jsonObject.optLong("expire");
                        String title = jsonObject.optString("title");
                        String url = jsonObject.optString("url");
                        String source = jsonObject.optString("source");
                        double latitude = jsonObject.optDouble("latitude");
                        double longitude = jsonObject.optDouble("longitude");
                        int distance = jsonObject.optInt("distance");
                        TrafficFeedInfo item = new TrafficFeedInfo(id, releaseTime, expire, title, url, source, latitude, longitude, distance);
                        trafficFeedInfoList.add(item);
                    }
                }
                return trafficFeedInfoList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询车牌是否限号
     * @param response 查询结果返回的json数据
     */
    public static HashMap<String, Object> parseLimitCarno(String response) {
        // Stays null unless the success path finds a response object.
        LimitCarnoInfo limitInfo = null;
        // The state values are -1 for a non-zero flag or msgcode, 0 for success, and 2 when the
        // text is not valid JSON.
        int status = -1;
        try {
            JSONObject json = new JSONObject(response);
            int flag = json.optInt("flag");
            int code = json.optInt("msgcode");
            if (flag == 0 && code == 0) {
                JSONObject jsonObject = json.optJSONObject("response");
                if(jsonObject != null) {
                    limitInfo = new LimitCarnoInfo();
                    String limitCarno = jsonObject.optString("limitCarno");
                    // An empty limitCarno leaves a non-null LimitCarnoInfo with neither city nor
                    // tail number set.
                    if(!TextUtils.isEmpty(limitCarno)) {
                        int cityid = jsonObject.optInt("cityid");
                        limitInfo.setCityId(cityid);
                        limitInfo.setTailNum(limitCarno);
                    }
                }
                // Set after the reads, so state 0 also covers a missing response object, in which
                // case limitInfo is null.
                status = 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            status = 2;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("state", status);
        map.put("limitInfo", limitInfo);
        return map;
    }

    /**
     * 解析公交站信息
     * @param response       返回的JSON数据
     */
    public static HashMap<String, Object> parseBusStation(String response) {
        // -1 remains only when an exception hits before the flag check, such as for unparseable
        // text.
        int status = -1;
        BusStation busStation = null;
        try {
            JSONObject json = new JSONObject(response);
            int flag = json.optInt("flag");
            int code = json.optInt("msgcode");
            if (flag == 0 && code == 0) {
                // Set before the fields are read. A later exception, such as a missing location
                // object, therefore still returns state 0, but busstation is null because
                // busStation is assigned last.
                status = 0;
                JSONObject jsonObject = json.optJSONObject("response");
                // only published once fully parsed
                BusStation parsedStation = new BusStation();
                parsedStation.setName(jsonObject.optString("name"));
                JSONObject location = jsonObject.optJSONObject("location");
                parsedStation.setLatitude(location.optDouble("lat"));
                parsedStation.setLongitude(location.optDouble("lng"));
                parsedStation.setDistance(jsonObject.optInt("distance"));
                String address = jsonObject.optString("address");
                // optString never returns null, so this branch always runs. "L1;L2" becomes [L1,
                // L2], and an empty address becomes a one-element list holding "".
                if(address != null) {
                    parsedStation.setBusLines(Arrays.asList(address.split(";")));
                }
                parsedStation.setProvince(jsonObject.optString("province"));
                parsedStation.setCity(jsonObject.optString("city"));
                parsedStation.setArea(jsonObject.optString("area"));
                parsedStation.setUid(jsonObject.optString("uid"));
                busStation = parsedStation;
            } else {
                // Any non-zero flag or msgcode maps to state 2.
                status = 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("state", status);
        map.put("busstation", busStation);
        return map;
    }

    /**
     * 解析出租车信息
     * @param response 服务器返回的数据
     */
    public static HashMap<String, Object> parseTaxiInfo(String response) {
        // The status codes are 0 for success, -20 for flag 1 with msgcode 10007, -9 for flag 1
        // with msgcode 10002, -1 for any other failure response, and 2 when a JSON read throws.
        int status = -1;
        // Always non-null in the returned map; any field that parsing does not reach keeps its
        // default.
        TaxiInfo taxiInfo = new TaxiInfo();
        try {
            JSONObject json = new JSONObject(response);
            int flag = json.optInt("flag");
            int code = json.optInt("msgcode");
            if (flag == 0 && code == 0) {
                status = 0;
                JSONObject jsonObject = json.optJSONObject("response");
                if(jsonObject != null) {

                    int duration = jsonObject.optInt("duration");
                    taxiInfo.setDuration(duration);

                    // getJSONObject throws JSONException rather than returning null when the key
                    // is missing. A response without activeInfo therefore jumps to the catch with
                    // status 2, and only duration is set on taxiInfo.
                    JSONObject activeInfo = jsonObject.getJSONObject("activeInfo");
                    if(activeInfo != null) {
                        String title = activeInfo.optString("t");
                        String describe = activeInfo.optString("d");
                        taxiInfo.setTitle(title);
                        taxiInfo.setDescribe(describe);
                    }

                    // The same holds for nearbyDriver, and for getJSONArray on plan below: if
                    // either is absent, parsing ends with status 2 and the fields set so far are
                    // kept.
                    JSONObject nearbyDriver = jsonObject.getJSONObject("nearbyDriver");
                    if(nearbyDriver != null) {
                        int price = nearbyDriver.optInt("price");
                        taxiInfo.setPrice(price);

                        int taxiDuration = nearbyDriver.optInt("taxiDuration");
                        taxiInfo.setReceiveDuration(taxiDuration);

                        JSONArray jsonArray = nearbyDriver.getJSONArray("plan");
                        if(jsonArray != null) {
                            List<TaxiPlan> taxiPlanList = new ArrayList<>();
                            for(int i=0; i<jsonArray.length(); i++) {
                                // Non-object plan entries are skipped, and the remaining plans
                                // keep their array order.
                                JSONObject planObject = jsonArray.optJSONObject(i);
                                if(planObject != null) {
                                    TaxiPlan taxiPlan = new TaxiPlan();

                                    int maxPrice = planObject.optInt("maxPrice");
                                    taxiPlan.setMaxPrice(maxPrice);

                                    int minPrice = planObject.optInt("minPrice");
                                    taxiPlan.setMinPrice(minPrice);

                                    String planName = planObject.optString("planName");
                                    taxiPlan.setPlanName(planName);

                                    // optJSONArray is used here, so a plan without partnerList
                                    // leaves its partners unset instead of failing.
                                    JSONArray partnerList = planObject.optJSONArray("partnerList");
                                    if(partnerList != null) {
                                        List<TaxiPartner> taxiPartners = new ArrayList<>();

                                        for(int j=0; j< partnerList.length(); j++) {
                                            JSONObject partnerObject = partnerList.optJSONObject(j);
                                            if(partnerObject != null) {
                                                TaxiPartner taxiPartner = new TaxiPartner();

                                                String logo = partnerObject.optString("logo");
                                                taxiPartner.setLogo(logo);

                                                String name = partnerObject.optString("name");
                                                taxiPartner.setName(name);

                                                taxiPartners.add(taxiPartner);
                                            }
                                        }
                                        // Assigned even when every partner entry was skipped,
                                        // which gives an empty list.
                                        taxiPlan.setPartner(taxiPartners);
                                    }
                                    taxiPlanList.add(taxiPlan);
                                }
                            }
                            taxiInfo.setTaxiPlanList(taxiPlanList);
                        }
                    }
                }
            } else if (flag == 1 && code == 10007) {
                status = -20;
            } else if (flag == 1 && code == 10002) {
                status = -9;
            } else {
                status = -1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            status = 2;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("taxiinfo", taxiInfo);
        map.put("state", status);
        return map;
    }

    /**
     * 解析路况数据
     * @param response       返回的JSON数据
     */
    public static HashMap<String, Object> parseRoadTraffic(String response) {
        // Starts at 2 so that any JSONException before the final assignment reports 2.
        int status = 2;
        List<RoadTrafficInfo> roadTrafficInfos = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(response);
            int flag = json.optInt("flag");
            int code = json.optInt("msgcode");
            // status is only taken over once the whole response has been parsed
            int parsedStatus = flag == 0 && code == 0 ? 0 : 2;
            // The response array is read whatever flag and msgcode say, so a failure response
            // still returns any entries it has, with state 2.
            JSONArray jsonArray = json.optJSONArray("response");
            if(jsonArray != null) {
                for(int i=0; i<jsonArray.length(); i++) {
                    // getJSONObject throws on a non-object entry. State then stays 2 while
                    // roadTrafficInfos keeps the entries already added, so callers can receive
                    // partial data alongside state 2.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if(jsonObject != null) {
                        RoadTrafficInfo roadTrafficInfo = new RoadTrafficInfo();
                        int error_status = jsonObject.optInt("status");
                        roadTrafficInfo.setRoadError(error_status);

                        String description = jsonObject.optString("description");
                        roadTrafficInfo.setDescription(description);

                        JSONObject evaluation = jsonObject.optJSONObject("evaluation");
                        if(evaluation != null) {
                            int eva_status = evaluation.optInt("status");
                            roadTrafficInfo.setOverallStatus(RoadTrafficInfo.TRAFFIC.getValue(eva_status));
                            String status_desc = evaluation.optString("status_desc");
                            roadTrafficInfo.setOverallDesc(status_desc);
                        }

                        JSONArray road_traffic = jsonObject.optJSONArray("road_traffic");
                        if(road_traffic != null) {
                            // Only the first road_traffic element is read; any later roads in the
                            // same entry are ignored.
                            JSONObject roadTraffic0 = road_traffic.optJSONObject(0);
                            if(roadTraffic0 != null) {
                                String road_name = roadTraffic0.optString("road_name");
                                roadTrafficInfo.setRoadName(road_name);

                                JSONArray congestion_sections = roadTraffic0.optJSONArray("congestion_sections");
                                if(congestion_sections != null) {
                                    List<CongestionSection> congestionSections = new ArrayList<>();
                                    for(int j=0; j<congestion_sections.length(); j++) {
                                        // A non-object section throws in the same way and aborts
                                        // the whole parse with state 2.
                                        JSONObject congestionObj = congestion_sections.getJSONObject(j);
                                        CongestionSection section = new CongestionSection();

                                        if(congestionObj != null) {
                                            String section_desc = congestionObj.optString("section_desc");
                                            section.setDescription(section_desc);

                                            int congestion_distance = congestionObj.optInt("congestion_distance");
                                            section.setDistance(congestion_distance);

                                            // optDouble gives NaN when speed is absent, and the
                                            // value is boxed into a Double.
                                            Double speed = congestionObj.optDouble("speed");
                                            section.setSpeed(speed);

                                            String congestion_trend = congestionObj.optString("congestion_trend");
                                            section.setTrend(congestion_trend);

                                            int traffic = congestionObj.optInt("status");
                                            section.setStatus(RoadTrafficInfo.TRAFFIC.getValue(traffic));

                                            congestionSections.add(section);
                                        }
                                    }
                                    roadTrafficInfo.setCongestionSections(congestionSections);
                                }
                            }
                        }
                        // Each entry yields exactly one RoadTrafficInfo, so when parsing completes
                        // the output size equals the size of the response array.
                        roadTrafficInfos.add(roadTrafficInfo);
                    }
                }
            }
            status = parsedStatus;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("state", status);
        map.put("roadTrafficInfos", roadTrafficInfos);
        return map;
    }

    /**
     * 解析返回的限行数据
     * @param jsonData 返回的JSON数据
     * @param key 限行数据所在的字段名
     * @return  解析后的list
     */
    public static List<TrafficRestrictionInfo> parseTrafficRestrictions(String jsonData, String key) {
        // Returns null on a non-zero flag or msgcode or on any exception, and a possibly empty
        // list otherwise. Items parsed before an exception are lost.
        List<TrafficRestrictionInfo> trafficLimits = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(jsonData);
            int flag = json.optInt("flag");
            int msgCode = json.optInt("msgcode");
            if (flag == 0 && msgCode == 0) {
                JSONObject response = json.optJSONObject("response");
                // The caller chooses key, so one parser serves responses that store the city list
                // under different field names. A missing key gives an empty list, not null.
                JSONArray jsonArray = response.optJSONArray(key);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        if (jsonObject != null) {
                            int cityId = jsonObject.optInt("cityId");
                            String cityName = jsonObject.optString("cityName");
                            JSONArray limitJson = jsonObject.optJSONArray("limitData");
                            // Created even when limitData is absent, so each city carries a
                            // non-null, possibly empty list.
                            List<TrafficRestrictionInfo.LimitData> limitDataList = new ArrayList<>();
                            if (limitJson != null) {
                                for (int j = 0; j < limitJson.length(); j++) {
                                    JSONObject limitData = limitJson.optJSONObject(j);
                                    if (limitData != null) {
                                        String date = limitData.optString("date");
                                        String rule = limitData.optString("rule");
                                        String area = limitData.optString("area");
                                        // date, rule and area are each "" when absent.
                                        TrafficRestrictionInfo.LimitData limit = new TrafficRestrictionInfo.LimitData(date, rule, area);
                                        limitDataList.add(limit);
                                    }
                                }
                            }
                            TrafficRestrictionInfo info = new TrafficRestrictionInfo(cityId, cityName, limitDataList);
                            trafficLimits.add(info);
                        }
                    }
                }
                return trafficLimits;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /***
     * 将返回的地点按照一定规则进行排列
     */
    private static List<LocationSemantic> mergeLocationSemantics(List<LocationSemantic> buildingList, LocationSemantic point, List<LocationSemantic> poisList) {
        // The result order is: the first building only, then either the point or the POI matching
        // it, then the remaining POIs. Later buildings are dropped. The method can return an empty
        // list but never null.
        List<LocationSemantic> locationSemanticList = new ArrayList<>();
        boolean hasPoint = false;
        boolean samePoi = false;
        //获取建筑物
        if (buildingList != null && buildingList.size() > 0)
            locationSemanticList.add(buildingList.get(0));

        // A point counts only when it has a non-empty name; an unnamed point is dropped entirely.
        if (point != null && point.getName() != null && !point.getName().equals(""))
            hasPoint = true;

        if (poisList != null && poisList.size() > 0) {
            // samePoi starts true only when a named point exists, and it is cleared if no POI
            // shares the point's uid.
            samePoi = hasPoint;
            if (hasPoint) {
                int k = -1;
                for (int i = 0; i < poisList.size(); i++) {
                    LocationSemantic locationSemantic = poisList.get(i);
                    // Matching is by uid, and only the first match counts. For buildings [B1, B2],
                    // a point with uid u2 and pois [P1 u1, P2 u2, P3 u3], the result is [B1, P2,
                    // P1, P3]: the point object itself is not added, because its matching POI
                    // takes that place.
                    if (locationSemantic != null && locationSemantic.getUid().equals(point.getUid())) {
                        k = i;
                        break;
                    }
                }
                if (k == -1) {
                    samePoi = false;
                    // With no match, the point goes before all POIs: the same data with a point
                    // uid of u9 gives [B1, point, P1, P2, P3].
                    locationSemanticList.add(point);
                }
                if (samePoi) {
                    locationSemanticList.add(poisList.get(k));
                    for (int j = 0; j < poisList.size(); j++) {
                        if (j != k) {
                            locationSemanticList.add(poisList.get(j));
                        }
                    }
                } else {
                    // Reached only when no POI matched, after the point has been added above, so
                    // the POIs follow in their original order.
                    locationSemanticList.addAll(poisList);
                }
            } else {
                // With no named point, the POIs follow the building in their original order.
                locationSemanticList.addAll(poisList);
            }
        } else {
            // With no POIs, a named point follows the building, so the result holds at most two
            // items.
            if (hasPoint)
                locationSemanticList.add(point);
        }
        return locationSemanticList;
    }
}
