/*
 * Carries five on/off choices for the code-scanning screen as plain boolean fields, each with one
 * getter and one setter and no other logic; being Serializable, a whole instance can be written
 * out and read back as one object.
 */
package com.vivo.assistant.ui.express.zxing.bean;

import java.io.Serializable;

/**
 * A fresh instance plays the beep, shows the bottom layout and the flashlight, and leaves shake
 * and album off until a setter changes them.
 */
public class ZxingConfig implements Serializable {

    //解码声音
    private boolean isPlayBeep = true;
    //扫描完后震动
    private boolean isShake = false;
    //扫描框下方的提醒文字
    private boolean isShowbottomLayout = true;
    //闪光灯
    private boolean isShowFlashLight = true;
    //相册
    private boolean isShowAlbum = false;


    public boolean isPlayBeep() {
        return isPlayBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        isPlayBeep = playBeep;
    }

    public boolean isShake() {
        return isShake;
    }

    public void setShake(boolean shake) {
        isShake = shake;
    }

    public boolean isShowbottomLayout() {
        return isShowbottomLayout;
    }

    public void setShowbottomLayout(boolean showbottomLayout) {
        isShowbottomLayout = showbottomLayout;
    }

    public boolean isShowFlashLight() {
        return isShowFlashLight;
    }

    public void setShowFlashLight(boolean showFlashLight) {
        isShowFlashLight = showFlashLight;
    }

    public boolean isShowAlbum() {
        return isShowAlbum;
    }

    public void setShowAlbum(boolean showAlbum) {
        isShowAlbum = showAlbum;
    }

}
