/*
 * Holds what a bottom button bar shows: shared style values, a type key passed back with every
 * click, and one ButtonInfo per button.
 */
package com.vivo.assistant.vbs.views;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.List;

public class CardBtnInfo implements Serializable {
    public int key;
    public int btnTextColor;
    public float btnTextSize;
    public Drawable btnBg;
    public List<ButtonInfo> btnList;

    public static class ButtonInfo{
        /**
         * CustomObriVikBottomBtnBar reads this only when it is greater than 0, so the -1 default
         * means no tip.
         */
        public int tipResId = -1;
        public int btnId;
        public String btnName;
        public boolean enabled = true;
    }
}
