/*
 * Field holder for a sound-playback card: the current music id, a button label, the remaining
 * countdown and a list of NoiseHbInfo choices, plus status, update and source fields. The first
 * four also have plain getters and setters, while status, musicUpdate and msgFrom are reached only
 * as public fields.
 */
package com.vivo.assistant.ui.priberix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WhiteNoiseHbInfo extends BaseHbCardInfo {
    public String musicId;// 播放中的语音id
    public String label;// 按钮
    public long countDownTime;// 倒计时剩余时间
    public List<NoiseHbInfo> noiseInfoList = new ArrayList<NoiseHbInfo>();
    public int status;
    public boolean musicUpdate;
    public int msgFrom;

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    /**
     * Returns the live list, so changes made through it alter this object.
     */
    public List<NoiseHbInfo> getNoiseInfoList() {
        return noiseInfoList;
    }

    /**
     * Replaces the list reference, and passing null leaves the field null.
     */
    public void setNoiseInfoList(List<NoiseHbInfo> noiseInfoList) {
        this.noiseInfoList = noiseInfoList;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing WhiteNoiseHbInfo, e.g.
     * info.new NoiseHbInfo(id, name, url), and keeps a reference to it.
     */
    public class NoiseHbInfo implements Serializable {
        public String musicId;
        public String musicName;
        public String cardPictureUrl;

        public NoiseHbInfo(String musicId, String musicName, String cardPictureUrl) {
            this.musicId = musicId;
            this.musicName = musicName;
            this.cardPictureUrl = cardPictureUrl;
        }
    }
}
