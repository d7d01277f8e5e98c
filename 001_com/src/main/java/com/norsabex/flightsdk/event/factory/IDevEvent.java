package com.norsabex.flightsdk.event.factory;

/**
 * One link of the chain that handles the events a business sends the SDK (JSON EventData): a
 * link handles the event when it is its kind, else hands it to the next link.
 */
public interface IDevEvent {

    void onEvent(String eventData);

    /**
     * @return the link given, so links chain as a.setNext(b).setNext(c)
     */
    IDevEvent setNext(IDevEvent devEvent);
}
