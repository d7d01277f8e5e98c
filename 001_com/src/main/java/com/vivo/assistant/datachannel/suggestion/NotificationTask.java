/*
 * A Runnable configured through setParam, which returns a NotificationTask so setup and run can be
 * chained.
 */
package com.vivo.assistant.datachannel.suggestion;

public interface NotificationTask extends Runnable {
    NotificationTask setParam(String str, String str2, int i);
}
