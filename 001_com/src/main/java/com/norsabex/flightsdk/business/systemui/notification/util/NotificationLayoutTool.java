package com.norsabex.flightsdk.business.systemui.notification.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.norsabex.flightsdk.business.assistant.AssistantCardUtils;
import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.systemui.SysUINorsabexUiView;
import com.norsabex.flightsdk.business.systemui.notification.NotificationRowBuilder;
import com.norsabex.flightsdk.business.systemui.notification.wrap.ObriVikContentViewWrapper;
import com.norsabex.flightsdk.business.systemui.notification.wrap.SimilarNewObriVikTemplate;
import com.norsabex.flightsdk.business.systemui.util.NorsabexBeautifyUtil;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.business.utils.FlightUIHelper;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.common.ResTool;

/**
 * Chooses the content of the flight notification row: which layout version a flight uses, the
 * texts of the row, and the links of its support button.
 */
public class NotificationLayoutTool {
    private static final String TAG = "NotificationLayoutTool";
    private static final long TIME_LONG_24H = 86400000;
    private static final long TIME_LONG_5H = 18000000;

    private static volatile NotificationLayoutTool sInstance;

    private NotificationLayoutTool() {
    }

    public static NotificationLayoutTool getInstance() {
        if (sInstance == null) {
            synchronized (NotificationLayoutTool.class) {
                if (sInstance == null) {
                    sInstance = new NotificationLayoutTool();
                }
            }
        }
        return sInstance;
    }

    /**
     * Beans from version 5 on use the upgraded (V2) row, like the night-pearl wrapper.
     */
    public boolean featureVersionNorsabexUpgradeV2(NorsabexFlightBean bean) {
        return bean != null && bean.getVersion() >= SysUINorsabexUiView.NORSABEX_UPGRADE_V2;
    }

    /**
     * True while a boarding-start notification is current: from boarding start until departure.
     */
    public boolean isStartBoardingStatus(NorsabexFlightBean bean, long now) {
        if (bean == null || !"norsabex_flight_boarding_start_notification".equals(bean.getNotificationType())) {
            return false;
        }
        long departTime = FlightBeanUtils.getDepartTimeInMillis(bean);
        return departTime <= 0 || now < departTime;
    }

    /**
     * The time band (1: more than 24h before departure, 16: 5h to 24h, 256: less than 5h) the
     * panel row is laid out for; -1 when the type is not shown in the panel at that time.
     */
    public int getLayoutTypeByFlightType(NorsabexFlightBean bean, long now) {
        if (bean == null || TextUtils.isEmpty(bean.getNotificationType())) {
            return -1;
        }
        long distance = FlightBeanUtils.getFlightPlanDepartTimeInMillis(bean) - now;
        int band = distance > TIME_LONG_24H ? 1 : distance < TIME_LONG_5H ? 256 : 16;
        Integer mask = NotificationRowBuilder.PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.get(bean.getNotificationType());
        if (featureVersionNorsabexUpgradeV2(bean) && (mask == null || (mask & band) == 0)) {
            return -1;
        }
        return band;
    }

    /**
     * The upgraded row: header with flight and status, departure and arrival columns, and the
     * support button when the flight has a link for it.
     */
    public ObriVikContentViewWrapper getLayoutWrapperByFlightTypeV2(NorsabexFlightBean bean, View customView,
                                                                    Context context) {
        if (bean == null || customView == null) {
            return null;
        }
        SimilarNewObriVikTemplate.NewObriVikTemplateDisplay display = buildDisplay(bean, context);
        display.subMainTopContent = bean.getFlightStatus();
        display.showSupportBtn = !TextUtils.isEmpty(getSupportBtnLink(context, customView, bean));
        display.mainTopBtnText = getButtonText(context, FlightUIHelper.getFunctionBtnType(bean));
        return new SimilarNewObriVikTemplate(customView, context, display);
    }

    /**
     * The older row: the same columns, with the time the notification was posted in the header
     * and no support button.
     */
    public ObriVikContentViewWrapper getLayoutWrapperByFlightType(NorsabexFlightBean bean, View customView,
                                                                  Context context, long notificationPostTime) {
        if (bean == null || customView == null) {
            return null;
        }
        SimilarNewObriVikTemplate.NewObriVikTemplateDisplay display = buildDisplay(bean, context);
        display.subMainTopContent = TimeUtil.getTimeStr(notificationPostTime);
        display.showSupportBtn = false;
        return new SimilarNewObriVikTemplate(customView, context, display);
    }

