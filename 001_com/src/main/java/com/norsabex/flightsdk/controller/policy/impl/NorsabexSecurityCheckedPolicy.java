/*
 * Policy step that answers SECURITYCHECKED, for the LV, suggestion and notification entries, when
 * a flight leaves within 5 hours, the user has checked in, security is done and the user is at the
 * departure airport. When any check fails it hands on to setNextPolicy with PROVIDERBEFORE45MIN;
 * other entry types get null.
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
 * 已安检
 */
public class NorsabexSecurityCheckedPolicy extends AbstractPolicy {

    private static final String TAG = GENERAL_LOG + "NorsabexSecurityCheckedPolicy";

    /**
     * Departure within 5 hours, the user checked in and through security, at the departure airport.
     */
    private boolean onLvMatchPolicy(NorsabexFlightBean data) {
        checkAieFenceData();
        // 18000000 ms is 5 hours; a departure already in the past also passes.
        boolean match1 = FlightBeanUtils.getDepartTimeInMillis(data) - System.currentTimeMillis() <= 18000000L;
        boolean match2 = data.isUserCheckinStatus();
        // Either of the two security flags is enough for match3.
        boolean match3 = data.isSecurityCheck() || data.isSecurityCheckStatus();
        // match4 comes from the bean's own airport check, called with a null argument.
        boolean match4 = data.checkIsInDepAirPort(null);
        LogTool.d(TAG, "cardId:" + data.getCardId() + ",match1:" + match1 + ",match2:" + match2 + ",match3:" + match3 + ",match4:" + match4);
        // All four are computed and logged before the result, so the log shows which one failed.
        return match1 && match2 && match3 && match4;
    }

    @Override
    public PolicyType onPolicy(@EntryType int entryType, NorsabexFlightBean data, Bundle bundle) {
        if (entryType == EntryType.LV || entryType == EntryType.SUGGESTION || entryType == EntryType.NOTIFICATION) {
            if (onLvMatchPolicy(data)) {
                LogTool.d(TAG, "match PolicyType.SECURITYCHECKED cardId:" + data.getCardId());
                return PolicyType.SECURITYCHECKED;
            }
            return setNextPolicy(entryType, PolicyType.PROVIDERBEFORE45MIN, data, bundle);
        }
        return null;
    }
}
