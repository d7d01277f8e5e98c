/*
 * Builds the display text and one visibility decision for a flight ticket card. getTimeLineDate
 * puts the departure city's time zone name first when that zone differs from the device default,
 * then the short planned start date. getDataSourceStatement picks one of four string resources
 * from the data source and the number returned by UiVersionUtils.getUiVersion. shouldShowNorsabex
 * decides from the SDK bind and enable state, the ticket source and the fixed airlineNames list.
 * No state is kept between calls apart from that list.
 */
package app.travel.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.R;

import java.util.TimeZone;

import app.log3.TimeUtils;
import app.log3.DateFormatUtils;
import log.AppLog;
import app.service2.SdkServiceRegistry;
import app.util4.FlightTimeUtils;

/**
 * Helpers for flight cards: the time-line date label, the data source statement, and whether the
 * Norsabex entry is shown.
 */
public class FlightUtils {
    private static final String TAG = "FlightUtils";

    /**
     * 短信来源机票的航司名单，命中时 shouldShowNorsabex 返回 false
     */
    public static final String[] airlineNames = {"内蒙通航", "法库财湖", "中国邮政航空", "珠江客运", "湖南航空", "宁夏货运航空", "中原龙浩航空", "福建航空", "阿鲁科尔沁旗通航", "华夏通航", "全一航空公司", "拓源通航", "中航货运", "中国国航", "南方航空", "东方航空", "海南航空", "深圳航空", "上海航空", "厦门航空", "四川航空", "山东航空", "成都航空", "首都航空", "华夏航空", "河北航空", "吉祥航空", "祥鹏航空", "西部航空", "重庆航空", "奥凯航空", "中国联合航空", "天津航空", "昆明航空", "大新华航空", "幸福航空", "河南航空", "西藏航空", "苏南瑞丽航空", "乌鲁木齐航空", "福州航空", "青岛航空", "北部湾航空", "江西快线", "美盛通航", "中信海直", "河北中航通航", "珠海中航通航", "嘎鲁图通航", "华夏飞滴", "鄂托克旗通航", "北方快线", "长三角快线", "东华通航", "天缘航空", "顺丰航空", "南山公务", "华龙航空", "多彩贵州航空", "中飞院", "中一航空", "万丰航空", "星雅航空", "纵横航空", "深联航空", "长安航空", "中信海直", "亚洲商务航空", "新疆通航", "成功通航", "雄安航空", "华彬亚盛", "新疆通航", "北大荒通航", "通用航空", "福年航空", "尊翔公务航空", "普洱通航", "汉宇航空", "天骄航空", "东海公务机", "库车航空", "辽宁子午线航空", "湖北蔚蓝航空", "乌拉特中旗", "新昆仑通航", "海南亚太通航", "德安航空", "鄂托克前旗通航", "飞龙通航", "快线航空", "三晋通航", "润扬通航", "龙江航空", "海丰通航", "西北国际货航", "长龙航空", "蓝天飞院", "天成商务航空", "春回公务航空", "神飞通航", "圣若公务航空", "新通商公务航空", "瑞锋通航", "空中快线通航", "凤凰飞院", "领航通航", "启德通航", "精功通航", "快乐公务航空", "宏升通航", "华南国际商务航空", "普洱通航", "福航航空学院", "未来航空", "鼎龙航空", "南亚通航", "南航河南航空", "远大公司", "中国空军", "亚联航空", "首航直升机", "中国货运航空", "金鹏航空", "桂林航空", "京东航空", "亚捷通航", "七彩通航", "中州航空", "华彬天星", "江西航空", "圆通航空", "东海航空"};

