/*
 * Holds the lists a response carries: screen and app entries as ScreenInfoV5, and service entries
 * as ScreenServiceInfoV5. Getters return the stored lists themselves, which may be null.
 */
package com.vivo.assistant.recservice.suggestion.data;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ResponseDataV5 {
    private List<ScreenInfoV5> appInfoList;
    private List<ScreenInfoV5> screenInfoList;
    /**
     * Service entries keep their skill and UI params as untyped Object values.
     */
    private List<ScreenServiceInfoV5> serviceInfoList;

    public List<ScreenInfoV5> getAppInfoList() {
        return this.appInfoList;
    }

    public List<ScreenInfoV5> getScreenInfoList() {
        return this.screenInfoList;
    }

    public List<ScreenServiceInfoV5> getServiceInfoList() {
        return this.serviceInfoList;
    }

    public void setAppInfoList(List<ScreenInfoV5> list) {
    }

    public void setScreenInfoList(List<ScreenInfoV5> list) {
        this.screenInfoList = list;
    }

    public void setServiceInfoList(List<ScreenServiceInfoV5> list) {
        this.serviceInfoList = list;
    }
}
