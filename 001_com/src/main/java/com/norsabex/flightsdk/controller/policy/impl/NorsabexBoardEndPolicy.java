/*
 * Matches a card as boarding-ended when the boarding status text is 结束登机 and the user is not
 * marked as boarded; otherwise it defers to the BOARDURGE policy.
 */
package com.norsabex.flightsdk.controller.policy.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.controller.policy.api.AbstractPolicy;
import com.norsabex.flightsdk.controller.policy.common.EntryType;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;

public class NorsabexBoardEndPolicy extends AbstractPolicy {
    private static final String TAG = GENERAL_LOG +"NorsabexBoardEndPolicy";

    private boolean onLvMatchPolicy(NorsabexFlightBean data){
        boolean match1 = TextUtils.equals(data.getBoardingStatus(), "结束登机");
        boolean match2 = data.isUserBoardingStatus();
        // A user already marked boarded never gets BOARDEND here, even after boarding closes. That
        // case belongs to NorsabexBoardedPolicy, which tests the same flag and names BOARDEND as
        // its successor.
        return   match1 && !match2  ;
    }

    @Override
    public PolicyType onPolicy(@EntryType int entryType, NorsabexFlightBean data, Bundle bundle) {
        if (entryType == EntryType.LV || entryType == EntryType.SUGGESTION|| entryType == EntryType.NOTIFICATION) {
            if (onLvMatchPolicy(data)) {
                LogTool.d(TAG, "match PolicyType.BOARDEND cardId:" + data.getCardId());
                return PolicyType.BOARDEND;
            } else {
                return setNextPolicy(entryType,PolicyType.BOARDURGE, data,bundle);
            }
        } else {
            return null;
        }
    }
}
