/*
 * One link of a flight-card policy chain. For list, suggestion and notification entries, it
 * returns the terminal-change state when the departure terminal changed and departure is at most
 * 24 hours away. Otherwise it passes the same entry, flight and bundle to the check-in link
 * through setNextPolicy. Any other entry type gets null.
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
 * 航站楼变更
 */
public class NorsabexTerminalChangePolicy extends AbstractPolicy {

    private static final String TAG = GENERAL_LOG + "NorsabexTerminalChangePolicy";

    /**
     * The departure terminal changed and the flight leaves within 24 hours.
     */
    private boolean onLvMatchPolicy(NorsabexFlightBean data) {
        boolean match1 = data.isDeptTerminalChange();
        // Departure time minus now, in milliseconds, is compared with 86,400,000. A flight
        // departing in 30 hours gives 108,000,000 and fails, while a flight that has already
        // departed gives a negative gap and so matches.
        boolean match2 = FlightBeanUtils.getDepartTimeInMillis(data) - System.currentTimeMillis() <= 24 * 60 * 60 * 1000L;
        LogTool.d(TAG, "cardId:" + data.getCardId() + ",match1:" + match1 + ",match2:" + match2);
        return match1 && match2;
    }

    @Override
    public PolicyType onPolicy(@EntryType int entryType, NorsabexFlightBean data, Bundle bundle) {
        if (entryType == EntryType.LV || entryType == EntryType.SUGGESTION || entryType == EntryType.NOTIFICATION) {
            if (onLvMatchPolicy(data)) {
                LogTool.d(TAG, "match PolicyType.TERMINALCHANGE cardId:" + data.getCardId());
                return PolicyType.TERMINALCHANGE;
            }
            return setNextPolicy(entryType, PolicyType.CHECKEDIN, data, bundle);
        }
        return null;
    }
}
