/*
 * Picks the gate change state for level codes 1 to 3. It returns GATECHANGE when departure is
 * within 5 hours, the user is inside the departure airport fence and has checked in, and the
 * bean's boardingGateChange flag is set. Otherwise it passes on with SECURITYCHECKED as the next
 * type, and other codes yield null.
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
 *  登机口变更
 */
public class NorsabexGateChangePolicy extends AbstractPolicy{


    public static final String TAG = "NorsabexGateChangePolicy";

    private boolean onLvMatchPolicy(NorsabexFlightBean norsabexFlightBean) {
        boolean match1 = false;
        boolean match2 = false;
        boolean match3 = false;
        boolean match4 = false;
        boolean result = false;
        // checkAieFenceData from AbstractPolicy runs before the fence test below.
        checkAieFenceData();
        // 18000000 ms is 5 hours; a departure already past gives a negative difference and still
        // matches.
        match1 = (FlightBeanUtils.getDepartTimeInMillis(norsabexFlightBean)- System.currentTimeMillis()) <= 18000000;//距离起飞小于5小时
        match2 = norsabexFlightBean.checkIsInDepAirPort(null);//是否在出港机场围栏内
        match3 = norsabexFlightBean.isUserCheckinStatus();
        match4 = norsabexFlightBean.boardingGateChange;
        LogTool.d(TAG,"cardId:" +norsabexFlightBean.getCardId()+",match1:"+match1+",match2:"+match2+", match1 && match2 && match3 && match4:"+(match1 && match2 && match3 && match4)+",fence:"+CommonUtils.getNorsabexFenceData());
        // All four conditions must hold; a gate change alone is not enough without check-in and
        // presence at the departure airport.
        result = match1 && match2 && match3 && match4;
        return result;
    }

    @Override
    public PolicyType onPolicy(int lvCode, NorsabexFlightBean norsabexFlightBean, Bundle bundle) {
        if(lvCode == 1 || lvCode == 2 || lvCode ==3) {
            if (onLvMatchPolicy(norsabexFlightBean)) {
                return PolicyType.GATECHANGE;
            }
        }else {
            return null;
        }
        return super.setNextPolicy(lvCode, PolicyType.SECURITYCHECKED, norsabexFlightBean, bundle);
    }
}
