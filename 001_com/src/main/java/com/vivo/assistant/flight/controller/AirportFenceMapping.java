/*
 * Builds, once at class load, a static map from three-letter airport codes to JSON fence strings;
 * each fence is a polygon of four latitude/longitude corners. The map is filled in the instance
 * initializer of an anonymous HashMap subclass, which calls buildFenceCoordinates once per
 * airport. Seventeen codes are registered, from PVG to KMG. getAirportFences returns that same
 * mutable map rather than a copy, so a change made by one caller is seen by every other caller.
 */
package com.vivo.assistant.flight.controller;

import java.util.HashMap;
import java.util.Map;

import log.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AirportFenceMapping {

    /**
     * The field is public and not final, so code can reach the map without the getter. A HashMap
     * does not keep the order of the puts below, so iteration order differs from this listing.
     * Putting a code that is already present replaces its fence.
     */
    public static Map<String, String> airportFences = new HashMap<String, String>() {
        {
            //上海浦东国际机场(PVG)
            double shpd01Lat = 31.1725310000;
            double shpd01Lon = 121.8063620000;

            double shpd02Lat = 31.1662310000;
            double shpd02Lon = 121.7755180000;

            double shpd03Lat = 31.1125040000;
            double shpd03Lon = 121.7965250000;

            double shpd04Lat = 31.1182180000;
            double shpd04Lon = 121.8266270000;

            // Corners are appended to the JSON array in argument order 01 to 04, so the polygon's
            // edges follow that numbering. For PVG the latitudes span 31.1125 to 31.1725 (about
            // 0.060 degrees) and the longitudes span 121.7755 to 121.8266 (about 0.051 degrees).
            put("PVG", buildFenceCoordinates(shpd01Lat, shpd01Lon, shpd02Lat, shpd02Lon, shpd03Lat, shpd03Lon, shpd04Lat, shpd04Lon));

            //上海虹桥国际机场(SHA)

            double shhq01Lat = 31.2178010000;
            double shhq01Lon = 121.3231210000;

            double shhq02Lat = 31.2189930000;
            double shhq02Lon = 121.3385270000;

            double shhq03Lat = 31.1788230000;
            double shhq03Lon = 121.3406510000;

            double shhq04Lat = 31.1781230000;
            double shhq04Lon = 121.3267610000;

            // SHA is the narrowest box east to west: its longitudes run from 121.3231 to 121.3407,
            // about 0.018 degrees, against about 0.041 degrees of latitude.
            put("SHA", buildFenceCoordinates(shhq01Lat, shhq01Lon, shhq02Lat, shhq02Lon, shhq03Lat, shhq03Lon, shhq04Lat, shhq04Lon));

            //广州白云国际机场(CAN)

            double bykj01Lat = 23.4272740000;
            double bykj01Lon = 113.2826610000;

            double bykj02Lat = 23.4050700000;
            double bykj02Lon = 113.3325840000;

            double bykj03Lat = 23.3496010000;
            double bykj03Lon = 113.3172430000;

            double bykj04Lat = 23.3709500000;
            double bykj04Lon = 113.2716960000;

            // CAN spans about 0.078 degrees of latitude (23.3496 to 23.4273) and about 0.061
            // degrees of longitude (113.2717 to 113.3326).
            put("CAN", buildFenceCoordinates(bykj01Lat, bykj01Lon, bykj02Lat, bykj02Lon, bykj03Lat, bykj03Lon, bykj04Lat, bykj04Lon));

            //深圳宝安国际机场(SZX)
            double szba01Lat = 22.6546930000;
            double szba01Lon = 113.7847800000;

            double szba02Lat = 22.6647780000;
            double szba02Lon = 113.8073460000;

            double szba03Lat = 22.6190180000;
            double szba03Lon = 113.8311480000;

            double szba04Lat = 22.6104740000;
            double szba04Lon = 113.8103690000;

            // SZX spans latitudes 22.6105 to 22.6648 and longitudes 113.7848 to 113.8311, roughly
            // 0.054 by 0.046 degrees.
            put("SZX", buildFenceCoordinates(szba01Lat, szba01Lon, szba02Lat, szba02Lon, szba03Lat, szba03Lon, szba04Lat, szba04Lon));

            //北京首都国际
            double bjsd01Lat = 40.1022630000;
            double bjsd01Lon = 116.5703200000;

            double bjsd02Lat = 40.1050120000;
            double bjsd02Lon = 116.6083520000;

            double bjsd03Lat = 40.0544130000;
            double bjsd03Lon = 116.6181980000;

            double bjsd04Lat = 40.0528810000;
            double bjsd04Lon = 116.5789880000;

            // Stored under the key PEK; its latitudes run from 40.0529 to 40.1050, about 0.052
            // degrees, and its longitudes from 116.5703 to 116.6182.
            put("PEK", buildFenceCoordinates(bjsd01Lat, bjsd01Lon, bjsd02Lat, bjsd02Lon, bjsd03Lat, bjsd03Lon, bjsd04Lat, bjsd04Lon));


            //北京大兴国际机场（PKX）
            double bjdx01Lat = 39.5187690000;
            double bjdx01Lon = 116.3611630000;

            double bjdx02Lat = 39.5243180000;
            double bjdx02Lon = 116.4259410000;

            double bjdx03Lat = 39.4718630000;
            double bjdx03Lon = 116.4315710000;

            double bjdx04Lat = 39.4692690000;
            double bjdx04Lon = 116.3696100000;

            // PKX is wider than it is tall: 0.070 degrees of longitude (116.3612 to 116.4316)
            // against 0.055 degrees of latitude.
            put("PKX", buildFenceCoordinates(bjdx01Lat, bjdx01Lon, bjdx02Lat, bjdx02Lon, bjdx03Lat, bjdx03Lon, bjdx04Lat, bjdx04Lon));

            //杭州萧山国际(HGH)
            double hzxse01Lat = 30.2351350000;
            double hzxse01Lon = 120.3994290000;

            double hzxse02Lat = 30.2549970000;
            double hzxse02Lon = 120.4468130000;

            double hzxse03Lat = 30.2381510000;
            double hzxse03Lon = 120.4552640000;

            double hzxse04Lat = 30.2189290000;
            double hzxse04Lon = 120.4081100000;

            // HGH spans latitudes 30.2189 to 30.2550 (about 0.036 degrees) and longitudes 120.3994
            // to 120.4553 (about 0.056 degrees).
            put("HGH", buildFenceCoordinates(hzxse01Lat, hzxse01Lon, hzxse02Lat, hzxse02Lon, hzxse03Lat, hzxse03Lon, hzxse04Lat, hzxse04Lon));


            //南京禄口国际机场(NKG)
            double nklk01Lat = 31.7288930000;
            double nklk01Lon = 118.8352190000;

            double nklk02Lat = 31.7524230000;
            double nklk02Lon = 118.8803960000;

            double nklk03Lat = 31.7370330000;
            double nklk03Lon = 118.8932910000;

            double nklk04Lat = 31.7123450000;
            double nklk04Lon = 118.8474960000;

            // NKG spans latitudes 31.7123 to 31.7524 and longitudes 118.8352 to 118.8933, about
            // 0.040 by 0.058 degrees.
            put("NKG", buildFenceCoordinates(nklk01Lat, nklk01Lon, nklk02Lat, nklk02Lon, nklk03Lat, nklk03Lon, nklk04Lat, nklk04Lon));

            //香港国际（HKG）
            double xgdw01Lat = 22.3218560000;
            double xgdw01Lon = 113.8760620000;

            double xgdw02Lat = 22.3346770000;
            double xgdw02Lon = 113.9185270000;

            double xgdw03Lat = 22.3013370000;
            double xgdw03Lon = 113.9422520000;

            double xgdw04Lat = 22.2928610000;
            double xgdw04Lon = 113.8972390000;

            // HKG spans latitudes 22.2929 to 22.3347 and longitudes 113.8761 to 113.9423, about
            // 0.042 by 0.066 degrees.
            put("HKG", buildFenceCoordinates(xgdw01Lat, xgdw01Lon, xgdw02Lat, xgdw02Lon, xgdw03Lat, xgdw03Lon, xgdw04Lat, xgdw04Lon));

            //成都双流国际(CTU)

            double cdsl01Lat = 30.5992880000;
            double cdsl01Lon = 103.9545370000;

            double cdsl02Lat = 30.5608960000;
            double cdsl02Lon = 103.9576110000;

            double cdsl03Lat = 30.5459320000;
            double cdsl03Lon = 103.9329690000;

            double cdsl04Lat = 30.5187180000;
            double cdsl04Lon = 103.9362560000;

            // CTU has the largest latitude span in the map, 30.5187 to 30.5993 or about 0.081
            // degrees, but only about 0.025 degrees of longitude.
            put("CTU", buildFenceCoordinates(cdsl01Lat, cdsl01Lon, cdsl02Lat, cdsl02Lon, cdsl03Lat, cdsl03Lon, cdsl04Lat, cdsl04Lon));

            //成都天府国际(TFU)
            double cdtf01Lat = 30.3430060000;
            double cdtf01Lon = 104.4370690000;

            double cdtf02Lat = 30.3335990000;
            double cdtf02Lon = 104.4685050000;

            double cdtf03Lat = 30.2781950000;
            double cdtf03Lon = 104.4382790000;

            double cdtf04Lat = 30.2867100000;
            double cdtf04Lon = 104.4129910000;

            // TFU spans latitudes 30.2782 to 30.3430 and longitudes 104.4130 to 104.4685, about
            // 0.065 by 0.056 degrees.
            put("TFU", buildFenceCoordinates(cdtf01Lat, cdtf01Lon, cdtf02Lat, cdtf02Lon, cdtf03Lat, cdtf03Lon, cdtf04Lat, cdtf04Lon));

            //重庆江北国际(CKG)
            double cqjb01Lat = 29.7410240000;
            double cqjb01Lon = 106.6437880000;

            double cqjb02Lat = 29.7538300000;
            double cqjb02Lon = 106.6802040000;

            double cqjb03Lat = 29.7113320000;
            double cqjb03Lon = 106.6608210000;

            double cqjb04Lat = 29.7060090000;
            double cqjb04Lon = 106.6296050000;

            // CKG spans latitudes 29.7060 to 29.7538 and longitudes 106.6296 to 106.6802, each
            // about 0.05 degrees.
            put("CKG", buildFenceCoordinates(cqjb01Lat, cqjb01Lon, cqjb02Lat, cqjb02Lon, cqjb03Lat, cqjb03Lon, cqjb04Lat, cqjb04Lon));

            //武汉天河国际(WUH)
            double whth01Lat = 30.7987610000;
            double whth01Lon = 114.2218520000;

            double whth02Lat = 30.7844840000;
            double whth02Lon = 114.2415450000;

            double whth03Lat = 30.7536630000;
            double whth03Lon = 114.2079540000;

            double whth04Lat = 30.7666450000;
            double whth04Lon = 114.1898150000;

            // WUH spans latitudes 30.7537 to 30.7988 and longitudes 114.1898 to 114.2415.
            put("WUH", buildFenceCoordinates(whth01Lat, whth01Lon, whth02Lat, whth02Lon, whth03Lat, whth03Lon, whth04Lat, whth04Lon));


            //哈尔滨国际
            double hebgj01Lat = 45.6426890000;
            double hebgj01Lon = 126.2590220000;

            double hebgj02Lat = 45.6059520000;
            double hebgj02Lon = 126.2427590000;

            double hebgj03Lat = 45.5748520000;
            double hebgj03Lon = 126.2074750000;

            double hebgj04Lat = 45.6070430000;
            double hebgj04Lon = 126.2147270000;

            // HRB is stored under that key although the label above gives only the name; it is the
            // northernmost fence, with latitudes 45.5749 to 45.6427.
            put("HRB", buildFenceCoordinates(hebgj01Lat, hebgj01Lon, hebgj02Lat, hebgj02Lon, hebgj03Lat, hebgj03Lon, hebgj04Lat, hebgj04Lon));


            //厦门高崎(XMN)
            double xmngq01Lat = 24.5363290000;
            double xmngq01Lon = 118.1136940000;

            double xmngq02Lat = 24.5551880000;
            double xmngq02Lon = 118.1408070000;

            double xmngq03Lat = 24.5451620000;
            double xmngq03Lon = 118.1489210000;

            double xmngq04Lat = 24.5289260000;
            double xmngq04Lon = 118.1205110000;

            // XMN is the smallest box: about 0.026 degrees of latitude (24.5289 to 24.5552) by
            // 0.035 degrees of longitude.
            put("XMN", buildFenceCoordinates(xmngq01Lat, xmngq01Lon, xmngq02Lat, xmngq02Lon, xmngq03Lat, xmngq03Lon, xmngq04Lat, xmngq04Lon));

            //南昌昌北(KHN)
            double csdw01Lat = 28.8812600000;
            double csdw01Lon = 115.9083000000;

            double csdw02Lat = 28.8726190000;
            double csdw02Lon = 115.9211310000;

            double csdw03Lat = 28.8411270000;
            double csdw03Lon = 115.9049740000;

            double csdw04Lat = 28.8499770000;
            double csdw04Lon = 115.8931760000;

            // KHN spans latitudes 28.8411 to 28.8813 and longitudes 115.8932 to 115.9211, about
            // 0.040 by 0.028 degrees.
            put("KHN", buildFenceCoordinates(csdw01Lat, csdw01Lon, csdw02Lat, csdw02Lon, csdw03Lat, csdw03Lon, csdw04Lat, csdw04Lon));

            //昆明长水(KMG)
            double klmgjc01Lat = 25.1304730000;
            double klmgjc01Lon = 102.9414570000;

            double klmgjc02Lat = 25.1218370000;
            double klmgjc02Lon = 102.9581100000;

            double klmgjc03Lat = 25.0902460000;
            double klmgjc03Lon = 102.9303290000;

            double klmgjc04Lat = 25.1002960000;
            double klmgjc04Lon = 102.9137690000;

            // KMG is the last entry and the westernmost fence, with longitudes 102.9138 to
            // 102.9581.
            put("KMG", buildFenceCoordinates(klmgjc01Lat, klmgjc01Lon, klmgjc02Lat, klmgjc02Lon, klmgjc03Lat, klmgjc03Lon, klmgjc04Lat, klmgjc04Lon));


        }
    };

    /**
     * Hands back the live static map, not a snapshot.
     */
    public static Map<String,String> getAirportFences() {
        return airportFences;
    }

    /**
     * 由四个顶点的经纬度生成围栏坐标的JSON字符串
     */
    public static String buildFenceCoordinates(double shpd01Lat, double shpd01Lon, double shpd02Lat, double shpd02Lon, double shpd03Lat, double shpd03Lon, double shpd04Lat, double shpd04Lon) {
        // The object is assigned inside the try but before any call that can throw, so the
        // toString at the end never runs on null.
        JSONObject fenceCoordinatesJsonObject = null;
        try {
            fenceCoordinatesJsonObject = new JSONObject();
            JSONArray points = new JSONArray();
            JSONObject point01 = new JSONObject();
            // putOpt runs JSONObject's number check, so a NaN or infinite coordinate throws
            // JSONException, which is caught below.
            point01.putOpt("latitude",shpd01Lat);
            point01.putOpt("longitude",shpd01Lon);
            points.put(point01);

            JSONObject point02 = new JSONObject();
            point02.putOpt("latitude",shpd02Lat);
            point02.putOpt("longitude",shpd02Lon);
            points.put(point02);

            JSONObject point03 = new JSONObject();
            point03.putOpt("latitude",shpd03Lat);
            point03.putOpt("longitude",shpd03Lon);
            points.put(point03);

            JSONObject point04 = new JSONObject();
            point04.putOpt("latitude",shpd04Lat);
            point04.putOpt("longitude",shpd04Lon);
            points.put(point04);

            // The finished shape is {"coordinates":[{"latitude":..,"longitude":..}, ...]} with
            // four entries; coordinates is the only key.
            fenceCoordinatesJsonObject.putOpt("coordinates",points);
        }catch (JSONException e){
            // Execution continues after the log. points is attached only as the last step, so any
            // failure before that returns "{}".
            AppLog.error("AirportFenceMapping", "getFenceCenter: " + e.getMessage());
        }
        return fenceCoordinatesJsonObject.toString();
    }
}
