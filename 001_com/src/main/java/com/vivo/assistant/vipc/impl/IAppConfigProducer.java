/*
 * ISDKService contract for app configuration: per-action authorization and support flags set one
 * at a time or as a map, boolean state checks, a string-returning event and query pair, and
 * listener registration.
 */
package com.vivo.assistant.vipc.impl;

import com.vivo.assistant.vipc.appconfig.AppConfigListener;
import com.vivo.assistant.vipc.sdkservice.ISDKService;

import java.util.HashMap;

/**
 * AppConfigProducer对外接口.
 */
public interface IAppConfigProducer extends ISDKService {

    void updateAuthorization(String action, boolean status);

    void updateSupportedChange(String action, boolean status);

    void updateSupportedChangeMap(HashMap<String, Boolean> data);

    boolean isAuthorizationed();

    boolean isSupplementalAgreement();

    /**
     * Member-less annotation that only labels the int action of event; it limits no values.
     */
    @interface Action {
    }

    String event(@Action int action, String params);

    String query();

    void registerListener(AppConfigListener listener);

    void unregisterListener(AppConfigListener listener);
}
