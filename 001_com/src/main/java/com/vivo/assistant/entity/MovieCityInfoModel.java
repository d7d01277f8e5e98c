package com.vivo.assistant.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A city the movie service covers: its id, name and the index letter it is listed under.
 */
@Keep
public class MovieCityInfoModel implements Serializable {
    public String id;
    public String name;
    public String letter;

    public MovieCityInfoModel() {
    }

    public MovieCityInfoModel(String id, String name, String letter) {
        this.id = id;
        this.name = name;
        this.letter = letter;
    }

    public String getName() {
        return name;
    }

    public String getLetter() {
        return letter;
    }

    @Override
    public String toString() {
        return "MovieCityInfoModel{id='" + id + "', name='" + name + "', letter='" + letter + "'}";
    }
}
