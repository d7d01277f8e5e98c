/*
 * One ISDKService contract: a single method taking a NotifyConfig and returning a boolean.
 */
package com.vivo.assistant.vipc.impl;

import com.vivo.assistant.vipc.carduidata.bean.NotifyConfig;
import com.vivo.assistant.vipc.sdkservice.ISDKService;

/**
 * AppConfigDispatcher对外接口.
 */
public interface IAppConfigDispatcher extends ISDKService {

    boolean dispatcher(NotifyConfig config);
}
