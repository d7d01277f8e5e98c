package com.baidu.map.mecp.scenery;

import com.baidu.map.mecp.scenery.model.CityInfo;

/**
 * Answers of a scenery query: the scenic spot at the point and the city it lies in. resultCode
 * is 0 on success; the object is null otherwise.
 */
public interface OnGetSceneryInfoListener {

    void onGetSceneryInfo(int resultCode, SceneryPoi sceneryInfo);

    void onGetCityInfo(int resultCode, CityInfo cityInfo);
}
