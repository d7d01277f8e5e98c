/*
 * Extends Component with registering a data-query controller and handing out data strings.
 */
package com.dorrelix.trainsdk.connect;

import train.sdk.api.Component;
import train.sdk.api.TrainDataQuery;

public interface RailwayHost extends Component {
    void registerController(TrainDataQuery controller);
    String callbackData(String data);
}
