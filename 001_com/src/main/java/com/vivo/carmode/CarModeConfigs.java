/*
 * Holds car-mode settings as plain fields, with one getter and one setter for each. It does no
 * validation, conversion or defaulting. Each flag is an int that keeps whatever value its setter
 * receives, and is 0 until that setter runs. The string and list fields stay null until set. Code
 * that reads these values has to handle the null and zero cases itself.
 */
package com.vivo.carmode;

import java.util.List;

public class CarModeConfigs {
    private String newQuickWayListStr;
    /**
     * All int settings accept any value, including negatives. Any meaning given to particular
     * numbers comes from the code that reads them.
     */
    private int autiRejectCallGroup;
    private int callVoiceBroadcastEnabled;
    private int defaultMap;
    private int driverStartMode;
    private int replyBySMSEnabled;
    private int shieldNotificationReminderEnabled;
    private int weiXinState;
    /**
     * Stores whatever list reference setCarBluetoothList receives, with no copy and no null check.
     */
    private List<CarBluetooth> mCarBluetoothList;
    private String driverRejectMessage;

    public int getAutiRejectCallGroup() {
        return autiRejectCallGroup;
    }

    public int getCallVoiceBroadcastEnabled() {
        return callVoiceBroadcastEnabled;
    }

    /**
     * Returns the same list object that was stored, or null if none was set. Changes the caller
     * makes to it show up through this config.
     */
    public List<CarBluetooth> getCarBluetoothList() {
        return mCarBluetoothList;
    }

    public int getDefaultMap() {

        return defaultMap;
    }

    public String getDriverRejectMessage() {
        return driverRejectMessage;
    }

    public int getDriverStartMode() {
        return driverStartMode;
    }

    public String getNewQuickWayListStr() {
        return newQuickWayListStr;
    }

    public int getReplyBySMSEnabled() {
        return replyBySMSEnabled;
    }

    public int getShieldNotificationReminderEnabled() {
        return shieldNotificationReminderEnabled;
    }

    public int getWeiXinState() {
        return weiXinState;
    }

    public void setAutiRejectCallGroup(int autiRejectCallGroup) {
        this.autiRejectCallGroup = autiRejectCallGroup;
    }


    public void setCallVoiceBroadcastEnabled(int callVoiceBroadcastEnabled) {
        this.callVoiceBroadcastEnabled = callVoiceBroadcastEnabled;
    }

    public void setCarBluetoothList(
            List<CarBluetooth> mCarBluetoothList) {
        // Assigns the reference directly, so later changes to the caller's list also change what
        // getCarBluetoothList returns.
        this.mCarBluetoothList = mCarBluetoothList;
    }

    public void setDefaultMap(int defaultMap) {
        this.defaultMap = defaultMap;
    }

    public void setDriverRejectMessage(String driverRejectMessage) {
        this.driverRejectMessage = driverRejectMessage;
    }

    public void setDriverStartMode(int driverStartMode) {
        this.driverStartMode = driverStartMode;
    }

    public void setNewQuickWayListStr(String newQuickWayListStr) {
        this.newQuickWayListStr = newQuickWayListStr;
    }

    public void setReplyBySMSEnabled(int replyBySMSEnabled) {
        this.replyBySMSEnabled = replyBySMSEnabled;
    }

    public void setShieldNotificationReminderEnabled(int shieldNotificationReminderEnabled) {
        this.shieldNotificationReminderEnabled = shieldNotificationReminderEnabled;
    }

    public void setWeiXinState(int weiXinState) {
        this.weiXinState = weiXinState;
    }
}
