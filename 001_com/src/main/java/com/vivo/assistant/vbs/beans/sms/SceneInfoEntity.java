/*
 * Carries a recognized scene, its type code and info text, plus the SMS sign and body, push
 * message, package name and third-party responses. Each constructor fills a different subset of
 * fields and leaves the rest at their defaults. Which getters return data therefore depends on how
 * the object was built.
 */
package com.vivo.assistant.vbs.beans.sms;

import java.util.ArrayList;

public class SceneInfoEntity extends InfoEntity {
    public static final String TAG = "SceneInfoEntity";
    private int mCardSource = 0;
    private String mInfo;
    private int mType;
    private int mScene;
    private String mSign = "";
    private String smsBody = "";
    private String mPackageName;
    private ArrayList<ThirdSceneRespInfo> mThirdRespInfo;
    private String mPushMsg;

    public SceneInfoEntity(int scene, int type, String info) {
        // Uses a blank SmsInfoEntity, so sign and body come out as empty strings rather than null.
        this(scene, type, info, new SmsInfoEntity(0, "", ""));
    }

    /**
     * Reads sign and body from the given entity, so a null entity throws NullPointerException.
     */
    public SceneInfoEntity(int scene, int type, String info, SmsInfoEntity smsInfoEntity) {
        this.mInfo = info;
        this.mType = type;
        this.mScene = scene;
        this.mSign = smsInfoEntity.sign;
        this.smsBody = smsInfoEntity.getBody();
    }

    public SceneInfoEntity(int scene, int type, String info, String sign, String body) {
        this.mInfo = info;
        this.mType = type;
        this.mScene = scene;
        this.mSign = sign;
        this.smsBody = body;
    }

    /**
     * Sign and body stay empty strings and package name stays null. Passing a literal null as the
     * last argument is ambiguous between this overload and the SmsInfoEntity one.
     */
    public SceneInfoEntity(int scene, int type, String info, String pushMsg) {
        this.mScene = scene;
        this.mType = type;
        this.mInfo = info;
        this.mPushMsg = pushMsg;
    }

    /**
     * Type stays 0 here, and sign and body keep their empty-string defaults.
     */
    public SceneInfoEntity(int scene, String packageName, String info) {
        this.mInfo = info;
        this.mPackageName = packageName;
        this.mScene = scene;
    }

    public int getCardSource() {
        return this.mCardSource;
    }

    public String getInfo() {
        return this.mInfo;
    }

    public String getPackageName() {
        return this.mPackageName;
    }

    public String getPushMsg() {
        return this.mPushMsg;
    }

    public int getScene() {
        return this.mScene;
    }

    public String getSign() {
        return this.mSign;
    }

    public String getSmsBody() {
        return this.smsBody;
    }

    public ArrayList<ThirdSceneRespInfo> getThirdRespInfo() {
        return this.mThirdRespInfo;
    }

    public int getType() {
        return this.mType;
    }

    public void setCardSource(int number) {
        this.mCardSource = number;
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }

    public void setThirdRespInfo(ArrayList<ThirdSceneRespInfo> ThirdRespInfo) {
        this.mThirdRespInfo = ThirdRespInfo;
    }

    public void setType(int number) {
        this.mType = number;
    }

    @Override
    public String toString() {
        return "Info:" + this.mInfo + ",Type:" + this.mType + ",scene:" + this.mScene + ",package:" + this.mPackageName;
    }
}
