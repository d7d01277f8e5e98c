/*
 * Adds controller registration and JSON broadcasting to clients onto the data-callback service
 * type.
 */
package com.vivo.railwaysdk.connect;

import datacallback.RailwayService;
import datacallback.RailwayQuery;

public interface RailwayServiceHost extends RailwayService {

    void registerController(RailwayQuery controller);

    String callbackData(String data);
}
