package com.vivo.assistant.datachannel.donate;

import com.vivo.assistant.datachannel.suggestion.LvData;

import java.util.ArrayList;
import java.util.List;

/**
 * The local suggestion services: one LvData per business registered with WdBusinessManager, keyed
 * by its service id. Local services carry no owner package (so no install check applies), use no
 * skill and need no minimum widget version; the cloud services (CloudServiceManager) bring those.
 */
public final class RecvServiceIds {

    private RecvServiceIds() {
    }

    public static List<LvData> getAllLvSuggestionServices() {
        List<LvData> services = new ArrayList<>();
        for (String serviceId : WdBusinessManager.getInstance().businessWrappers.keySet()) {
            services.add(new LvData(serviceId, null, false, null, null, 0, 0));
        }
        return services;
    }
}
