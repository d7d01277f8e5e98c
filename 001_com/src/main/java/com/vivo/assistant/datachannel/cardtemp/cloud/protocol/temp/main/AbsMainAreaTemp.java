package com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.main;

import androidx.annotation.Keep;

/**
 * The main (info) area of a cloud template card. The JSON "type" picks the subclass (1: MainBaseTemp).
 */
@Keep
public abstract class AbsMainAreaTemp {
    protected int type;

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Whether the parsed content is complete enough to build the card from.
     */
    public abstract boolean isValid();
}
