/*
 * Turns a flight bean into at most one night-pearl display entry, keyed by
 * NORSABEX_KEY_NIGHT_PEARL. Two static lists of supported notification types and two adapters,
 * built once per wrapper, form a V1 pair and a V2 pair. generateView picks a pair from the bean's
 * version. It then emits the adapter's view only when the bean has not yet reached its remove time
 * and its notification type is in the chosen list. Any other outcome, including a null bean or an
 * adapter exception, yields an empty map rather than null.
 */
package com.norsabex.flightsdk.business.nightpearl;

import android.content.Context;

import com.norsabex.flightsdk.business.api.IDevAbility;
import com.norsabex.flightsdk.business.api.IModuleCallback;
import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import business.DefaultBusinessWrapper;
import com.norsabex.flightsdk.business.nightpearl.adapter.AodNorsaBexViewAdapterV1;
import com.norsabex.flightsdk.business.nightpearl.adapter.AodNorsaBexViewAdapterV2;
import com.norsabex.flightsdk.business.nightpearl.adapter.BaseAodNorsaBexViewAdapter;
import com.norsabex.flightsdk.business.ui.NorsabexUiView;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.common.BusinessType;
import com.norsabex.flightsdk.common.LogTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NightpearlBusinessWrapper extends DefaultBusinessWrapper {

    private static final String TAG = "NightPearlBusinessWrapper";

    private Context mContext;

    /**
     * Map key under which generateView stores the single view it can produce.
     */
    public static final String NORSABEX_KEY_NIGHT_PEARL = "NIGHT_PEARL_VIEW"; // 夜明珠

    /**
     * Notification types accepted when the bean's version is 5 or higher; filled once in the
     * static block and shared by all instances.
     */
    private static final List<String> SUPPORT_FLIGHT_TYPE_LIST_V2 = new ArrayList<>();

    /**
     * Notification types accepted for beans below version 5. A type can appear in both lists, as
     * the cancel and take-off types do, while others such as the security check type are accepted
     * only through the V2 list.
     */
    private static final List<String> SUPPORT_FLIGHT_TYPE_LIST = new ArrayList<>();

    /**
     * Adapter used with the V1 type list; built in the constructor from the wrapper's context and
     * reused for every generateView call.
     */
    private BaseAodNorsaBexViewAdapter mAodTrainViewAdapterV1;

    private BaseAodNorsaBexViewAdapter mAodTrainViewAdapterV2;

    static {
        SUPPORT_FLIGHT_TYPE_LIST_V2.add("norsabex_flight_waitgo_notification");
        SUPPORT_FLIGHT_TYPE_LIST_V2.add("norsabex_flight_online_checked_opend_notification");
        SUPPORT_FLIGHT_TYPE_LIST_V2.add("norsabex_flight_book_opened_notification");
        SUPPORT_FLIGHT_TYPE_LIST_V2.add("norsabex_flight_checked_in_notification");
        SUPPORT_FLIGHT_TYPE_LIST_V2.add("norsabex_flight_securityCheck_notification");
        SUPPORT_FLIGHT_TYPE_LIST_V2.add("norsabex_flight_check_in_overdue_notification");
        SUPPORT_FLIGHT_TYPE_LIST_V2.add("norsabex_flight_before_45min_provider_notification");
        SUPPORT_FLIGHT_TYPE_LIST_V2.add("norsabex_flight_boarding_start_notification");
        SUPPORT_FLIGHT_TYPE_LIST_V2.add("norsabex_flight_boarding_urge_notification");
        SUPPORT_FLIGHT_TYPE_LIST_V2.add("norsabex_flight_already_boarded_notification");
        SUPPORT_FLIGHT_TYPE_LIST_V2.add("norsabex_flight_boarding_finish_notification");
        SUPPORT_FLIGHT_TYPE_LIST_V2.add("norsabex_flight_take_off_notification");
        SUPPORT_FLIGHT_TYPE_LIST_V2.add("norsabex_flight_arrived_dest_notication");
        SUPPORT_FLIGHT_TYPE_LIST_V2.add("norsabex_flight_bag_change_notification");
        SUPPORT_FLIGHT_TYPE_LIST_V2.add("norsabex_flight_delay_notification");
        SUPPORT_FLIGHT_TYPE_LIST_V2.add("norsabex_flight_boarding_gate_change_notification");
        SUPPORT_FLIGHT_TYPE_LIST_V2.add("norsabex_flight_cancel_notification");

        SUPPORT_FLIGHT_TYPE_LIST.add("norsabex_flight_departure_notification");
        SUPPORT_FLIGHT_TYPE_LIST.add("norsabex_flight_arrival_station_notification");
        SUPPORT_FLIGHT_TYPE_LIST
            .add("norsabex_flight_boarding_gate_change_notification");
        SUPPORT_FLIGHT_TYPE_LIST.add("norsabex_flight_check_in_overdue_notification");
        SUPPORT_FLIGHT_TYPE_LIST.add("norsabex_flight_baggage_notification");
        SUPPORT_FLIGHT_TYPE_LIST.add("norsabex_flight_cancel_notification");
        SUPPORT_FLIGHT_TYPE_LIST.add("norsabex_flight_boarding_start_notification");
        SUPPORT_FLIGHT_TYPE_LIST.add("norsabex_flight_take_off_notification");
        SUPPORT_FLIGHT_TYPE_LIST.add("norsabex_flight_boarding_finish_notification");
    }

    public NightpearlBusinessWrapper(BusinessType businessType,
        IModuleCallback moduleCallbackAdapter, Context context, IDevAbility devAbility) {
        super(businessType, moduleCallbackAdapter, context, devAbility);
        this.mContext = context;
        LogTool.d(TAG, "NightPearlBusinessWrapper");
        this.mAodTrainViewAdapterV1 = new AodNorsaBexViewAdapterV1(mContext);
        this.mAodTrainViewAdapterV2 = new AodNorsaBexViewAdapterV2(mContext);
    }

    /**
     * Version 5 is the threshold between the two pairs: version 4 selects the V1 list and adapter,
     * while version 5 or 7 selects the V2 ones. Callers must pass a non-null bean.
     */
    private boolean isSupportNorsaBexImprove(NorsabexFlightBean bean) {
        return bean.getVersion() >= 5;
    }

    /**
     * 生成指定业务场景的UI 显示模型
     */
    @Override
    public Map<String, NorsabexUiView> generateView(NorsabexFlightBean bean) {
        LogTool.d(TAG, "generateView");
        if (bean == null) {
            LogTool.d(TAG, "NorsabexFlightBean is null");
            return new HashMap<>();
        }
        List<String> list;
        BaseAodNorsaBexViewAdapter sysAodViewAdapter;
        if (isSupportNorsaBexImprove(bean)) {
            list = SUPPORT_FLIGHT_TYPE_LIST_V2;
            sysAodViewAdapter = mAodTrainViewAdapterV2;
        } else {
            list = SUPPORT_FLIGHT_TYPE_LIST;
            sysAodViewAdapter = mAodTrainViewAdapterV1;
        }

        // A new map is built on every call, so an entry added by one call never shows up in
        // another call's result.
        Map<String, NorsabexUiView> map = new HashMap<>();

        // Both checks must pass. A version 5 bean of type
        // norsabex_flight_securityCheck_notification with a remove time one hour ahead gets an
        // entry. The same bean at version 4 does not, since that type is absent from the V1 list.
        // A remove time equal to or before now also gives no entry.
        long removeTime = FlightBeanUtils.getRemoveTime(bean);
        if (removeTime > System.currentTimeMillis()
            && list.contains(bean.getNotificationType())) {
            //表示未过期
            try {
                // An exception from the adapter is caught, so the caller still receives the empty
                // map. Whatever the adapter returns, null included, is stored as is.
                map.put(NORSABEX_KEY_NIGHT_PEARL, sysAodViewAdapter.innerGenerateView(bean));
            } catch (Exception e) {
                LogTool.e(TAG, "generateView Error" + e.getMessage());
            }
        } else {
            LogTool.d(TAG, "NightPearl not support currentNotificationType or bean is timeout");
        }

        return map;
    }
}
