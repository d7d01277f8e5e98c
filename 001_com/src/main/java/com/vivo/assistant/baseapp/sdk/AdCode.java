/*
 * Serializable record of an area code, a province code and place names, plus a time value.
 */
package com.vivo.assistant.baseapp.sdk;

import android.text.TextUtils;

import java.io.Serializable;

public class AdCode implements Serializable {
    public String adCode;
    public String priCode;
    public String priName;
    public String cityName;
    public String areaName;
    public long time;

    /**
     * Counts as empty when adCode or priCode is null or empty; the names and time are not checked.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(adCode) || TextUtils.isEmpty(priCode);
    }

    @Override
    public String toString() {
        // Leaves out time.
        return "adCode=" + adCode +"   priCode=" + priCode +"  priName=" + priName +"   cityName=" + cityName+"   areaName=" + areaName;
    }
}
