/*
 * Decides whether a flight card should show the baggage carousel change state. onPolicy accepts
 * level codes 1 to 3 and runs the private time and status checks. On a match it returns
 * CAROUSELCHANGE; otherwise it passes the flight on through setNextPolicy with ARRIVE as the next
 * type. Any other level code yields null.
 */
package com.norsabex.flightsdk.controller.policy.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.utils.CommonUtils;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.controller.policy.api.AbstractPolicy;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;

/**
 *   行李转盘变更
 */
public class NorsabexCarouselChangePolicy extends AbstractPolicy{

    private static final String TAG = "AbstractPolicy--NorsabexCarouselChangePolicy";
    /**
     * Requires a carousel change flag within 5 hours of departure, plus one sign that the flight
     * is over: status "到达" alone, a real arrival time that has passed, or takeoff together with
     * being inside the destination airport fence.
     */
    private boolean onLvMatchPolicy(NorsabexFlightBean norsabexFlightBean) {
        boolean match1 = false;
        boolean match2 = false;
        boolean match3 = false;
        boolean result = false;

        // 18000000 ms is 5 hours. A departure 3 h away gives 10800000 and matches, and a departure
        // already past gives a negative difference, so it matches too.
        match1 = norsabexFlightBean.isCarouselChange() && ((FlightBeanUtils.getDepartTimeInMillis(norsabexFlightBean) - System.currentTimeMillis())<= 18000000L);//距离起飞小于5小时
        long arrTime = FlightBeanUtils.getFlightRealArriveTimeInMillis(norsabexFlightBean);
        match2 = arrTime > 0 && (System.currentTimeMillis() >= arrTime);//根据到达时间判断
        match3 = norsabexFlightBean.checkIsInDestAirPort(null);
        boolean match4 = TextUtils.equals(norsabexFlightBean.getFlightStatus(),"起飞");
        LogTool.d(TAG,"cardId:"+norsabexFlightBean.getCardId() + "match1:"+match2+" match2:"+match3+","+"fence:"+ CommonUtils.getNorsabexFenceData());
        // Branch order matters: the arrival status wins over times, and a known arrival time is
        // used before the departure checks.
        if(TextUtils.equals(norsabexFlightBean.getFlightStatus(),"到达")){
            return match1;
        }else if(arrTime > 0){
        	result = match2 && match1;
        	return result;
        }else{
        	// && binds tighter than ||, so this reads as match4 || (real departure known &&
        	// already passed).
        	if(match4 || FlightBeanUtils.getFlightRealDepartureTimeInMillis(norsabexFlightBean) >0 && System.currentTimeMillis() >= FlightBeanUtils.getFlightRealDepartureTimeInMillis(norsabexFlightBean)){//起飞且已飞
                result = match3 && match1;
                return result;
        	}else{
        		return false;
        	}
        }
    }

    @Override
    public PolicyType onPolicy(int lvCode, NorsabexFlightBean norsabexFlightBean, Bundle bundle) {
        if(lvCode == 1 || lvCode == 2 || lvCode ==3) {
            if (onLvMatchPolicy(norsabexFlightBean)) {
                LogTool.d(TAG,"match PolicyType.CAROUSELCHANGE cardId:"+norsabexFlightBean.getCardId());
                return PolicyType.CAROUSELCHANGE;
            }
        }else {
            return null;
        }
        return super.setNextPolicy(lvCode, PolicyType.ARRIVE, norsabexFlightBean, bundle);
    }

}
