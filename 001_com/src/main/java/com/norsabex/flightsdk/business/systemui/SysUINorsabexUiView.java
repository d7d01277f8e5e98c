/*
 * Wraps one flight bean as the system UI display model for a single location. The constructor
 * fixes the card ID, a creation timestamp, the remove time and the island valid time once. It
 * chooses the remove-time rule by whether NotificationLayoutTool reports the upgraded V2 feature
 * for the bean. The make methods do not build views themselves; each hands the stored bean to a
 * builder from SysUIViewBuilderProvider, and the remaining getters read flags and values from that
 * bean. Most getters read mBean without a null check, so they expect a non-null bean, which
 * isValidData can confirm first.
 */
package com.norsabex.flightsdk.business.systemui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.norsabex.flightsdk.business.assistant.AssistantCardUtils;
import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.systemui.notification.NotificationRowBuilder;
import com.norsabex.flightsdk.business.systemui.notification.util.NotificationLayoutTool;
import com.norsabex.flightsdk.business.ui.NorsabexUiView;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.common.LogTool;

import java.util.HashMap;

/**
 * 联合画布（系统UI）整合后的UI 表现 继承了SDK 基础UI 实体类并实现系统UI 相关的信息获取
 */
public class SysUINorsabexUiView extends NorsabexUiView {
    private static final String TAG = "SysUINorsabexUiView";
    public static final int NORSABEX_UPGRADE_V2 = 5;
    /**
     * 一分钟的毫秒数
     */
    private static final long ONE_MIN_TIME = 1000 * 60;
    /**
     * Bean shared by every builder call and getter. It may be null, in which case the card ID and
     * data report are set to empty strings.
     */
    private NorsabexFlightBean mBean;

    private static final String ASSISTANT_PREFIX =
        "assistant://assistant.example/guide?to=scheduleall&from=core_nt&id=";
    private static final String ASSISTANT_SUFFIX = "&parm=FLIGHT";
    /**
     * Fixed at construction and returned by getRemoveTime; it is not recomputed later.
     */
    private long removeTime;
    /**
     * Absolute end time of the island display, or -1 when no island window applies.
     */
    private long islandValidTime;
    private HashMap<String, String> mJumpLink = new HashMap<>();

    /**
     * Each value is computed once here, so a later change in the current time or in the bean does
     * not update removeTime or islandValidTime.
     */
    public SysUINorsabexUiView(NorsabexFlightBean bean) {
        this.mBean = bean;
        setCardId(mBean == null ? "" : mBean.getCardId());
        setTimestamp(System.currentTimeMillis());
        if (NotificationLayoutTool.getInstance().featureVersionNorsabexUpgradeV2(mBean)) {
            removeTime = getSystemUITimeout(mBean);
        } else {
            removeTime = FlightBeanUtils.getRemoveTime(mBean);
        }
        setDataReport(mBean == null ? "" : mBean.getDataReport());
        islandValidTime = getSystemIslandValidTime(bean);
    }

    /**
     * 联合画布的有效期
     */
    private long getSystemIslandValidTime(NorsabexFlightBean mBean) {
        if (mBean != null) {
            int area = NotificationRowBuilder.calculateCurrentTimeStampArea(mBean);
            // A push time of zero or less falls back to now, so the window then starts at
            // construction.
            long pushTicketTime =
                mBean.pushTicketTime > 0 ? mBean.pushTicketTime : System.currentTimeMillis();
            // Example with pushTicketTime 1,000,000: a cancel notification gives 1,060,000 in any
            // time area, and an online check-in-opened notification gives 1,300,000. A
            // purchase-trigger notification gives 1,060,000 unless the area is TIMESTAMP_5H_LESS,
            // where it falls through to -1. Every other type also gives -1.
            if (area != SysUIViewBuilder.TIMESTAMP_5H_LESS && "norsabex_flight_purchase_trigger_notification "
                .equals(mBean.getNotificationType())) {
                return pushTicketTime + ONE_MIN_TIME;
            } else if ("norsabex_flight_cancel_notification"
                .equals(mBean.getNotificationType())) {
                //取消不限时间区间，均显示1分钟
                return pushTicketTime + ONE_MIN_TIME;
            } else if ("norsabex_flight_online_checked_opend_notification"
                .equals(mBean.getNotificationType())) {
                    return pushTicketTime + 5 * ONE_MIN_TIME;
            }

        }
        return -1;
    }

