/*
 * Turns a railway trip bean into one card view for a night notification, chosen by the bean's
 * notificationType. toViewMap is the entry point: it drops null, expired or unsupported beans,
 * then calls buildView, which hands the bean to one of five update methods. Each update method
 * inflates a layout into the shared currentView and viewLayoutId fields and fills its text and
 * image views, and buildView then wraps currentView in a RailwayCardData. The update call must
 * therefore come before the card is built. Two static reflection helpers call a possibly
 * non-public method on a view, and isDiffDay compares calendar dates across time zones.
 */
package app.railway.nightpearl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.icu.text.DateFormat;
import android.icu.text.SimpleDateFormat;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;
import com.vivo.railwaysdk.common.BusinessType;

import com.norsabex.flightsdk.common.LogTool;
import app.util.ResourceTool;

import datacallback.RailwayHost;
import datacallback.RailwayListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import business.wrapper.ClientBusinessWrapper;

import railway4.RailwayCardData;

import utils.CalendarUtils2;
import utils.RailwayBeanUtil;

/**
 * Uses the inherited context field to inflate layouts and to resolve layout, view, drawable and
 * string ids by name.
 */
public class RailwayNightPearlBusinessWrapper extends ClientBusinessWrapper {
    /**
     * Each type constant below is matched with equals against ChinaRailwayBean.notificationType,
     * both in the NOTIFICATION_TYPES check and in the switch in buildView.
     */
    public static final String CHINA_RAILWAY_CHECKPOINT_CHANGE_NOTIFICATION = "china_railway_checkpoint_change";
    public static final String CHINA_RAILWAY_DELAY_NOTIFICATION = "china_railway_delay_notification";
    public static final String CHINA_RAILWAY_REFUND_NOTIFICATION = "china_railway_refund_notification";
    public static final String CHINA_RAILWAY_CHECK_IN_OVERDUE_NOTIFICATION =
            "china_railway_check_in_overdue_notification";
    public static final String CHINA_RAILWAY_START_TRAIN_NOTIFICATION =
            "china_railway_start_train_notification";
    public static final String CHINA_RAILWAY_END_TRAIN_NOTIFICATION = "china_railway_end_train_notification";
    public static final String CHINA_RAILWAY_24H_NOTIFICATION = "china_railway_24h_notification";
    public static final String CHINA_RAILWAY_3H_NOTIFICATION = "china_railway_3h_notification";
    private static final String TAG = "RailwayNightPearlBusinessWrapper";
    /**
     * Sole key toViewMap ever puts, so a returned map has at most one entry.
     */
    private static final String CHINA_RAILWAY_NIGHT_PEARL_VIEW = "CHINA_RAILWAY_NIGHT_PEARL_VIEW";
    /**
     * Public and mutable, filled once in the static block; toViewMap only builds views for types
     * in this list, and every type now in it has a case in buildView.
     */
    public static final List<String> NOTIFICATION_TYPES = new ArrayList<>();
    /**
     * Holds the view most recently inflated by an update method; each update replaces it, and
     * buildView reads it right after its switch. It is null until the first update runs.
     */
    public View currentView;
    public int viewLayoutId;

    public RailwayNightPearlBusinessWrapper(BusinessType businessType, RailwayListener mPayFeeDataCallBack,
            Context context, RailwayHost mParseHost) {
        super(businessType, mPayFeeDataCallBack, context, mParseHost);
        LogTool.debug(TAG, "NightPearlBusinessWrapper");
    }

    static {
        NOTIFICATION_TYPES.add(CHINA_RAILWAY_24H_NOTIFICATION);
        NOTIFICATION_TYPES.add(CHINA_RAILWAY_3H_NOTIFICATION);
        NOTIFICATION_TYPES.add(CHINA_RAILWAY_CHECK_IN_OVERDUE_NOTIFICATION);
        NOTIFICATION_TYPES.add(CHINA_RAILWAY_START_TRAIN_NOTIFICATION);
        NOTIFICATION_TYPES.add(CHINA_RAILWAY_END_TRAIN_NOTIFICATION);
        NOTIFICATION_TYPES.add(CHINA_RAILWAY_REFUND_NOTIFICATION);
        NOTIFICATION_TYPES.add(CHINA_RAILWAY_DELAY_NOTIFICATION);
        NOTIFICATION_TYPES.add(CHINA_RAILWAY_CHECKPOINT_CHANGE_NOTIFICATION);
    }

