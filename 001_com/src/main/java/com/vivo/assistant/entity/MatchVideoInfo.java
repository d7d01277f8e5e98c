/*
 * Serializable bean describing one match video: title, thumbnail and player URLs, duration and
 * player type, all held as strings. The getters and setters only store and return values, with no
 * parsing or validation.
 */
package com.vivo.assistant.entity;

import java.io.Serializable;

public class MatchVideoInfo implements Serializable {
    /**
     * Fixed serialization id; a stream with any other id is rejected.
     */
    private static final long serialVersionUID = -3071917635450486957L;
    /**
     * Kept as text rather than a number; callers must parse it before doing any arithmetic.
     */
    private String mediaPlayerDuration;
    private String mediaPlayerType;
    private String mediaPlayerUrl;
    private String mediaThumbnailUrl;
    private String title;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMediaThumbnailUrl() {
        return this.mediaThumbnailUrl;
    }

    public void setMediaThumbnailUrl(String mediaThumbnailUrl) {
        this.mediaThumbnailUrl = mediaThumbnailUrl;
    }

    public String getMediaPlayerUrl() {
        return this.mediaPlayerUrl;
    }

    public void setMediaPlayerUrl(String mediaPlayerUrl) {
        this.mediaPlayerUrl = mediaPlayerUrl;
    }

    public String getMediaPlayerDuration() {
        return this.mediaPlayerDuration;
    }

    public void setMediaPlayerDuration(String mediaPlayerDuration) {
        this.mediaPlayerDuration = mediaPlayerDuration;
    }

    public String getMediaPlayerType() {
        return this.mediaPlayerType;
    }

    public void setMediaPlayerType(String mediaPlayerType) {
        this.mediaPlayerType = mediaPlayerType;
    }
}
