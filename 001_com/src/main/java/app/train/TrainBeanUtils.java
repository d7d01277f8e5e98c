/*
 * Static helpers for train cards: reading train cards from the card manager, deriving day offsets
 * and notification types from departure and arrival times, building map data, computing expiry,
 * and deciding whether to show a railway binding guide. The guide checks form a chain:
 * isHaveSydeToGuide and isHaveRailwayGuide take the first non-history train card from
 * getBrasaVikBeanList and pass it to isShowRailwayGuide. That method reads a secure setting, the
 * binding state of one of two SDKs, the ticket's source, its departure window, and finally
 * isGuotieSupport12306. Time math uses the Shanghai zone from TimeUtils. No state is kept between
 * calls; each method reads the card manager or its arguments afresh.
 */
package app.train;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mapcom.model.LatLng;
import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.vbs.beans.scene.cpmap.TripMapInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;
import com.vivo.ui.bean.BaseCardBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.calendar2.CalendarUtil;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import telvavia.CardManagerImpl;
import railway.RailwaySdk;
import railway.sdk.SydeToSdk;
import train.CrgTrainParser;

public class TrainBeanUtils {
    /**
     * Returns the TRAIN cards from getCards(1, 2, "TRAIN") whose key_history value is not
     * "value_history", in the card manager's order; the guide methods treat index 0 of this list
     * as the only card that can get a guide.
     */
    public static List<ICardBean> getBrasaVikBeanList() {
        List<ICardBean> cardList = CardManagerImpl.getInstance().getCards(1, 2, "TRAIN");
        List<ICardBean> brasaVikBeanList = new ArrayList<>();
        for (ICardBean card:
                cardList) {
            // TextUtils.equals is null-safe, so a card with no key_history value is kept.
            if(!TextUtils.equals(card.getString("key_history"), "value_history")) {
                brasaVikBeanList.add(card);
            }
        }
        JoviLog.debug("TrainBeanUtils", "getBrasaVikBeanList, size " + brasaVikBeanList.size() + " iCardBeanList:"+cardList.size());
        return brasaVikBeanList;
    }

    /**
     * Collects TRAIN cards across every scene card from getSceneCards(1), in each scene's sorted
     * order, history cards included; it returns null rather than an empty list when there are no
     * scene cards, so callers must test for null.
     */
    public static List<ICardBean> getTrainAllCardBeanList() {
        List<SceneCardBean> sceneCardBeanList = CardManagerImpl.getInstance().getSceneCards(1);
        if(sceneCardBeanList != null && sceneCardBeanList.size() > 0) {
            List<ICardBean> brasaVikBeanList = new ArrayList<>();
            for (SceneCardBean sceneCardBean : sceneCardBeanList) {
                List<ICardBean> iCardBeanList = sceneCardBean.getSortICardBeans();
                for (ICardBean iCardBean : iCardBeanList) {
                    // Each card in a scene must be a BaseCardBean, or this cast throws
                    // ClassCastException.
                    BaseCardBean baseCardBean = (BaseCardBean) iCardBean;
                    if (TextUtils.equals(baseCardBean.getTypeKey(), "TRAIN"))
                        brasaVikBeanList.add(iCardBean);
                }
            }
            JoviLog.debug("TrainBeanUtils", "getTrainAllCardBeanList, size " + brasaVikBeanList.size());
            return brasaVikBeanList;
        }else {
            JoviLog.debug("TrainBeanUtils", "getTrainAllCardBeanList ,sceneCardBeanList empty");
        }
        return null;
    }


    /**
     * Days between a railway bean's departure and arrival dates, counted as for a ticket.
     */
    public static int getOffsetDays(CrgecentTrainBean bean) {
        if (bean == null) {
            return 0;
        }
        // Wrapping the bean's times in a ticket makes both overloads share one rule, including the
        // range check and logging.
        TrainTicket ticket = new TrainTicket();
        ticket.startTime = bean.departureTime;
        ticket.endTime = bean.arrivalTime;
        return getOffsetDays(ticket);
    }

