/*
 * Policy link that marks a flight as waiting to go once its ticket-bought record in the "norsabex"
 * key-value store is large enough. Otherwise, for list, suggestion and notification entries, it
 * hands over to the ticket-bought link; other entries get null.
 */
package com.norsabex.flightsdk.controller.policy.impl;

import android.os.Bundle;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.controller.policy.api.AbstractPolicy;
import com.norsabex.flightsdk.controller.policy.common.EntryType;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;
import com.norsabex.flightsdk.controller.storage.KVStorageManager;

/**
 * 待出行
 */
public class NorsabexWaitGoPolicy extends AbstractPolicy {

    private static final String TAG = GENERAL_LOG + "NorsabexWaitGoPolicy";

    /**
     * The ticket-bought card has been shown (its shown time, kept under cardId_TICKETBUYED, is over 60), so the card now waits for the trip.
     */
    private boolean onLvMatchPolicy(NorsabexFlightBean data) {
        // The key is the card id, an underscore and the TICKETBUYED constant as a string. A
        // missing or non-long value reads as 0, so a fresh card fails this check, while a stored
        // 61 or more passes.
        boolean havaBuyed = KVStorageManager.getKVStorage("norsabex").getLong(data.getCardId() + "_" + PolicyType.TICKETBUYED, Long.valueOf(0L)).longValue() > 60;
        LogTool.d(TAG, "cardId:" + data.getCardId() + ",havaBuyed:" + havaBuyed);
        return havaBuyed;
    }

    @Override
    public PolicyType onPolicy(@EntryType int entryType, NorsabexFlightBean data, Bundle bundle) {
        if (entryType == EntryType.LV || entryType == EntryType.SUGGESTION || entryType == EntryType.NOTIFICATION) {
            if (onLvMatchPolicy(data)) {
                LogTool.d(TAG, "match PolicyType.WAITGO cardId:" + data.getCardId());
                return PolicyType.WAITGO;
            }
            return setNextPolicy(entryType, PolicyType.TICKETBUYED, data, bundle);
        }
        return null;
    }
}
