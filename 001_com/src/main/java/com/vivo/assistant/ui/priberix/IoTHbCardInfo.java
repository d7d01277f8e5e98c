/*
 * Card data for a device card: an error flag, two texts and a device list, all initialised so that
 * none starts null.
 */
package com.vivo.assistant.ui.priberix;

import java.io.Serializable;
import java.util.ArrayList;

public class IoTHbCardInfo extends BaseHbCardInfo {
    public boolean error = false;
    public String newFound = "";
    public String toView = "";
    public ArrayList<DeviceBean> devices = new ArrayList<>();

    /**
     * Every string here starts as an empty string rather than null.
     */
    public static class DeviceBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String deviceUID = "";
        public String deviceName = "";
        public String deviceImg = "";
        public String stateName = "";
        public String stateValue = "";
    }
}
