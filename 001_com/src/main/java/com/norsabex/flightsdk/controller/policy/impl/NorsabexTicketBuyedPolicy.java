/*
 * Final link of the flight-card policy chain. For list, suggestion and notification entries, any
 * non-null flight is marked ticket-bought and a null flight yields the no-policy type; other
 * entries get null.
 */
package com.norsabex.flightsdk.controller.policy.impl;

import android.os.Bundle;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.controller.policy.api.AbstractPolicy;
import com.norsabex.flightsdk.controller.policy.common.EntryType;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;

/**
 * 购票成功
 */
public class NorsabexTicketBuyedPolicy extends AbstractPolicy {

    private static final String TAG = GENERAL_LOG + "NorsabexTicketBuyedPolicy";

    /**
     * Last link of the chain: a flight that matched nothing else is a ticket just bought.
     */
    private boolean onLvMatchPolicy(NorsabexFlightBean data) {
        return data != null;
    }

    @Override
    public PolicyType onPolicy(@EntryType int entryType, NorsabexFlightBean data, Bundle bundle) {
        if (entryType == EntryType.LV || entryType == EntryType.SUGGESTION || entryType == EntryType.NOTIFICATION) {
            if (onLvMatchPolicy(data)) {
                LogTool.d(TAG, "match PolicyType.TICKETBUYED cardId:" + data.getCardId());
                return PolicyType.TICKETBUYED;
            }
            // Reached only when data is null, since the match is data != null; the chain stops
            // here instead of calling setNextPolicy.
            return PolicyType.POLICY_TYPENONE;
        }
        return null;
    }
}
