package com.vivo.assistant.datachannel.obrivik;

import com.vivo.assistant.baseapp.sdk.ISDKService;
import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;

/**
 * SDK service that posts a ObriVik and deletes entries by business key, type key and ids.
 */
public interface ICopilotControlCenter extends ISDKService {

    boolean notifyCop(ObriVik obriVik);

    boolean deleteCop(String businessKey, String typeKey, String... obriVikIds);
}
