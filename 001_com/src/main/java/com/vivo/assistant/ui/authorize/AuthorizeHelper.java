package com.vivo.assistant.ui.authorize;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.VivoAssistantApplication;

import app.auth.UiAuthUtils;

/**
 * The user's agreements, kept with the guide's own ("guide_info"): the main authorization is the
 * guide's agree_permission flag, any other agreement (the supplemental one ...) a flag under its
 * config key, with the privacy version agreed to under "<key>_privacy_version".
 */
public class AuthorizeHelper {
    public static final String KEY_JOVI_AUTHORIZE = "jovi_home_appconfig_key";
    private static final String PREFS = "guide_info";
    private static final String SUFFIX_PRIVACY_VERSION = "_privacy_version";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isAuthorized(Context context, String spKey) {
        if (context == null) {
            return false;
        }
        if (KEY_JOVI_AUTHORIZE.equals(spKey)) {
            return UiAuthUtils.isAgreePermission(context);
        }
        return prefs(context).getBoolean(spKey, false);
    }

    /** The main authorization; commit writes at once instead of in the background. */
    public static void setJoviAuthorized(Context context, boolean authorized, boolean commit) {
        setAuthorized(context, authorized, commit, KEY_JOVI_AUTHORIZE);
    }

    public static void setAuthorized(Context context, boolean authorized, boolean commit, String spKey) {
        if (context == null || spKey == null) {
            return;
        }
        if (KEY_JOVI_AUTHORIZE.equals(spKey)) {
            // Goes through the guide so its observers hear of a new agreement.
            UiAuthUtils.setAgreePermission(context, authorized);
            if (commit) {
                prefs(context).edit().putBoolean("agree_permission", authorized).commit();
            }
            return;
        }
        SharedPreferences.Editor editor = prefs(context).edit().putBoolean(spKey, authorized);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /** Whether the next start is a first use (the guide shows again). */
    public static void setFirstUse(Context context, boolean firstUse, boolean commit) {
        if (context == null) {
            return;
        }
        if (commit) {
            prefs(context).edit().putBoolean("isFirstIn", firstUse).commit();
        } else {
            UiAuthUtils.setFirstIn(context, firstUse);
        }
    }

    /** The privacy version agreed to for the key; 0 when none was recorded. */
    public static int getPrivacyVersion(String spKey) {
        Context context = VivoAssistantApplication.getContext();
        if (context == null || spKey == null) {
            return 0;
        }
        return prefs(context).getInt(spKey + SUFFIX_PRIVACY_VERSION, 0);
    }
}
