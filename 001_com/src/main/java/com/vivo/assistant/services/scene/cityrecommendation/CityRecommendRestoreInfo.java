/*
 * Public, unvalidated holder pairing a restored card's location and recommendation info with a
 * type string and a time value.
 */
package com.vivo.assistant.services.scene.cityrecommendation;

import com.vivo.assistant.services.scene.cityrecommendation.location.CityAndProvince;
import com.vivo.assistant.services.scene.cityrecommendation.model.CityRecommendInfo;

public class CityRecommendRestoreInfo {
    public CityAndProvince cityAndProvince;
    public CityRecommendInfo info;
    public String type;
    public long time;
}
