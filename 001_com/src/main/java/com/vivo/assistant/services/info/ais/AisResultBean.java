/*
 * Holds a result code, an API type and any result objects; the constructor takes code first, then
 * apiType.
 */
package com.vivo.assistant.services.info.ais;

import androidx.annotation.Keep;

@Keep
public class AisResultBean {

    int apiType;
    int code;
    Object[] results;

    /**
     * With no trailing arguments, results is an empty array rather than null.
     */
    public AisResultBean(int code, int apiType, Object ... results) {
        this.code = code;
        this.apiType = apiType;
        this.results = results;
    }

    public int getApiType() {
        return apiType;
    }

    public int getCode() {
        return code;
    }

    public Object[] getResults() {
        return results;
    }
}
