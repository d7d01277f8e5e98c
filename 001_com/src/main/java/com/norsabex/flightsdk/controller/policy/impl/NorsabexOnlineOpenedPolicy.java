/*
 * Picks the online check-in opened state for level codes 1 to 3. It returns ONLINEOPENED when the
 * planned departure is more than 5 hours away and check-in is "已开放", supported and not yet done by
 * the user. Otherwise it passes on with PROVIDERBEFORE5H as the next type.
 */
package com.norsabex.flightsdk.controller.policy.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.controller.policy.api.AbstractPolicy;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;

/**
 * 网上值机已开放
 */
public class NorsabexOnlineOpenedPolicy extends AbstractPolicy{

    private static final String TAG = "AbstractPolicy--NorsabexOnlineOpenedPolicy";

    private boolean onLvMatchPolicy(NorsabexFlightBean norsabexFlightBean) {

        boolean match1 = false;
        boolean match2 = false;
        boolean result = false;
        // Uses the planned departure time, not getDepartTimeInMillis. 18000000 ms is 5 hours, so a
        // departure 6 h off matches and exactly 5 h does not.
        match1 = (FlightBeanUtils.getFlightPlanDepartTimeInMillis(norsabexFlightBean) - System.currentTimeMillis()) > 18000000L;//距离计划起飞大于5小时

        // A null check-in status leaves match2 false, so the result is false.
        if (norsabexFlightBean.getCheckinStatus()!=null)
            match2 = TextUtils.equals("已开放", norsabexFlightBean.getCheckinStatus()) && norsabexFlightBean.isSupportCheckin() && !norsabexFlightBean.isUserCheckinStatus();
        result = match1 && match2;
        LogTool.d(TAG,"cardId:"+norsabexFlightBean.getCardId()+",match1="+match1+",match1 && match2="+result);
        return result;
    }

    @Override
    public PolicyType onPolicy(int lvCode, NorsabexFlightBean norsabexFlightBean, Bundle bundle) {
        if(lvCode == 1 || lvCode == 2 || lvCode ==3) {
            if (onLvMatchPolicy(norsabexFlightBean)) {
                return PolicyType.ONLINEOPENED;
            }
        }else {
            return null;
        }
        return super.setNextPolicy(lvCode, PolicyType.PROVIDERBEFORE5H, norsabexFlightBean, bundle);
    }
}