    /**
     * Counts calendar days from the ticket's departure date to its arrival date in the Shanghai
     * zone. It returns 0 for a null ticket, for an exception, or for a result outside -1..9.
     */
    public static int getOffsetDays(TrainTicket ticket) {
        int offSetDays = 0;
        if (ticket != null) {
            JoviLog.info("TrainBeanUtils", "train getOffsetDays ticket = " + ticket);
            try {
                TimeZone shanghaiTimeZone = TimeUtils.getShanghaiTimeZone();
                // This is also the Shanghai zone, so both dates are taken in the
                // same zone.
                TimeZone arrivalTimeZone = TimeUtils.getShanghaiTimeZone();
                Calendar calendar = CalendarUtil.calendarFromMillisInZone(ticket.startTime, shanghaiTimeZone);
                Calendar calendar2 = CalendarUtil.calendarFromMillisInZone(ticket.endTime, arrivalTimeZone);
                // Only the date part is kept and both dates get the same fixed time, so times of
                // day cannot change the result; 23:30 on the 2nd to 06:10 on the 3rd becomes
                // "...-02 00:00:01" and "...-03 00:00:01".
                String newStartTimeStr = CalendarUtil.formatCalendarPatternInZone(calendar, "yyyy-MM-dd", shanghaiTimeZone) + " 00:00:01";
                String newEndTimeStr = CalendarUtil.formatCalendarPatternInZone(calendar2, "yyyy-MM-dd", arrivalTimeZone) + " 00:00:01";
                // Both strings are parsed in UTC, which has no daylight shifts, so their
                // difference is an exact multiple of 86400 seconds; in the example above it is
                // 86400, which gives 1.
                Calendar newStartTime = CalendarUtil.parseDateTimeInZone(newStartTimeStr, TimeZone.getTimeZone("UTC"));
                long newStartTimeMillis = newStartTime.getTimeInMillis();
                Calendar newEndTime = CalendarUtil.parseDateTimeInZone(newEndTimeStr, TimeZone.getTimeZone("UTC"));
                long newEndTimeMillis = newEndTime.getTimeInMillis();
                long days = ((newEndTimeMillis / 1000) - (newStartTimeMillis / 1000)) / 86400; //一天的秒数
                // Accepts -1 to 9 days; any other value, such as an arrival set long before
                // departure, is logged and leaves the result at 0.
                if (days > -2 && days < 10) {
                    offSetDays = (int) days;
                } else {
                    JoviLog.debug("TrainBeanUtils", "getOffsetDays ticketId = " + ticket.ticketId + ",is error,so return 0");
                }
                JoviLog.debug("TrainBeanUtils", "getOffsetDays,ticketId = " + ticket.ticketId + ",offSetDays = " + offSetDays + ",days = " + days +
                        ",newStartTime = " + newStartTimeMillis + ",newEndTime = " + newEndTimeMillis + ",newStartTimeStr = " + newStartTimeStr +
                        ",newEndTimeStr =" + newEndTimeStr);
            } catch (Exception e) {
                // Any exception in the date handling is logged and leaves offSetDays at 0 instead
                // of propagating.
                JoviLog.errorWithThrowable("TrainBeanUtils", "getOffsetDays Exception: ", e);
            }
        }
        return offSetDays;
    }

