/*
 * Serializable value holder that pairs a FilmInfo with card-level data: an id, a key, type fields,
 * a start time in milliseconds, a position and a jump-links string. Every field is set and read
 * only through plain accessors with no checks, so nulls and any numbers pass through unchanged.
 */
package com.vivo.assistant.vbs.beans.scene.film;

import java.io.Serializable;

public class FilmCardInfo implements Serializable {

    /**
     * Deserialization compares this value with the one recorded in the stream, so changing it
     * makes previously written instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    private FilmInfo info;

    private int mId;

    private boolean isMainPage;

    private String jumpLinks;

    private String mKey;

    private long mStartTimeMillis;

    private String mType;

    private String mTypeKey;

    private int position;

    public int getId() {
        return mId;
    }

    public FilmInfo getInfo() {
        return info;
    }

    public String getJumpLinks() {
        return jumpLinks;
    }

    public String getKey() {
        return mKey;
    }

    public int getPosition() {
        return position;
    }

    public long getStartTimeMillis() {
        return mStartTimeMillis;
    }

    public String getType() {
        return mType;
    }

    public String getTypeKey() {
        return mTypeKey;
    }

    public boolean isMainPage() {
        return isMainPage;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setInfo(FilmInfo filmInfo) {
        info = filmInfo;
    }

    public void setJumpLinks(String links) {
        jumpLinks = links;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setMainPage(boolean mainPage) {
        isMainPage = mainPage;
    }

    public void setPosition(int newPosition) {
        position = newPosition;
    }

    public void setStartTimeMillis(long startTimeMillis) {
        mStartTimeMillis = startTimeMillis;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setTypeKey(String typeKey) {
        mTypeKey = typeKey;
    }

    /**
     * Prints only position, info, isMainPage and jumpLinks, with info rendered through
     * FilmInfo.toString; mId, mKey, mStartTimeMillis, mType and mTypeKey never appear.
     */
    public String toString() {
        return "FilmCardInfo{, position=" + position + ", info=" + info + ", isMainPage=" + isMainPage + ", jumpLinks='" + jumpLinks + '\'' + '}';
    }

}
