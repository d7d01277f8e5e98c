/*
 * Assembles system-update cards from string resources, drawables and one skill click bundle.
 * wrapperSuggestionTemp builds a title row with an icon, an info area and, for the size isTemp22
 * matches, an extra content line and a background drawable. getFixedDataBundle and
 * wrapperFixedClickBundle separately supply the display data and the click events for the fixed
 * card.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.util3.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import card.bundle.ObrivikCardBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.TextWidgetBundles;

/**
 * Builds system-update cards. Every click on them opens com.evmerel.updater with operation
 * "intentUpdater" and the JSON from getSkill.
 */
public class SystemUpgradeTemplate extends AbstractTemplate {
    private static final String TAG = "SystemUpgradeTemplate";

    /**
     * Returns the same operation id whatever the card size, since it takes no argument.
     */
    private String getOperateIdBySize() {
        return "intentUpdater";
    }

    /**
     * Builds the skill parameter JSON from the package name and a come_from marker. On a JSON
     * error it logs the error and returns whatever was added so far.
     */
    private String getSkill() {
        String pkgName = "com.evmerel.updater";
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("pkgName", pkgName);
            jSONObject.put("come_from", "xiaoVSkill");
        } catch (JSONException e) {
            Logger.error(TAG, "getSkill e:" + e.getMessage());
        }
        return jSONObject.toString();
    }

    /**
     * Fixed-card display data: the title, the sub text, the button text and an icon drawable with
     * an "_min" variant.
     */
    public Bundle getFixedDataBundle(Context context) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence("lv.service.card.title", context.getString(R.string.update_title));
        bundle.putCharSequence("lv.service.card.btn.sub.content", context.getString(R.string.update_content));
        bundle.putCharSequence("lv.service.card.btn.content", context.getString(R.string.update_btn));
        bundle.putBundle("lv.service.card.icon", ImageDataBuilder.createDrawableDataWithRadius("com.vivo.assistant",
                "icon_upgrade",  "icon_upgrade",  "icon_upgrade_min",  null,  true));
        return bundle;
    }

    /**
     * Selects the two-text variant when the size equals this value; null or any other value
     * selects the one-text variant.
     */
    public boolean isTemp22(String str) {
        return TextUtils.equals(str, "100145");
    }

    /**
     * combWdBean is not read. The same skill click bundle is passed for both click slots of
     * buildClickEventBundle.
     */
    public Bundle wrapperFixedClickBundle(CombWdBean combWdBean) {
        Bundle bundle = new Bundle();
        Bundle clickData = ClickDataBuilder.createSkillBundleWithParams("skillType", "com.evmerel.updater",
                getOperateIdBySize(),  "",  getSkill());
        Bundle fixedClickBundle = ObrivikCardBundle.buildClickEventBundle(clickData, clickData);
        bundle = fixedClickBundle;
        Logger.log("wrapperFixedButlerTemp size clickBundle=" + bundle);
        return bundle;
    }

    /**
     * str is the size, str2 is only logged and combWdBean is unused. The 14-size summary is always
     * the first info text. In the isTemp22 variant a 10-size content line fills the second slot,
     * the info-area layout gets 2 instead of 1, the card's first argument is 2 instead of 3, and a
     * background drawable is added. Otherwise bundle stays null and that slot is empty.
     */
    public Bundle wrapperSuggestionTemp(Context context, String str, String str2, CombWdBean combWdBean) {
        Logger.debug(TAG, "wrapperSuggestionTemp size:" + str + ",skillParams:" + str2);
        Bundle bundle = null;
        Bundle textWidgetLayoutData = getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(context.getString(R.string.upgrade_main_summary), context.getColor(R.color.black), 14),
                AbstractTemplate.setSpecialFont(context.getString(R.string.upgrade_main_summary), context.getColor(R.color.white), 14),
                -1,  null,  null,  null,  "sans-serif-semibold");
        if (isTemp22(str)) {
            bundle = getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(context.getString(R.string.upgrade_main_content), context.getColor(R.color.black_45_color), 10),
                    AbstractTemplate.setSpecialFont(context.getString(R.string.upgrade_main_content), context.getColor(R.color.white_a6), 10),
                    -1,  null,  null,  null,  "sans-serif");
        }
        return ObrivikCardBundle.buildCardWithLayout(!isTemp22(str) ? 3 : 2, 1,
                AbstractTemplate.getTotalTempLayout(TextWidgetBundles.twoLineTextLayout(),  null,
                        InfoAreaBuilder.createInfoAreaLayout(!isTemp22(str) ? 1 : 2, TextWidgetBundles.defaultTextLayout(),
                                TextWidgetBundles.defaultTextLayout(), null),
                        null, null),
                AbstractTemplate.getTotalTempData(getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(context.getString(R.string.suggestion_upgrade), context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale()),
                        AbstractTemplate.setSpecialFont(context.getString(R.string.suggestion_upgrade), context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale()),
                        1,  ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "ic_system_update_title", "ic_system_update_title",
                                "ic_system_update_title_min",  null),
                        null,  null,  "sans-serif-medium"),
                        null, InfoAreaBuilder.createInfoAreaData(textWidgetLayoutData,  bundle,  null),
                        null, null),
                ClickDataBuilder.createSkillBundleWithParams("skillType", "com.evmerel.updater",
                        getOperateIdBySize(),  "",  getSkill()),
                isTemp22(str) ? ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "suggestion_upgrade_bg",
                        "suggestion_upgrade_bg_dark", "suggestion_upgrade_bg_minimalism", null) : null);
    }
}
