package com.vivo.assistant.services.scene.film;

import java.io.Serializable;

/**
 * Where a film info comes from, as the parsed scene data carries it: the text shown on the card.
 */
public class FilmSource implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "FilmSource{text=" + text + "}";
    }
}
