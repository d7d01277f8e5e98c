/*
 * Tests whether the flight status text equals CANCEL's label 取消 and, if so, ends selection with
 * CANCEL; any other status continues down the chain.
 */
package com.norsabex.flightsdk.controller.policy.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.controller.policy.api.AbstractPolicy;
import com.norsabex.flightsdk.controller.policy.common.EntryType;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;

/**
 * 取消策略
 */
public class NorsabexCancelPolicy extends AbstractPolicy {
    private static final String TAG = GENERAL_LOG + "NorsabexCancelPolicy";

    private boolean onLvMatchPolicy(NorsabexFlightBean data) {
        // A null bean, or a null or empty status, returns false. The status must equal the label
        // exactly, so text with extra spaces does not count.
        if (data != null && !TextUtils.isEmpty(data.getFlightStatus()) && TextUtils.equals(data.getFlightStatus(), PolicyType.CANCEL.desc)) {
            return true;
        }
        return false;
    }

    @Override
    public PolicyType onPolicy(@EntryType int entryType, NorsabexFlightBean data, Bundle bundle) {
        if (entryType == EntryType.LV || entryType == EntryType.SUGGESTION || entryType == EntryType.NOTIFICATION) {
            if (onLvMatchPolicy(data)) {
                LogTool.d(TAG, "match PolicyType.CANCEL cardId:" + data.getCardId());
                return PolicyType.CANCEL;
            } else {
                // This policy is the head of the chain started by NorsabexPolicy; the next check is
                // CAROUSELCHANGE.
                return super.setNextPolicy(entryType, PolicyType.CAROUSELCHANGE, data, bundle);
            }
        } else {
            // An entry type other than LV, SUGGESTION or NOTIFICATION returns null without looking
            // at the bean, and NorsabexPolicy then leaves the UI status unset.
            return null;
        }
    }
}
