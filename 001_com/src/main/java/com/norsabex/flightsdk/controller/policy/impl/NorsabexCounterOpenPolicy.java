/*
 * For level codes 1 to 3, ends the chain with null when the flight status equals the description
 * of PolicyType.ARRIVE. Otherwise it passes on with ONLINEOPENED as the next type. Any other code
 * gives null.
 */
package com.norsabex.flightsdk.controller.policy.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.controller.policy.api.AbstractPolicy;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;

/**
 *  已开放柜台状态判断
 */
public class NorsabexCounterOpenPolicy extends AbstractPolicy{


    /**
     * A null bean or an empty status never matches; the status is compared with
     * PolicyType.ARRIVE.desc.
     */
    private boolean onLvMatchPolicy(NorsabexFlightBean norsabexFlightBean) {
        if(norsabexFlightBean!= null && !TextUtils.isEmpty(norsabexFlightBean.getFlightStatus()) && TextUtils.equals(norsabexFlightBean.getFlightStatus(), PolicyType.ARRIVE.desc)){
            return true;
        }
        return false;
    }

    @Override
    public PolicyType onPolicy(int lvCode, NorsabexFlightBean norsabexFlightBean, Bundle bundle) {
        if(lvCode == 1 || lvCode == 2 || lvCode ==3) {
            if (onLvMatchPolicy(norsabexFlightBean)) {
                return null;
            }
        }else {
            return null;
        }
        return super.setNextPolicy(lvCode, PolicyType.ONLINEOPENED, norsabexFlightBean, bundle);
    }
}
