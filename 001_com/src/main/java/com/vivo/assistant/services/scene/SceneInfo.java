/*
 * Carries the details of one detected scene: its scene type, a detail type, a search key and date,
 * and the platform an order was placed on. String key names and scene-type codes are shared as
 * constants. Scene and detail types start at -1, the SCENE_TYPE_NONE value, until set. The getters
 * return stored values as they are, except getKey, which turns a null key into an empty string.
 */
package com.vivo.assistant.services.scene;

import java.io.Serializable;

public class SceneInfo implements Serializable {
    public static final String SCENEINFODATA = "scenceInfo";
    public static final String SCENE_INFO_TYPE = "sceneInfoType";
    public static final String SCENE_SEARCH_DATE = "date";
    public static final String SCENE_SEARCH_EXPRESS_APPNAME = "appname";
    public static final String SCENE_SEARCH_EXPRESS_BIND_UNBIND_TYPE = "bind_unbind_type";
    public static final String SCENE_SEARCH_EXPRESS_CAPTCHA = "captcha";
    public static final String SCENE_SEARCH_EXPRESS_CPCODE = "cpcode";
    public static final String SCENE_SEARCH_EXPRESS_MAILNO = "mailno";
    public static final String SCENE_SEARCH_EXPRESS_PHONE = "phone";
    public static final String SCENE_SEARCH_KEY = "key";
    public static final String SCENE_SEARCH_TYPE = "type";
    public static final String SCENE_THIRED_PACKAGE_NAME = "packageName";
    public static final String SCENE_THIRED_RSP_INFO = "scene_resp_info";
    /**
     * The codes are not contiguous: there is no constant for 5 or 8, and 100 stands apart for a
     * response, so a loop over a numeric range would hit values with no meaning here.
     */
    public static final int SCENE_TYPE_EXPRESS = 9;
    public static final int SCENE_TYPE_E_BUSINESS = 7;
    public static final int SCENE_TYPE_FLIGHT = 1;
    public static final int SCENE_TYPE_HOTEL = 4;
    public static final int SCENE_TYPE_MEETING = 3;
    public static final int SCENE_TYPE_MOVIE = 6;
    public static final int SCENE_TYPE_NONE = -1;
    public static final int SCENE_TYPE_RESPONSE = 100;
    public static final int SCENE_TYPE_TRAIN = 2;
    public static final String SCENE_WITH_NET_CHECK = "scene_with_net_check";
    private String key;
    private String mBusinessPlatformName;
    private String mSearchDate;
    /**
     * Both type fields start at -1, matching SCENE_TYPE_NONE, so an info whose types were never
     * set reads as no scene.
     */
    private int mDetailType = -1;
    private int mSceneType = -1;

    public int getmDetailType() {
        return this.mDetailType;
    }

    public void setmDetailType(int mDetailType) {
        this.mDetailType = mDetailType;
    }

    public int getmSceneType() {
        return this.mSceneType;
    }

    public void setmSceneType(int mSceneType) {
        this.mSceneType = mSceneType;
    }

    /**
     * Never returns null: a key never set, or set to null, comes back as "", so callers can
     * compare or concatenate without a check.
     */
    public String getKey() {
        String str;
        if (this.key != null) {
            str = this.key;
        } else {
            str = "";
        }
        return str;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Unlike getKey, this returns null when no date was set.
     */
    public String getmSearchDate() {
        return this.mSearchDate;
    }

    public void setmSearchDate(String mSearchDate) {
        this.mSearchDate = mSearchDate;
    }

    /** The platform the order was made on, as the message names it. */
    public String getBusinessPlatformName() {
        return this.mBusinessPlatformName;
    }

    public void setBusinessPlatformName(String businessPlatformName) {
        this.mBusinessPlatformName = businessPlatformName;
    }
}
