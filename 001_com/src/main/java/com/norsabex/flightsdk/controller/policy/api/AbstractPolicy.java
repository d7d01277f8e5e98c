/*
 * Supplies the shared link step for the chain of flight policies, plus a debug dump of fence data.
 * Subclasses implement onPolicy, and when their own test fails they call setNextPolicy.
 * setNextPolicy returns the next policy's answer unchanged, so the whole chain resolves
 * recursively to the first matching type.
 */
package com.norsabex.flightsdk.controller.policy.api;

import android.os.Bundle;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.utils.CommonUtils;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.controller.policy.common.EntryType;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;
import com.norsabex.flightsdk.controller.policy.impl.NorsabexPolicyFactory;

/**
 * 抽象策略
 */
public abstract class AbstractPolicy implements IPolicy {
    public static final String GENERAL_LOG = "AbstractPolicy--";

    @Override
    public PolicyType setNextPolicy(int entryType, PolicyType type, NorsabexFlightBean data, Bundle bundle) {
        // Passes the caller's entryType, bean and bundle on as they are, so every link sees the
        // same inputs.
        return NorsabexPolicyFactory.getPolicyByPolicyType(entryType, type).onPolicy(entryType, data, bundle);
    }

    public abstract PolicyType onPolicy(@EntryType int entryType, NorsabexFlightBean data, Bundle bundle);

    /**
     * 打印AIE围栏数据
     */
    public  void checkAieFenceData(){
        if(CommonUtils.getNorsabexFenceData() != null){
            LogTool.i(GENERAL_LOG,"AIE FenceData is extra info is -- " + CommonUtils.getNorsabexFenceData());
        }else{
            LogTool.i(GENERAL_LOG,"AIE FenceData is NULL!!!");
        }
    }
}
