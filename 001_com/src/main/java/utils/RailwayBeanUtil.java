package utils;

import android.text.TextUtils;

import app.brasavik.TrainTicketUtils;
import app.train.ticket.TrainTicketHelper;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;
import com.vivo.railwaysdk.business.data.ChinaRailwayBeanUtil;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Derived values of a railway bean: its base and expiry times, delay, day offset, notice type,
 * and lookups in its button list.
 */
public class RailwayBeanUtil {

    /** The card is taken away an hour after the arrival. */
    private static final long EXPIRE_DELAY = 60 * 60 * 1000L;

    private static final TimeZone BEIJING = TimeZone.getTimeZone("GMT+08:00");

    /** The best known departure: the real one when the service sent it, else the planned one. */
    public static long getBaseTime(ChinaRailwayBean bean) {
        if (bean == null) {
            return 0;
        }
        return bean.realDepTime > 0 ? bean.realDepTime : bean.depTime;
    }

    /**
     * When the card expires: an hour after the best known arrival, or after the departure when
     * the arrival is unknown; 0 when both are unknown.
     */
    public static long getExpireTime(ChinaRailwayBean bean) {
        if (bean == null) {
            return 0;
        }
        long arrival = bean.realArrTime > 0 ? bean.realArrTime : bean.arrTime;
        long base = arrival > 0 ? arrival : getBaseTime(bean);
        return base > 0 ? base + EXPIRE_DELAY : 0;
    }

    /** Minutes the real departure is after the planned one; 0 when on time or unknown. */
    public static int getDelayMinutes(ChinaRailwayBean bean) {
        if (bean == null || bean.depTime <= 0 || bean.realDepTime <= 0) {
            return 0;
        }
        long delta = bean.realDepTime - bean.depTime;
        return delta > 0 ? (int) (delta / 60000L) : 0;
    }

    public static boolean isDelayed(ChinaRailwayBean bean) {
        return getDelayMinutes(bean) > 0;
    }

    /** Days the arrival date (Beijing time) is after the departure date; 0 when unknown. */
    public static int getDayOffset(ChinaRailwayBean bean) {
        if (bean == null || bean.depTime <= 0 || bean.arrTime <= 0) {
            return 0;
        }
        return (int) (dayNumber(bean.arrTime) - dayNumber(bean.depTime));
    }

    private static long dayNumber(long millis) {
        Calendar calendar = Calendar.getInstance(BEIJING);
        calendar.setTimeInMillis(millis);
        return (millis + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / (24 * 60 * 60 * 1000L);
    }

    public static int countSeats(String seats) {
        return TrainTicketUtils.countSeats(seats);
    }

    public static String formatGate(String gate) {
        return TrainTicketHelper.formatGate(gate);
    }

    /** The card state the operation config is keyed by: the status code, else the notification. */
    public static String getNoticeType(ChinaRailwayBean bean) {
        if (bean == null) {
            return null;
        }
        return !TextUtils.isEmpty(bean.statusCode) ? bean.statusCode : bean.notificationType;
    }

    /**
     * The deep link of the first button whose name holds the keyword ("酒店", "餐"...); an empty
     * link when none does, so callers read a null url.
     */
    public static ChinaRailwayBeanUtil.DeepLink findItem(ChinaRailwayBean bean, String keyword) {
        if (bean != null && bean.buttons != null && !TextUtils.isEmpty(keyword)) {
            for (ChinaRailwayBeanUtil.Button button : bean.buttons) {
                if (button != null && button.name != null && button.name.contains(keyword)
                        && button.jumpUrl != null && button.jumpUrl.deepLink != null) {
                    return button.jumpUrl.deepLink;
                }
            }
        }
        return new ChinaRailwayBeanUtil.DeepLink();
    }
}
