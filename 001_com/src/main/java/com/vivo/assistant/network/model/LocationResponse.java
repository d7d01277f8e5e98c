/*
 * Response envelope extended with a single long Key, which is zero until set.
 */
package com.vivo.assistant.network.model;

public class LocationResponse<T> extends Response<T> {

    private long Key = 0;

    public void setKey(long key){
        this.Key = key;
    }

    public long getKey(){
        return Key;
    }

}
