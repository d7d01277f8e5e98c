/*
 * onPolicy returns null for every input. Level codes 1 to 3 run the bag check, but both of its
 * outcomes end in null, as do all other codes. No state is produced and setNextPolicy is never
 * called.
 */
package com.norsabex.flightsdk.controller.policy.impl;

import android.os.Bundle;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.controller.policy.api.AbstractPolicy;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;

/**
 *  行李已托运
 */
public class NorsabexLuggageCheckedPolicy extends AbstractPolicy{


    private boolean onLvMatchPolicy(NorsabexFlightBean norsabexFlightBean) {

        // Matches when the bean is non-null and isBag is true.
        if(norsabexFlightBean!= null && norsabexFlightBean.isBag()){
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
        return null;
    }
}
