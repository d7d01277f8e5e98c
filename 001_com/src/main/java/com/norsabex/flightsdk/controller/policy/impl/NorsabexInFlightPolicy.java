/*
 * Decides whether a flight is in the air. For level codes 1 to 3 it returns INFLIGHT when any of
 * five signals holds, and otherwise passes on with BOARDED as the next type; other codes give
 * null. The signals draw on the flight status and on the real, estimated and planned departure
 * times from FlightBeanUtils. They also use the fence data from CommonUtils and a boarding time
 * saved in key-value storage.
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
import com.norsabex.flightsdk.controller.storage.KVStorageManager;

/**
 *  起飞已飞
 */
public class NorsabexInFlightPolicy extends AbstractPolicy{

    private static final String TAG = "AbstractPolicy--NorsabexInFlightPolicy";

    private boolean onLvMatchPolicy(NorsabexFlightBean norsabexFlightBean) {
         boolean result = false;
         boolean match1 = false;
         boolean match2 = false;
         boolean match3 = false;
         boolean match4 = false;
         boolean match5 = false;
         boolean match7 = false;

        checkAieFenceData();
        long nowInMills = System.currentTimeMillis();

        long depTime = 0;
        // A null bean skips every check and returns false.
        if(norsabexFlightBean != null){
        	depTime = FlightBeanUtils.getFlightRealDepartureTimeInMillis(norsabexFlightBean);
        	long etdTime = FlightBeanUtils.getFlightEtdTimeInMillis(norsabexFlightBean);
        	long plandTime = FlightBeanUtils.getFlightPlanDepartTimeInMillis(norsabexFlightBean);
        	// Boarding time is read from "norsabex" storage under cardId + "_" + BOARDED. match7
        	// needs more than 1200000 ms (20 minutes) since then.
        	long boardTime = KVStorageManager.getKVStorage("norsabex").getLong(norsabexFlightBean.getCardId()+"_"+PolicyType.BOARDED);
        	// A stored value of zero or less counts as never boarded, so match7 stays false.
        	match7 = boardTime >0 && (System.currentTimeMillis()-boardTime)>1200000; 
            // Status "起飞" alone is enough to match.
            match1 = TextUtils.equals(norsabexFlightBean.getFlightStatus(),"起飞");
            // 围栏机场与出发机场是否一致
            boolean fenceAirportMatch = false;
            // Each link is null-checked before use; without fence data fenceAirportMatch stays
            // false.
            if (CommonUtils.getNorsabexFenceData() !=null && CommonUtils.getNorsabexFenceData().getExtra() !=null && CommonUtils.getNorsabexFenceData().getExtra().getIata() !=null){
                fenceAirportMatch = CommonUtils.getNorsabexFenceData().getExtra().getIata().equals(norsabexFlightBean.getDeptAirportCode());
                LogTool.i(TAG, "fence Data is Equal--" + fenceAirportMatch);
            }
            // When a real departure time exists it decides alone: match2 is true once that time
            // has passed, and the fence, estimated and planned checks are skipped.
            if(depTime >0){
              match2 = nowInMills - depTime > 0;//根据实际起飞时间判断是否已飞  
            }else{
                // With no real departure time, the fence IATA must equal the departure airport
                // code and the fence value must be 2. The user must also have boarded or passed
                // security.
                match3 = (CommonUtils.getNorsabexFenceData() !=null && CommonUtils.getNorsabexFenceData().getExtra() !=null && CommonUtils.getNorsabexFenceData().getExtra().getIata()!=null && fenceAirportMatch && CommonUtils.getNorsabexFenceData().getValue()==2) &&  (norsabexFlightBean.isUserBoardingStatus() || norsabexFlightBean.isSecurityCheckStatus());
                
                // The estimated time is preferred over the planned one, and either also needs
                // boarding plus the 20-minute gap. E.g. estimated 14:00, boarded 13:30, now 14:05
                // matches.
                if(etdTime > 0){
                	match4 = (nowInMills-etdTime)>0 && norsabexFlightBean.isUserBoardingStatus() && match7;
                }else if(plandTime > 0){
                	match5 = (nowInMills-plandTime)>0 && norsabexFlightBean.isUserBoardingStatus() && match7;
                }else{
                	match4 = false;
                }
            }

            LogTool.d(TAG,"cardId:" + norsabexFlightBean.getCardId() + " match2:"+match2+" match3:"+match3
				+ " match4:"+match4+ " match5:"+match5 + " match7:"+match7
				+ " match1 || match2 || match3 || match4 || match5:"+(match1 || match2 || match3 || match4 || match5)
				+",fence:"+CommonUtils.getNorsabexFenceData());
            // Any one signal suffices, since the results are ORed.
            result = match1 || match2 || match3 || match4 || match5;
        }
      return result;
    }

    @Override
    public PolicyType onPolicy(int lvCode, NorsabexFlightBean norsabexFlightBean, Bundle bundle) {
        if(lvCode == 1 || lvCode == 2 || lvCode ==3) {
            if (onLvMatchPolicy(norsabexFlightBean)) {
                return PolicyType.INFLIGHT;
            }
        }else {
            return null;
        }
    return super.setNextPolicy(lvCode,PolicyType.BOARDED,norsabexFlightBean,bundle);
  }
}
