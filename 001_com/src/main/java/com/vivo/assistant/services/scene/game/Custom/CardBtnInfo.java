package com.vivo.assistant.services.scene.game.Custom;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.List;

/**
 * key is passed to click listeners as cardKey. btnTextColor is applied only when it is not zero.
 */
public class CardBtnInfo implements Serializable {
    public int key;
    public Drawable btnBg;
    public int btnTextColor;
    public List<CardBtnInfo.BtnTagBean> btnList;

    public static class BtnTagBean {
        public String name;
        public String value;
        public int id;
        public int progress;
    }
}
