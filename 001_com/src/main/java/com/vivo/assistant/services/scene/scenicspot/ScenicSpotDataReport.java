/*
 * Builds statistics reports for the scenic-spot card and keeps a first-report flag in the default
 * shared preferences. The display report collects the name, "longitude,latitude", the layer path
 * and the cp value into a map. It sends that map under event id "00061|053" with the current time
 * in milliseconds. The flag reads true until saveScenicSpotFirstReport writes false. getJpValue
 * picks the package name that a jump link should target.
 */
package com.vivo.assistant.services.scene.scenicspot;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.vivo.assistant.datachannel.suggestion.util.PackageUtils;
import com.vivo.assistant.util.StatisticsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 景区卡片的埋点和端到端点
 */

public class ScenicSpotDataReport {
    private static final String  ScenicSpot_NAME = "name";
    private static final String  ScenicSpot_LOC = "loc";
    private static final String  ScenicSpot_LAYER= "sc_layer";
    private  static final String ScenicSpot_CP ="cp";
    public static final String ScenicSpot_SANMAO ="三毛游";
    public static final String ScenicSpot_BAIDU ="百度地图";
    public static final String ScenicSpot_SANMAO_BAIDU ="三毛游+百度地图";

    public static final String SP_SCENICSPOT_FIRST_REPORT = "sp_scenicspot_first_report";
    public static  final String SCENIC_CARD_CODE = "scenic_serv";
    /**
     * Evaluates to "ambitus_service/scenic_serv".
     */
    public  static final String SCENIC_SC_LAYER  = "ambitus_service"+"/"+SCENIC_CARD_CODE;


    /** 埋点：景区卡片展示上报 */
    public static void DataReportScenicSpotCard(String  name,double longtitude,double latitude,String scenicSpotCp) {
        Map<String,String>  params = new HashMap<String,String>();
        // A null name is sent as an empty string, while scenicSpotCp is put exactly as given.
        if (name == null) {
            name = "";
        }
        params.put(ScenicSpot_NAME,name);
        StringBuilder loc = new StringBuilder();
        // Longitude comes first, so 116.39 and 39.9 give "116.39,39.9".
        loc.append(Double.toString(longtitude)).append(",").append(Double.toString(latitude));
        params.put(ScenicSpot_LOC,loc.toString());
        params.put(ScenicSpot_LAYER,SCENIC_SC_LAYER);
        String ContentQuery = "00061|053";
        params.put(ScenicSpot_CP,scenicSpotCp);

        Map<String, String> mapfinal = params;
        StatisticsUtils.onEvent(ContentQuery, String.valueOf(System.currentTimeMillis()), null,
                mapfinal);
    }

    /**
                * 是否是景区卡片的第一次埋点
                */
               public static boolean isScenicSpotFirstReport(Context context){
                           // Defaults to true when the key was never written, so the first check
                           // on a fresh install reports a first report.
                           return PreferenceManager.getDefaultSharedPreferences(context).
                                       getBoolean(SP_SCENICSPOT_FIRST_REPORT, true);
        }
               /**
                    * 修改景区卡片的埋点状态
                    */
                   public static void saveScenicSpotFirstReport(Context context){
                      SharedPreferences setting =  PreferenceManager.getDefaultSharedPreferences(context);
                      SharedPreferences.Editor set = setting.edit();
                      set.putBoolean(SP_SCENICSPOT_FIRST_REPORT, false);
                      // commit() writes synchronously, so a later isScenicSpotFirstReport returns
                      // false.
                      set.commit();
                  }


    /**
     * js  跳转链接所使用的包名
     */
    public static String getJpValue(){
        String jpValue = "";
        // Uses Baidu Map's own package when it is installed, and the app store package otherwise.
        if(PackageUtils.isPackageInstalled("com.baidu.BaiduMap")){
            jpValue =  "com.baidu.BaiduMap";
        }else{
            jpValue =  "com.evmerel.appstore";
        }
        return jpValue;
    }
}
