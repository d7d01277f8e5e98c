package com.vivo.assistant.services.net;

/**
 * Server addresses of the scene requests that are built by their own request classes.
 */
public final class NetConstants {
    /** City recommendations around a position (nearby or popular). */
    public static final String CITY_RECOMMEND_URL = "https://assistant-api.example/city/recommend";

    private NetConstants() {
    }
}
