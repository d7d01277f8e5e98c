package utils;

import android.text.TextUtils;

import app.util.GsonTool2;
import app.util.RailwayLogTool;

import business.wrapper.BusinessWrapperFactory2;
import business.wrapper.DefaultBusinessWrapper2;

import com.vivo.railwaysdk.business.data.ChinaRailwayBaseBean;
import com.vivo.railwaysdk.business.data.ChinaRailwayBean;
import com.vivo.railwaysdk.common.BusinessType;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Turns the 12306 ticket data into the host's beans, finds the bean of a card, and gives the
 * times and seat of a bean as card text. Railway times are Beijing times (GMT+08:00).
 */
public class SydeToParser {

    private static final String TAG = "SydeToParser";

    /**
     * Builds the bean for card key from the ticket list the service sent: the ticket whose
     * recognizeId is key (the only one when key is empty). The local card state (notification,
     * reminder starts, operation config) of the cached bean, a ChinaRailwayBean as JSON, is kept.
     * Null when no ticket matches.
     */
    public static ChinaRailwayBean parseBean(String cache, String key, List<ChinaRailwayBaseBean> datas) {
        if (datas == null || datas.isEmpty()) {
            RailwayLogTool.debug(TAG, "parseBean no data");
            return null;
        }
        ChinaRailwayBaseBean base = null;
        for (ChinaRailwayBaseBean data : datas) {
            if (data != null && (TextUtils.isEmpty(key) || TextUtils.equals(data.recognizeId, key))) {
                base = data;
                break;
            }
        }
        if (base == null) {
            RailwayLogTool.debug(TAG, "parseBean no ticket for " + key);
            return null;
        }
        ChinaRailwayBean bean = ChinaRailwayBean.from(base);
        ChinaRailwayBean cached = TextUtils.isEmpty(cache) ? null : GsonTool2.fromJson(cache, ChinaRailwayBean.class);
        if (cached != null && TextUtils.equals(cached.recognizeId, bean.recognizeId)) {
            bean.notificationType = cached.notificationType;
            bean.pushTicketTime = cached.pushTicketTime;
            bean.start72Time = cached.start72Time;
            bean.start24Time = cached.start24Time;
            bean.action = cached.action;
            bean.operationBean = cached.operationBean;
        }
        return bean;
    }

    /** The bean of a card among the assistant's railway data, null when there is none. */
    public static ChinaRailwayBean parse(String cardId) {
        DefaultBusinessWrapper2 wrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
        if (wrapper == null || TextUtils.isEmpty(cardId)) {
            RailwayLogTool.debug(TAG, "parse no wrapper or card id: " + cardId);
            return null;
        }
        List<ChinaRailwayBean> beans = wrapper.getAllDatas();
        if (beans != null) {
            for (ChinaRailwayBean bean : beans) {
                if (bean != null && TextUtils.equals(bean.recognizeId, cardId)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /** A ticket the card can show: it has an id, a train number and a departure time. */
    public static boolean isValidTrain(ChinaRailwayBean bean) {
        return bean != null && !TextUtils.isEmpty(bean.recognizeId) && !TextUtils.isEmpty(bean.trainNo)
                && bean.depTime > 0;
    }

    public static long getDepartureMillis(ChinaRailwayBean bean) {
        return bean == null ? 0 : bean.depTime;
    }

    public static long getArrivalMillis(ChinaRailwayBean bean) {
        return bean == null ? 0 : bean.arrTime;
    }

    /** Midnight (Beijing time) of the departure day, 0 when unknown. */
    public static long getTravelDateMillis(ChinaRailwayBean bean) {
        long dep = getDepartureMillis(bean);
        if (dep <= 0) {
            return 0;
        }
        Calendar calendar = CalendarUtils2.getCalendar(dep, TimeZone.getTimeZone("GMT+08:00"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Planned departure as HH:mm in the zone, "" when unknown. */
    public static String getDepartureTime(ChinaRailwayBean bean, String timeZone) {
        return CalendarUtils2.formatHourMinute(getDepartureMillis(bean), timeZone);
    }

    /** Planned arrival as HH:mm in the zone, "" when unknown. */
    public static String getArrivalTime(ChinaRailwayBean bean, String timeZone) {
        return CalendarUtils2.formatHourMinute(getArrivalMillis(bean), timeZone);
    }

    public static String formatStartTime(ChinaRailwayBean bean, String timeZone) {
        return getDepartureTime(bean, timeZone);
    }

    public static String formatEndTime(ChinaRailwayBean bean, String timeZone) {
        return getArrivalTime(bean, timeZone);
    }

    public static String getDepartureTimeText(ChinaRailwayBean bean, String timeZone) {
        return getDepartureTime(bean, timeZone);
    }

    public static String getArrivalTimeText(ChinaRailwayBean bean, String timeZone) {
        return getArrivalTime(bean, timeZone);
    }

    /**
     * The seat text of the card: the seats the ticket lists, separated by one "、" whatever
     * separators the service used; "" when there is none.
     */
    public static String getSeatText(ChinaRailwayBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.seatNumber)) {
            return "";
        }
        String[] seats = bean.seatNumber.trim().split("[、，,;；/|]+");
        StringBuilder text = new StringBuilder();
        for (String seat : seats) {
            String s = seat.trim();
            if (s.isEmpty()) {
                continue;
            }
            if (text.length() > 0) {
                text.append('、');
            }
            text.append(s);
        }
        return text.toString();
    }
}
