/*
 * Module service contract for showing weather details from a string and starting system or weather
 * location.
 */
package com.vivo.assistant.copapi.recvservice;

import com.vivo.assistant.baseapp.api.IModuleService;

public interface IRecvServiceApi extends IModuleService {

    void showWeatherDetail(String str);

    void startSysLocate();

    void startWeatherLocate();
}