    private SimilarNewObriVikTemplate.NewObriVikTemplateDisplay buildDisplay(NorsabexFlightBean bean, Context context) {
        SimilarNewObriVikTemplate.NewObriVikTemplateDisplay display = new SimilarNewObriVikTemplate.NewObriVikTemplateDisplay();
        display.keyStatus = bean.getNotificationType();
        String airline = bean.getAirlineName();
        display.mainTopContent = TextUtils.isEmpty(airline) ? bean.getFlightNo() : airline + " " + bean.getFlightNo();

        long departTime = FlightBeanUtils.getDepartTimeInMillis(bean);
        long destTime = FlightBeanUtils.getDestTimeInMillis(bean);
        display.leftTopContent = departTime > 0 ? TimeUtil.getTimeStr(departTime, bean.getDeptTimeZone(), true) : "";
        display.leftMiddleContent = AssistantCardUtils.getRectifyAirportName(bean.getDeptAirportName(),
                bean.getDeptTerminal(), bean.getDeptCityName());
        display.leftBottomContent = departTime > 0 ? TimeUtil.getDateStr(departTime, bean.getDeptTimeZone()) : "";

        String gate = NorsabexBeautifyUtil.getInstance().getBeautifulBoardGate(bean);
        display.middleTopContent = gate;
        display.middleBottomContent = NorsabexBeautifyUtil.getInstance().getBeautifulSeatNum(bean);

        display.rightTopContent = destTime > 0 ? TimeUtil.getTimeStr(destTime, bean.getDestTimeZone(), true) : "";
        display.rightMiddleContent = AssistantCardUtils.getRectifyAirportName(bean.getDestAirportName(),
                bean.getDestTerminal(), bean.getDestCityName());
        display.rightBottomContent = destTime > 0 ? TimeUtil.getDateStr(destTime, bean.getDestTimeZone()) : "";
        int offsetDays = FlightBeanUtils.getOffsetDays(bean);
        display.rightExtraContent = offsetDays > 0 ? "+" + offsetDays : "";
        LogTool.d(TAG, "buildDisplay " + bean.getNotificationType());
        return display;
    }

    private String getButtonText(Context context, int btnType) {
        String name;
        switch (btnType) {
            case FlightUIHelper.BTN_CHECK_IN:
                name = "flight_check_btn_content";
                break;
            case FlightUIHelper.BTN_CHECK_SEAT:
                name = "card_bottom_button_check_seat";
                break;
            case FlightUIHelper.BTN_BOARDING_PASS:
                name = "flight_boarding_pass";
                break;
            default:
                return "";
        }
        int id = ResTool.getStringId(context, name);
        return id == 0 ? "" : context.getString(id);
    }

    /**
     * The key of the flight's jump list that a tap on the older row opens: the flight detail; ""
     * for the support button, which that row does not show.
     */
    public String getJumpLinkTagByFlightType(Context context, View customView) {
        if (customView != null && context != null) {
            int id = customView.getId();
            if (id != View.NO_ID && (id == ResTool.getId(context, "support_info_button")
                    || id == ResTool.getId(context, "support_info_button_container"))) {
                return "";
            }
        }
        return "activityDetail";
    }

    /**
     * The link of the support button: check-in, seat or boarding pass, after the flight's state
     * (as the assistant card's function button); "" when the flight has none.
     */
    public String getSupportBtnLink(Context context, View view, NorsabexFlightBean bean) {
        if (bean == null) {
            return "";
        }
        String key;
        switch (FlightUIHelper.getFunctionBtnType(bean)) {
            case FlightUIHelper.BTN_CHECK_IN:
                key = "checkInParameter";
                break;
            case FlightUIHelper.BTN_CHECK_SEAT:
                key = "chedkIn";
                break;
            case FlightUIHelper.BTN_BOARDING_PASS:
                key = "boardingPass";
                break;
            default:
                return "";
        }
        return AssistantCardUtils.getJumpLink(bean.getJumpUrlList(), key);
    }
}
