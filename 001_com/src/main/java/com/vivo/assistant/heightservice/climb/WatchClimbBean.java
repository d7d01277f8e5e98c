/*
 * Holds one watch climb record. Its private fields are set only by the constructor and read
 * through getters, so a bean does not change after it is built. The constructor's parameters
 * follow the watch_climb columns in the same order.
 */
package com.vivo.assistant.heightservice.climb;

/**
 * Climb record of a watch over [startTimestamp, endTimestamp), with the device that measured it.
 */
public class WatchClimbBean {
    /**
     * Primary key of watch_climb, so two records with the same uuid cannot both be stored.
     */
    private String uuid;
    private long startTimestamp;
    private long endTimestamp;
    /**
     * Whole units here, while merged_climb stores its value as FLOAT.
     */
    private int value;
    private String deviceId;
    private String deviceName;
    private String deviceModel;
    private String deviceManufacturer;
    private int deviceType;

    public WatchClimbBean(String uuid, long startTimestamp, long endTimestamp, int value, String deviceId,
                          String deviceName, String deviceModel, String deviceManufacturer, int deviceType) {
        this.uuid = uuid;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.value = value;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceModel = deviceModel;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceType = deviceType;
    }

    public String getUuid() {
        return uuid;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public int getValue() {
        return value;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public int getDeviceType() {
        return deviceType;
    }

    @Override
    public String toString() {
        // Leaves out the device id, name, model and manufacturer.
        return "WatchClimbBean{uuid=" + uuid + ", startTimestamp=" + startTimestamp + ", endTimestamp="
                + endTimestamp + ", value=" + value + ", deviceType=" + deviceType + "}";
    }
}
