package com.vivo.assistant.whitenoise.db.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of NoiseDataManager to a request: code 0 on success, and the labels, the music list
 * or the last encouragement record the request asked for.
 */
public class NoiseResponseBean implements Serializable {
    private int code;
    private List<LabelBean> labelList;
    private List<WhiteNoiseMusicInfoBean> musicList;
    private NoiseEncourageRecord encourageRecord;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<LabelBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelBean> labelList) {
        this.labelList = labelList;
    }

    public List<WhiteNoiseMusicInfoBean> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<WhiteNoiseMusicInfoBean> musicList) {
        this.musicList = musicList;
    }

    public NoiseEncourageRecord getEncourageRecord() {
        return encourageRecord;
    }

    public void setEncourageRecord(NoiseEncourageRecord encourageRecord) {
        this.encourageRecord = encourageRecord;
    }
}
