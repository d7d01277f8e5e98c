/*
 * Enumerates the business kinds and classifies each by role.
 */
package com.dorrelix.trainsdk.common;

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

    /**
     * Every value except ASSISTANT is a client, so isClient and isServer always return opposite
     * results.
     */
    public boolean isClient(){
        return this != ASSISTANT;
    }

    public boolean isServer(){
        return this == ASSISTANT;
    }

    public boolean isObrivikModule(){
        return this == DOUBLETIMEZONECLOCK || this == GAMECUBE || this ==NIGHTPEARL || this == SYSTEMUI;
    }
}
