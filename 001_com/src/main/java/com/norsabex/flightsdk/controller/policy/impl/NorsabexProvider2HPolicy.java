/*
 * Picks the within-2-hours-of-departure state for level codes 1 to 3. It returns PROVIDERBEFORE2H
 * when departure is at most 2 hours away, and otherwise passes on with ONLINEOPENED as the next
 * type. Other codes give null.
 */
package com.norsabex.flightsdk.controller.policy.impl;

import android.os.Bundle;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.controller.policy.api.AbstractPolicy;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;

/**
 *  起飞前2小时内判断
 */
public class NorsabexProvider2HPolicy extends AbstractPolicy{


    private static final String TAG = "AbstractPolicy--NorsabexProvider2HPolicy";


    private boolean onLvMatchPolicy(NorsabexFlightBean norsabexFlightBean) {

        boolean match1 = false;

        // 7200000 ms is 2 hours, so a departure at 15:00 matches from 13:00. A departure already
        // past gives a negative difference and keeps matching.
        match1 =(FlightBeanUtils.getDepartTimeInMillis(norsabexFlightBean) - System.currentTimeMillis()) <= 7200000L;

        LogTool.d(TAG,"carId"+norsabexFlightBean.getCardId()+",match1="+match1);
        return match1;
    }

    @Override
    public PolicyType onPolicy(int lvCode, NorsabexFlightBean norsabexFlightBean, Bundle bundle) {
        if(lvCode == 1 || lvCode == 2 || lvCode ==3) {
            if (onLvMatchPolicy(norsabexFlightBean)) {
                return PolicyType.PROVIDERBEFORE2H;
            }
        }else {
            return null;
        }
        // On no match, ONLINEOPENED is named as the next type to try.
        return super.setNextPolicy(lvCode, PolicyType.ONLINEOPENED, norsabexFlightBean, bundle);
    }
}
