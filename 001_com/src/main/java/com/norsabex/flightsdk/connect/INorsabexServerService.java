package com.norsabex.flightsdk.connect;

import com.norsabex.flightsdk.business.api.INorsabexBaseService;

/**
 * The server side of the flight SDK (the assistant): takes the protocol messages (ProtocolBean
 * JSON) the clients send it.
 */
public interface INorsabexServerService extends INorsabexBaseService {

    void callbackData(String protocolData);
}
