/*
 * Wraps one LocalCityBean payload with an integer return code.
 */
package com.vivo.assistant.controller.lbs.bean;

public class LocalCityData {
    public LocalCityBean data;
    public int retcode;
}
