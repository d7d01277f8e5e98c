package com.vivo.os.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.ui.utils.NightModeUtils;

import statusbar.StatusBarUtils;

/**
 * The system's title bar (BbkTitleView) styles: whether the device offers them, the title bar
 * description a screen hands to BaseActivity.showBBkTitle, and the status bar set-up that goes with
 * them.
 */
public final class BBkTitleHelper {

    private BBkTitleHelper() {
    }

    /** What a screen wants in its title bar: the title and up to three icons (0 for none). */
    public static class BBkTitleBuilder {
        private String title;
        private int firstIcon;
        private int secondIcon;
        private int thirdIcon;

        public BBkTitleBuilder() {
        }

        public BBkTitleBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public BBkTitleBuilder setFirstIcon(int firstIcon) {
            this.firstIcon = firstIcon;
            return this;
        }

        public int getFirstIcon() {
            return firstIcon;
        }

        public BBkTitleBuilder setSecondIcon(int secondIcon) {
            this.secondIcon = secondIcon;
            return this;
        }

        public int getSecondIcon() {
            return secondIcon;
        }

        public BBkTitleBuilder setThirdIcon(int thirdIcon) {
            this.thirdIcon = thirdIcon;
            return this;
        }

        public int getThirdIcon() {
            return thirdIcon;
        }
    }

    /** The BbkTitleView belongs to the older (BBk) style of the system. */
    public static boolean isSupported() {
        return ViewUtils.isBBkStyle();
    }

    public static boolean isSupportBbkTitleView() {
        return isSupported();
    }

    public static boolean isJoviOs() {
        return ViewUtils.isJoviOs();
    }

    /** Settings screens use the system settings layout from the newer design on. */
    public static boolean isSettingsStyleEnabled() {
        return ViewUtils.isMonsterUi();
    }

    /** The newer design shows the title in an action bar rather than a BbkTitleView. */
    public static boolean isActionBarEnabled() {
        return !isSupported();
    }

    public static boolean isDynamicColorEnabled(Context context) {
        return ThemeUtils.isDynamicColorEnabled(context) && ViewUtils.isSystemColorEnabled();
    }

    public static boolean isNightMode(Context context) {
        return ThemeUtils.isNightMode(context);
    }

    /** Status bar drawn by the app, with dark icons except in night mode. */
    public static void setupStatusBar(Activity activity) {
        StatusBarUtils.initWindow(activity);
        StatusBarUtils.setStatusBarLight(activity, !NightModeUtils.isNightMode(activity));
    }

    public static void init(Activity activity) {
        setupStatusBar(activity);
    }

    public static void applyTitleStyle(Activity activity) {
        setupStatusBar(activity);
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }
}