    /**
     * Used only on the V2 path. Special windows apply only in the TIMESTAMP_24H_MORE area; every
     * other area, and a null bean, use FlightBeanUtils.getRemoveTime. Here pushTicketTime is used
     * as is, without the fallback to now that the island window applies.
     */
    private long getSystemUITimeout(NorsabexFlightBean bean) {
        if (bean != null) {
            int calculateCurrentTimeStampArea = NotificationRowBuilder
                .calculateCurrentTimeStampArea(bean);
            if (calculateCurrentTimeStampArea == SysUIViewBuilder.TIMESTAMP_24H_MORE) {
                // Branch order matters. The four listed types get one hour (3,600,000 ms) first.
                // Then a matching flight status or a departure terminal change also gets one hour.
                // Only after that does a cancel notification get 30 minutes, so a cancel bean
                // whose departure terminal changed gets one hour, not 30 minutes.
                if (TextUtils.equals(bean.getNotificationType(),"norsabex_flight_purchase_trigger_notification ") ||
                    TextUtils.equals(bean.getNotificationType(),"norsabex_flight_book_opened_notification") ||
                    TextUtils.equals(bean.getNotificationType(),"norsabex_flight_online_checked_opend_notification") ||
                    TextUtils.equals(bean.getNotificationType(),"norsabex_flight_checked_in_notification")) {
                    //这几种的状态在进行展示的时候，时长设置为1h
                    LogTool.d(TAG, "notificationType pair 60 min");
                    return bean.pushTicketTime + 60 * 60 * 1000;
                } else if (TextUtils.equals(bean.getFlightStatus(),"\u5ef6\u8bef")
                            || bean.isDeptTerminalChange()) {
                                //延误或出发航站楼变更时也展示一个小时
                    LogTool.d(TAG, "spe nodeType pair 60 min");
                    return bean.pushTicketTime + 60 * 60 * 1000;
                } else if (TextUtils.equals(bean.getNotificationType(),"norsabex_flight_cancel_notification")) {
                    LogTool.d(TAG, "cancel type pair 30 min");
                    // 30 minutes is 1,800,000 ms, so a pushTicketTime of 1,000,000 gives
                    // 2,800,000.
                    return bean.pushTicketTime + 30  * 60 * 1000;
                } else {
                    LogTool.d(TAG, "default remove time");
                    return FlightBeanUtils.getRemoveTime(bean);
                }
            } else {
                return FlightBeanUtils.getRemoveTime(bean);
            }
        }
        return FlightBeanUtils.getRemoveTime(bean);
    }

    /**
     * True only for a non-null bean with a non-empty notification type; the getters below that
     * read mBean directly expect this to hold.
     */
    public boolean isValidData() {
        return mBean != null && !TextUtils.isEmpty(mBean.getNotificationType());
    }

    /**
     * Each make method delegates to a builder from SysUIViewBuilderProvider, passing the stored
     * bean, and returns that builder's result unchanged, null included.
     */
    public View makeOs2KeyguardView(Context mContext, View parentView, ViewGroup divider) {
        return SysUIViewBuilderProvider
            .getInstance()
            .getOs2KeyguardViewBuilder()
            .makeView(mBean, mContext, parentView, divider);
    }

    @Override
    public long getRemoveTime() {
        return this.removeTime;
    }

    /**
     * Uses the same capsule builder and the same arguments as makeCapsuleView, so both return what
     * that builder makes for the bean.
     */
    public View makeKeyguardCapsuleView(Context mContext, View parentView, ViewGroup divider) {
        return SysUIViewBuilderProvider
            .getInstance()
            .getCapsuleViewBuilder()
            .makeView(mBean, mContext, parentView, divider);
    }

    public View makeCapsuleView(Context mContext, View parentView, ViewGroup divider) {
        return SysUIViewBuilderProvider
            .getInstance()
            .getCapsuleViewBuilder()
            .makeView(mBean, mContext, parentView, divider);
    }

    /**
     * Goes through the capsule builder's makeIslandView; the SysUIViewBuilder default returns null
     * unless that builder overrides it.
     */
    public Bundle makeIslandView(Context mContext, View parentView, ViewGroup divider,
        Bundle extra) {
        return SysUIViewBuilderProvider
            .getInstance()
            .getCapsuleViewBuilder()
            .makeIslandView(mBean, mContext, parentView, divider, extra);
    }

    public View makeNotificationRow(Context mContext, View parentView, ViewGroup divider) {
        return SysUIViewBuilderProvider
            .getInstance()
            .getNotificationViewBuilder()
            .makeView(mBean, mContext, parentView, divider);
    }

    public View makeKeyguardView(Context mContext, View parentView, ViewGroup divider) {
        return SysUIViewBuilderProvider
            .getInstance()
            .getKeyguardViewBuilder()
            .makeView(mBean, mContext, parentView, divider);
    }

    public long getIslandValidTime() {
        return islandValidTime;
    }

