/*
 * Serializable record of one card change: an action code, the card's typeKey and a data string,
 * stamped with the time it was created. Chained setters let a caller build one inline, for example
 * when passing it to NotifyCard.addChangeCard.
 */
package com.vivo.assistant.vipc.carduidata.bean;

import java.io.Serializable;

public class DispatcherCard implements Serializable {
    /**
     * Action codes are 0 add, 1 update, 2 delete and 3 notification; the declaration order here
     * differs from the numeric order.
     */
    public static final int ACTION_ADD = 0;
    public static final int ACTION_DELETE = 2;
    public static final int ACTION_NOTIFICATION = 3;
    public static final int ACTION_UPDATE = 1;
    private int action;
    private String data;
    private long time;
    private String typeKey;

    public DispatcherCard(int action) {
        this.action = action;
        this.time = System.currentTimeMillis();
    }

    public int getAction() {
        return this.action;
    }

    public DispatcherCard setAction(int action) {
        this.action = action;
        return this;
    }

    public String getData() {
        return this.data;
    }

    public DispatcherCard setData(String data) {
        this.data = data;
        return this;
    }

    public String getTypeKey() {
        return this.typeKey;
    }

    public DispatcherCard setTypeKey(String typeKey) {
        this.typeKey = typeKey;
        return this;
    }
}