    /**
     * Dispatches on notificationType to pick the layout, then packs the resulting view with the
     * bean's recognizeId, the current time and the bean's expiry time.
     */
    private RailwayCardData buildView(ChinaRailwayBean data) {
        LogTool.debug(TAG, "notificationType = " + data.notificationType);
        switch (data.notificationType) {
            // Overdue check-in, 3-hour and checkpoint-change notices share one layout; the type is
            // passed on so only a checkpoint change shows the new-checkpoint badge.
            case CHINA_RAILWAY_CHECK_IN_OVERDUE_NOTIFICATION:
            case CHINA_RAILWAY_3H_NOTIFICATION:
            case CHINA_RAILWAY_CHECKPOINT_CHANGE_NOTIFICATION:
                updateArrivalStationView(data, data.notificationType);
                break;
            // Delay and refund share a method that picks a different layout for each type, so the
            // type is passed along.
            case CHINA_RAILWAY_DELAY_NOTIFICATION:
            case CHINA_RAILWAY_REFUND_NOTIFICATION:
                updateTrainStopView(data, data.notificationType);
                break;
            case CHINA_RAILWAY_START_TRAIN_NOTIFICATION:
                updateStartTrainView(data);
                break;
            case CHINA_RAILWAY_END_TRAIN_NOTIFICATION:
                updateEndView(data);
                break;
            case CHINA_RAILWAY_24H_NOTIFICATION:
                updateDepartureView(data);
                break;
            // Through toViewMap this is never reached, as every listed type has a case; a direct
            // call with another type would leave currentView from an earlier call.
            default:
                break;
        }
        RailwayCardData railwayCardData = new RailwayCardData();
        railwayCardData.setCardId(data.recognizeId);
        railwayCardData.setTimestamp(System.currentTimeMillis());
        // Same expiry value toViewMap checks, so a card built here was unexpired when it was
        // checked.
        railwayCardData.setExpireTime(RailwayBeanUtil.getExpireTime(data));
        ArrayList<View> list = new ArrayList<>();
        // The list always holds exactly this one view.
        list.add(this.currentView);
        railwayCardData.setViews(list);
        return railwayCardData;
    }

    /**
     * Fills the arrival-station layout: departure time, departure station, train number and gate.
     * The id only changes the badge, the title background and the delay tip.
     */
    public final void updateArrivalStationView(ChinaRailwayBean data, String id) {
        LogTool.debug(TAG, "updateArrivalStationView");
        this.viewLayoutId = ResourceTool.getLayoutId(this.context, "super_x_train_arrival_station");
        this.currentView = LayoutInflater.from(this.context).inflate(this.viewLayoutId, null);
        TextView tvTitle = this.currentView.findViewById(ResourceTool.getViewId(this.context, "tv_title"));
        TextView tvContent = this.currentView.findViewById(ResourceTool.getViewId(this.context, "tv_content"));
        TextView tvTitleRight =
                this.currentView.findViewById(ResourceTool.getViewId(this.context, "tv_title_right"));
        TextView tvContentRight = this.currentView.findViewById(
                ResourceTool.getViewId(this.context, "tv_content_large_right"));
        ImageView iv_new_check_point =
                this.currentView.findViewById(ResourceTool.getViewId(this.context, "iv_new_check_point"));
        TextView tv_delay =
                this.currentView.findViewById(ResourceTool.getViewId(this.context, "delay_right_tip"));
        ImageView iv_right_title_bkg =
                this.currentView.findViewById(ResourceTool.getViewId(this.context, "iv_right_title_bkg"));
        // The delay tip starts hidden and is shown only for a checkpoint change whose bean is
        // delayed, which also turns the right title background red.
        tv_delay.setVisibility(View.GONE);

        if (CHINA_RAILWAY_CHECKPOINT_CHANGE_NOTIFICATION.equals(id)) {
            iv_new_check_point.setVisibility(View.VISIBLE);
            if (RailwayBeanUtil.isDelayed(data)) {
                iv_right_title_bkg.setImageResource(
                        ResourceTool.getDrawableId(this.context, "super_x_train_tv_title_red_background"));
                tv_delay.setVisibility(View.VISIBLE);
            }
        } else {
            iv_new_check_point.setVisibility(View.GONE);
        }

        // Times are formatted at a fixed +08:00 offset whatever the device zone, so 16:00 UTC
        // shows as 00:00.
        tvTitle.setText(CalendarUtils2.formatHourMinute(data.depTime, "GMT+08:00"));
        tvContent.setText(data.depStation);
        tvTitleRight.setText(data.trainNo);
        // A null or empty gate shows the no-info string instead of a blank field.
        if (TextUtils.isEmpty(data.gate)) {
            tvContentRight.setText(this.context.getString(
                    ResourceTool.getStringId(this.context, "super_x_taxi_no_info")));
        } else {
            tvContentRight.setText(data.gate);
        }
    }

