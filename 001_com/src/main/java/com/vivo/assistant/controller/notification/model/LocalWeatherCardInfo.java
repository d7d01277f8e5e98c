/*
 * Holds local weather warning text and its publish time; update changes neither.
 */
package com.vivo.assistant.controller.notification.model;

public class LocalWeatherCardInfo implements ExpandedCardInfo {
    public String mLocalWeatherWarnings;
    public long mPublishTime;

    @Override
    public void update(ExpandedCardInfo info) {
    }
}
