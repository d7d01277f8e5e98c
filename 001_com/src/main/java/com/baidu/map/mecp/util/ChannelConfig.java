package com.baidu.map.mecp.util;

import java.util.Arrays;
import java.util.List;

/**
 * Every field is public, static and non-final, so a reassignment anywhere is seen by all readers
 * in the process.
 */
public class ChannelConfig {
    public static String emptyValue1 = "";
    public static String appKey1 = "APP_KEY_PLACEHOLDER_1";
    public static String appKey2 = "APP_KEY_PLACEHOLDER_2";
    /**
     * The md5Hash values are all 32-character lowercase hexadecimal strings.
     */
    public static String md5Hash1 = "5cda46c10c947ab3512932b0be635480";
    public static String appKey3 = "APP_KEY_PLACEHOLDER_3";
    public static String md5Hash2 = "6b827b70b5db606d3728f59415fefffa";
    public static String md5Hash3 = "2d75ec9252e690cc0ebb53bf6be398be";
    public static String md5Hash4 = "035a1b6a35b11214d7b35bbbabefeb60";
    public static String md5Hash5 = "a654ef9bf0ea6681e92135feeef9bf05";
    public static String md5Hash6 = "0628edb86c44e2b8543ffb3019439c84";
    public static String md5Hash7 = "919ad16cd2c87055bd707c6cfe42dd6c";
    public static String md5Hash8 = "14113e6af837821076cb64315ba21a51";
    public static String md5Hash9 = "3a62f5e7902a7c9e6255fb97dffbcdc6";

    public static String emptyValue2 = "";

    public static String md5Hash10 = "47a15f274757231cde2b12d13d78fa46";

    public static String md5Hash11 = "4657510502b5ef24e3a2fd2b1dfbcf93";

    public static String md5Hash12 = "9783227f77a8127a2fecd28384e5124f";
    public static String md5Hash13 = "ded0b496934484b94755eef3432cc2d0";

    public static String md5Hash14 = "b9836bc420908da3714285f4e39cfafb";

    /**
     * Arrays.asList returns a fixed-size list: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public static List<String> channelNames = Arrays.asList("hisense", "zhuoyi", "zhongxing", "oppoLDC");

    /**
     * Product key and channel key of the running channel, set by ParkDataHub.applyChannel and
     * sent with every request.
     */
    public static String mpk = "";
    public static String channelKey = "";

    /**
     * Per-channel keys read by applyChannel. This copy holds the key values above under generic
     * names only, so which value belongs to which channel is not known here: these stay unset
     * (no key is sent) until they are assigned from the right values.
     */
    public static String mpk360;
    public static String mpkDiyijinchang;
    public static String mpkHuawei;
    public static String mpkMeizu;
    public static String mpkOppo;
    public static String mpkOppoLdc;
    public static String mpkVivo;
    public static String mpkHisense;
    public static String mpkXiaomi;
    public static String mpkZhuoyi;
    public static String mpkZhongxing;
    public static String mpkTest;
    public static String channelKeyOppoLdc;
    public static String channelKeyHisense;
    public static String channelKeyXiaomi;
    public static String channelKeyZhuoyi;
    public static String channelKeyZhongxing;

}
