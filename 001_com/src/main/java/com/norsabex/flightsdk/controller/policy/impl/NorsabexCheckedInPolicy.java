/*
 * Picks the checked-in state for level codes 1 to 3. It returns CHECKEDIN when the user has
 * checked in and either has been inside the departure airport fence for 5 minutes or departure is
 * at least 45 minutes off. Otherwise it hands over to setNextPolicy with PROVIDERBEFORE2H. Fence
 * data comes from CommonUtils and is read again on each check.
 */
package com.norsabex.flightsdk.controller.policy.impl;

import android.os.Bundle;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.utils.CommonUtils;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.controller.policy.api.AbstractPolicy;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;

/**
 * 已值机
 */
public class NorsabexCheckedInPolicy extends AbstractPolicy{


    private static final String TAG = "AbstractPolicy--NorsabexCheckedInPolicy";

    private boolean onLvMatchPolicy(NorsabexFlightBean norsabexFlightBean) {
        boolean match1 = false;
        boolean match2 = false;
        boolean match3 = false;
        boolean result = false;
        // The null check on the fence data comes before getEnterTime, and && short-circuits, so a
        // missing fence yields false instead of a call on null. 300000 ms is 5 minutes: entry at
        // 10:00 matches from 10:05 on.
        match1 = norsabexFlightBean.checkIsInDepAirPort(null)
                && CommonUtils.getNorsabexFenceData()!=null
                && CommonUtils.getNorsabexFenceData().getEnterTime()>0
                && ((System.currentTimeMillis()-CommonUtils.getNorsabexFenceData().getEnterTime()) >= 300000);//进入机场5min
        match2 = norsabexFlightBean.isUserCheckinStatus();
        // 2700000 ms is 45 minutes, so a departure at 12:00 matches until 11:15.
        match3 = (FlightBeanUtils.getDepartTimeInMillis(norsabexFlightBean) - System.currentTimeMillis()) >= 2700000;//距离起飞大于45分钟
        LogTool.d(TAG,"cardId:"+norsabexFlightBean.getCardId()+",match1InPort:"+match1+",match3:"+match3+",(match1InPort || match3) && match2:"+((match1 || match3) && match2));

        // Check-in is required in every case; being in the airport and being early enough are
        // alternatives.
        result = (match1 || match3) && match2;
        return result;
    }

    @Override
    public PolicyType onPolicy(int lvCode, NorsabexFlightBean norsabexFlightBean, Bundle bundle) {
        if(lvCode == 1 || lvCode == 2 || lvCode ==3) {
            if (onLvMatchPolicy(norsabexFlightBean)) {
                return PolicyType.CHECKEDIN;
            }
        }else {
            return null;
        }
        return super.setNextPolicy(lvCode, PolicyType.PROVIDERBEFORE2H, norsabexFlightBean, bundle);
    }

}
