/*
 * Turns ObrivikSettingConfig values into what a settings screen shows, and merges configs. Titles,
 * descriptions and icons are resolved through Resources.getIdentifier in the context's own
 * package, where an id of 0 means no such resource; each lookup then falls back to a given value
 * instead of failing. mergeConfig folds a newly read config into a list that keeps one entry per
 * sceneSwitchKey.
 */
package com.vivo.assistant.datachannel.obrivik.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import log.AppLog;
import app.utils.AppUtils;

public final class ObrivikSettingUtils {
    /**
     * A null config counts as invalid, so callers need no separate null check.
     */
    public static boolean isConfigValid(ObrivikSettingConfig obrivikSettingConfig) {
        if (obrivikSettingConfig == null) {
            return false;
        }
        return obrivikSettingConfig.isValid();
    }

    /**
     * Matches on pkgSwitchKey only. TextUtils.equals treats two nulls as equal, so a Source with a
     * null key matches another with a null key.
     */
    public static boolean hasSourceWithSameKey(List<ObrivikSettingConfig.Source> list, ObrivikSettingConfig.Source source) {
        if (list != null && source != null) {
            for (ObrivikSettingConfig.Source item : list) {
                if (TextUtils.equals(item.getPkgSwitchKey(), source.getPkgSwitchKey())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Drawable getDrawable(Context context, String name) {
        int drawableResId = getDrawableResId(context, name);
        // An id of 0 means no drawable of that name, so the same string is passed to
        // AppUtils.getAppIcon instead.
        return drawableResId == 0 ? AppUtils.getAppIcon(context, name) : context.getDrawable(drawableResId);
    }

    public static int getDrawableResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Uses no resources. "title_x#Taxi" gives "Taxi", and a title without "#" is returned whole.
     * sceneTitle must not be null, since split is called on it.
     */
    public static String getSceneName(ObrivikSettingConfig obrivikSettingConfig) {
        String sceneTitle = obrivikSettingConfig.getSceneTitle();
        String[] split = sceneTitle.split("#");
        // "a#b#c" splits into three parts, so the whole title comes back unchanged.
        return split.length == 2 ? split[1] : sceneTitle;
    }

    public static String getSceneDesc(Context context, ObrivikSettingConfig obrivikSettingConfig) {
        String desc = obrivikSettingConfig.getDesc();
        String localizedText = getLocalizedText(context, desc);
        AppLog.debug("ObrivikSettingConfigUtils", "getSceneDesc desc:" + desc + ", ret:" + localizedText);
        return localizedText;
    }

    public static Drawable getSceneIcon(Context context, ObrivikSettingConfig obrivikSettingConfig) {
        return getDrawable(context, obrivikSettingConfig.getIcon());
    }

    public static String getSceneTitle(Context context, ObrivikSettingConfig obrivikSettingConfig) {
        return getLocalizedText(context, obrivikSettingConfig.getSceneTitle());
    }

    // Text is either a string resource name or "resourceName#fallback".
    public static String getLocalizedText(Context context, String text) {
        // Example: for "title_x#Taxi" the string resource "title_x" is looked up, and "Taxi" is
        // returned if it does not exist. For "hello" with no such resource, "hello" itself is
        // returned. Text with two or more "#" takes the first branch and is looked up whole.
        String[] split = text.split("#");
        if (split.length != 2) {
            int stringResId = getStringResId(context, text);
            return stringResId == 0 ? text : context.getString(stringResId);
        }
        String resName = split[0];
        String fallback = split[1];
        int namedResId = getStringResId(context, resName);
        return namedResId == 0 ? fallback : context.getString(namedResId);
    }

    public static int getStringResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /**
     * For the first list entry with the same sceneSwitchKey, updateConfig is applied and the
     * sources are merged. If none matches, the config object itself is appended.
     */
    public static void mergeConfig(List<ObrivikSettingConfig> list, ObrivikSettingConfig config) {
        if (config == null) {
            return;
        }
        if (list == null) {
            list = new ArrayList<ObrivikSettingConfig>();
        }
        ObrivikSettingConfig existing;
        Iterator<ObrivikSettingConfig> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                existing = null;
                break;
            }
            existing = it.next();
            if (TextUtils.equals(config.getSceneSwitchKey(), existing.getSceneSwitchKey())) {
                existing.updateConfig(config);
                break;
            }
        }
        if (existing == null) {
            list.add(config);
            return;
        }
        // Example: existing keys [a, b] and incoming keys [b, c, c] give [a, b, c]. Each added
        // Source is already in the list when the next one is checked, so repeats within the
        // incoming list are dropped too.
        List<ObrivikSettingConfig.Source> sources = existing.getSources();
        List<ObrivikSettingConfig.Source> newSources = config.getSources();
        if (sources == null) {
            if (newSources != null) {
                // Copies into a new ArrayList so that later merges add to this entry's own list
                // and not to the incoming config's list; the Source objects are still shared.
                existing.setSources(new ArrayList<>(newSources));
            }
        } else if (newSources != null && newSources.size() > 0) {
            Iterator<ObrivikSettingConfig.Source> sourceIterator = newSources.iterator();
            while (sourceIterator.hasNext()) {
                ObrivikSettingConfig.Source next = sourceIterator.next();
                if (!hasSourceWithSameKey(sources, next)) {
                    sources.add(next);
                }
            }
        }
    }
}
