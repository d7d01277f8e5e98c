/*
 * Base bean for a travel scene, holding a platform name, a detail type, a scene type, a search
 * date and a keyword; TrainInfo builds on it. The constructor sets both int types to -1, so a new
 * instance reads as SCENE_TYPE_NONE instead of 0, which is not one of the SCENE_TYPE values. The
 * String constants are fixed literals that this class never reads.
 */
package com.vivo.assistant.vbs.beans.scene.train;

import java.io.Serializable;

public class SceneInfo implements Serializable {
    public static final int SCENE_TYPE_NONE = -1;
    public static final int SCENE_TYPE_TRAIN = 1;
    public static final int SCENE_TYPE_FLIGHT = 2;
    public static final String SCENE_SEARCH_KEY = "key";
    public static final String SCENE_SEARCH_TYPE = "type";
    public static final String SCENE_SEARCH_DATE = "date";
    public static final String SCENE_ARRIVE_STATION = "arriveStation";
    public static final String SCENE_DEPART_STATION = "departStation";
    public static final String SCENE_APP_VERSION = "appVersion";
    private String mBusinessPlatformName; //业务平台名称
    private int mDetailType; //航班还是机票标识
    private int mSceneType; //1为Train，2为Flight
    private String mSearchDate; //提示卡搜索日期
    private String key;//关键字

    /**
     * Without these assignments both ints would default to 0. -1 is the value of SCENE_TYPE_NONE.
     */
    public SceneInfo() {
        this.mDetailType = -1;
        this.mSceneType = -1;
    }

    public String getBusinessPlatformName() {
        return this.mBusinessPlatformName;
    }

    /**
     * Returns "" when key was never set or was set to null, so callers can use the result without
     * a null check. The other getters may return null.
     */
    public String getKey() {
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
