/*
 * Policy step that flags a flight due to leave within 5 hours for the LV, suggestion and
 * notification entries. Otherwise the flight is passed to setNextPolicy with WAITGO and its answer
 * returned; other entry types get null.
 */
package com.norsabex.flightsdk.controller.policy.impl;

import android.os.Bundle;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.controller.policy.api.AbstractPolicy;
import com.norsabex.flightsdk.controller.policy.common.EntryType;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;

/**
 * 起飞前5小时兜底
 */
public class NorsabexProvider5HPolicy extends AbstractPolicy {

    private static final String TAG = GENERAL_LOG + "NorsabexProvider5HPolicy";

    /**
     * Departure within 5 hours (18000000 ms); a departure already in the past also matches.
     */
    private boolean onLvMatchPolicy(NorsabexFlightBean data) {
        // Uses the best known departure (real, estimated, planned). Leaving at 15:00 with now
        // 11:00 gives 14400000 ≤ 18000000, a match, while 0 for an unknown departure also matches.
        boolean match1 = FlightBeanUtils.getDepartTimeInMillis(data) - System.currentTimeMillis() <= 18000000L;
        LogTool.d(TAG, "cardId:" + data.getCardId() + ",match1:" + match1);
        return match1;
    }

    @Override
    public PolicyType onPolicy(@EntryType int entryType, NorsabexFlightBean data, Bundle bundle) {
        if (entryType == EntryType.LV || entryType == EntryType.SUGGESTION || entryType == EntryType.NOTIFICATION) {
            if (onLvMatchPolicy(data)) {
                LogTool.d(TAG, "match PolicyType.PROVIDERBEFORE5H cardId:" + data.getCardId());
                return PolicyType.PROVIDERBEFORE5H;
            }
            return setNextPolicy(entryType, PolicyType.WAITGO, data, bundle);
        }
        return null;
    }
}
