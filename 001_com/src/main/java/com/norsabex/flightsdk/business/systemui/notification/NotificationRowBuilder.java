/*
 * Builds and fills the notification row view for one flight bean, and decides whether that row may
 * be shown. makeView inflates the default layout when no view is passed in. setViewContent then
 * asks NotificationLayoutTool for a content wrapper, either the V2 or the older one as chosen by
 * featureVersionNorsabexUpgradeV2, and runs its initView before bindViewData. Under V2 only,
 * allowDisplayOnLocation looks up the bean's notification type in the shared static mask table and
 * tests it against the time area from calculateCurrentTimeStampArea.
 */
package com.norsabex.flightsdk.business.systemui.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.systemui.SysUIViewBuilder;
import com.norsabex.flightsdk.business.systemui.notification.util.NotificationLayoutTool;
import com.norsabex.flightsdk.business.systemui.notification.wrap.ObriVikContentViewWrapper;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.common.ResTool;

import java.util.HashMap;
import java.util.Map;

public class NotificationRowBuilder implements SysUIViewBuilder {
    private static final String TAG = "NotificationRowBuilder";
    /**
     * 24 h in milliseconds: 24 * 60 * 60 * 1000 = 86400000.
     */
    private static final long TIME_LONG_24H = 86400000; //24h
    /**
     * 5 h in milliseconds: 5 * 3600000 = 18000000.
     */
    private static final long TIME_LONG_5H = 18000000; //5h
    /**
     * Public and mutable, so any caller can change which types show. Keys are compared exactly
     * against getNotificationType(). Under V2, a type with no entry is never shown.
     */
    public static Map<String, Integer> PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP = new HashMap<>();

    // Values are bit masks of the time areas from calculateCurrentTimeStampArea:
    // 1 = more than 24h before departure, 16 = between 5h and 24h, 256 = less than 5h
    static {
        // 17 = 1 + 16: shown while departure is 5 h or more away, hidden in the last 5 h.
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.put("norsabex_flight_purchase_trigger_notification ", 17);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.put("norsabex_flight_book_opened_notification", 17);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.put("norsabex_flight_online_checked_opend_notification", 17);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.put("norsabex_flight_waitgo_notification", 16);
        // 273 = 1 + 16 + 256, so this type passes in every time area.
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.put("norsabex_flight_checked_in_notification", 273);
        // 272 = 16 + 256: hidden only while departure is more than 24 h away.
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.put("norsabex_flight_securityCheck_notification", 272);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.put("norsabex_flight_before_45min_provider_notification", 256);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.put("norsabex_flight_boarding_start_notification", 256);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.put("norsabex_flight_boarding_urge_notification", 256);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.put("norsabex_flight_already_boarded_notification", 256);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.put("norsabex_flight_boarding_finish_notification", 256);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.put("norsabex_flight_take_off_notification", 256);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.put("norsabex_flight_arrived_dest_notication", 256);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.put("norsabex_flight_cancel_notification", 273);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.put("norsabex_flight_dept_terminal_change_notification", 17);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.put("norsabex_flight_boarding_gate_change_notification", 256);
        PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.put("norsabex_flight_bag_change_notification", 256);
    }


    /**
     * Returns exactly one area bit from departure minus now. Both boundaries fall into 16: exactly
     * 24 h is not greater than TIME_LONG_24H, and exactly 5 h is not less than TIME_LONG_5H. A
     * departure already in the past gives a negative distance and so 256. Example: departure 10 h
     * ahead gives 36000000 ms, which is neither above 86400000 nor below 18000000, so the result
     * is 16.
     */
    public static int calculateCurrentTimeStampArea(NorsabexFlightBean orderAndLogisticsMessage) {
        long startTimeInMillis = FlightBeanUtils.getFlightPlanDepartTimeInMillis(orderAndLogisticsMessage);
        long currentTime = System.currentTimeMillis();

        long timeDistance = startTimeInMillis - currentTime;
        if (timeDistance > TIME_LONG_24H) {
            return 1;
        } else if (timeDistance < TIME_LONG_5H) {
            return 256;
        }
        return 16;
    }

    /**
     * The wrapper must run initView before bindViewData, because binding writes into the views
     * that initView looks up. A null wrapper leaves the inflated layout untouched. Any exception
     * is logged and swallowed, so the caller still gets the view back, possibly only partly bound.
     * notificationPostTime reaches only the older wrapper lookup.
     */
    private void setViewContent(NorsabexFlightBean orderAndLogisticsMessage, View customView, Context context, long notificationPostTime) {
        try {
            ObriVikContentViewWrapper viewWrapper;
            if (NotificationLayoutTool.getInstance().featureVersionNorsabexUpgradeV2(orderAndLogisticsMessage)) {
                viewWrapper = NotificationLayoutTool.getInstance().getLayoutWrapperByFlightTypeV2(orderAndLogisticsMessage, customView, context);
            } else {
                viewWrapper = NotificationLayoutTool.getInstance().getLayoutWrapperByFlightType(orderAndLogisticsMessage, customView, context, notificationPostTime);
            }
            if (viewWrapper == null) {
                return;
            }
            viewWrapper.initView();
            viewWrapper.bindViewData();
        } catch (Exception e) {
            LogTool.e(TAG, "e:" + e.getMessage());
        }
        return;
    }

    @Override
    public boolean allowDisplayOnLocation(NorsabexFlightBean orderAndLogisticsMessage) {
        // With the V2 feature off, every bean passes without a time check.
        if (!NotificationLayoutTool.getInstance().featureVersionNorsabexUpgradeV2(orderAndLogisticsMessage)) { //默认都展示
            return true;
        }
        // A null bean or a type absent from the table is rejected before the unboxing below, which
        // would otherwise fail on a missing key.
        if (orderAndLogisticsMessage == null || PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.get(orderAndLogisticsMessage.getNotificationType()) == null) {
            //不在通知列表中的一律默认不展示
            return false;
        }
        int currentTimeStamp = calculateCurrentTimeStampArea(orderAndLogisticsMessage);
        int allowDisplayTimeStamp = PANEL_SUPPORT_DISPLAY_TYPE_AND_TIMESTAMP.get(orderAndLogisticsMessage.getNotificationType());
        LogTool.d(TAG, "allowDisplayOnLocation:" + orderAndLogisticsMessage.getNotificationType() + "," + currentTimeStamp + " --compare-- " + allowDisplayTimeStamp);

        // The single current area bit must be present in the type's mask. Example: area 16 & mask
        // 17 = 16, so it is shown; area 256 & mask 17 = 0, so it is hidden.
        return (currentTimeStamp & allowDisplayTimeStamp) != 0;
    }


    @Override
    public String getJumpLinkKey(Context context, View customView) {
        return NotificationLayoutTool.getInstance().getJumpLinkTagByFlightType(context, customView);
    }

    @Override
    public View makeView(NorsabexFlightBean orderAndLogisticsMessage, Context context, View parentView, ViewGroup parent) {
        // The layout id is resolved by resource name at runtime through ResTool.
        int layoutId = ResTool.getLayoutId(context, "vivo_super_x_norsabex_default_layout");
        // A passed-in view is reused as is; only a null one is inflated. attachToRoot is false, so
        // the caller must add the returned view to a parent itself.
        if (parentView == null) {
            parentView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        if (parentView != null) {
            // The current time serves as the post time for the older wrapper path.
            setViewContent(orderAndLogisticsMessage, parentView, context, System.currentTimeMillis());
            return parentView;
        }
        // Reached only when inflation itself yielded null.
        return null;
    }

}
