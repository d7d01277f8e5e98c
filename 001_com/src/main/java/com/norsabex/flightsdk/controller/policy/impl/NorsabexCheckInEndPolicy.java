/*
 * Screens out flights whose check-in is closed. For level codes 1 to 3, a flight the user has not
 * checked in for, whose check-in status is "已截止", ends the chain with null. Otherwise control
 * passes on with TERMINALCHANGE as the next type.
 */
package com.norsabex.flightsdk.controller.policy.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.controller.policy.api.AbstractPolicy;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;

/**
 *  已截止状态判断
 */
public class NorsabexCheckInEndPolicy extends AbstractPolicy{


    private static final String TAG = "AbstractPolicy--NorsabexCheckInEndPolicy";


    private boolean onLvMatchPolicy(NorsabexFlightBean norsabexFlightBean) {

        if(norsabexFlightBean == null){
            return false;
        }
       // A null bean never matches, and neither does a user who has already checked in, whatever
       // the check-in status says.
       if(norsabexFlightBean.isUserCheckinStatus()) {
            return false;
        }else if(TextUtils.equals("已截止",norsabexFlightBean.getCheckinStatus())){
            return true;
        }
        return false;
    }

    @Override
    public PolicyType onPolicy(int lvCode, NorsabexFlightBean norsabexFlightBean, Bundle bundle) {
        if(lvCode == 1 || lvCode == 2 || lvCode ==3) {
            if (onLvMatchPolicy(norsabexFlightBean)) {
                // A match returns null here, so no state is produced and setNextPolicy is not
                // reached.
                return null;
            }
        }else {
            return null;
        }
        return super.setNextPolicy(lvCode, PolicyType.TERMINALCHANGE, norsabexFlightBean, bundle);
    }
}
