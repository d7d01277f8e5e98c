/*
 * Builds and rewrites URLs with device, channel, location and time values. replaceCommonParams
 * fills placeholder tokens already present in a URL. addCommonParams appends the same names as
 * query parameters. jumpServer uses URLStudio to set lat/lng and the tdbear id/channel on URLs
 * whose text contains either host string. Device id and channel come from the static DataBus.DID
 * and DataBus.CID, and jumpServer may write a fallback channel back into DataBus.CID, which later
 * calls then see.
 */
package com.calrorix.android.contacts.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.calrorix.android.contacts.common.DataBus;

public class JumpUrlUtils
{
  private static final String TAG = "JumpUrlUtils";
  public static final String HOST_TEDDYMOBILE_CN = "mobile-host.example";
  public static final String HOST_J_TDBEAR_CN = "j.short-host.example";
  public static final String TD_BEAR_ID = "tdbear_id";
  public static final String TD_BEAR_CH = "tdbear_ch";

  public static final String REP_LNG_GD = "rep_lng_gd";
  public static final String REP_LAT_GD = "rep_lat_gd";
  public static final String REP_LNG_BD = "rep_lng_bd";
  public static final String REP_LAT_BD = "rep_lat_bd";
  public static final String REP_CITYHZ = "rep_cityhz";
  public static final String REP_CITYPY = "rep_citypy";
  public static final String REP_DEV_ID = "rep_dev_id";
  public static final String REP_PHONE = "rep_phone";
  public static final String REP_TIMESTAMP = "rep_timestamp";

  /**
   * A plain substring test anywhere in the text, so a query value that merely mentions one host
   * also counts.
   */
  public static Boolean isTeddyURL(String url)
  {
    if (TextUtils.isEmpty(url)) return Boolean.valueOf(false);
    boolean isLong = url.indexOf("mobile-host.example") > -1;
    boolean isShort = url.indexOf("j.short-host.example") > -1;
    return Boolean.valueOf((isShort) || (isLong));
  }

  public static boolean isTeddyJumpURL(String url) {
    if (TextUtils.isEmpty(url)) return false;
    return url.indexOf("j.short-host.example") > -1;
  }

  public static boolean isTeddyLongURL(String url) {
    if (TextUtils.isEmpty(url)) return false;
    return url.indexOf("mobile-host.example") > -1;
  }

  /**
   * Applies a small rotation and scale, then adds 0.0065 to longitude and 0.006 to latitude. The
   * string returned is "lat,lon". Example: (0, 0) gives z = 0 and theta = 3e-6, so the result is
   * "0.006,0.0065".
   */
  public static final String convertGaodeLatLng2Baidu(double latitude, double longtitude)
  {
    double x_pi = Math.PI * 3000.0D / 180.0D;
    double x = longtitude; double y = latitude;
    double z = Math.sqrt(x * x + y * y) + 2.E-005D * Math.sin(y * x_pi);
    double theta = Math.atan2(y, x) + 3.E-006D * Math.cos(x * x_pi);
    double bd_lon = z * Math.cos(theta) + 0.0065D;
    double bd_lat = z * Math.sin(theta) + 0.006D;
    return bd_lat + "," + bd_lon;
  }

