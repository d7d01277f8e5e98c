package com.vivo.assistant.controller.notification;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Layout direction of the current language.
 */
public class RtlUtils {

    /** True when the default locale is written right to left (e.g. Arabic, Hebrew, Urdu). */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
