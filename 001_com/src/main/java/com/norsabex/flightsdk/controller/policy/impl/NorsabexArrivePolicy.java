/*
 * Decides whether a flight card counts as arrived; otherwise it hands the bean to the policy the
 * factory returns for INFLIGHT.
 */
package com.norsabex.flightsdk.controller.policy.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.utils.CommonUtils;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.controller.policy.api.AbstractPolicy;
import com.norsabex.flightsdk.controller.policy.common.EntryType;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;

public class NorsabexArrivePolicy extends AbstractPolicy {

    private static final String TAG = GENERAL_LOG + "NorsabexArrivePolicy";

    private boolean onLvMatchPolicy(NorsabexFlightBean data) {
        long realArrivalTime = FlightBeanUtils.getFlightRealArriveTimeInMillis(data);
        //有实际到达时间，且当前时间已过实际到达时间
        boolean match1 = realArrivalTime > 0 && System.currentTimeMillis() >= realArrivalTime;

        //是否在目的机场
        boolean match2 = data.checkIsInDestAirPort(null);
        boolean match3 = TextUtils.equals(data.getFlightStatus(), "起飞");
        LogTool.d(TAG, "cardId:" + data.getCardId() + "match1:" + match1 + " match2:" + match2 + ",fence:"+CommonUtils.getNorsabexFenceData());

        // With a real arrival time, only the clock decides: an arrival at 10:00 matches from 10:00
        // on, wherever the user is. Without one (0 or less), the user must be at the destination
        // airport, and the flight must either have status 起飞 or have a real departure time that
        // has passed. For example, departed 08:00, now 09:00 and inside the destination airport
        // gives true.
        boolean match = realArrivalTime > 0 ? match1 : realArrivalTime <= 0 && (match3 ||
                (FlightBeanUtils.getFlightRealDepartureTimeInMillis(data) > 0 && System.currentTimeMillis() >= FlightBeanUtils.getFlightRealDepartureTimeInMillis(data))) && match2;
        // A flight status of 到达 overrides every check above and forces a match.
        if (TextUtils.equals(data.getFlightStatus(), "到达")) {
            LogTool.d(TAG, "cardId:" + data.getCardId() + ", is ARRIVE");
            match = true;
        }

        return match;
    }


    @Override
    public PolicyType onPolicy(@EntryType int entryType, NorsabexFlightBean data, Bundle bundle) {
        if (entryType == EntryType.LV || entryType == EntryType.SUGGESTION || entryType == EntryType.NOTIFICATION) {
            if (onLvMatchPolicy(data)) {
                LogTool.d(TAG, "match PolicyType.ARRIVE cardId:" + data.getCardId());
                return PolicyType.ARRIVE;
            } else {
                // On no match, the next check is the INFLIGHT policy, with the same inputs.
                return setNextPolicy(entryType, PolicyType.INFLIGHT, data, bundle);
            }
        } else {
            return null;
        }
    }

}
