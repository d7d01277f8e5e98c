/*
 * Matches a card as boarding-started when the boarding status text is 开始登机 and the user has not
 * boarded. On any miss it defers to the DELAY policy, the last successor named in the boarding
 * sequence BOARDED, BOARDEND, BOARDURGE, BOARDSTART.
 */
package com.norsabex.flightsdk.controller.policy.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.controller.policy.api.AbstractPolicy;
import com.norsabex.flightsdk.controller.policy.common.EntryType;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;

public class NorsabexBoardStartPolicy extends AbstractPolicy {

    private static final String TAG = GENERAL_LOG +"NorsabexBoardStartPolicy";

    private boolean onLvMatchPolicy(NorsabexFlightBean data){
        boolean match1 = TextUtils.equals(data.getBoardingStatus(),"开始登机");
        boolean match2 = data.isUserBoardingStatus();
        boolean match3 = !TextUtils.equals(data.getBoardingStatus(),"结束登机");

        // All three must hold: status 开始登机, user not boarded, and status not 结束登机. A boarded user
        // or a null status (TextUtils.equals gives false) falls through to the next link.
        return              match1 && !match2  && match3  ;
    }

    @Override
    public PolicyType onPolicy(@EntryType int entryType, NorsabexFlightBean data, Bundle bundle) {
        if (entryType == EntryType.LV || entryType == EntryType.SUGGESTION|| entryType == EntryType.NOTIFICATION) {
            if (onLvMatchPolicy(data)) {
                LogTool.d(TAG, "match PolicyType.BOARDSTART cardId:" + data.getCardId());

                return PolicyType.BOARDSTART;
            } else {
                return setNextPolicy(entryType,PolicyType.DELAY, data,bundle);
            }
        } else {
            return null;
        }
    }
}
