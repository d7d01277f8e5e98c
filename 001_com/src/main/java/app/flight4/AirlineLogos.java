/*
 * Maps an airline name to a drawable resource ID for its logo. Only an exact match against one of
 * the hard-coded names gets a specific logo. A null, empty or unknown name gets the default flight
 * title icon. The method is static and stateless, so it can be called from any thread.
 */
package app.flight4;

import android.text.TextUtils;

import com.vivo.assistant.component.utils.R;

/**
 * 提供航空公司图标映射关系
 */
public class AirlineLogos {

    /***
     * 获取航空公司对应的图标
     * @param airlineName airline name.
     * @return icon resId
     */
    public static int getLogoResId(String airlineName){
        // TextUtils.isEmpty is true for both null and a zero-length string. This guard is needed
        // because a switch on a null String throws NullPointerException instead of reaching
        // default.
        if (TextUtils.isEmpty(airlineName)){
            return R.drawable.flight_default_title_icon;
        }

        // String switch labels compare with equals, so matching is exact and case-sensitive, with
        // no trimming. A name with a leading or trailing space, or an extra suffix, falls through
        // to default.
        switch (airlineName){
            case "四川航空":
                return R.drawable.ic_logo_sichuan_airlines;

            case "美国联合航空":
                return R.drawable.ic_logo_united_airlines;

            case "厦门航空":
                return R.drawable.ic_logo_xiamen_airlines;

            case "长龙航空":
                return R.drawable.ic_logo_loong_airlines;

            case "中国国航":
                return R.drawable.ic_logo_air_china;

            case "荷兰皇家航空":
                return R.drawable.ic_logo_klm;

            case "上海航空":
                return R.drawable.ic_logo_shanghai_airlines;

            case "深圳航空":
                return R.drawable.ic_logo_shenzhen_airlines;

            case "国泰航空":
                return R.drawable.ic_logo_cathay_pacific_airways;

            case "华夏航空":
                return R.drawable.ic_logo_china_express_airlines;

            case "奥凯航空":
                return R.drawable.ic_logo_okay_airlines;

            case "联合航空":
                return R.drawable.ic_logo_china_united_airlines;

            case "东海航空":
                return R.drawable.ic_logo_donghai_airlines;

            case "天津航空":
                return R.drawable.ic_logo_tianjin_airlines;

            case "南方航空":
                return R.drawable.ic_logo_southern_airlines;

            case "西部航空":
                return R.drawable.ic_logo_western_airlines;

            case "法国航空":
                return R.drawable.ic_logo_air_france;

            case "昆明航空":
                return R.drawable.ic_logo_kunming_airlines;

            // The spaces before the colon are outside the string literal, so this label matches
            // the bare name with no trailing spaces.
            case "福州航空"  :
                return R.drawable.ic_logo_fuzhou_airlines;

            case "首都航空":
                return R.drawable.ic_logo_capital_airlines;

            case "阿联酋航空":
                return R.drawable.ic_logo_emirates_airlines;

            case "汉莎航空":
                return R.drawable.ic_logo_hansa_airlines;

            case "新加坡航空":
                return R.drawable.ic_logo_singapore_airlines;

            case "日本航空":
                return R.drawable.ic_logo_japan_airlines;

            case "美国航空":
                return R.drawable.ic_logo_american_airlines;

            case "成都航空":
                return R.drawable.ic_logo_chengdu_airlines;

            case "加拿大航空":
                return R.drawable.ic_logo_air_canada;

            case "山东航空":
                return R.drawable.ic_logo_shandong_airlines;

            case "英国航空":
                return R.drawable.ic_logo_british_airways;

            case "马来西亚航空":
                return R.drawable.ic_logo_mas;

            case "东方航空":
                return R.drawable.ic_logo_eastern_airlines;

            case "澳洲航空":
                return R.drawable.ic_logo_qantas_airways;

            case "全日空航空":
                return R.drawable.ic_logo_all_nippon_airways;

            case "大韩航空":
                return R.drawable.ic_logo_korean_airlines;

            case "达美航空":
                return R.drawable.ic_logo_delta_airines;

            case "亚洲航空":
                return R.drawable.ic_logo_air_asia;

            case "九元航空":
                return R.drawable.ic_logo_nine_airlines;

            case "春秋航空":
                return R.drawable.ic_logo_spring_airlines;

            case "海南航空":
                return R.drawable.ic_logo_hainan_airlines;

            case "泰国航空":
                return R.drawable.ic_logo_thai_airways;

            case "吉祥航空":
                return R.drawable.ic_logo_juneyao_airlines;

            case "幸福航空":
                return R.drawable.ic_logo_joy_airlines;

            case "河北航空":
                return R.drawable.ic_logo_hebei_airlines;

            case "香港航空":
                return R.drawable.ic_logo_hong_kong_airlines;

            case "祥鹏航空":
                return R.drawable.ic_logo_lucky_airlines;

            // Any name not listed above, for example one written in English, gets the same generic
            // icon as an empty name.
            default:
                return R.drawable.flight_default_title_icon;
        }
    }
}
