/*
 * For level codes 1 to 3, onPolicy forwards every flight straight to setNextPolicy with GATECHANGE
 * as the next type; any other code gives null.
 */
package com.norsabex.flightsdk.controller.policy.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.controller.policy.api.AbstractPolicy;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;

/**
 *  延误
 */
public class NorsabexDelayPolicy extends AbstractPolicy{

    private static final String TAG = "AbstractPolicy--NorsabexDelayPolicy";

    /**
     * Matches only when the status text equals "延误"; an empty or null status fails.
     */
    private boolean onLvMatchPolicy(NorsabexFlightBean norsabexFlightBean) {
        boolean match1 = false;

        match1 = TextUtils.equals(norsabexFlightBean.getFlightStatus(),"延误");
        return !TextUtils.isEmpty(norsabexFlightBean.getFlightStatus()) && match1;
    }

    @Override
    public PolicyType onPolicy(int lvCode, NorsabexFlightBean norsabexFlightBean, Bundle bundle) {
        if(lvCode == 1 || lvCode == 2 || lvCode ==3) {
                return super.setNextPolicy(lvCode, PolicyType.GATECHANGE, norsabexFlightBean, bundle);
        }else {
            return null;
        }
    }
}
