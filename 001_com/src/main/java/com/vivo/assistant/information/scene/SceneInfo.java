/*
 * Defines the base scene record that the meeting, train, phone and utility classes extend. It
 * fixes the scene's origin, status and kind at construction and carries two independent stores.
 * One is an integer-indexed map filled through setInfo. The other is a string-keyed map, created
 * on first use and filled one key at a time from a JSONObject. Lookups on the string store return
 * "" for unknown keys, while getInfo(int) returns null.
 */
package com.vivo.assistant.information.scene;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class SceneInfo implements Serializable {
    public static final int SCENE_BASE = 0;
    public static final int SCENE_CINEMA_TYPE_ID = 6;
    public static final int SCENE_EXPRESS_TYPE_ID = 9;
    public static final int SCENE_FLIGHT_TYPE_ID = 2;
    public static final int SCENE_INFO_CREATE_DATE = 1;
    public static final int SCENE_MEETING_TYPE_ID = 100;
    public static final String SCENE_SEARCH_KEY = "key";
    public static final String SCENE_SEARCH_RESULT_DATA = "data";
    public static final String SCENE_SEARCH_RESULT_STATUS = "status";
    public static final String SCENE_SEARCH_RESULT_TYPE_ID = "type_id";
    public static final String SCENE_SEARCH_TYPE = "type";
    public static final int SCENE_TRAIN_TYPE_ID = 1;
    private static final String TAG = "SceneInfo";
    private static final long serialVersionUID = 1;
    /**
     * Index-keyed values. The single-entry setter accepts only indexes above 0 and non-null
     * values, but the map-taking setter copies every entry unchecked.
     */
    Map<Integer, String> mInfos = new HashMap<>();
    SCENE_FROM mFrom;
    SceneInfo mSource;
    SceneInfo mDestination;
    SCENE_STATUS mStatus;
    SCENE_TYPE mType;
    /**
     * Created lazily by fillSceneInfo, so it stays null until the first fill; toString and
     * getSceneInfoByKey guard for that.
     */
    private HashMap<String, String> mSceneInfo;

    public enum SCENE_STATUS {
        SCENE_STATUS_NONE,
        SCENE_STATUS_NEW,
        SCENE_STATUS_CANCEL,
        SCENE_STATUS_CHANGE,
        SCENE_STATUS_PENDING,
        SCENE_STATUS_OVERDUE
    }

    public enum SCENE_FROM {
        SCENE_FROM_NONE,
        SCENE_FROM_SMS,
        SCENE_FROM_APP,
        SCENE_FROM_THIRD
    }

    public enum SCENE_TYPE {
        SCENE_TYPE_NONE,
        SCENE_TYPE_TRAIN,
        SCENE_TYPE_FLIGHT,
        SCENE_TYPE_BUS,
        SCENE_TYPE_HOTEL,
        SCENE_TYPE_MEETING,
        SCENE_TYPE_CINEMA,
        SCENE_TYPE_PHONE,
        SCENE_TYPE_UTILITY,
        SCENE_TYPE_EXPRESS,
        SCENE_TYPE_BOOK_TICKET
    }

    /**
     * The fields are first set to their NONE defaults and then overwritten with the arguments, so
     * a null argument is stored as null rather than replaced by a default.
     */
    public SceneInfo(SCENE_FROM from, SCENE_STATUS status, SCENE_TYPE type) {
        this.mSource = null;
        this.mDestination = null;
        this.mStatus = SCENE_STATUS.SCENE_STATUS_NONE;
        this.mFrom = SCENE_FROM.SCENE_FROM_NONE;
        this.mType = SCENE_TYPE.SCENE_TYPE_NONE;
        this.mStatus = status;
        this.mSource = null;
        this.mDestination = null;
        this.mFrom = from;
        this.mType = type;
    }

    public void fillSceneInfo(JSONObject sceneObject, String key) {
        if (this.mSceneInfo == null) {
            this.mSceneInfo = new HashMap<>();
        }
        // optString yields "" for a missing key, and that "" is still stored, so getSceneInfoByKey
        // later cannot tell a missing key from an empty value.
        String Info = sceneObject.optString(key);
        this.mSceneInfo.put(key, Info);
    }

    public String getSceneInfoByKey(String key) {
        if (this.mSceneInfo != null && this.mSceneInfo.containsKey(key)) {
            return this.mSceneInfo.get(key);
        }
        return "";
    }

    public void setInfo(int index, String value) {
        if (index > 0 && value != null) {
            this.mInfos.put(index, value);
        }
    }

    public void setInfo(Map<Integer, String> infos) {
        if (infos != null) {
            this.mInfos.putAll(infos);
        }
    }

    /**
     * Returns the live map, so any change the caller makes shows up in this object.
     */
    public Map<Integer, String> getInfo() {
        return this.mInfos;
    }

    public String getInfo(int index) {
        return this.mInfos.get(index);
    }

    public void setSource(SceneInfo info) {
        this.mSource = info;
    }

    public SceneInfo getSource() {
        return this.mSource;
    }

    public void setStatus(SCENE_STATUS status) {
        // NONE is ignored, so once a real status is set it cannot be reset to NONE through this
        // method.
        if (status != SCENE_STATUS.SCENE_STATUS_NONE) {
            this.mStatus = status;
        }
    }

    public SCENE_STATUS getStatus() {
        return this.mStatus;
    }

    public SCENE_TYPE getType() {
        return this.mType;
    }

    @Override
    public String toString() {
        if (this.mSceneInfo == null) {
            return "";
        }
        Iterator<Map.Entry<String, String>> it = this.mSceneInfo.entrySet().iterator();
        StringBuffer sb = new StringBuffer();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            sb.append(key);
            sb.append(":");
            sb.append(val);
            sb.append("\n");
        }
        return sb.toString();
    }
}
