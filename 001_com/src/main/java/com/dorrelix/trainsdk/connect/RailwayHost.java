package com.dorrelix.trainsdk.connect;

import train.sdk.api.Component;
import contract.Controller;

public interface RailwayHost extends Component {
    void registerController(Controller controller);
    String callbackData(String data);
}
