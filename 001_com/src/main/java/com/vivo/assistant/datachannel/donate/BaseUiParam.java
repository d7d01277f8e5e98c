/*
 * Holds four independent strings (package name, service id, service type and suggestion text)
 * behind getters and setters. Nothing is checked or derived, and any field that was not set stays
 * null.
 */
package com.vivo.assistant.datachannel.donate;

import androidx.annotation.Keep;

@Keep
public class BaseUiParam {
    /**
     * packName
     */
    private String packName;

    /**
     * serviceId
     */
    private String serviceId;

    /**
     * serviceType
     */
    private String serviceType;

    /**
     * suggestionText
     */
    private String suggestionText;

    public String getPackName() {
        return packName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSuggestionText() {
        return suggestionText;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSuggestionText(String suggestionText) {
        this.suggestionText = suggestionText;
    }
}
