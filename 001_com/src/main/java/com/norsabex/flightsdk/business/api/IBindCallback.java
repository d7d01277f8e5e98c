package com.norsabex.flightsdk.business.api;

/**
 * Told the result of a bind, unbind or bind-state query with the flight partner's account.
 */
public interface IBindCallback {

    /** The request was answered: isBind is the binding state afterwards, msg the partner's message. */
    void callbackState(boolean isBind, String msg);

    /** The request could not be answered; msg tells why. */
    void callbackFailure(String msg);
}
