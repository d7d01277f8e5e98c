/*
 * Selects a policy for one flight card and gives the notification key for a chosen policy.
 * onPolicyChoose checks the caller's package and the card id, loads the cached flight bean from
 * NorsabexController, and runs the policy chain that the factory starts at CANCEL, where each
 * policy either claims the flight or passes it on. The winning PolicyType's name is written back
 * to the bean as its UI status, so PolicyType.fromName can turn it back into the enum later.
 */
package com.norsabex.flightsdk.controller.policy;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.controller.NorsabexController;
import com.norsabex.flightsdk.controller.policy.common.EntryType;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;
import com.norsabex.flightsdk.controller.policy.impl.NorsabexPolicyFactory;

/**
 * 策略接入工具类
 */
public class NorsabexPolicy {
    private static final String TAG = "NorsabexPolicy";

    /**
     * 获取推送通知的title
     */
    public static String getPolicyNotification(PolicyType policyType) {
        // A null type, or any type without a case here such as DELAY or POLICY_TYPENONE, yields
        // the empty string rather than null.
        if (policyType != null) {
            switch (policyType) {
                case TICKETBUYED:
                    return "norsabex_flight_purchase_trigger_notification ";
                case CAROUSELCHANGE:
                    return "norsabex_flight_bag_change_notification";
                case BOOKOPENED:
                    return "norsabex_flight_book_opened_notification";
                case ONLINEOPENED:
                    return "norsabex_flight_online_checked_opend_notification";
                case GATECHANGE:
                    return "norsabex_flight_boarding_gate_change_notification";
                case TERMINALCHANGE:
                    return "norsabex_flight_dept_terminal_change_notification";
                // All three pre-departure fallback types (45 minutes, 2 hours, 5 hours) share one
                // notification key.
                case PROVIDERBEFORE45MIN:
                case PROVIDERBEFORE2H:
                case PROVIDERBEFORE5H:
                    return "norsabex_flight_before_45min_provider_notification";
                case WAITGO:
                    return "norsabex_flight_waitgo_notification";

                case CHECKEDIN:
                    return "norsabex_flight_checked_in_notification";
                case SECURITYCHECKED:
                    return "norsabex_flight_securityCheck_notification";
                case BOARDSTART:
                    return "norsabex_flight_boarding_start_notification";
                case BOARDURGE:
                    return "norsabex_flight_boarding_urge_notification";
                case BOARDED:
                    return "norsabex_flight_already_boarded_notification";
                case BOARDEND:
                    return "norsabex_flight_boarding_finish_notification";
                case INFLIGHT:
                    return "norsabex_flight_take_off_notification";
                case ARRIVE:
                    return "norsabex_flight_arrived_dest_notication";
                case CANCEL:
                    return "norsabex_flight_cancel_notification";
                default:
                    return "";
            }
        }
        return "";
    }

    /**
     * 对entryType输入校验
     *
     * @param entryType 入口类型
     * @return 返回值
     */
    private static boolean isEntryAllow(@EntryType int entryType) {
        // Accepts exactly the EntryType values 1, 2 and 3; any other int, such as 0, gives false.
        if (entryType == EntryType.LV || entryType == EntryType.SUGGESTION
                || entryType == EntryType.NOTIFICATION) {
            return true;
        }
        return false;
    }

    /**
     * 对外提供的策略选择接口
     *
     * @param context   上下文
     * @param entryType 调用业务的类型
     * @param cardId    航班卡片id
     * @param bundle    扩展参数
     */
    public static PolicyType onPolicyChoose(Context context, @EntryType int entryType, String cardId, Bundle bundle) {
        // 调用方的包名判断
        if (!TextUtils.equals(context.getPackageName(), "com.vivo.assistant")) {
            // Only the one host package compared above is served; for any other context the method
            // returns null without touching the controller.
            LogTool.d(TAG, "onPolicyChoose package name is not assistant");
            return null;
        }
        // cardId数据校验
        if (TextUtils.isEmpty(cardId)) {
            // A null card id is rejected here too, before any lookup.
            LogTool.d(TAG, "onPolicyChoose cardId is empty");
            return null;
        }
        // entryType校验
        if (!isEntryAllow(entryType)) {
            LogTool.d(TAG, "onPolicyChoose entry error");
        }
        // 根据卡片Id获取数据
        NorsabexController instance = NorsabexController.getInstance(context);
        // The bean fetched here is the same object that is passed down the chain and later updated
        // through setUiStatus.
        NorsabexFlightBean data = instance.getData(cardId);
        if (data == null) {
            // SDK中没有该航班对应的数据
            LogTool.d(TAG, "onPolicyChoose data is null");
            return null;
        }
        // 对应商户入口策略匹配
        PolicyType result = NorsabexPolicyFactory
                .getPolicyByPolicyType(entryType, PolicyType.CANCEL)
                .onPolicy(entryType, data, bundle);

        // A null result leaves the bean's UI status unchanged; every shown policy returns null for
        // an entry type outside LV, SUGGESTION and NOTIFICATION. Otherwise the enum name, for
        // example BOARDED, is stored.
        if (result != null)
            data.setUiStatus(result.name());

        return result;
    }

}
