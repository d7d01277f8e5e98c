/*
 * Static helpers that map an HTTP state to a numeric error code, fetch SMS templates from a remote
 * service unless the stored copy is under seven days old, pick per-channel keys into
 * ChannelConfig, read the installed map app's version as an integer, look up city codes, build a
 * sorted and hashed request signature, and convert a coordinate pair through a banded polynomial.
 * Shared state is the static Context set by setContext, which getMapVersionCode needs, and
 * ChannelConfig.mpk, which applyChannel writes and requestSmsTemplateIfStale sends. The template
 * response goes to SmsTemplateCallback, which stores the result and its timestamp in ConfigStore.
 */
package com.baidu.map.mecp.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.baidu.map.mecp.config.ConfigStore;
import com.baidu.map.mecp.http.HttpClient;
import com.baidu.map.mecp.http.HttpClientManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class ParkDataHub {

    /**
     * Set only through setContext and null until then; while it is null, getMapVersionCode returns
     * 0.
     */
    static Context appContext = null;


    /**
     * Filled once by the static block below; getCityCode reads it and nothing shown changes it
     * afterwards.
     */
    static HashMap<String, Integer> cityCodes = new HashMap<>();

    static {
        cityCodes.put("北京", 131);
        cityCodes.put("上海", 289);
        cityCodes.put("重庆", 132);
        cityCodes.put("成都", 75);
        cityCodes.put("杭州", 179);
        cityCodes.put("广州", 257);
        cityCodes.put("天津", 332);
        cityCodes.put("武汉", 218);
        cityCodes.put("深圳", 340);
        cityCodes.put("西安", 233);
        cityCodes.put("苏州", 224);
        cityCodes.put("南京", 315);
        cityCodes.put("青岛", 236);
        cityCodes.put("长沙", 158);
        cityCodes.put("郑州", 268);
        cityCodes.put("大连", 167);
        cityCodes.put("沈阳", 58);
        cityCodes.put("无锡", 317);
        cityCodes.put("宁波", 180);
        cityCodes.put("合肥", 127);
        cityCodes.put("哈尔滨", 48);
        cityCodes.put("厦门", 194);
        cityCodes.put("贵阳", 146);
        cityCodes.put("张家界", 312);
        cityCodes.put("昆明", 104);
        cityCodes.put("石家庄", 150);
        cityCodes.put("南宁", 261);
        cityCodes.put("济南", 288);
        cityCodes.put("九江", 349);
        cityCodes.put("温州", 178);
        cityCodes.put("长春", 53);
        cityCodes.put("南昌", 163);
        cityCodes.put("黄山", 252);
        cityCodes.put("秦皇岛", 148);
        cityCodes.put("烟台", 326);
        cityCodes.put("遵义", 262);
        cityCodes.put("太原", 176);
        cityCodes.put("丽江", 114);
        cityCodes.put("福州", 300);
        cityCodes.put("桂林", 142);
        cityCodes.put("兰州", 36);
        cityCodes.put("呼和浩特", 321);
        cityCodes.put("吉林", 55);
        cityCodes.put("珠海", 140);
        cityCodes.put("洛阳", 153);
    }

    static double mcScaleThresholds[] = {12890594.86, 8362377.87, 5591021, 3481989.83, 1678043.12, 0};

    /**
     * Band limits for convertMcToLngLat, descending and ending at 0: the first entry that |y| *
     * 1E6 exceeds picks the row of mcForwardCoefficients at the same index, so both arrays must
     * keep six entries in matching order.
     */
    static double scaleThresholds[] = {75000000, 60000000, 45000000, 30000000, 15000000, 0};

    /**
     * 逆向投影系数表
     */
    static double mcInverseCoefficients[][] = {
            {1.410526172116255e-8, 8.98305509648872e-6, -1.9939833816331, 200.9824383106796, -187.2403703815547, 91.6087516669843, -23.38765649603339, 2.57121317296198, -0.03801003308653, 17337981.2},
            {-7.435856389565537e-9, 8.983055097726239e-6, -0.786252018862890, 96.32687599759846, -1.85204757529826, -59.36935905485877, 47.40033549296737, -16.50741931063887, 2.28786674699375, 10260144.86},
            {-3.030883460898826e-8, 8.98305509983578e-6, 0.300713162876160, 59.74293618442277, 7.357984074871, -25.38371002664745, 13.45380521110908, -3.29883767235584, 0.327109053634750, 6856817.37},
            {-1.981981304930552e-8, 8.983055099779535e-6, 0.032781828525910, 40.31678527705744, 0.656592986772770, -4.44255534477492, 0.853419118052630, 0.129233479982040, -0.046257360075610, 4482777.06},
            {3.091913710684370e-9, 8.983055096812155e-6, 0.000069957240620, 23.10934304144901, -0.000236634905110, -0.632181781024200, -0.006634944672730, 0.034300823979530, -0.004660438763320, 2555164.4},
            {2.890871144776878e-9, 8.983055095805407e-6, -0.000000030682980, 7.471370254680320, -0.000003539379940, -0.021451448610370, -0.000012344265960, 0.000103229527730, -0.000003238903640, 826088.5}
    };

    /**
     * 正向投影系数表
     */
    static double mcForwardCoefficients[][] = {
            {-0.0015702102444, 111320.7020616939, 1.704480524535203E15, -1.033898737604234E16, 2.611266785660388E16, -3.51496691766537E16, 2.659570071840392E16, -1.072501245418824E16, 1.800819912950474E15, 82.5},
            {0.0008277824516172526, 111320.7020463578, 647795574.6671607, -4082003173.641316, 10774905663.51142, -15171875531.51559, 12053065338.62167, -5124939663.577472, 913311935.9512032, 67.5},
            {0.00337398766765, 111320.7020202162, 4481351.045890365, -23393751.19931662, 79682215.47186455, -115964993.2797253, 97236711.15602145, -43661946.33752821, 8477230.501135234, 52.5},
            {0.00220636496208, 111320.7020209128, 51751.86112841131, 3796837.749470245, 992013.7397791013, -1221952.21711287, 1340652.697009075, -620943.6990984312, 144416.9293806241, 37.5},
            {-0.0003441963504368392, 111320.7020576856, 278.2353980772752, 2485758.690035394, 6070.750963243378, 54821.18345352118, 9540.606633304236, -2710.55326746645, 1405.483844121726, 22.5},
            {-0.0003218135878613132, 111320.7020701615, 0.003693834312890000, 823725.6402795718, 0.461049869090930, 2351.343141331292, 1.580607842981990, 8.77738589078284, 0.372388842524240, 7.45}
    };


    /**
     * Switches on the enum constant's name, so a null argument throws NullPointerException and any
     * name not listed, including a renamed constant, falls to 999.
     */
    public static int toErrorCode(HttpClient.HttpStateError httpStateError) {


        switch (httpStateError.toString()) {
            //NETWORK_ERROR：网络错误 -> 错误码：1；NETWORK_TIMEOUT：网络超时 -> 错误码：1；
            //SERVER_ERROR：服务错误 -> 错误码：2；INNER_ERROR：内部错误 -> 错误码：2；
            case "NETWORK_ERROR":
            case "NETWORK_TIMEOUT":
                return 1;
            case "SERVER_ERROR":
            case "INNER_ERROR":
                return 2;
            //REQUEST_ERROR：请求错误 -> 错误码：-19；
            case "REQUEST_ERROR":
                return -19;
            //NO_ERROR：无错误 -> 错误码：0；
            case "NO_ERROR":
                return 0;
            //UNKNOWN：未知错误 -> 错误码：999；
            default:
                return 999;
        }
    }


    public static void requestSmsTemplateIfStale(){
        // Returns early while the last saved update is under seven days old: 1000*60*60*24*7 =
        // 604,800,000 ms, which still fits in an int. The time is saved only after a response
        // yields patterns, so a failed or empty response leaves it stale and the next call asks
        // again.
        if((System.currentTimeMillis()-ConfigStore.getInstance().getSmsTemplateUpdateTime())<1000*60*60*24*7){
            return;
        }
        String url = "https://newclient.map.baidu.com/client/infopass/infopass/mecp";
        String method = "getSmsTemplate";
        HashMap<String, String> params = new HashMap<>();
        params.put("oem", ParkDataHub.getChannel());
        params.put("mb",Build.PRODUCT);
        params.put("os","android"+Build.VERSION.RELEASE);
        params.put("cuid",ConfigStore.getInstance().getCuid());

        params.put("sdkVer", "1.3.2");
        // mpk is whatever applyChannel last stored in ChannelConfig, or that field's initial value
        // if applyChannel has not run.
        params.put("mpk", ChannelConfig.mpk);
        // The response goes to SmsTemplateCallback, which saves the templates and the update time
        // checked above.
        HttpClientManager.post(url,method,params,new SmsTemplateCallback());
    }

    public static String getChannel(){
        // Hard-coded, so applyChannel always takes the vivo branch and requestSmsTemplateIfStale
        // always sends oem=vivo.
        String channel = "vivo";
        return  channel;
    }

    public static void applyChannel(){
        String channel = getChannel();
        // Each branch sets mpk; only oppoLDC, hisense, xiaomi, zhuoyi and zhongxing also set
        // channelKey, so the others leave channelKey at its prior value. An unmatched channel
        // changes nothing.
        switch (channel){
            case "360":
                ChannelConfig.mpk=ChannelConfig.mpk360;
                break;
            case "diyijinchang":
                ChannelConfig.mpk=ChannelConfig.mpkDiyijinchang;
                break;
            case "huawei":
                ChannelConfig.mpk=ChannelConfig.mpkHuawei;
                break;
            case "meizu":
                ChannelConfig.mpk=ChannelConfig.mpkMeizu;
                break;
            case "oppo":
                ChannelConfig.mpk=ChannelConfig.mpkOppo;
                break;
            case "oppoLDC":
                ChannelConfig.mpk=ChannelConfig.mpkOppoLdc;
                ChannelConfig.channelKey=ChannelConfig.channelKeyOppoLdc;
                break;
            case "vivo":
                ChannelConfig.mpk=ChannelConfig.mpkVivo;
                break;
            case "hisense":
                ChannelConfig.mpk=ChannelConfig.mpkHisense;
                ChannelConfig.channelKey=ChannelConfig.channelKeyHisense;
                break;
            case "xiaomi":
                ChannelConfig.mpk=ChannelConfig.mpkXiaomi;
                ChannelConfig.channelKey=ChannelConfig.channelKeyXiaomi;
                break;
            case "zhuoyi":
                ChannelConfig.mpk=ChannelConfig.mpkZhuoyi;
                ChannelConfig.channelKey=ChannelConfig.channelKeyZhuoyi;
                break;
            case "zhongxing":
                ChannelConfig.mpk=ChannelConfig.mpkZhongxing;
                ChannelConfig.channelKey=ChannelConfig.channelKeyZhongxing;
                break;
            case "test":
                ChannelConfig.mpk=ChannelConfig.mpkTest;
                break;
            default:
                break;
        }
    }

    /*
        获取百度地图app版本号
        示例  versionName111 : 10.16.5  versionName222 : 10165
     */
    public static int getMapVersionCode() {
        int versionCode = 0;
        PackageInfo appInfo = null;
        Context context = ParkDataHub.getContext();
        // Without a context from setContext the method returns 0 without touching the package
        // manager.
        if (context != null) {
            try {
                // Throws if the map app is not installed; the catch below turns that into 0.
                appInfo = context.getPackageManager().getPackageInfo("com.baidu.BaiduMap", 0);
                String versionStr = appInfo.versionName;
                if (versionStr != null && versionStr.length() > 0) {
                    MecpLogUtil.log("versionName111 : " + versionStr);
                    versionStr = versionStr.trim();
                    // Removing the dots and parsing the rest yields one integer, e.g. "9.8.0"
                    // becomes "980" and then 980; a name with letters or other separators fails
                    // Integer.valueOf and ends in 0.
                    versionStr = versionStr.replace(".", "");
                    versionStr = versionStr.trim();

                    MecpLogUtil.log("versionName222 : " + versionStr);
                    versionCode = Integer.valueOf(versionStr);
                }
            } catch (Exception e) {
                // Any failure, a missing package or an unparsable name, gives 0, the same value as
                // having no context.
                versionCode = 0;
            }
        }
        return versionCode;
    }

    /**
     * Plain mutable holder for a coordinate pair, used as both input and output of projectPoint.
     */
    public static class Point2 {
        double longitude;
        double latitude;
    }

    public static Context getContext() { return appContext; }

    /**
     * Applies one coefficient row: longitude is index 0 plus index 1 times |longitude|, latitude
     * is a sixth-degree polynomial in k = |latitude| / row[9] using indexes 2 to 8, then the input
     * signs are restored. The row needs at least ten values. E.g. with the last forward row and
     * latitude 10, k = 10 / 7.45 ≈ 1.342.
     */
    public static Point2 projectPoint(Point2 slice, double[] _coefficients) {
        Point2 c = new Point2();

        double _LLBAND[] = _coefficients;
        c.longitude = _LLBAND[0] + _LLBAND[1] * Math.abs(slice.longitude);
        double k = Math.abs(slice.latitude) / _LLBAND[9];
        c.latitude = _LLBAND[2] + _LLBAND[3] * k +
                _LLBAND[4] * k * k + _LLBAND[5] * k * k * k +
                _LLBAND[6] * k * k * k * k + _LLBAND[7] * k * k * k * k * k +
                _LLBAND[8] * k * k * k * k * k * k;
        // The work above used absolute values, so these lines put back the input signs; a zero
        // input keeps a positive sign.
        c.longitude *= (slice.longitude < 0 ? -1 : 1);
        c.latitude *= (slice.latitude < 0 ? -1 : 1);

        return c;
    }

    static public String getCityCode(String city) {
        // Returns the code as a decimal string, e.g. "北京" gives "131"; an unlisted or null name
        // gives an empty string rather than null.
        if (cityCodes != null && cityCodes.containsKey(city))
            return String.valueOf(cityCodes.get(city));
        else
            return "";
    }

    static public String signParams(HashMap<String, String> params, String idtString) {

        if (params == null) {
            return "";
        }


        // HashMap iteration order is unspecified, so the keys are copied out and sorted to make
        // the signed string independent of insertion order.
        Iterator<String> iter = params.keySet().iterator();

        ArrayList<String> keyList = new ArrayList<String>();

        while (iter.hasNext()) {
            keyList.add(iter.next());
        }

        // Natural String order compares UTF-16 code units, so uppercase keys sort before lowercase
        // ones.
        Collections.sort(keyList);

        StringBuffer psb = new StringBuffer();

        for (int i = 0; i < keyList.size(); i++) {

            String key = keyList.get(i);
            // Keys are appended as they are; only values go through URL encoding.
            psb.append(key);
            psb.append    ("=");
            String lValue = null;
            try {
                // URLEncoder uses form encoding, so a space becomes "+": {b="x y", a="1"} builds
                // "a=1&b=x+y". UTF-8 is a charset every Java platform must support, so the catch
                // below is not expected to run.
                lValue = URLEncoder.encode(params.get(key), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();

            }
            psb.append(lValue);

            if (i < keyList.size() - 1) {
                psb.append("&");
            }
        }


        MecpLogUtil.log(" SIGN_BE = " + psb.toString());

        // idtString is appended right after the last pair, with no separator, before the whole
        // string is hashed.
        return SignHasher.hash(psb.toString() + idtString);
    }

    static public HashMap<String, Double> convertMcToLngLat(double y, double x) {

        Point2 point2 = new Point2();
        // Only the magnitude of y scaled by 1E6 picks the band; flooring it at 0.1 means any
        // finite y exceeds the final threshold of 0, so a row is found.
        point2.latitude = Math.abs( y * 1E6);
        if (point2.latitude < 0.1)
            point2.latitude = 0.1;
        double [] cc = null;
        // Example: y = 40 gives 40,000,000, which is not above 75,000,000, 60,000,000 or
        // 45,000,000 but is above 30,000,000, so index 3 and its divisor 37.5 are chosen.
        for (int i = 0; i < ParkDataHub.scaleThresholds.length; i++) {
            if (point2.latitude > ParkDataHub.scaleThresholds[i]) {
                cc = mcForwardCoefficients[i];
                break;
            }
        }


        // The scaled value served only for band selection; projectPoint transforms the raw x and
        // y.
        point2.longitude = x;
        point2.latitude = y;
        point2 = projectPoint(point2, cc);
        // Returns a fresh map holding exactly the keys longitude and latitude.
        HashMap<String, Double> re = new HashMap<>();
        re.put("longitude", point2.longitude);
        re.put("latitude", point2.latitude);
        return re;
    }

    public static void setContext(Context context) {
        // Overwrites any earlier context; getMapVersionCode reads whichever was set last.
        appContext = context;
    }


}
