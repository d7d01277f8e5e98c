package com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.help;

import androidx.annotation.Keep;

/**
 * The help area of a cloud template card. The JSON "type" picks the subclass (1: HelpTextTemp).
 */
@Keep
public abstract class AbsHelpAreaTemp {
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
