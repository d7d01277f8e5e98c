/*
 * Policy step that flags a flight due to leave within 45 minutes for the LV, suggestion and
 * notification entries. When it does not match, the flight goes on to setNextPolicy with
 * TERMINALCHANGE and that answer is returned; other entry types get null.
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
 * 起飞前45分钟兜底
 */
public class NorsabexProvider45MinPolicy extends AbstractPolicy {

    private static final String TAG = GENERAL_LOG + "NorsabexProvider45MinPolicy";

    /**
     * Departure within 45 minutes (2700000 ms); a departure already in the past also matches.
     */
    private boolean onLvMatchPolicy(NorsabexFlightBean data) {
        // Example: best known departure 10:00 and now 9:20 give 2400000 ≤ 2700000, a match. With
        // no known departure the time is 0, the difference is negative, so it matches too.
        boolean match1 = FlightBeanUtils.getDepartTimeInMillis(data) - System.currentTimeMillis() <= 2700000L;
        LogTool.d(TAG, "cardId:" + data.getCardId() + ",match1:" + match1);
        return match1;
    }

    @Override
    public PolicyType onPolicy(@EntryType int entryType, NorsabexFlightBean data, Bundle bundle) {
        if (entryType == EntryType.LV || entryType == EntryType.SUGGESTION || entryType == EntryType.NOTIFICATION) {
            if (onLvMatchPolicy(data)) {
                LogTool.d(TAG, "match PolicyType.PROVIDERBEFORE45MIN cardId:" + data.getCardId());
                return PolicyType.PROVIDERBEFORE45MIN;
            }
            return setNextPolicy(entryType, PolicyType.TERMINALCHANGE, data, bundle);
        }
        return null;
    }
}
