package com.norsabex.flightsdk.controller.policy.api;

import android.os.Bundle;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;

/**
 * 入口策略
 */
public interface IPolicy {

    /**
     * 具体策略实现
     *
     * @param entryType 业务类型
     * @param type 策略类型
     * @param data 缓存对象
     * @param bundle 扩展参数
     */
    PolicyType setNextPolicy(int entryType, PolicyType type, NorsabexFlightBean data, Bundle bundle);
}
