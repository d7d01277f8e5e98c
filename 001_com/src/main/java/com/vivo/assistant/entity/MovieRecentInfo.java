/*
 * Serializable bean for a recently seen movie. It holds display text, image URLs, format and
 * rating details, an id and a long time. Every accessor only stores and returns its field, and
 * nothing here checks, parses or links one field to another.
 */
package com.vivo.assistant.entity;

import java.io.Serializable;

public class MovieRecentInfo implements Serializable {
    /**
     * Fixed serialization id; changing it makes data saved earlier unreadable.
     */
    private static final long serialVersionUID = -5374275955344578183L;
    /**
     * Exposed through getId and setId rather than its own field name; it starts at 0 until set.
     */
    private int _id;
    private String censor;
    private String code;
    private String display;
    private String edgeBanner;
    private String formatGrpId;
    private String imageUrl;
    private String language;
    /**
     * Kept as text; nothing here parses it or compares it as a date.
     */
    private String openingDate;
    /**
     * An int, unlike code, which is a String; the class does not relate the two.
     */
    private int parentMovieCode;
    private String screenFormat;
    private String soundFormat;
    /**
     * Stored exactly as given, with no unit conversion.
     */
    private long time;
    private String title;
    /**
     * Held apart from imageUrl; each getter returns only its own field, with no fallback from one
     * URL to the other.
     */
    private String webImgUrl;

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getParentMovieCode() {
        return this.parentMovieCode;
    }

    public void setParentMovieCode(int parentMovieCode) {
        this.parentMovieCode = parentMovieCode;
    }

    public String getEdgeBanner() {
        return this.edgeBanner;
    }

    public void setEdgeBanner(String edgeBanner) {
        this.edgeBanner = edgeBanner;
    }

    public String getScreenFormat() {
        return this.screenFormat;
    }

    public void setScreenFormat(String screenFormat) {
        this.screenFormat = screenFormat;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOpeningDate() {
        return this.openingDate;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getWebImgUrl() {
        return this.webImgUrl;
    }

    public void setWebImgUrl(String webImgUrl) {
        this.webImgUrl = webImgUrl;
    }

    public String getDisplay() {
        return this.display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getFormatGrpId() {
        return this.formatGrpId;
    }

    public void setFormatGrpId(String formatGrpId) {
        this.formatGrpId = formatGrpId;
    }

    public String getSoundFormat() {
        return this.soundFormat;
    }

    public void setSoundFormat(String soundFormat) {
        this.soundFormat = soundFormat;
    }

    public String getCensor() {
        return this.censor;
    }

    public void setCensor(String censor) {
        this.censor = censor;
    }

    public int getId() {
        return this._id;
    }

    public void setId(int _id) {
        this._id = _id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return this.time;
    }

    /**
     * Prints only the title in brackets, for example "[Title]"; a null title prints "[null]".
     */
    public String toString() {
        return "[" + this.title + "]";
    }
}
