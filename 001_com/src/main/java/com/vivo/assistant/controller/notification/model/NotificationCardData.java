package com.vivo.assistant.controller.notification.model;

import com.vivo.assistant.ui.priberix.IoTHbCardInfo;

import java.util.ArrayList;

/**
 * Data of the IoT card: the devices it lists, the new-found label and its "to view" link text,
 * and whether the device list could not be had. Strings start empty and the list starts empty.
 */
public class NotificationCardData {
    public ArrayList<IoTHbCardInfo.DeviceBean> devices = new ArrayList<>();
    public String newFound = "";
    public String toView = "";
    public boolean error = false;

    public String toString() {
        return "NotificationCardData{devices=" + this.devices.size() + ", newFound='" + this.newFound + '\''
                + ", toView='" + this.toView + '\'' + ", error=" + this.error + '}';
    }
}
