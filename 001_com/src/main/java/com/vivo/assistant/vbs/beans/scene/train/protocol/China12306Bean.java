/*
 * Holds one train record of number, station names, long times, card id and a status code; @Keep
 * holds names through shrinking.
 */
package com.vivo.assistant.vbs.beans.scene.train.protocol;

import androidx.annotation.Keep;

@Keep
public class China12306Bean {
    public String trainNumber;
    public String cardId;
    public String statusCode;
    public String arrivalStationName;
    public String departureStationName;
    public long arrivalTime;
    public long departureTime;

    /**
     * A null String field prints as 'null' inside the quotes, for example cardId='null', and an
     * unset time prints as 0.
     */
    @Override
    public String toString() {
        // Prints under the name SydeToBean and leaves out trainNumber and statusCode.
        return "SydeToBean{" +
                "arrivalStationName='" + arrivalStationName + '\'' +
                ", arrivalTime=" + arrivalTime +
                ", departureStationName='" + departureStationName + '\'' +
                ", departureTime=" + departureTime +
                ", cardId='" + cardId + '\'' +
                '}';
    }
}
