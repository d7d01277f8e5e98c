/*
 * onPolicy returns null for every level code and flight, so this policy yields no state and passes
 * nothing on.
 */
package com.norsabex.flightsdk.controller.policy.impl;

import android.os.Bundle;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.controller.policy.api.AbstractPolicy;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;

/**
 *  航班变更
 */
public class NorsabexFlightChangePolicy extends AbstractPolicy{

    private boolean onLvMatchPolicy(NorsabexFlightBean norsabexFlightBean) {


        // A flight matches only when it is non-null, booking is open and check-in is supported.
        if(norsabexFlightBean!= null && norsabexFlightBean.isBookOpen() && norsabexFlightBean.isSupportCheckin()){
            return true;
        }
        return false;
    }

    @Override
    public PolicyType onPolicy(int lvCode, NorsabexFlightBean norsabexFlightBean, Bundle bundle) {

        return null;
    }
}
