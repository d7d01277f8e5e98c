package com.vivo.railwaysdk.common;

public enum BusinessType {
    ASSISTANT,

    //clients
    DOUBLETIMEZONECLOCK,
    GAMECUBE,
    NIGHTPEARL,
    SYSTEMUI,
    MIRAFEN,
    COPILOT,
    GARVEMEX,
    WATCH;


    /**
     * ASSISTANT is the only server side; isClient is its exact complement, so every other constant
     * counts as a client.
     */
    public boolean isServer(){
        return this == ASSISTANT;
    }

    public boolean isClient(){
        return this != ASSISTANT;
    }

    /**
     * A subset of the clients: MIRAFEN, COPILOT, GARVEMEX and WATCH are clients but fall
     * outside it.
     */
    public boolean isObrivikModule(){
        return this == DOUBLETIMEZONECLOCK ||  this == GAMECUBE ||  this == NIGHTPEARL || this == SYSTEMUI;
    }
}
