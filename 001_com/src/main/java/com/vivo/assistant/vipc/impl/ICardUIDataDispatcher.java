/*
 * ISDKService contract with a single method taking a NotifyCard and returning a boolean.
 */
package com.vivo.assistant.vipc.impl;

import com.vivo.assistant.vipc.carduidata.bean.NotifyCard;
import com.vivo.assistant.vipc.sdkservice.ISDKService;

/**
 * CardUIDataDispatcher对外接口.
 */
public interface ICardUIDataDispatcher extends ISDKService {

    boolean dispatcher(NotifyCard card);
}
