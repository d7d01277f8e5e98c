/*
 * Builds the card bundles for app store suggestions in two forms: a fixed card whose text fields
 * are filled by key (wrapperFixedButlerTemp), and a fully laid-out card with light and dark text
 * variants (wrapperSuggestionTemp). Both forms take a scene id and an AppStoreParams. The id
 * decides whether the essential-install texts are used and whether the larger layout is chosen.
 * The area id and area name in the skill params pick between common and per-area titles. Both
 * forms share getClickBundle, which turns the params into a deep link into the store app, or
 * returns null when the needed params are missing.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.recservice.suggestion.data.scene.AppStoreParams;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.net.URLEncoder;

import app.log3.JoviLog;

import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;

public class AppStoreTemplate extends AbstractTemplate {
    /**
     * Area id that marks the common listing rather than a per-area one; an empty area id is
     * treated the same way.
     */
    private static final String COMMON_AREA_ID = "1";
    /**
     * Fixed deep link used for the essential-install ids in place of the per-area page URL.
     */
    private static final String DP_OPEN_APP_STORE_ESSENTIAL_INSTALL_COMMEND = "vivomarket://subject?special_type=newapp&th_name=desk_xv_suggestion";
    private static final String TAG = "AppStoreTemplate";

    public AppStoreTemplate() {
        super();
    }

    /**
     * Shortens the area name to at most four characters for the area title, e.g. "Malaysia"
     * becomes "Mala" and "Peru" stays as is. Callers reach it only after checking that the area
     * name is non-empty.
     */
    private String get4SizeCountryName(AppStoreParams data) {
        if (data.getSkillParams().getAreaName().length() > 4) {
            return data.getSkillParams().getAreaName().substring(0, 4);
        }
        return data.getSkillParams().getAreaName();
    }

    /**
     * The essential-install ids always get the fixed link. Any other id needs resource id, area id
     * and persist MCC all non-empty, else null is returned. The three values go into an HTTPS page
     * URL, which is URL-encoded as a whole and appended as the url parameter of the store's
     * webview deep link, so its own ? and & do not split the outer link.
     */
    private Bundle getClickBundle(AppStoreParams appStoreParams, String id) {
        if (isNewPhoneAppRecommended(id)) {
            return ClickDataBuilder.createDeeplink(DP_OPEN_APP_STORE_ESSENTIAL_INSTALL_COMMEND, "com.evmerel.appstore", true, true);
        }
        if (TextUtils.isEmpty(appStoreParams.getSkillParams().getResourceId()) || TextUtils.isEmpty(appStoreParams.getSkillParams().getAreaId()) || TextUtils.isEmpty(appStoreParams.getSkillParams().getPersistMcc())) {
            JoviLog.debug(TAG, "params's skillparams has one empty params");
            return null;
        }
        String replacedUrl = String.format("https://h5.appstore.vivo.com.cn?flutter_module=com.evmerel.appstore.overseas_subject&resourceId=%s&areaId=%s&persitMcc=%s", appStoreParams.getSkillParams().getResourceId(), appStoreParams.getSkillParams().getAreaId(), appStoreParams.getSkillParams().getPersistMcc());
        // URLEncoder.encode with a named charset declares UnsupportedEncodingException; any
        // failure here returns null, the same as missing params.
        try {
            String dp = "vivomarket://webview?url=" + URLEncoder.encode(replacedUrl, "UTF-8");
            JoviLog.debug(TAG, "clickUrl:" + dp);
            return ClickDataBuilder.createDeeplink(dp, "com.evmerel.appstore", true, true);
        } catch (Exception e) {
            JoviLog.debug(TAG, "encode url failed");
            return null;
        }
    }

    /**
     * True for ids 100390 and 100391, which switch both builders to the essential-install title,
     * content and fixed link.
     */
    private boolean isNewPhoneAppRecommended(String str) {
        return TextUtils.equals(str, "100390") || TextUtils.equals(str, "100391");
    }

    /**
     * True for ids 100283 and 100390. It picks card type 101 over 102 in the fixed form, and the
     * two-row info area, card type 2 and background image in the laid-out form. So 100390 gets
     * both this layout and the essential-install texts, while 100391 gets only the texts.
     */
    private boolean isTemp22(String str) {
        return TextUtils.equals(str, "100283") ? true : TextUtils.equals(str, "100390");
    }

    /**
     * str comes in as the scene id and is then reused for the main text. The caller's variable
     * does not change, so wrapperFixedButlerTemp still passes the id on to the click bundle.
     * Example: area id "7" with name "Thailand" gives the area title formatted with "Thai" plus
     * the area tip; area id "1" with name "Games" gives the common title plus the common tip
     * formatted with "Games".
     */
    public Bundle getFixedDataBundle(Context context, String str, AppStoreParams appStoreParams, CombWdBean combWdBean) {
        Bundle bundle = new Bundle();
        String tip;
        if (isNewPhoneAppRecommended(str)) {
            str = context.getString(R.string.app_store_essential_install_commend_title);
            tip = context.getString(R.string.app_store_essential_install_commend_content);
        } else {
            boolean isCommon;
            // An empty area id or COMMON_AREA_ID marks the common case.
            if (TextUtils.isEmpty(appStoreParams.getSkillParams().getAreaId()) || TextUtils.equals(appStoreParams.getSkillParams().getAreaId(), COMMON_AREA_ID)) {
                isCommon = true;
            } else {
                isCommon = false;
            }
            JoviLog.debug(TAG, "is common:" + isCommon + ", if has areaName:" + TextUtils.isEmpty(appStoreParams.getSkillParams().getAreaName()));
            if (isCommon || TextUtils.isEmpty(appStoreParams.getSkillParams().getAreaName())) {
                str = context.getString(R.string.app_store_common_title);
                // The tip falls back to the area tip when there is no area name or it equals the
                // localized common_app text; otherwise the area name is put into the common tip.
                tip = TextUtils.isEmpty(appStoreParams.getSkillParams().getAreaName()) || TextUtils.equals(appStoreParams.getSkillParams().getAreaName(), context.getString(R.string.common_app)) ? context.getString(R.string.app_store_area_tip) : context.getString(R.string.app_store_common_tip, new Object[]{appStoreParams.getSkillParams().getAreaName()});
            } else {
                str = context.getString(R.string.app_store_area_title, new Object[]{get4SizeCountryName(appStoreParams)});
                tip = context.getString(R.string.app_store_area_tip);
            }
        }
        bundle.putCharSequence("lv.service.card.title", context.getString(R.string.obrivik_scene_switch_appstore));
        bundle.putCharSequence("lv.service.card.btn.main.content", str);
        bundle.putCharSequence("lv.service.card.btn.sub.content", tip);
        bundle.putCharSequence("lv.service.card.btn.content", context.getString(R.string.skill_btn));
        // The icon comes from the package of the given CombWdBean, not from a fixed package name.
        bundle.putBundle("lv.service.card.icon", ImageDataBuilder.createAppIconImageData(combWdBean.getPackageName(), null));
        return bundle;
    }

    public Bundle wrapperFixedButlerTemp(Context context, String str, AppStoreParams appStoreParams, CombWdBean combWdBean) {
        JoviLog.debug(TAG, "wrapperFixedButlerTemp size:" + str + ",skillParams:" + appStoreParams + ",data:" + combWdBean);
        // Card type is 101 for the isTemp22 ids and 102 for all others; the second argument is 1
        // in both cases.
        return ObrivikCardBundle.buildCardWithData(isTemp22(str) ? 101 : 102, 1, getFixedDataBundle(context, str, appStoreParams, combWdBean), wrapperFixedClickBundle(str, appStoreParams));
    }

    /**
     * Wraps the result of getClickBundle with buildClickEventBundle, passing the same bundle as
     * both arguments; when getClickBundle returns null, null is what gets passed.
     */
    public Bundle wrapperFixedClickBundle(String str, AppStoreParams appStoreParams) {
        Bundle clickBundle = new Bundle();
        clickBundle = getClickBundle(appStoreParams, str);
        clickBundle = ObrivikCardBundle.buildClickEventBundle(clickBundle, clickBundle);
        JoviLog.debugIfEnabled("wrapperFixedButlerTemp size clickBundle=" + clickBundle);
        return clickBundle;
    }

    /**
     * The header shows the store name and icon, followed by an info area with the main title and,
     * for isTemp22 ids, the subtitle. Each text is styled twice: black or dark grey for light mode
     * and white for dark mode, main title at size 14 and subtitle at 10. Titles are chosen the
     * same way as in getFixedDataBundle.
     */
    public Bundle wrapperSuggestionTemp(Context context, String size, AppStoreParams skillParams) {
        String appName = context.getString(R.string.obrivik_scene_switch_appstore);
        CharSequence temp21TipTile = setSpecialFont(appName, context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale());
        CharSequence spannableString = setSpecialFont(appName, context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale());
        Bundle twoLineTextLayout = TextWidgetBundles.twoLineTextLayout();
        Bundle temp21TitleLayout = getTextWidgetLayoutData(temp21TipTile, spannableString, 1, ImageDataBuilder.createAppIconImageData("com.evmerel.appstore", null), null, null, "sans-serif-medium");
        String mainTitle;
        String subTitle;
        boolean isCommon;
        if (isNewPhoneAppRecommended(size)) {
            mainTitle = context.getString(R.string.app_store_essential_install_commend_title);
            subTitle = context.getString(R.string.app_store_essential_install_commend_content);
        } else {
            if (TextUtils.isEmpty(skillParams.getSkillParams().getAreaId()) || TextUtils.equals(skillParams.getSkillParams().getAreaId(), COMMON_AREA_ID)) {
                isCommon = true;
            } else {
                isCommon = false;
            }
            JoviLog.debug(TAG, "is common:" + isCommon + ", if has areaName:" + TextUtils.isEmpty(skillParams.getSkillParams().getAreaName()));
            if (isCommon || TextUtils.isEmpty(skillParams.getSkillParams().getAreaName())) {
                mainTitle = context.getString(R.string.app_store_common_title);
                subTitle = TextUtils.isEmpty(skillParams.getSkillParams().getAreaName()) || TextUtils.equals(skillParams.getSkillParams().getAreaName(), context.getString(R.string.common_app)) ? context.getString(R.string.app_store_area_tip) : context.getString(R.string.app_store_common_tip, new Object[]{skillParams.getSkillParams().getAreaName()});
            } else {
                mainTitle = context.getString(R.string.app_store_area_title, new Object[]{get4SizeCountryName(skillParams)});
                subTitle = context.getString(R.string.app_store_area_tip);
            }
        }
        CharSequence charSequence = setSpecialFont(mainTitle, context.getColor(R.color.black), 14);
        CharSequence spannableString2 = setSpecialFont(mainTitle, context.getColor(R.color.white), 14);
        CharSequence subTitleLight = setSpecialFont(subTitle, context.getColor(R.color.black_40_color), 10);
        CharSequence subTitleDark = setSpecialFont(subTitle, context.getColor(R.color.white_a6), 10);
        Bundle defaultTextLayout = TextWidgetBundles.defaultTextLayout();
        Bundle temp22TextLayout = TextWidgetBundles.textLayoutByWidth(2);
        Bundle mainTitleLayout = getTextWidgetLayoutData(charSequence, spannableString2, 0, null, null, null, "sans-serif-semibold");
        Bundle subTitleLayout = getTextWidgetLayoutData(subTitleLight, subTitleDark, 0, null, null, null, "sans-serif-medium");
        // Uses 2 rows with a width-2 second text layout for isTemp22 ids, else 1 row with no
        // second layout, matching the subtitle being left out of the data on the next line.
        Bundle infoAreaLayout = InfoAreaBuilder.createInfoAreaLayout(isTemp22(size) ? 2 : 1, defaultTextLayout, isTemp22(size) ? temp22TextLayout : null, null);
        Bundle infoAreaData = InfoAreaBuilder.createInfoAreaData(mainTitleLayout, isTemp22(size) ? subTitleLayout : null, null);
        Bundle totalTempLayout = getTotalTempLayout(twoLineTextLayout, null, infoAreaLayout, null, null);
        Bundle totalTempData = getTotalTempData(temp21TitleLayout, null, infoAreaData, null, null);
        // Card type 2 with a background drawable in day, night and minimalist variants for
        // isTemp22 ids; type 3 with no background otherwise.
        return ObrivikCardBundle.buildCardWithLayout(isTemp22(size) ? 2 : 3, 1, totalTempLayout, totalTempData, getClickBundle(skillParams, size), isTemp22(size) ? ImageDataBuilder.createDrawableDataWithMinimalist(context.getPackageName(), "app_store_service_icon", "app_store_service_icon_night", "app_store_service_jijian_icon", null) : null);
    }
}
