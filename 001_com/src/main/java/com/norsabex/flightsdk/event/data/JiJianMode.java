/*
 * Plain data holder for the minimal-mode (极简模式) state carried inside RefreshEventData: an on/off
 * flag, a mode number, a mono-style flag, three colors stored as ints and a flag for whether the
 * background is bright. It has no logic, so each setter stores its argument unchanged and each
 * getter returns it. @Keep stops code shrinking from removing or renaming the class, which
 * reflection-based JSON parsing of RefreshEventData relies on.
 */
package com.norsabex.flightsdk.event.data;

import androidx.annotation.Keep;

/**
 * @description: 极简模式
 */
@Keep
public class JiJianMode {
    /**
     * 极简模式状态
     */
    private boolean isJiJianMode;

    /**
     * 极简模式模式
     */
    private int mode;

    /**
     * 是否为单色样式
     */
    private boolean isMonoStyle;

    /**
     * 极简模式主色调
     */
    private int mainColor;

    /**
     * 背景色
     */
    private int backColor;

    /**
     * 前景色
     */
    private int foreColor;

    /**
     * 背景色是否为明亮色，true-是，false-否
     */
    private boolean isBackColorBright;

    public boolean isJiJianMode() {
        return isJiJianMode;
    }

    public void setJiJianMode(boolean jiJianMode) {
        isJiJianMode = jiJianMode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * No range check is made, so any int is accepted and stored as given.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isMonoStyle() {
        return isMonoStyle;
    }

    public void setMonoStyle(boolean monoStyle) {
        isMonoStyle = monoStyle;
    }

    public int getMainColor() {
        return mainColor;
    }

    public void setMainColor(int mainColor) {
        this.mainColor = mainColor;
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

    public boolean isBackColorBright() {
        return isBackColorBright;
    }

    public void setBackColorBright(boolean backColorBright) {
        isBackColorBright = backColorBright;
    }
}
