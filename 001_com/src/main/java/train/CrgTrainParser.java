package train;

import android.text.TextUtils;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.dorrelix.trainsdk.common.BusinessType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.business.BusinessWrapperFactory2;
import app.business.DefaultBusinessWrapper2;
import app.util5.Logger;

/**
 * Reads the times and ids of a 12306 train ticket: departure and arrival (the real ones once the
 * train reported them), their texts in a time zone, the trip duration, whether the ticket can be
 * shown, and the ticket a card stands for (a card's id is the ticket's recognizeId).
 */
public final class CrgTrainParser {
    private static final String TAG = "CrgTrainParser";
    private static final String TIME_PATTERN = "HH:mm";

    private CrgTrainParser() {
    }

    /** Departure: the real one when reported, else the timetable one. */
    public static long getStartTimeMillis(CrgecentTrainBean bean) {
        if (bean == null) {
            return 0L;
        }
        return bean.realDepartureTimeStamp > 0 ? bean.realDepartureTimeStamp : bean.departureTime;
    }

    public static long getDepartTime(CrgecentTrainBean bean) {
        return getStartTimeMillis(bean);
    }

    public static long getDepartureTimeMillis(CrgecentTrainBean bean) {
        return getStartTimeMillis(bean);
    }

    /** Arrival: the real one when reported, else the timetable one. */
    public static long getEndTime(CrgecentTrainBean bean) {
        if (bean == null) {
            return 0L;
        }
        return bean.realArrivalTimeStamp > 0 ? bean.realArrivalTimeStamp : bean.arrivalTime;
    }

    /** The ticket's card is due until the train arrives. */
    public static long getDeadline(CrgecentTrainBean bean) {
        return getEndTime(bean);
    }

    private static String formatTime(long time, String timeZone) {
        if (time <= 0) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault());
        if (!TextUtils.isEmpty(timeZone)) {
            format.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
        return format.format(new Date(time));
    }

    /** HH:mm of the departure in the zone, e.g. "GMT+08:00"; "" without a time. */
    public static String getStartTimeText(CrgecentTrainBean bean, String timeZone) {
        return formatTime(getStartTimeMillis(bean), timeZone);
    }

    public static String formatDepartureTime(CrgecentTrainBean bean, String timeZone) {
        return getStartTimeText(bean, timeZone);
    }

    public static String getEndTimeText(CrgecentTrainBean bean, String timeZone) {
        return formatTime(getEndTime(bean), timeZone);
    }

    public static String formatArrivalTime(CrgecentTrainBean bean, String timeZone) {
        return getEndTimeText(bean, timeZone);
    }

    /** A duration as hours and minutes with "h" and "m" markers, e.g. "5h30m"; "0m" under a minute. */
    public static String formatDuration(long millis) {
        long minutes = Math.max(0, millis / 60000);
        long hours = minutes / 60;
        minutes %= 60;
        if (hours == 0) {
            return minutes + "m";
        }
        return minutes == 0 ? hours + "h" : hours + "h" + minutes + "m";
    }

    /** A ticket with an id and a departure time. */
    public static boolean isValid(CrgecentTrainBean bean) {
        return bean != null && !TextUtils.isEmpty(bean.recognizeId) && bean.departureTime > 0;
    }

    /** A valid ticket that also names its train. */
    public static boolean isValidTrain(CrgecentTrainBean bean) {
        return isValid(bean) && !TextUtils.isEmpty(bean.trainNumber);
    }

    /** The ticket's card is not yet past its deadline. */
    public static boolean isValidUntil(CrgecentTrainBean bean) {
        return System.currentTimeMillis() < getDeadline(bean);
    }

    /** The ticket id a card id stands for: the id itself, trimmed; "" for none. */
    public static String parseCardId(String cardId) {
        return cardId == null ? "" : cardId.trim();
    }

    public static String toTravelId(String cardId) {
        return parseCardId(cardId);
    }

    public static String getTravelId(String cardId) {
        return parseCardId(cardId);
    }

    /** The stored ticket the card stands for; null when there is none. */
    public static CrgecentTrainBean queryByCardId(String cardId) {
        String id = parseCardId(cardId);
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        DefaultBusinessWrapper2 wrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
        if (wrapper == null) {
            Logger.logDebug(TAG, "queryByCardId: no assistant business");
            return null;
        }
        List<CrgecentTrainBean> beans = wrapper.getAllDatas();
        if (beans != null) {
            for (CrgecentTrainBean bean : beans) {
                if (bean != null && id.equals(bean.recognizeId)) {
                    return bean;
                }
            }
        }
        return null;
    }

    public static CrgecentTrainBean findByCardId(String cardId) {
        return queryByCardId(cardId);
    }
}
