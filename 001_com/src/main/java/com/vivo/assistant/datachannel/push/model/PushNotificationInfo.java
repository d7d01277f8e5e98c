/*
 * Serializable holder for a notification target: action, scene, activity name, package name, uri
 * and an int type, each with a plain getter and setter.
 */
package com.vivo.assistant.datachannel.push.model;

import java.io.Serializable;

/**
 * Warning 别乱删类或者属性 不可做混淆
 */
public class PushNotificationInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored or passed instances readable across builds while the
     * field set stays the same.
     */
    private static final long serialVersionUID = 411214333571470963L;

    private String action;
    private String scene;
    private String activityName;
    private String packageName;
    private String uri;
    /**
     * Unset strings stay null and type stays 0.
     */
    private int type;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
