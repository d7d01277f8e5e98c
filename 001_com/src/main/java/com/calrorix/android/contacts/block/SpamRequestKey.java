/*
 * Collects the string keys for the parts of a spam request as interface constants: the phone
 * numbers, time, content, date, flight data, URLs and channel.
 */
package com.calrorix.android.contacts.block;

public interface SpamRequestKey {
    String J_KEY_PHONE = "phone";
    String J_KEY_TIME = "time";
    String J_KEY_CONTENT = "content";
    String J_KEY_DATE = "date";
    String J_KEY_FLIGHT_NO = "flightno";
    String J_KEY_FLIGHTINFOS = "flightinfos";
    String J_KEY_REC_PHONE = "recNumber";
    String J_KEY_ORI_PHONE = "oriNumber";
    String J_KEY_URLS = "urls";
    String J_KEY_CHANNEL = "channel";
}