    /**
     * 根据列车信息，返回通知栏类型
     *
     * @param startTime 发车时间
     * @param endTime   到达时间
     * @return 通知栏类型
     */
    public static String getTrainNotificationType(long startTime, long endTime) {
        // Buckets by the time left before departure: more than 2 h up to 12 h is a departure
        // reminder, more than 15 min up to 2 h is go-to-station, and more than 0 up to 15 min is
        // ticket check. For example, 3 h left gives the departure type and exactly 2 h gives
        // go-to-station.
        long remindTime = startTime - System.currentTimeMillis();
        JoviLog.debug("TrainBeanUtils", "getTrainNotificationType time to depart: " + remindTime);
        if (remindTime <= 12 * 60 * 60 * 1000L && remindTime > 2 * 60 * 60 * 1000L) {
            JoviLog.debug("TrainBeanUtils", "getTrainNotificationType departure remind");
            return "train_departure_obrivik_notification";
        }
        if (remindTime <= 2 * 60 * 60 * 1000L && remindTime > 15 * 60 * 1000L) {
            JoviLog.debug("TrainBeanUtils", "getTrainNotificationType arrive station");
            return "train_arrival_station_obrivik_notification";
        }
        if (remindTime <= 15 * 60 * 1000L && remindTime > 0) {
            JoviLog.debug("TrainBeanUtils", "getTrainNotificationType check ticket");
            return "train_check_ticket_obrivik_notification";
        }
        // Reached when more than 12 hours remain or the train has already left; a positive run
        // time whose end has passed yields the arrival-destination type.
        long runTime = endTime - startTime;
        if (runTime > 0) {
            remindTime = endTime - System.currentTimeMillis();
            if (remindTime < 0) {
                JoviLog.debug("TrainBeanUtils", "getTrainNotificationType TYPE_TRAIN_ARRIVAL_DESTINATION");
                return "type_train_arrival_destination";
            }
        }
        // Recomputed from a fresh clock read. A departed train whose end is still ahead, or whose
        // end is not after its start, counts as running; more than 12 hours before departure
        // yields null.
        remindTime = startTime - System.currentTimeMillis();
        if (remindTime <= 0) {
            JoviLog.debug("TrainBeanUtils", "getTrainNotificationType ongoing");
            return "train_running_obrivik_notification";
        }
        return null;
    }

    /**
     * 构建UI组件地图数据
     *
     * @param ticket
     * @return TripMapInfo
     */
    public static TripMapInfo buildTripMapInfo(TrainTicket ticket) {
        TripMapInfo tripMapInfo = new TripMapInfo();
        // Trip type 3 is set for every train ticket.
        tripMapInfo.setTripType(3);
        //地址
        if (!TextUtils.isEmpty(ticket.startCityLatitude) && !TextUtils.isEmpty(ticket.startCityLongitude)) {
            LatLng latLng = GeoUtils.toLatLng(Double.valueOf(ticket.startCityLatitude), Double.valueOf(ticket.startCityLongitude));
            tripMapInfo.setDestinationLatitude(latLng.latitude);
            tripMapInfo.setDestinationLongitude(latLng.longitude);
        }
        // The departure city and departure time fill the destination fields, and the trip id is
        // "TRAIN_" plus the ticket id, e.g. "TRAIN_123".
        tripMapInfo.setDestinationName(ticket.startCity);
        tripMapInfo.setTripTime(ticket.startTime);
        tripMapInfo.setTripId("TRAIN_" + ticket.ticketId);
        return tripMapInfo;
    }

    /**
     * True only when the data-version check for the named package and key passes with threshold 4
     * and getCards(1, 2, "RAILWAY") returns at least one card.
     */
    public static boolean isGuotieSupport12306(Context context){
        boolean support12306Mirafen = VersionSupportUtils.isDataVersionSupported(context, "com.vivo.mirafen", "vivo.assistant.support.data.version", 4);
        List<ICardBean> crgecentCardBeanList =CardManagerImpl.getInstance().getCards(1, 2, "RAILWAY");
        JoviLog.debug("TrainBeanUtils", "isGuotieSupport12306, isMirafenSupport=" + support12306Mirafen + ", crgecentCardBeanList.size=" + crgecentCardBeanList.size());
        return support12306Mirafen && !crgecentCardBeanList.isEmpty();
    }

