/*
 * Serializable bean holding one track's metadata: identifiers, order, type, media and picture
 * URLs, and display strings for time, format, size and language. Each private field sits behind a
 * getter and setter, and there is also a public isPlaying flag. toString prints only id, name and
 * URL.
 */
package com.vivo.assistant.whitenoise.db.bean;

import java.io.Serializable;

/**
 * <p> 白噪音音乐信息
 */
public class WhiteNoiseMusicInfoBean implements Serializable {

    private static final String TAG = "WhiteNoiseMusicInfoBean";

    private String musicName;
    private String musicId;
    /**
     * Exposed through getOrder and setOrder, so name-based bean introspection sees this property
     * as order rather than serialNumber.
     */
    private int serialNumber;
    private int musicType;
    private String musicUrl;

    private String backgroundPictureUrl;
    private String scenePictureUrl;
    private String cardPictureUrl;
    private String noticeThumbnailsPictureUrl;
    private String lablePic;
    /**
     * Time, format and size are kept as strings, so no numeric checks or units are applied here.
     */
    private String musicTime;

    private String musicFormat;
    private String musicSize;
    private String languageType;

    /**
     * Public field without accessors that callers set directly; being non-transient, it is
     * serialized with the rest.
     */
    public boolean isPlaying;

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public int getOrder() {
        return serialNumber;
    }

    public void setOrder(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getMusicType() {
        return musicType;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    public String getBackgroundPictureUrl() {
        return backgroundPictureUrl;
    }

    public void setBackgroundPictureUrl(String backgroundPictureUrl) {
        this.backgroundPictureUrl = backgroundPictureUrl;
    }

    public String getScenePictureUrl() {
        return scenePictureUrl;
    }

    public void setScenePictureUrl(String scenePictureUrl) {
        this.scenePictureUrl = scenePictureUrl;
    }

    public String getCardPictureUrl() {
        return cardPictureUrl;
    }

    public void setCardPictureUrl(String cardPictureUrl) {
        this.cardPictureUrl = cardPictureUrl;
    }

    public String getNoticeThumbnailsPictureUrl() {
        return noticeThumbnailsPictureUrl;
    }

    public void setNoticeThumbnailsPictureUrl(String noticeThumbnailsPictureUrl) {
        this.noticeThumbnailsPictureUrl = noticeThumbnailsPictureUrl;
    }

    public String getLablePic() {
        return lablePic;
    }

    public void setLablePic(String lablePic) {
        this.lablePic = lablePic;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getMusicTime() {
        return musicTime;
    }

    public void setMusicTime(String musicTime) {
        this.musicTime = musicTime;
    }

    public String getMusicFormat() {
        return musicFormat;
    }

    public void setMusicFormat(String musicFormat) {
        this.musicFormat = musicFormat;
    }

    public String getMusicSize() {
        return musicSize;
    }

    public void setMusicSize(String musicSize) {
        this.musicSize = musicSize;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    @Override
    public String toString() {
        // Example: id a1, name Rain and a null URL give WhiteNoiseMusicBean{musicId = a1,name =
        // Rain,musicUrl =null}; the prefix differs from the class name, and a null field prints as
        // null.
        StringBuffer sb = new StringBuffer();
        sb.append("WhiteNoiseMusicBean{");
        sb.append("musicId = ").append(musicId);
        sb.append(",name = ").append(musicName);
        sb.append(",musicUrl =").append(musicUrl);
        sb.append('}');
        // The string is taken before the buffer is cleared, so clearing the local buffer does not
        // alter the returned value.
        String s = sb.toString();
        sb.setLength(0);
        return s;
    }

}
