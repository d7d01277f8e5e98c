/*
 * ISDKService contract for card UI data: an int-action event and a string-array query, three
 * boolean state checks, and a hook receiving AppConfigInit.
 */
package com.vivo.assistant.vipc.impl;

import com.vivo.assistant.vipc.appconfig.bean.AppConfigInit;
import com.vivo.assistant.vipc.sdkservice.ISDKService;

/**
 * CardUIDataProducer对外接口.
 */
public interface ICardUIDataProducer extends ISDKService {

    boolean event(@Action int action, String params);

    String query(String[] params);

    boolean isEnterMirafen();

    boolean isEnterMirafenView();

    boolean isEnterMainView();

    void onAppConfigInit(AppConfigInit appConfigInit);

    @interface Action {
    }
}
