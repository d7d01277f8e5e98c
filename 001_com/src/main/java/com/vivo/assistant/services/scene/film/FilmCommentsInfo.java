package com.vivo.assistant.services.scene.film;

import java.io.Serializable;

/**
 * A viewer's comment on a film from the film server: who, when, the rating and the text.
 */
public class FilmCommentsInfo implements Serializable {
    private String username;
    private String date;
    private String rating;
    private String content;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
