package com.norsabex.flightsdk.common;

/**
 * The businesses that use the flight SDK: the assistant is the server side, the others are
 * clients of it.
 */
public enum BusinessType {
    ASSISTANT,
    DOUBLETIMEZONECLOCK,
    GAMECUBE,
    NIGHTPEARL,
    SYSTEMUI,
    MIRAFEN,
    COPILOT,
    GARVEMEX,
    WATCH;

    public boolean isClient() {
        return this != ASSISTANT;
    }

    public boolean isServer() {
        return this == ASSISTANT;
    }
}
