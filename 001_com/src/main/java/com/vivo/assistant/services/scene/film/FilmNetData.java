/*
 * Holds one film's server data as plain fields, each with a getter and setter and no checks. Every
 * value stays the text the server sent, and the comments are kept as the list handed in.
 */
package com.vivo.assistant.services.scene.film;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A film's details from the film server (director, cast, genre, region, language, release date,
 * running time, score, synopsis) and its viewers' comments. Field names follow the server's JSON.
 */
public class FilmNetData implements Serializable {
    /**
     * Any field the server leaves out stays null, so every getter here can return null.
     */
    private String director;
    private String writer;
    private String protagonists;
    private String genre;
    private String region;
    private String language;
    private String release_date;
    /**
     * Runtime and score are kept as text, so a caller that needs a number must parse them and cope
     * with text it cannot parse.
     */
    private String runtime;
    private String score;
    private String synopsis;
    private String comments_url;
    /**
     * ArrayList and FilmCommentsInfo are both Serializable, so the comments can be written along
     * with the rest of the object by Java serialization.
     */
    private ArrayList<FilmCommentsInfo> comments;

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getProtagonists() {
        return protagonists;
    }

    public void setProtagonists(String protagonists) {
        this.protagonists = protagonists;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getRelease_date() {
        return release_date;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public String getRuntime() {
        return runtime;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getComments_url() {
        return comments_url;
    }

    public void setComments_url(String comments_url) {
        this.comments_url = comments_url;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     */
    public ArrayList<FilmCommentsInfo> getComments() {
        return comments;
    }

    /**
     * Keeps the caller's list by reference, so that caller's later changes to it show here.
     */
    public void setComments(ArrayList<FilmCommentsInfo> comments) {
        this.comments = comments;
    }
}
