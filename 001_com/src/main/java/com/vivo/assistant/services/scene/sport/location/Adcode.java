/*
 * Plain holder for one reverse-geocoding result: district, city and province names, plus the full
 * area code and the derived province code, filled in by AdCodeConvert.
 */
package com.vivo.assistant.services.scene.sport.location;

import android.text.TextUtils;

public class Adcode {

    public long time;
    public String areaName;
    public String cityName;
    public String priName;
    public String adCode;
    public String priCode;

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("adCode=").append(adCode).append("   priCode=").append(priCode);
        return sb.toString();
    }

    public boolean isEmpty() {

        // Either code missing makes it empty, e.g. an area code too short to derive priCode.
        if (TextUtils.isEmpty(adCode) || TextUtils.isEmpty(priCode)) {
            return true;
        }

        return false;
    }
}
