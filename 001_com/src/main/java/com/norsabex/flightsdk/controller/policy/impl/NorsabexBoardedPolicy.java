/*
 * Reports BOARDED whenever the bean's user-boarding flag is set, and otherwise defers to the
 * BOARDEND policy. Each check also stamps, in key-value storage, the first time this card reached
 * the boarded check.
 */
package com.norsabex.flightsdk.controller.policy.impl;

import android.os.Bundle;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.controller.policy.api.AbstractPolicy;
import com.norsabex.flightsdk.controller.policy.common.EntryType;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;
import com.norsabex.flightsdk.controller.storage.KVStorageManager;

public class NorsabexBoardedPolicy extends AbstractPolicy {
    private static final String TAG = GENERAL_LOG +"NorsabexBoardedPolicy";

    public static final long MILLIS_MINUTE = 60000L;

    private boolean onLvMatchPolicy(NorsabexFlightBean data){
        boolean match1 = data.isUserBoardingStatus();

        // 首次检查时记录登机策略时间
        if(KVStorageManager.getKVStorage("norsabex").getLong(data.getCardId()+"_"+PolicyType.BOARDED).longValue() == 0L){
            // The key is the card id, an underscore and the enum name, so card A1 gives
            // A1_BOARDED. The write happens only while the stored value is 0, so later calls keep
            // the first timestamp, and it runs whether or not the user has boarded.
            KVStorageManager.getKVStorage("norsabex").putLong(data.getCardId()+"_"+PolicyType.BOARDED,System.currentTimeMillis());

        }
        return              match1 ;
    }

    @Override
    public PolicyType onPolicy(@EntryType int entryType, NorsabexFlightBean data, Bundle bundle) {
        if (entryType == EntryType.LV || entryType == EntryType.SUGGESTION|| entryType == EntryType.NOTIFICATION) {
            if (onLvMatchPolicy(data)) {
                LogTool.d(TAG, "match PolicyType.BOARDED cardId:" + data.getCardId());
                return PolicyType.BOARDED;
            } else {
                return setNextPolicy(entryType,PolicyType.BOARDEND, data,bundle);
            }
        } else {
            return null;
        }
    }
}
