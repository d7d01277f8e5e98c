/*
 * Builds the Bundle for a music-play suggestion card whose content depends on a size id string.
 * wrapperSuggestionTemp assembles a title row with an app icon, an info area of one or two text
 * lines and a skill click action. For the three ids that isTemp22 accepts, it also adds a
 * light/dark background drawable, then passes everything to ObrivikCardBundle.buildCardWithLayout.
 * The private helpers map the size id to a package name, background resource names and the skill
 * payload, and they keep no state.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;

import app.util3.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;

public class MusicPlayTemplate extends AbstractTemplate {
    private static final String TAG = "MusicPlayTemplate";

    /**
     * Maps only the three isTemp22 ids to a light background drawable name; any other value, null
     * included, yields null, and wrapperSuggestionTemp asks for it only when isTemp22 holds.
     */
    private String getBgResIdBySize(String size) {
        if (TextUtils.equals("100179", size)) {
            return "suggestion_kugou_music_play";
        }
        if (TextUtils.equals("100181", size)) {
            return "suggestion_qqmusic_music_play";
        }
        if (TextUtils.equals("100183", size)) {
            return "suggestion_cloudmusic_music_play";
        }
        return null;
    }

    /**
     * Dark-mode counterpart of getBgResIdBySize, with the same three ids and the same null result
     * for anything else.
     */
    private String getDarkBgResIdBySize(String size) {
        if (TextUtils.equals("100179", size)) {
            return "suggestion_kugou_music_play_dark";
        }
        if (TextUtils.equals("100181", size)) {
            return "suggestion_qqmusic_music_play_dark";
        }
        if (TextUtils.equals("100183", size)) {
            return "suggestion_cloudmusic_music_play_dark";
        }
        return null;
    }

    /**
     * Returns the same operate id whatever size is passed.
     */
    private String getOperateIdBySize(String size) {
        return "intentOpenApp";
    }

    /**
     * Ids 100178 and 100179 give the last-returned package, 100180 and 100181 the first one, and
     * every other value, null included, falls to the middle return; for example "100183" fails
     * both tests and returns that middle package.
     */
    private String getPkgBySize(String size) {
        if (!(TextUtils.equals("100178", size) || TextUtils.equals("100179", size))) {
            if (TextUtils.equals("100180", size) || TextUtils.equals("100181", size)) {
                return "com.tencent.qqmusic";
            }
            return "com.netease.cloudmusic";
        }
        return "com.kugou.android";
    }

    /**
     * Produces a JSON object with a single pkgName key; if put throws, the error is logged and the
     * object is serialised without that key.
     */
    private String getSkill(Context context, String size) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("pkgName", getPkgBySize(size));
        } catch (JSONException e) {
            Logger.error(TAG, "getSkill e:" + e.getMessage());
        }
        return jSONObject.toString();
    }

    /**
     * These three ids take the richer layout: a second info line, a two-line info area, layout
     * code 2 and a background drawable.
     */
    private boolean isTemp22(String size) {
        return TextUtils.equals(size, "100179") || TextUtils.equals(size, "100181") || TextUtils.equals(size, "100183");
    }

    public Bundle wrapperSuggestionTemp(Context context, String size, String skillParams) {
        Logger.debug(TAG, "wrapperSuggestionTemp size:" + size + ",skillParams:" + skillParams);
        // Main content line, shown black in light mode and white in dark mode at size 14; both
        // variants use the same string.
        Bundle bundle = AbstractTemplate.getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(context.getString(R.string.music_play_main_content), context.getColor(R.color.black), 14), AbstractTemplate.setSpecialFont(context.getString(R.string.music_play_main_content), context.getColor(R.color.white), 14), -1, null, null, null, "sans-serif-semibold");
        Bundle bundle2 = null;
        // The summary line is built only for isTemp22 ids; otherwise it stays null, so the info
        // area carries just the main line.
        Bundle bundle3 = isTemp22(size) ? AbstractTemplate.getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(context.getString(R.string.music_play_main_summary), context.getColor(R.color.black_45_color), 10), AbstractTemplate.setSpecialFont(context.getString(R.string.music_play_main_summary), context.getColor(R.color.white_a6), 10), -1, null, null, null, "sans-serif") : null;
        // Layout code passed first to buildCardWithLayout: "100179" gives 2, while "100178" gives
        // 3.
        int i = isTemp22(size) ? 2 : 3;
        // The info area's line count must match the data built from bundle and bundle3: 2 when the
        // summary exists, 1 when bundle3 is null.
        Bundle totalTempLayout = AbstractTemplate.getTotalTempLayout(TextWidgetBundles.twoLineTextLayout(), null, InfoAreaBuilder.createInfoAreaLayout(!isTemp22(size) ? 1 : 2, TextWidgetBundles.defaultTextLayout(), TextWidgetBundles.defaultTextLayout(), null), null, null);
        // The title row shows the icon of the package that getPkgBySize picks, so the icon matches
        // the pkgName that getSkill puts in the click payload.
        Bundle totalTempData = AbstractTemplate.getTotalTempData(AbstractTemplate.getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(context.getString(R.string.music_play_title), context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale()), AbstractTemplate.setSpecialFont(context.getString(R.string.music_play_title), context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale()), 1, ImageDataBuilder.createAppIconImageData(getPkgBySize(size), null), null, null, "sans-serif-medium"), null, InfoAreaBuilder.createInfoAreaData(bundle, bundle3, null), null, null);
        // The click runs a skill on the gptagent package, with the fixed operate id, an empty
        // intent id and the pkgName JSON as its parameters.
        Bundle skillBundleWithParams = ClickDataBuilder.createSkillBundleWithParams("skillType", "com.vivo.ai.gptagent", getOperateIdBySize(size), "", getSkill(context, size));
        if (isTemp22(size)) {
            // The background is attached only for isTemp22 ids; for the rest, bundle2 stays null
            // when it reaches buildCardWithLayout.
            bundle2 = ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", getBgResIdBySize(size), getDarkBgResIdBySize(size), "suggestion_music_play_minimalism", null);
        }
        return ObrivikCardBundle.buildCardWithLayout(i, 1, totalTempLayout, totalTempData, skillBundleWithParams, bundle2);
    }
}
