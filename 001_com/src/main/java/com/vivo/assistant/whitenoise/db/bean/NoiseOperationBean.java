/*
 * Serializable operation record; toString joins msgCode, musicId and countTime with commas,
 * leaving out msgFrom.
 */
package com.vivo.assistant.whitenoise.db.bean;

import java.io.Serializable;

public class NoiseOperationBean implements Serializable {

    public int msgCode;
    public int msgFrom;
    public String musicId;
    public long countTime;

    @Override
    public String toString() {
        return msgCode + "," + musicId + "," + countTime;
    }
}
