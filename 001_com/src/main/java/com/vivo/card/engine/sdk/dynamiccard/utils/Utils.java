/*
 * Reports whether text contains an adjacent high and low surrogate pair, that is, a code point
 * outside the Basic Multilingual Plane; null or empty text gives false.
 */
package com.vivo.card.engine.sdk.dynamiccard.utils;

import android.text.TextUtils;

public class Utils {
    public static boolean hasSurrogatePair(CharSequence text){
        if(TextUtils.isEmpty(text)){
            return false;
        }
        for(int i=0;i< text.length();i++){
            if(i<text.length()-1&&Character.isSurrogatePair(text.charAt(i),text.charAt(i+1))){
                return true;
            }
        }
        return false;

    }

    public enum FontLevel {
        FONT_LEVEL_5, FONT_LEVEL_7
    }
}
