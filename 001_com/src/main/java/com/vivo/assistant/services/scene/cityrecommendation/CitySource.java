package com.vivo.assistant.services.scene.cityrecommendation;

import java.io.Serializable;

/**
 * Where a city recommendation comes from, as the server describes it: the text shown on the card.
 */
public class CitySource implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "CitySource{text=" + text + "}";
    }
}
