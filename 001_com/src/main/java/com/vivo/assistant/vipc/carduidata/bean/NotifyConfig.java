/*
 * Collects config changes, notify events and permission info into one object, stamped with its
 * creation time. The config list is created in the constructor, while the event list is created
 * only on the first addChangeEventInfo call, which is why the two validity checks differ.
 */
package com.vivo.assistant.vipc.carduidata.bean;

import com.vivo.assistant.module.permission.PermissionInfo;
import com.vivo.assistant.vipc.appconfig.bean.ConfigInfo;

import java.util.ArrayList;

public class NotifyConfig {
    private ArrayList<ConfigInfo> changeConfig;
    private ArrayList<NotifyEvent> changeNotifyEvent;
    private ArrayList<PermissionInfo> permissionInfos;
    private long time;

    public NotifyConfig() {
        this.changeConfig = new ArrayList<>();
        this.time = System.currentTimeMillis();
    }

    public ArrayList<ConfigInfo> getChangeCards() {
        return this.changeConfig;
    }

    public NotifyConfig addConfigInfo(ConfigInfo configInfo) {
        this.changeConfig.add(configInfo);
        return this;
    }

    /**
     * Replaces the list created by the constructor; if null is passed, later isValid or
     * addConfigInfo calls throw NullPointerException.
     */
    public void setConfigInfo(ArrayList<ConfigInfo> changeConfig) {
        this.changeConfig = changeConfig;
    }

    public boolean isValid() {
        return this.changeConfig.size() > 0;
    }

    public boolean isNotifyEventValid() {
        // The null check is needed because the event list exists only after the first event has
        // been added.
        return this.changeNotifyEvent != null && this.changeNotifyEvent.size() > 0;
    }

    public ArrayList<NotifyEvent> getChangeNotifyEvent() {
        return this.changeNotifyEvent;
    }

    public NotifyConfig addChangeEventInfo(NotifyEvent event) {
        if (this.changeNotifyEvent == null) {
            this.changeNotifyEvent = new ArrayList<>();
        }
        this.changeNotifyEvent.add(event);
        return this;
    }

    public void setPermissionInfos(ArrayList<PermissionInfo> infos) {
        this.permissionInfos = infos;
    }
}
