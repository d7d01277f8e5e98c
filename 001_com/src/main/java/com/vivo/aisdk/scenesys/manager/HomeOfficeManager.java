/*
 * Each call sends one fixed api name with no data through BaseApiRequest.syncCall and builds the
 * result from the returned ApiResponse: getHomeInfo and getOfficeInfo give a PlaceInfo, and
 * isAtHome and isAtOffice give a Bool together with the key constant of that question.
 */
package com.vivo.aisdk.scenesys.manager;

import com.vivo.aisdk.scenesys.base.SceneSysConstant;
import com.vivo.aisdk.scenesys.model.base.Bool;
import com.vivo.aisdk.scenesys.model.response.PlaceInfo;
import com.vivo.aisdk.scenesys.request.BaseApiRequest;

/**
 * Home and office answers of the scene engine.
 */
public class HomeOfficeManager {
    /**
     * One shared instance, created when the class loads; the class keeps no state of its own.
     */
    private static final HomeOfficeManager sInstance = new HomeOfficeManager();

    public static HomeOfficeManager getInstance() {
        return sInstance;
    }

    public PlaceInfo getHomeInfo() {
        return new PlaceInfo(BaseApiRequest.syncCall("getHomeInfo", null));
    }

    public PlaceInfo getOfficeInfo() {
        return new PlaceInfo(BaseApiRequest.syncCall("getOfficeInfo", null));
    }

    public Bool isAtHome() {
        return new Bool(BaseApiRequest.syncCall("isAtHome", null), SceneSysConstant.HomeAndOfficeKey.IS_AT_HOME);
    }

    public Bool isAtOffice() {
        return new Bool(BaseApiRequest.syncCall("isAtOffice", null), SceneSysConstant.HomeAndOfficeKey.IS_AT_OFFICE);
    }
}
