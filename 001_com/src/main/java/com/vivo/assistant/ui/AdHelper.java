package com.vivo.assistant.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;

import app.auth.UiAuthUtils;

/**
 * Consent (authorization) checks and small view/window helpers shared by the screens, the
 * negative-screen service and the scene services. The consent state itself is kept by UiAuthUtils
 * in the "guide_info" preferences; this class only reads and asks for it.
 */
public class AdHelper {
    private static final String PREF_GUIDE = "guide_info";
    private static final String KEY_GUIDE_CLICKED = "guide_clicked";

    /**
     * True while the user has not agreed yet (first entry without consent): screens then hand over
     * to GuideActivity.
     */
    public static boolean isNoPermissionGranted(Context context) {
        return !UiAuthUtils.isGuideAgreed(context);
    }

    /**
     * True once the user agreed (or is past the first entry).
     */
    public static boolean isAgreed(Context context) {
        return UiAuthUtils.isGuideAgreed(context);
    }

    public static boolean isAllowed(Context context) {
        return isAgreed(context);
    }

    public static boolean hasPermission(Context context) {
        return isAgreed(context);
    }

    /**
     * Notifications need the consent and the status bar AI switch.
     */
    public static boolean hasNotifyPermission(Context context) {
        return isAgreed(context) && UiAuthUtils.isStatusBarAiEnabled(context);
    }

    public static boolean isAdEnabled(Context context) {
        return isAgreed(context);
    }

    public static boolean isAdEnable(Context context) {
        return isAdEnabled(context);
    }

    public static boolean isSwitchOn(Context context) {
        return UiAuthUtils.isAiCardEnabled(context);
    }

    public static boolean isSceneEnabled(Context context) {
        return UiAuthUtils.isAiCardEnabled(context);
    }

    public static boolean isAssistantEnabled(Context context) {
        return UiAuthUtils.isAiCardEnabled(context);
    }

    /**
     * Pushes are dropped while there is no consent.
     */
    public static boolean isPushBlocked(Context context) {
        return !isAgreed(context);
    }

    /**
     * Grants the consent, switches the status bar AI card on and starts the assistant service.
     */
    public static void enableAssistant(Context context) {
        UiUtils.grantPermissionAndStartService(context);
    }

    /**
     * The dock's open button on the guide card counts as agreeing.
     */
    public static void enableDock(Context context) {
        UiUtils.grantPermissionAndStartService(context);
    }

    /**
     * The guide card shows while there is no consent and the user has not tapped it away.
     */
    public static boolean shouldShowGuide(Context context) {
        return isNoPermissionGranted(context) && !isGuideClicked(context);
    }

    public static boolean isGuideClicked(Context context) {
        return context.getSharedPreferences(PREF_GUIDE, Context.MODE_PRIVATE).getBoolean(KEY_GUIDE_CLICKED, false);
    }

    public static void setGuideClicked(Context context, boolean clicked) {
        context.getSharedPreferences(PREF_GUIDE, Context.MODE_PRIVATE).edit().putBoolean(KEY_GUIDE_CLICKED, clicked).apply();
    }

    /**
     * The small guide is used once the guide was tapped before; callers invert the answer.
     */
    public static boolean isBigGuideType(Context context) {
        return isGuideClicked(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A view counts as visible only when it is laid out and fully on screen.
     */
    public static boolean isViewVisible(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        return view.getLocalVisibleRect(rect) && rect.height() >= view.getHeight() && rect.width() >= view.getWidth();
    }

    public static boolean isFullyVisible(View view) {
        return isViewVisible(view);
    }

    /**
     * Style 1 draws the content behind transparent system bars; any other style restores the
     * default bars.
     */
    public static void applyWindowStyle(Window window, int style) {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        if (style == 1) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
