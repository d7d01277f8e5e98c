/*
 * Wraps one StationData payload with an integer return code and a message.
 */
package com.vivo.assistant.controller.lbs.bean;

public class ReturnedData {
    public StationData data;
    public String message;
    public int retcode;
}
