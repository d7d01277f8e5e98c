package com.vivo.assistant.ui.common;

import android.content.Context;

import app.auth.UiAuthUtils;

/**
 * The app goes online only after the user has agreed to the privacy statement.
 */
public class NetworkAccessChecker {

    public static boolean isNetAllowed(Context context) {
        return context != null && UiAuthUtils.isGuideAgreed(context);
    }
}
