/*
 * Serializable bean holding a search key, business platform name, search date, scene type and
 * detail type, with plain getters and setters. Its public string constants are key names kept
 * alongside it; none are read inside the class.
 */
package com.vivo.assistant.vbs.beans.scene;

import java.io.Serializable;

public class SceneInfo implements Serializable {
    private String key;
    private String mBusinessPlatformName;
    private String mSearchDate;
    public static final String SCENE_SEARCH_TYPE = "type";
    public static final String SCENE_SEARCH_DATE = "date";
    public static final String SCENEINFODATA = "scenceInfo";
    public static final String SCENE_APP_VERSION = "appVersion";
    public static final String SCENE_ARRIVE_STATION = "arriveStation";
    public static final String SCENE_DEPART_STATION = "departStation";
    public static final String SCENE_INFO_TYPE = "sceneInfoType";
    public static final String SCENE_THIRED_PACKAGE_NAME = "packageName";
    public static final String SCENE_SEARCH_KEY = "key";
    public static final String SCENE_THIRED_RSP_INFO = "scene_resp_info";
    /**
     * Both types start at -1 until a setter runs; the setters accept any int.
     */
    private int mSceneType = -1;
    private int mDetailType = -1;

    public String getBusinessPlatformName() {
        return this.mBusinessPlatformName;
    }

    public String getKey() {
        // Returns "" instead of null, unlike the other String getters, which pass null through.
        return this.key == null ? "" : this.key;
    }

    public int getmDetailType() {
        return this.mDetailType;
    }

    public int getmSceneType() {
        return this.mSceneType;
    }

    public String getmSearchDate() {
        return this.mSearchDate;
    }

    public void setBusinessPlatformName(String businessPlatformName) {
        this.mBusinessPlatformName = businessPlatformName;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setmDetailType(int detailType) {
        this.mDetailType = detailType;
    }

    public void setmSceneType(int sceneType) {
        this.mSceneType = sceneType;
    }

    public void setmSearchDate(String searchDate) {
        this.mSearchDate = searchDate;
    }
}
