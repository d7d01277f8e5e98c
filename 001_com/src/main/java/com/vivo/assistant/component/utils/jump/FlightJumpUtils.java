package com.vivo.assistant.component.utils.jump;

public interface FlightJumpUtils {
    String CARD2UMETRIPAUTH = "assistant://jump.example/guide?to=umetripauthorization&from=flightcard";
    /**
     * Arguments fill from, then id. For example, ("mirafen", "12") gives from=mirafen&id=12.
     */
    String FLIGHTDETAIL = "assistant://jump.example/guide?to=flightdetail&from=%s&id=%s";
    String WIDGET2UMETRIPAUTH="assistant://jump.example/guide?to=umetripauthorization&from=widget";
}
