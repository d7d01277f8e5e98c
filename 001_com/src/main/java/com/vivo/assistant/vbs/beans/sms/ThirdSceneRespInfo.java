/*
 * Describes one third-party response to a scene: a title and info text, the responding package, a
 * notify type and a type code. Each is read and written through plain getters and setters.
 */
package com.vivo.assistant.vbs.beans.sms;

import java.io.Serializable;

public class ThirdSceneRespInfo implements Serializable {
    /**
     * The card result pair and the response pair both use 0 and 1, so a bare 1 means fail or
     * notify only through the field that holds it.
     */
    public static final int CARD_CREATED_OK = 0;
    public static final int CARD_CREAT_FAIL = 1;
    public static final int RESP_NOTIFY = 1;
    public static final int RESP_TOAST = 0;
    private static final String TAG = "ThirdSceneRespInfo";
    private String info;
    private int notifyType;
    private String packageName;
    private String title;
    private int type;

    public String getInfo() {
        return this.info;
    }

    public int getNotifyType() {
        return this.notifyType;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setNotifyType(int type) {
        this.notifyType = type;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ThirdSceneRespInfo{title='" + this.title + '\'' + ", info='" + this.info + '\'' + ", notifyType='" + this.notifyType + '\'' + ", packageName='" + this.packageName + '\'' + ", type=" + this.type + '}';
    }
}
