package com.vivo.assistant.whitenoise.db.bean;

import java.io.Serializable;

/**
 * A label the listening time is counted under: its name (and the name before a rename), its
 * place in the list, its colour (an index into the label colours) and when it was last changed.
 */
public class LabelBean implements Serializable {
    private String name;
    private String oldName;
    private int index;
    private int colorIndex;
    private long updateTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
