/*
 * Start and end city of a train query, readable only through getters.
 */
package com.vivo.assistant.datachannel.vintent;

import androidx.annotation.Keep;

@Keep
public class TrainParam {

  private String endCity;
  private String startCity;

  public String getEndCity() {
    return endCity;
  }

  public String getStartCity() {
    return startCity;
  }
}
