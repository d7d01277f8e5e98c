/*
 * SDK service contract for posting ObriVik entries and deleting them by business key, with an int
 * or String type key plus ids, or all at once. It also registers per-package delete listeners,
 * forwards switch states, and exposes getTimeStamp and randomId.
 */
package com.vivo.assistant.datachannel.obrivik;

import com.vivo.assistant.baseapp.sdk.ISDKService;
import com.vivo.assistant.baseapp.obrivik.IObriVikDelete;
import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;

public interface IObriVikControlCenter extends ISDKService {
    boolean notify(ObriVik obriVik);

    boolean delete(String businessKey, int typeKey, String... obriVikIds);

    boolean delete(String businessKey, String typeKey, String... obriVikIds);

    boolean deleteAll(String businessKey);

    void onObrivikDeleteListener(String packageName, IObriVikDelete iObriVikDelete);

    void unObrivikDeleteListener(String packageName);

    void notifySwitchState(String type, boolean isOn);

    long getTimeStamp();

    String randomId(String obriVik);
}