    /**
     * 时间轴显示的日期，时区与默认时区不同时带上时区信息
     */
    public static String getTimeLineDate(FlightTicket flightTicket) {
        // A null ticket returns an empty label and is never dereferenced.
        if (flightTicket == null) {
            AppLog.warn(TAG, " getDateStringForTimeLine ticket is null");
            return "";
        }
        // The SDK context is looked up on every call and is used only to format the date below.
        ISdkContext context = SdkServiceRegistry.getService(ISdkContext.class);
        StringBuilder stringBuilder = new StringBuilder();
        // Only the departure city's zone is considered, so the arrival city's zone never affects
        // the label.
        TimeZone timeZone = FlightTimeUtils.parseTimeZone(flightTicket.startCity_time_zone);
        TimeZone timeZoneDefault = TimeZone.getDefault();
        AppLog.debug(TAG, "timeZone: " + timeZone + "timeZoneDefault: " + timeZoneDefault);
        // A departure zone that matches the device default gets only the date, while any other
        // zone gets "<zone name> <date>".
        if (!TimeUtils.isSameTimeZoneAsDefault(timeZone)) {
            String timeZoneInfo = FlightTimeUtils.getTimeZoneName(timeZone);
            AppLog.debug(TAG, "timeZoneInfo: " + timeZoneInfo);
            // An empty zone name is skipped, so the label never begins with a lone space.
            if (!TextUtils.isEmpty(timeZoneInfo)) {
                stringBuilder.append(timeZoneInfo).append(" ");
            }
        }
        // The date comes from the planned start time in milliseconds and is formatted with the app
        // context.
        String date = DateFormatUtils.formatDateShort(context.getAppContext(), flightTicket.getTicketPlanStartTimeMillis());
        AppLog.debug(TAG, "date: " + date);
        // If both parts are empty the result is ""; if only the zone name is present the label
        // ends with a trailing space.
        if (!TextUtils.isEmpty(date)) {
            stringBuilder.append(date);
        }
        return stringBuilder.toString();
    }


    /**
     * Only the exact value "norsabex" selects the Norsabex text; null or any other source gets the
     * guanjia text. UI version 0 picks the v0 string, and every other version (1, 2 or 5) picks
     * v1.
     */
    public static String getDataSourceStatement(String dataSourceCp) {
        // Each call reads the UI version afresh, and getUiVersion reads package metadata again
        // every time.
        ISdkContext context = SdkServiceRegistry.getService(ISdkContext.class);
        int uiVersion = UiVersionUtils.getInstance().getUiVersion();
        AppLog.debug(TAG, "dataSourceCp=" + dataSourceCp);
        // Calling equals on the literal sends a null dataSourceCp to the guanjia branch without
        // throwing. The match is case-sensitive, so "Norsabex" also gets the guanjia text.
        if ("norsabex".equals(dataSourceCp)) {
            // Version 0 means neither metadata tier matched and obrivik is off. Versions 1, 2 and
            // 5 all share the v1 strings.
            if (uiVersion == 0) {
                return context.getAppContext().getString(R.string.flight_source_statement_norsabex_v0);
            } else {
                return context.getAppContext().getString(R.string.flight_source_statement_norsabex_v1);
            }
        } else {
            if (uiVersion == 0) {
                return context.getAppContext().getString(R.string.flight_source_statement_guanjia_v0);
            } else {
                return context.getAppContext().getString(R.string.flight_source_statement_guanjia_v1);
            }
        }
    }

    /**
     * When Norsabex is not bound or not enabled, this always returns true. Manual tickets return
     * true. Tickets from other sources that are neither manual nor SMS return false.
     */
    public static boolean shouldShowNorsabex(@NonNull FlightTicket flightTicket) {
        // The ticket is dereferenced here first, so a null argument throws before any check runs.
        AppLog.debug(TAG, "flightTicket.ticketId : " + flightTicket.ticketId +
                "----flightTicket.ticketSource : " + flightTicket.ticketSource
                + "flightTicket.getFlightDate : " + flightTicket.getFlightDate());
        boolean showNorsabex;
        // Both bind and enabled must be true for the source rules to apply. If either is false,
        // every ticket shows the entry.
        if (NorsabexSdk.isNorsabexBind() && NorsabexSdk.isNorsabexEnabled()) {
            if (flightTicket.isFromManual()) {
                showNorsabex = true;
            } else if (flightTicket.isFromSms()) {
                AppLog.debug(TAG, "isNorsabexBind, is smsCard");
                // The scan uses TextUtils.equals, so a null airlineCompany matches no entry and
                // the entry is shown. The first match returns false at once, so a name listed
                // twice changes nothing.
                for (int i = 0; i < airlineNames.length; i++) {
                    if (TextUtils.equals(flightTicket.airlineCompany, airlineNames[i])) {
                        AppLog.debug(TAG, "is smsCard, is support airport");
                        return false;
                    }
                }
                AppLog.debug(TAG, "is smsCard");
                showNorsabex = true;
            } else {
                // A ticket from any other source, neither manual nor SMS, hides the entry while
                // the SDK is bound and enabled.
                AppLog.debug(TAG, "isObrivikOrHbNeedShow,return false");
                showNorsabex = false;
            }
        } else {
            AppLog.debug(TAG, "norsabex not Bind");
            showNorsabex = true;

        }
        return showNorsabex;
    }

}