    /**
     * Fills the departure layout with departure time and station; the subsidiary title is only
     * ever made visible here, never hidden.
     */
    public final void updateDepartureView(ChinaRailwayBean data) {
        LogTool.debug(TAG, "updateDepartureView");
        this.viewLayoutId = ResourceTool.getLayoutId(this.context, "super_x_train_departure");
        this.currentView = LayoutInflater.from(this.context).inflate(this.viewLayoutId, null);
        TextView tvTitle = this.currentView.findViewById(ResourceTool.getViewId(this.context, "tv_title"));
        TextView tvContent = this.currentView.findViewById(ResourceTool.getViewId(this.context, "tv_content"));
        TextView tvContentLarge =
                this.currentView.findViewById(ResourceTool.getViewId(this.context, "tv_title_subsidiary"));
        tvTitle.setText(CalendarUtils2.formatHourMinute(data.depTime, "GMT+08:00"));
        tvContent.setText(data.depStation);
        // Passing an empty code makes isDiffDay use Asia/Shanghai for the departure date, which is
        // then compared with today's date in the device zone.
        if (isDiffDay(data.depTime, "")) {
            tvContentLarge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the running-train layout with train number, arrival station and arrival time.
     */
    public final void updateEndView(ChinaRailwayBean data) {
        LogTool.debug(TAG, "updateEndView");
        this.viewLayoutId = ResourceTool.getLayoutId(this.context, "super_x_train_running");
        this.currentView = LayoutInflater.from(this.context).inflate(this.viewLayoutId, null);
        TextView tvTitle = this.currentView.findViewById(ResourceTool.getViewId(this.context, "tv_title"));
        TextView tvContent = this.currentView.findViewById(ResourceTool.getViewId(this.context, "tv_content"));
        TextView tvTitleRight =
                this.currentView.findViewById(ResourceTool.getViewId(this.context, "tv_title_right"));
        tvTitleRight.setText(data.trainNo);
        tvContent.setText(data.arrStation);
        // An arrival time of zero or less counts as unknown and shows the no-info string rather
        // than a formatted epoch time.
        if (data.arrTime > 0) {
            tvTitle.setText(CalendarUtils2.formatHourMinute(data.arrTime, "GMT+08:00"));
        } else {
            tvTitle.setText(
                    this.context.getString(ResourceTool.getStringId(this.context, "super_x_taxi_no_info")));
        }
    }

    /**
     * Picks between two displays on seatNumber. With no seat number it shows arrival time, arrival
     * station and the arrived icon. With one it shows the arrival station as the title and the
     * seat number as content, with the plain train icon.
     */
    public final void updateStartTrainView(ChinaRailwayBean data) {
        LogTool.debug(TAG, "updateStartTrainView");
        this.viewLayoutId = ResourceTool.getLayoutId(this.context, "super_x_train_start");
        this.currentView = LayoutInflater.from(this.context).inflate(this.viewLayoutId, null);
        TextView tvTitle = this.currentView.findViewById(ResourceTool.getViewId(this.context, "tv_title"));
        TextView tvContent = this.currentView.findViewById(ResourceTool.getViewId(this.context, "tv_content"));
        TextView tvTitleRight =
                this.currentView.findViewById(ResourceTool.getViewId(this.context, "tv_title_right"));
        ImageView iv_large_icon =
                this.currentView.findViewById(ResourceTool.getViewId(this.context, "iv_large_icon"));
        tvTitleRight.setText(data.trainNo);
        if (TextUtils.isEmpty(data.seatNumber)) {
            // This branch formats arrTime with no check for zero, unlike updateEndView.
            tvTitle.setText(CalendarUtils2.formatHourMinute(data.arrTime, "GMT+08:00"));
            iv_large_icon.setImageResource(
                    ResourceTool.getDrawableId(this.context, "super_x_os2_train_arrived"));
            tvContent.setText(data.arrStation);
        } else {
            tvTitle.setText(data.arrStation);
            iv_large_icon.setImageResource(ResourceTool.getDrawableId(this.context, "super_x_os2_train"));

            // Calls setEnableFLayout(false) on the content view through reflection. invokeMethod
            // throws when no such method is found, and the catch logs that, so the seat number is
            // still set either way.
            try {
                invokeMethod(tvContent, "setEnableFLayout", new Class[] { Boolean.TYPE },
                        new Object[] { Boolean.FALSE });
            } catch (Exception e) {
                LogTool.error(TAG, "e = " + e.getMessage());
            }

            tvContent.setText(data.seatNumber);
        }
    }

    /**
     * For a delay notice the layout depends on RailwayBeanUtil.isDelayed: the arrival-station
     * layout with red title and delay tip, or else the stop layout with the delay string. A refund
     * notice gets the refund layout. Any other id changes nothing and leaves currentView as it
     * was.
     */
    public final void updateTrainStopView(ChinaRailwayBean data, String id) {
        LogTool.debug(TAG, "updateTrainStopView");
        if (CHINA_RAILWAY_DELAY_NOTIFICATION.equals(id)) {
            if (RailwayBeanUtil.isDelayed(data)) {
                this.viewLayoutId =
                        ResourceTool.getLayoutId(this.context, "super_x_train_arrival_station");
                this.currentView = LayoutInflater.from(this.context).inflate(this.viewLayoutId, null);
                TextView tvTitle =
                        this.currentView.findViewById(ResourceTool.getViewId(this.context, "tv_title"));

                TextView delayRightTip =
                        this.currentView.findViewById(ResourceTool.getViewId(this.context, "delay_right_tip"));
                TextView tvContent =
                        this.currentView.findViewById(ResourceTool.getViewId(this.context, "tv_content"));
                TextView tvTitleRight =
                        this.currentView.findViewById(ResourceTool.getViewId(this.context, "tv_title_right"));
                TextView tvContentRight = this.currentView.findViewById(
                        ResourceTool.getViewId(this.context, "tv_content_large_right"));
                ImageView iv_right_title_bkg =
                        this.currentView.findViewById(ResourceTool.getViewId(this.context, "iv_right_title_bkg"));
                tvTitle.setText(CalendarUtils2.formatHourMinute(data.depTime, "GMT+08:00"));
                iv_right_title_bkg.setImageResource(
                        ResourceTool.getDrawableId(this.context, "super_x_train_tv_title_red_background"));
                tvContent.setText(data.depStation);
                tvTitleRight.setText(data.trainNo);
                delayRightTip.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(data.gate)) {
                    tvContentRight.setText(this.context.getString(ResourceTool.getStringId(this.context,
                            "super_x_taxi_no_info")));
                } else {
                    tvContentRight.setText(data.gate);
                }
            } else {
                // Delay notice for a bean not reported as delayed: the stop layout shows the
                // departure details with the fixed delay text on the right.
                this.viewLayoutId = ResourceTool.getLayoutId(this.context, "super_x_train_stop");
                this.currentView = LayoutInflater.from(this.context).inflate(this.viewLayoutId, null);
                TextView tvTitle =
                        this.currentView.findViewById(ResourceTool.getViewId(this.context, "tv_title"));
                TextView tvTitleRight =
                        this.currentView.findViewById(ResourceTool.getViewId(this.context, "tv_title_right"));
                TextView tvContentLeft = this.currentView.findViewById(
                        ResourceTool.getViewId(this.context, "tv_content_left"));
                ImageView iv_right_title_bkg =
                        this.currentView.findViewById(ResourceTool.getViewId(this.context, "iv_right_title_bkg"));
                TextView tvContentRight = this.currentView.findViewById(
                        ResourceTool.getViewId(this.context, "tv_content_right"));
                iv_right_title_bkg.setImageResource(
                        ResourceTool.getDrawableId(this.context, "super_x_train_tv_title_red_background"));
                tvContentLeft.setText(data.depStation);
                // A departure time of zero or less shows the no-info string instead of a time.
                if (data.depTime > 0) {
                    tvTitle.setText(CalendarUtils2.formatHourMinute(data.depTime, "GMT+08:00"));
                } else {
                    tvTitle.setText(this.context.getString(ResourceTool.getStringId(this.context,
                            "super_x_taxi_no_info")));
                }

                tvTitleRight.setText(data.trainNo);
                tvContentRight.setText(
                        this.context.getString(ResourceTool.getStringId(this.context, "super_x_train_delay")));
            }
        } else if (CHINA_RAILWAY_REFUND_NOTIFICATION.equals(id)) {
            // Refund layout mirrors the stop layout but puts the refund string on the right.
            this.viewLayoutId = ResourceTool.getLayoutId(this.context, "super_x_train_refund");
            this.currentView = LayoutInflater.from(this.context).inflate(this.viewLayoutId, null);
            TextView tvTitle = this.currentView.findViewById(ResourceTool.getViewId(this.context, "tv_title"));
            TextView tvTitleRight =
                    this.currentView.findViewById(ResourceTool.getViewId(this.context, "tv_title_right"));
            TextView tvContentLeft = this.currentView.findViewById(
                    ResourceTool.getViewId(this.context, "tv_content_left"));
            ImageView iv_right_title_bkg =
                    this.currentView.findViewById(ResourceTool.getViewId(this.context, "iv_right_title_bkg"));
            TextView tvContentRight = this.currentView.findViewById(
                    ResourceTool.getViewId(this.context, "tv_content_right"));
            iv_right_title_bkg.setImageResource(
                    ResourceTool.getDrawableId(this.context, "super_x_train_tv_title_red_background"));
            tvContentLeft.setText(data.depStation);
            if (data.depTime > 0) {
                tvTitle.setText(CalendarUtils2.formatHourMinute(data.depTime, "GMT+08:00"));
            } else {
                tvTitle.setText(
                        this.context.getString(ResourceTool.getStringId(this.context, "super_x_taxi_no_info")));
            }
            tvTitleRight.setText(data.trainNo);
            tvContentRight.setText(
                    this.context.getString(ResourceTool.getStringId(this.context, "super_x_train_refund")));
        }
    }

    @Override
    public Map<String, RailwayCardData> toViewMap(ChinaRailwayBean data) {
        if (data == null) {
            LogTool.debug(TAG, "ChinaRailwayBean is null");
            return new HashMap<>();
        }

        Map<String, RailwayCardData> map = new HashMap<>();
        if (RailwayBeanUtil.getExpireTime(data) <= System.currentTimeMillis()
                || !NOTIFICATION_TYPES.contains(data.notificationType)) {
            LogTool.debug(TAG, "NightPearl not support currentNotificationType or bean is timeout");
        } else {
            try {
                map.put(CHINA_RAILWAY_NIGHT_PEARL_VIEW, buildView(data));
            } catch (Exception e) {
                LogTool.error(TAG, "generateView Error" + e.getMessage());
            }
        }

        return map;
    }

    /**
     * Walks from the target's runtime class up through its superclasses, stopping before Object,
     * and returns the first declared method with that name and exact parameter types.
     * getDeclaredMethod also finds non-public methods, and a subclass declaration wins over a
     * superclass one. Each level without a match logs an error, and null is returned when none
     * match; methods declared only on Object are never found.
     */
    public static Method findMethod(Object target, String methodName, Class<?>... parameterTypes) {
        Method method = null;
        for (Class<?> claz = target.getClass(); claz != Object.class; claz = claz.getSuperclass()) {
            try {
                method = claz.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (Exception e) {
                LogTool.error(TAG, "e=" + e.toString());
            }
        }
        return null;
    }

    /**
     * Makes the found method accessible and invokes it. Failures during the call are logged and
     * give null, the same return as a void or null-returning method. A method that cannot be found
     * throws AndroidRuntimeException instead.
     */
    public static Object invokeMethod(Object target, String methodName,
            Class<?>[] parameterTypes, Object[] parameterValue) {
        Method method = findMethod(target, methodName, parameterTypes);
        if (method != null) {
            method.setAccessible(true);
            try {
                return method.invoke(target, parameterValue);
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                LogTool.info(TAG, e.toString());
                return null;
            }
        }
        throw new AndroidRuntimeException("method: " + methodName + " is not exist!");
    }

    /**
     * Returns true when targetDate, in the zone countryCode names, and now, in the device zone,
     * give different yyyy-MM-dd strings. For example, a 00:30 departure checked at 22:00 the day
     * before gives true. Any exception gives false.
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean isDiffDay(long targetDate, String countryCode) {
        boolean isDiff = false;
        try {
            // One formatter serves both dates; it formats today in the device default zone before
            // setTimeZone is called, so the two steps must stay in this order.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String sysDate = format.format(Calendar.getInstance().getTime());
            // The parameter is used directly as a time zone id, with Asia/Shanghai when it is null
            // or empty.
            String timeZoneId = TextUtils.isEmpty(countryCode) ? "Asia/Shanghai" : countryCode;
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            // The calendar's zone does not affect getTime, which returns the bare instant; the
            // formatter's zone alone picks the date. For example, with the device on UTC at 20:00
            // and targetDate that same instant, Shanghai reads 04:00 the next day, so the strings
            // differ and the result is true.
            calendar.setTimeInMillis(targetDate);
            format.setTimeZone(android.icu.util.TimeZone.getTimeZone(timeZoneId));
            String ts = format.format(calendar.getTime());
            // Both strings hold only digits and dashes, so ignoring case changes nothing.
            isDiff = !sysDate.equalsIgnoreCase(ts);
            LogTool.debug(TAG, "isDiffDay sysDate = " + sysDate + " , tzDate = " + ts);
        } catch (Exception e) {
            LogTool.error(TAG, e.getMessage());
        }
        return isDiff;
    }
}
