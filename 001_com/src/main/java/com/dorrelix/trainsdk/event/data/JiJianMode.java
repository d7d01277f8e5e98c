/*
 * A mutable event payload that holds a mode number, a flag, three colour ints, a
 * background-brightness flag and a mono-style flag, each read and written through a getter and
 * setter pair, with @Keep so shrinking tools leave the class and its members in place.
 */
package com.dorrelix.trainsdk.event.data;

import androidx.annotation.Keep;

/**
 * @Description: 极简模式事件通知
 */
@Keep
public class JiJianMode {
    /**
     * 极简模式
     */
    private int mode = 0;
    /**
     * Defaults to false, and mode defaults to 0. The class never ties the flag and mode together,
     * so a sender has to set both to keep them consistent.
     */
    private boolean isJiJianMode = false;
    /**
     * 小部件的背景色
     */
    private int backColor;
    /**
     * 小部件前景色
     */
    private int foreColor;
    /**
     * 主色
     */
    private int mainColor;
    /**
     * 背景色是否偏亮
     */
    private boolean isBackColorBright;
    /**
     * Defaults to false like the other flags. The three colour fields have no initialiser and
     * start at 0 until set.
     */
    private boolean isMonoStyle;

    public JiJianMode() {

    }

    public int getBackColor() {
        return backColor;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public int getForeColor() {
        return foreColor;
    }

    public void setForeColor(int foreColor) {
        this.foreColor = foreColor;
    }

    public int getMainColor() {
        return mainColor;
    }

    public void setMainColor(int mainColor) {
        this.mainColor = mainColor;
    }

    public boolean isBackColorBright() {
        return isBackColorBright;
    }

    public void setBackColorBright(boolean backColorBright) {
        isBackColorBright = backColorBright;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isJiJianMode() {
        return isJiJianMode;
    }

    public void setJiJianMode(boolean jiJianMode) {
        isJiJianMode = jiJianMode;
    }

    public boolean isMonoStyle() {
        return isMonoStyle;
    }

    public void setMonoStyle(boolean monoStyle) {
        isMonoStyle = monoStyle;
    }
}