    /**
     * Evaluates only the first non-history train card, with the 12306 flag set; an empty list
     * gives false.
     */
    public static boolean isHaveSydeToGuide(Context context) {
        boolean isShowRailwayGuide = false;
        List<ICardBean> cardList = getBrasaVikBeanList(); //是否也要保证绑卡Key一致
        if (!cardList.isEmpty()) {
            ICardBean bean = cardList.get(0);
            if (bean != null) {
                isShowRailwayGuide = isShowRailwayGuide(context, bean, true);
            }
            JoviLog.info("TrainBeanUtils", "isHaveSydeToGuide isShowRailwayGuide=" + isShowRailwayGuide);
        }
        return isShowRailwayGuide;
    }

    /**
     * Same as isHaveSydeToGuide but on the non-12306 path.
     */
    public static boolean isHaveRailwayGuide(Context context) {
        boolean isShowRailwayGuide = false;
        List<ICardBean> cardList = getBrasaVikBeanList(); //是否也要保证绑卡Key一致
        if (!cardList.isEmpty()) {
            ICardBean bean = cardList.get(0);
            if (bean != null) {
                isShowRailwayGuide = isShowRailwayGuide(context, bean, false);
            }
            JoviLog.info("TrainBeanUtils", "isHaveRailwayGuide isShowRailwayGuide=" + isShowRailwayGuide);
        }
        return isShowRailwayGuide;
    }

    /**
     * Returns true only when every gate passes, in this order: context present, guide not
     * dismissed, SDK enabled but not bound, then the key, source, time-window and
     * isGuotieSupport12306 checks below.
     */
    public static boolean isShowRailwayGuide(Context context, @NonNull ICardBean bean, boolean isSupport12306) {
        JoviLog.info("TrainBeanUtils", "isShowRailwayGuide isSupport12306=" + isSupport12306);
        if (context == null) {
            JoviLog.warn("TrainBeanUtils", "isShowRailwayGuide context is null");
            return false;
        }
        boolean isDelGuide = false;
        try {
            // A stored value of 1 marks the guide as dismissed; a missing setting throws
            // SettingNotFoundException, which is caught and leaves the guide not dismissed.
            isDelGuide = (isSupport12306 ? Settings.Secure.getInt(context.getContentResolver(), "12306_guide_key") : Settings.Secure.getInt(context.getContentResolver(), "guotie_guide_key")) == 1;
        } catch (Settings.SettingNotFoundException e) {
            JoviLog.error("TrainBeanUtils", "isShowRailwayGuide:" + e);
        }
        JoviLog.info("TrainBeanUtils", "isShowRailwayGuide isSupport12306=" + isSupport12306 + ", isDelGuide=" + isDelGuide);
        if (isDelGuide) {
            return false;
        }
        // boundItOnceBefore is set only on the 12306 path; on the other path it stays false, so
        // that check never blocks the guide there.
        boolean isEnabled, isBind, boundItOnceBefore = false;
        if (isSupport12306) {
            isEnabled = SydeToSdk.isSydeToEnabled();
            isBind = SydeToSdk.isSydeToBound();
            boundItOnceBefore = SydeToSdk.isBoundItOnceBefore();
            JoviLog.debug("TrainBeanUtils", "boundItOnceBefore: " + boundItOnceBefore);
        } else {
            isEnabled = RailwaySdk.isRailwayEnabled();
            isBind = RailwaySdk.isRailwayBind();
        }

        if (isEnabled && !isBind) {
            List<ICardBean> cardList = getBrasaVikBeanList();
            if (!cardList.isEmpty()) {
                ICardBean bean1 = cardList.get(0);
                if (bean1 != null) {
                    // The key of the first non-history train card must equal the given bean's key,
                    // so only the card at the head of that list can show the guide.
                    String matchKey = bean1.getNotifyKey();
                    JoviLog.debug("TrainBeanUtils", "matchKey: " + matchKey);
                    // The cast requires the card's serializable info to be a TrainTicket; the
                    // ticket null check comes later, inside the condition.
                    TrainTicket ticket = (TrainTicket) bean.getCardInfoSerializable();
                    boolean isGuotie = isSupport12306 ? TrainTicket.isFromTc(ticket) : TrainTicket.isFromTcOrXc(ticket);
                    // After negation, isGuotie is true on the 12306 path when the ticket is not
                    // from Tc, and on the other path when it is from neither Tc nor Xc.
                    isGuotie = !isGuotie;
                    long currentTime = System.currentTimeMillis();
                    // Time window example: for a departure at 20:00 on the 5th, now must be after
                    // 20:00 on the 3rd and no later than 18:00 on the 5th.
                    if (!boundItOnceBefore //有过绑定记录的话，不再弹出
                            && TextUtils.equals(bean.getNotifyKey(), matchKey)
                            && ticket != null
                            && isGuotie
                            && currentTime > (ticket.getTicketDepartureTimeMillis() - 2 * 24 * 3600 * 1000L)
                            && currentTime <= (ticket.getTicketDepartureTimeMillis() - 2 * 60 * 60 * 1000L)
                            && !isGuotieSupport12306(context)) { //判断是否在发车前48小时至2小时之间
                        return true;
                    }
                } else {
                    JoviLog.warn("TrainBeanUtils", "bean is null");
                }
            }
        } else {
            JoviLog.info("TrainBeanUtils", "isShowRailwayGuide isEnabled=" + isEnabled + " isBind=" + isBind);
        }
        return false;
    }

