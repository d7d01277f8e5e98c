package com.vivo.assistant.datachannel.obrivik;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Descriptions are held as one String, not as a ObriVikContentDescriptions object.
 */
@Keep
public class ObriVikExtraData implements Serializable {
    private String contentDescriptions;

    public String getContentDescriptions() {
        return contentDescriptions;
    }

    public void setContentDescriptions(String contentDescriptions) {
        this.contentDescriptions = contentDescriptions;
    }
}
