/*
 * Decides whether to show that check-in booking has opened. Departure must be far enough away,
 * booking must be open, and the user must be neither checked in nor booked. Otherwise the bean
 * goes to the PROVIDERBEFORE5H policy.
 */
package com.norsabex.flightsdk.controller.policy.impl;

import android.os.Bundle;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.controller.policy.api.AbstractPolicy;
import com.norsabex.flightsdk.controller.policy.common.EntryType;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;
import com.norsabex.flightsdk.controller.storage.KVStorageManager;

public class NorsabexBookOpenedPolicy extends AbstractPolicy {

    private static final String TAG = GENERAL_LOG +"NorsabexBookOpenedPolicy";

    private boolean onLvMatchPolicy(NorsabexFlightBean data) {
        // 距起飞超过5小时
        boolean match1 = FlightBeanUtils.getDepartTimeInMillis(data) - System.currentTimeMillis() > 5 * 60 * 60 * 1000;

        // 距起飞超过24小时且已购票
        boolean havaBuyed = KVStorageManager.getKVStorage("norsabex").getLong(data.getCardId()+"_"+PolicyType.TICKETBUYED, Long.valueOf(0L)).longValue() > 60;
        // 24 * 60 * 60 * 1000 is 86,400,000 ms and the 5-hour bound is 18,000,000 ms, both within
        // int range. A purchase counts only when the value stored under cardId_TICKETBUYED exceeds
        // 60; the default is 0 when the key is absent.
        boolean match2 =  FlightBeanUtils.getDepartTimeInMillis(data) - System.currentTimeMillis() > 24 * 60 * 60 * 1000 && havaBuyed;
        boolean match3 = data.isBookOpen();
        boolean match4 = !data.isUserCheckinStatus();
        boolean match5 = !data.getBookStatus();

        LogTool.d(TAG, "cardId:" + data.getCardId() + ",match1:" + match1 + ",match2:" + match2);
        // Example: a departure 6 hours away gives a difference of 21,600,000 ms, so match1 holds.
        // The result is then true only if isBookOpen is true and both the check-in flag and
        // getBookStatus are false.
        return (match1 || match2) && match3 && match4 && match5;
    }

    @Override
    public PolicyType onPolicy(@EntryType int entryType, NorsabexFlightBean data, Bundle bundle) {

        if (entryType == EntryType.LV || entryType == EntryType.SUGGESTION || entryType == EntryType.NOTIFICATION) {
            if (onLvMatchPolicy(data)) {
                LogTool.d(TAG, "match PolicyType.BOOKOPENED cardId:" + data.getCardId());
                return PolicyType.BOOKOPENED;
            } else {
                return setNextPolicy(entryType, PolicyType.PROVIDERBEFORE5H, data, bundle);
            }
        } else {
            return null;
        }
    }
}
