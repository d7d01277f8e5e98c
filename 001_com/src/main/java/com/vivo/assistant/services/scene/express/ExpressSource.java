package com.vivo.assistant.services.scene.express;

import java.io.Serializable;

/**
 * Where a parcel info comes from, as the parsed scene data carries it: the text shown on the card.
 */
public class ExpressSource implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "ExpressSource{text=" + text + "}";
    }
}
