/*
 * Serializable record of one train number, its departure and arrival stations, and their long
 * times.
 */
package com.vivo.assistant.vbs.beans.scene.train.protocol;

import java.io.Serializable;

public class DistinctTrainInfo implements Serializable {
    public String trainNumber;
    public String departureStation;
    public String arriveStation;
    public long departureTime;
    public long arriveTime;
}