    /**
     * Maps notification types to node numbers from 1 to 13; no type yields 4, and any unlisted
     * type gives 0. For example, the boarding-start type gives 7. The type must be non-null, since
     * a string switch on null throws NullPointerException.
     */
    public int getNotificationNode() {
        switch (mBean.getNotificationType()) {
            case "norsabex_flight_purchase_trigger_notification ":
                return 1;
            case "norsabex_flight_online_checked_opend_notification":
                return 2;
            case "norsabex_flight_checked_in_notification":
                return 3;
            case "norsabex_flight_securityCheck_notification":
                return 5;
            case "norsabex_flight_before_45min_provider_notification":
                return 6;
            case "norsabex_flight_boarding_start_notification":
                return 7;
            case "norsabex_flight_boarding_urge_notification":
                return 8;
            case "norsabex_flight_already_boarded_notification":
                return 9;
            case "norsabex_flight_boarding_finish_notification":
                return 10;
            case "norsabex_flight_take_off_notification":
                return 11;
            case "norsabex_flight_arrived_dest_notication":
                return 12;
            case "norsabex_flight_baggage_notification":
                return 13;
            default:
                return 0;
        }
    }

    /**
     * Reads the jump link stored under the activityDetail key of the bean's jump URL list.
     */
    public String getDeepLink(){
        return AssistantCardUtils.getJumpLink(mBean.getJumpUrlList(),"activityDetail");
    }

    /**
     * On the V2 path NotificationLayoutTool supplies the link. Otherwise the notification builder
     * chooses a key from the context and view, and that key is looked up in the bean's jump URL
     * list.
     */
    public String getSupportBtnLink(Context context, View view) {
        if (NotificationLayoutTool.getInstance().featureVersionNorsabexUpgradeV2(mBean)) {
            return NotificationLayoutTool.getInstance().getSupportBtnLink(context, view, mBean);
        }
        //其他版本按通知栏构造器给出的key 获取按钮跳转链接
        return AssistantCardUtils.getJumpLink(mBean.getJumpUrlList(),
            SysUIViewBuilderProvider.getInstance().getNotificationViewBuilder().getJumpLinkKey(context, view));
    }

    /**
     * The bean's heads-up flag is honoured only while NotificationLayoutTool reports the
     * start-of-boarding status at the current time. A null bean, an empty type or any other status
     * gives false.
     */
    public boolean needShowHeadsUp() {
        boolean needShowHeadsUp = false;
        if (mBean != null && !TextUtils.isEmpty(mBean.getNotificationType())) {
            LogTool.d(TAG, "needShowHeadsUp bean == " + mBean.getNeedShowHeadsUp());
            if (NotificationLayoutTool.getInstance().isStartBoardingStatus(mBean, System.currentTimeMillis())) {
                needShowHeadsUp = mBean.getNeedShowHeadsUp();
            }
        }
        return needShowHeadsUp;
    }

    /**
     * A null or empty type is returned as an empty string, never as null.
     */
    public String getCapsuleViewStatus() {
        return TextUtils.isEmpty(mBean.getNotificationType()) ? "" : mBean.getNotificationType();
    }

    /**
     * Rejects only two incomplete cases: a boarding-start notification without a seat number and a
     * check-in-overdue notification without a gate. Every other type passes, whether its data is
     * complete or not.
     */
    public boolean checkCapsuleBoardingData() {
        String notificationType = mBean.getNotificationType();
        String gate = mBean.getBoardingGate();
        LogTool.i(TAG, "checkCapsuleBoardingData notificationType = " + notificationType);
        if ("norsabex_flight_boarding_start_notification"
            .equals(notificationType)
            && TextUtils.isEmpty(mBean.getSeatNum())) {
            return false;
        }
        if ("norsabex_flight_check_in_overdue_notification"
            .equals(notificationType)
            && TextUtils.isEmpty(gate)) {
            return false;
        }
        return true;
    }

    /**
     * 是否在起飞机场
     */
    public boolean isInDepAirPort() {
        return mBean.isInDepAirPort;
    }

    /**
     * Only the LOC_PANEL location gets a layout, taken from NotificationLayoutTool at the current
     * time; every other location, null included, gives -1.
     */
    public int getLayoutId(String location) {
        int layoutId = -1;
        if (TextUtils.equals(SystemuiBusinessWrapper.LOC_PANEL, location)) {
            layoutId =
                NotificationLayoutTool.getInstance().getLayoutTypeByFlightType(mBean, System.currentTimeMillis());
        }
        return layoutId;
    }

    /**
     * 获取用户是否已办理值机
     */
    public boolean isUserCheckinStatus() {
        return mBean.isUserCheckinStatus();
    }
}
