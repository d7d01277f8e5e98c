/*
 * Exposes weather location and detail actions to the recommendation service API by forwarding each
 * call to WeatherRecvService, which is obtained from the application context looked up in
 * SdkServiceRegistry on every call.
 */
package com.vivo.assistant.recservice.suggestion.service;

import android.content.Context;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.copapi.recvservice.IRecvServiceApi;
import com.vivo.assistant.recservice.suggestion.scenes.WeatherRecvService;

import app.service2.SdkServiceRegistry;

public class SuggestRecvServiceImpl implements IRecvServiceApi {
    /**
     * Returned by packageName as this implementation's identifier; the field is neither final nor
     * static.
     */
    String BUSINESS_PACKAGE_NAME = "com.vivo.assistant.corewidget";

    @Override
    public String packageName() {
        return BUSINESS_PACKAGE_NAME;
    }

    @Override
    public boolean startModuleWork(Context context) {
        // Returns false without doing any work; stopModuleWork behaves the same way.
        return false;
    }

    /**
     * 系统定位
     */
    @Override
    public void startSysLocate() {
        ISdkContext service = SdkServiceRegistry.getService(ISdkContext.class);
        WeatherRecvService.getInstance(service.getAppContext()).startSysLocate();
    }

    /**
     * 天气定位
     */
    @Override
    public void startWeatherLocate() {
        ISdkContext service = SdkServiceRegistry.getService(ISdkContext.class);
        WeatherRecvService.getInstance(service.getAppContext()).startWeatherLocate();
    }

    @Override
    public void showWeatherDetail(String weatherExtras) {
        ISdkContext service = SdkServiceRegistry.getService(ISdkContext.class);
        WeatherRecvService.getInstance(service.getAppContext()).showWeatherDetail(weatherExtras);
    }

    @Override
    public boolean stopModuleWork(Context context) {
        return false;
    }
}
