/*
 * Describes a scene message as an info string with a scene code plus either a type or a package
 * name. Each constructor fills a different subset of fields and leaves the rest at null or 0.
 */
package com.vivo.assistant.film.data;

import com.vivo.assistant.vbs.beans.sms.InfoEntity;

public class SceneInfoEntity extends InfoEntity {
    public static final String TAG = "SceneInfoEntity";
    private String mInfo;
    private String mPackageName;
    private String mPushMsg;
    private int mSence;
    private int mType;

    public SceneInfoEntity(int scene, int type, String info) {
        this.mInfo = info;
        this.mType = type;
        this.mSence = scene;
    }

    public String getInfo() {
        return this.mInfo;
    }

    public int getType() {
        return this.mType;
    }

    /**
     * Returns null unless the object was built with the package-name constructor.
     */
    public String getmPackageName() {
        return this.mPackageName;
    }

    @Override
    public String toString() {
        return ("Info:" + this.mInfo + "\n") + "Type:" + this.mType + "  scence:" + this.mSence + "  package:" + this.mPackageName;
    }

    public SceneInfoEntity(int scene, int type, String info, String pushMsg) {
        this.mSence = scene;
        this.mType = type;
        this.mInfo = info;
        this.mPushMsg = pushMsg;
    }

    /**
     * Leaves mType at 0 and mPushMsg at null, so getType() returns 0 for objects built this way.
     */
    public SceneInfoEntity(int scene, String packageName, String info) {
        this.mInfo = info;
        this.mPackageName = packageName;
        this.mSence = scene;
    }
}
