package com.vivo.assistant.whitenoise.db.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What a request to NoiseDataManager carries: one label, a whole label list, the names to delete,
 * or a label name with the music played under it.
 */
public class LabelRequestBean implements Serializable {
    private LabelBean label;
    private List<LabelBean> labelList;
    private List<String> deleteNames;
    private String labelName;
    private String musicId;

    public LabelBean getLabel() {
        return label;
    }

    public void setLabel(LabelBean label) {
        this.label = label;
    }

    public List<LabelBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelBean> labelList) {
        this.labelList = labelList;
    }

    public List<String> getDeleteNames() {
        return deleteNames;
    }

    public void setDeleteNames(List<String> deleteNames) {
        this.deleteNames = deleteNames;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }
}
