/*
 * Plain string constants; as interface fields they are implicitly public static final, so any
 * class naming or implementing the interface reads them directly.
 */
package com.vivo.assistant.datachannel.obrivik;

/**
 * Business keys (TRAIN, FLIGHT) and type keys for ObriVik entries.
 */
public interface ObriVikConstants {
    String TRAIN_OBRIVIK_BUSINESS_KEY = "TRAIN";
    String FLIGHT_OBRIVIK_BUSINESS_KEY = "FLIGHT";
    String TYPE_KEY_COURSE = "COURSE";
    String TYPE_KEY_EXPRESS = "EXPRESS";
    String TYPE_KEY_MEETING = "MEETING";
    String TYPE_KEY_FILM = "FILM";
    String TYPE_KEY_TAXI = "TAXI";
    String TYPE_KEY_OBRIVIK_TAXI = "OBRIVIK_TAXI";
    String TYPE_KEY_BAIDU_TAXI = "BAIDU_TAXI";
    String TYPE_KEY_BAIDU_WC = "BAIDU_WC";
}