  /**
   * Each location or city token is replaced only when its value is non-empty; otherwise the token
   * text stays in the URL. Timestamp and device-id tokens are always filled. String.replace swaps
   * every occurrence, not only the first.
   */
  public static String replaceCommonParams(Context ctx, String urlStr, String longti, String lati, String longtiBd, String latiBd, String cHanzi, String cPinyin)
  {
    if (TextUtils.isEmpty(urlStr)) return null;
    if (urlStr.contains(REP_LNG_GD)) {
      if (!TextUtils.isEmpty(longti)) urlStr = urlStr.replace(REP_LNG_GD, longti);
    }
    if (urlStr.contains(REP_LAT_GD)) {
      if (!TextUtils.isEmpty(lati)) urlStr = urlStr.replace(REP_LAT_GD, lati);
    }
    if (urlStr.contains(REP_LNG_BD)) {
  	  if (!TextUtils.isEmpty(longtiBd)) urlStr = urlStr.replace(REP_LNG_BD, longtiBd);
    }
    if (urlStr.contains(REP_LAT_BD)) {
  	  if (!TextUtils.isEmpty(latiBd)) urlStr = urlStr.replace(REP_LAT_BD, latiBd);
    }
    if (urlStr.contains(REP_CITYHZ)) {
  	  if (!TextUtils.isEmpty(cHanzi)) urlStr = urlStr.replace(REP_CITYHZ, cHanzi);
    }
    if (urlStr.contains(REP_CITYPY)) {
  	  if (!TextUtils.isEmpty(cPinyin)) urlStr = urlStr.replace(REP_CITYPY, cPinyin);
    }

    if (urlStr.contains(REP_TIMESTAMP)) {
      urlStr = urlStr.replace(REP_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
    }

    if (urlStr.contains(REP_DEV_ID)) {
      urlStr = urlStr.replace(REP_DEV_ID, DataBus.DID);
    }
    return urlStr;
  }

  public static String addCommonParams(String urlStr, String longti, String lati, String longtiBd, String latiBd, String cHanzi, String cPinyin) {
    if (TextUtils.isEmpty(urlStr)) return null;
    StringBuffer urlParaStr = new StringBuffer(urlStr);
    if (!urlStr.contains("?")) {
      urlParaStr.append("?");
    }
    else urlParaStr.append("&");

    urlParaStr.append(TD_BEAR_ID + "=" + DataBus.DID);

    // Each name is skipped when the original urlStr already contains it as a token, or when its
    // value is empty, so it is not added twice. tdbear_id itself is appended without that check.
    if (!urlStr.contains(REP_LNG_GD) && !TextUtils.isEmpty(longti)) {
  	  urlParaStr.append("&" + REP_LNG_GD + "=" + longti);
    }
    if (!urlStr.contains(REP_LAT_GD) && !TextUtils.isEmpty(lati)) {
  	  urlParaStr.append("&" + REP_LAT_GD + "=" + lati);
    }
    if (!urlStr.contains(REP_LNG_BD) && !TextUtils.isEmpty(longtiBd)) {
  	  urlParaStr.append("&" + REP_LNG_BD + "=" + longtiBd);
    }
    if (!urlStr.contains(REP_LAT_BD) && !TextUtils.isEmpty(latiBd)) {
  	  urlParaStr.append("&" + REP_LAT_BD + "=" + latiBd);
    }
    if (!urlStr.contains(REP_CITYHZ) && !TextUtils.isEmpty(cHanzi)) {
  	  urlParaStr.append("&" + REP_CITYHZ + "=" + cHanzi);
    }
    if (!urlStr.contains(REP_CITYPY) && !TextUtils.isEmpty(cPinyin)) {
  	  urlParaStr.append("&" + REP_CITYPY + "=" + cPinyin);
    }

    if (!urlStr.contains(TD_BEAR_CH)) {
      urlParaStr.append("&" + TD_BEAR_CH + "=" + DataBus.CID);
    }

    if (!urlStr.contains(REP_TIMESTAMP)) {
      urlParaStr.append("&" + REP_TIMESTAMP + "=" + System.currentTimeMillis());
    }

    return urlParaStr.toString();
  }

  /**
   * lat and lng are both overwritten when either one is missing or empty; if both already have
   * values they are kept. tdbear_id and tdbear_ch are always set. Any exception inside the try
   * returns the original url unchanged.
   */
  public static String jumpServer(Context context, String url, String lat, String lng)
  {
    if (isTeddyURL(url).booleanValue()) {
      try {
        URLStudio studio = new URLStudio(url);

        if (!studio.hasParam("lat") || !studio.hasParam("lng") || !studio.hasValue("lat") || !studio.hasValue("lng"))
        {
          studio.setParamValue("lat", lat);
          studio.setParamValue("lng", lng);
        }

        // The fallback channel is stored into the shared DataBus.CID, so it stays for every later
        // caller.
        if (DataBus.CID == -1) DataBus.CID = 20800100;
        studio.setParamValue("tdbear_id", DataBus.DID);
        studio.setParamValue("tdbear_ch", String.valueOf(DataBus.CID));

        return studio.toUrlString();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      // URLs that match neither host are still passed through URLStudio, outside any try, so a
      // parse exception there reaches the caller.
      URLStudio studio = new URLStudio(url);
      return studio.toUrlString();
    }
    return url;
  }
}
