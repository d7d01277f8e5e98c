package com.vivo.assistant.services.scene.sleep.timezone;

/**
 * Every implementation's difference equals its own offset minus eight hours.
 */
public interface ZoneInter {

    /**
     * 格式如 GMT-5
     */
    String getShortZonePrefixName();

    /**
     * 格式如 GMT-05
     */
    String getPaddedZonePrefixName();

    /**
     * 该时区与 东八时区（+8）的时间差
     */
    int diffHourWithEastEight();

}