    /**
     * UI version as the schedule host reports it: 0 the old style, 1 and 2 the new styles, 5 the
     * newest system UI.
     */
    public static boolean isNewVersion(int uiVersion) {
        return uiVersion >= 1;
    }

    // Large text sizes come with UI version 2 and later.
    public static boolean isLargeTextVersion(int uiVersion) {
        return uiVersion >= 2;
    }

    /**
     * 新版本到达5分钟后移除卡片，旧版本2小时后移除. Counted from the real arrival when known.
     */
    public static long getDisappearTime(CrgecentTrainBean bean) {
        // Example: an end time of 10:00 gives 10:05 for version 1 or higher and 12:00 for version
        // 0; a null bean or an end time of 0 or less gives 0.
        long endTime = CrgTrainParser.getEndTime(bean);
        if (bean == null || endTime <= 0) {
            return 0L;
        }
        return endTime + (isNewVersion(bean.version) ? 5 * 60 * 1000L : 2 * 60 * 60 * 1000L);
    }

    /**
     * Returns getDisappearTime unchanged, as getExpireMillis below also does.
     */
    public static long getExpireTime(CrgecentTrainBean bean) {
        return getDisappearTime(bean);
    }

    public static long getExpireMillis(CrgecentTrainBean bean) {
        return getDisappearTime(bean);
    }

    /**
     * Calendar days from the departure date to the arrival date, in the Shanghai zone; 0 when a
     * time is unknown. Example: 23:30 on the 2nd to 06:10 on the 3rd gives 1.
     */
    public static int getOffsetTime(CrgecentTrainBean bean) {
        if (bean == null || bean.departureTime <= 0 || bean.arrivalTime <= 0) {
            return 0;
        }
        TimeZone zone = TimeUtils.getShanghaiTimeZone();
        Calendar start = CalendarUtil.calendarFromMillisInZone(bean.departureTime, zone);
        Calendar end = CalendarUtil.calendarFromMillisInZone(bean.arrivalTime, zone);
        int days = 0;
        // Steps the start forward one day at a time until its year and day of year reach the
        // end's, so the loop runs once per day crossed; an arrival on an earlier day than
        // departure gives 0.
        while (start.get(Calendar.YEAR) < end.get(Calendar.YEAR)
                || (start.get(Calendar.YEAR) == end.get(Calendar.YEAR)
                && start.get(Calendar.DAY_OF_YEAR) < end.get(Calendar.DAY_OF_YEAR))) {
            start.add(Calendar.DAY_OF_YEAR, 1);
            days++;
        }
        return days;
    }

    /**
     * Alias for isHaveRailwayGuide, which checks the non-12306 path.
     */
    public static boolean hasRailwayGuide(Context context) {
        return isHaveRailwayGuide(context);
    }
}
