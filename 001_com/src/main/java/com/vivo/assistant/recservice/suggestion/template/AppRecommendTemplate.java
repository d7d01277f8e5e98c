/*
 * Builds recommendation cards that invite the user to open an app. Both entry points parse the
 * same skill-params JSON into AppRecommendData. wrapperSuggestionTemp validates that data,
 * recording an error code and returning null on failure. It then either delegates to
 * wrapperFixedButlerTemp when the lv feature is present or assembles a layout card itself. The
 * fixed path combines getFixedDataBundle for title, reason and icon with wrapperFixedClickBundle
 * for the tap action. The reason text comes from a string resource keyed by mainType. The tap
 * either opens a fixed deep link for two packages or runs an open-app skill built by getSkill.
 */
package com.vivo.assistant.recservice.suggestion.template;

import app.pkg.PackageUtils2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.log3.JoviLog;

import org.json.JSONException;
import org.json.JSONObject;

import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;

public class AppRecommendTemplate extends AbstractTemplate {
    private static final String BASE_NAME = "app_recommend_reason_new";
    private static final String TAG = "AppRecommendTemplate";

    /**
     * Builds the skill parameter JSON: package "a.b" with userId 10 gives
     * {"pkgName":"a.b","__mirror_type":1}, while userId 0 leaves out the flag. On a JSONException
     * the error is logged and whatever was already put is returned.
     */
    private String getSkill(String str, int userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pkgName", str);
            if (userId != 0) {
                jsonObject.put("__mirror_type", 1);
            }
        } catch (JSONException e) {
            JoviLog.error(TAG, "getSkill e:" + e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Looks up a string resource named str_str2 in this app's package, for example
     * app_recommend_reason_new_3 for mainType 3. getIdentifier returns 0 when no such resource
     * exists, which maps to an empty string that wrapperSuggestionTemp rejects.
     */
    public String getDynamicString(Context context, String str, String str2) {
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier(str + "_" + str2, "string", context.getPackageName());
        if (identifier == 0) {
            return "";
        }
        return resources.getString(identifier);
    }

    /**
     * Does no validation of its own and relies on the caller having checked the params, as
     * wrapperSuggestionTemp does before delegating. The title is the open-app text followed by the
     * quoted app label, and the icon comes from the widget bean's package name rather than
     * pkgName.
     */
    public Bundle getFixedDataBundle(Context context, String uiParams, CombWdBean combWdBean) {
        AppRecommendData appRecommendData = GsonTool.fromJson(uiParams, AppRecommendData.class);
        String pkgName = appRecommendData.getUiParams().getPkgName();
        int mainType = appRecommendData.getUiParams().getMainType();
        String appName = PackageUtils2.getAppLabel(context, pkgName);
        String dynamicString = getDynamicString(context, BASE_NAME, mainType + "");
        String stringBuffer = new StringBuffer().append(context.getString(R.string.open_app)).append("“").append(appName).append("”").toString();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("lv.service.card.title", stringBuffer);
        bundle.putCharSequence("lv.service.card.btn.sub.content", dynamicString);
        bundle.putBundle("lv.service.card.icon", ImageDataBuilder.createAppIconImageData(combWdBean.getPackageName(), null));
        return bundle;
    }

    /**
     * The size argument is only logged; skillParams is parsed again, separately, by each of the
     * two helpers.
     */
    public Bundle wrapperFixedButlerTemp(Context context, String str, String str2, CombWdBean combWdBean) {
        JoviLog.debug(TAG, "wrapperFixedButlerTemp size:" + str + ",skillParams:" + str2 + ",data:" + combWdBean);
        return ObrivikCardBundle.buildCardWithData(102, 1, getFixedDataBundle(context, str2, combWdBean), wrapperFixedClickBundle(context, str2));
    }

    public Bundle wrapperFixedClickBundle(Context context, String str) {
        Bundle bundle = new Bundle();
        AppRecommendData appRecommendData = GsonTool.fromJson(str, AppRecommendData.class);
        String pkgName = appRecommendData.getUiParams().getPkgName();
        int userId = appRecommendData.getUiParams().getUserId();
        String str2 = "";
        // Two packages get a direct deep-link URI; any other package keeps the empty string and is
        // opened through the open-app skill below.
        switch (pkgName) {
            case "com.sankuai.meituan":
                str2 = "imeituan://www.meituan.com/takeout/browser?inner_url=https%3A%2F%2Fclick.meituan.com%2Ft%3Ft%3D1%26c%3D2%26p%3DLmPHqb5zAwfT&lch=SJ_vivoyytj_01";
                break;
            case "com.ss.android.ugc.aweme":
                str2 = "snssdk1128://feed?gd_label=click_schema_lhft_47815732a&needlaunchlog=1";
                break;
        }
        if (!TextUtils.isEmpty(str2)) {
            // A nonzero userId sets the skill bundle's second flag, the same condition getSkill
            // uses for its __mirror_type entry.
            bundle = ClickDataBuilder.createSkillBundle(str2, userId != 0);
        } else {
            bundle = ClickDataBuilder.createSkillBundleWithParams("skillType", "com.vivo.ai.gptagent", "intentOpenApp", "", getSkill(pkgName, userId));
        }
        // The same skill bundle is passed as both arguments of the click event bundle.
        Bundle buildClickEventBundle = ObrivikCardBundle.buildClickEventBundle(bundle, bundle);
        JoviLog.debugIfEnabled("wrapperFixedButlerTemp size clickBundle=" + buildClickEventBundle);
        return buildClickEventBundle;
    }

    public Bundle wrapperSuggestionTemp(Context context, String size, String skillParams, CombWdBean data, LvExecuteResult executeResult) {
        JoviLog.debug(TAG, "wrapperSuggestionTemp size:" + size + ",skillParams:" + skillParams);
        AppRecommendData appRecommendData = GsonTool.fromJson(skillParams, AppRecommendData.class);
        // Each failed check records its own code in executeResult and returns null: 607 for
        // unusable params, 750 when the app is not installed, 751 when it has no label, and 752
        // when mainType has no reason string.
        if (appRecommendData == null || appRecommendData.getUiParams() == null) {
            JoviLog.debug(TAG, "skillParams format error");
            executeResult.update(607, "skill params is invalid");
            return null;
        }
        String pkgName = appRecommendData.getUiParams().getPkgName();
        int mainType = appRecommendData.getUiParams().getMainType();
        int userId = appRecommendData.getUiParams().getUserId();
        if (!PackageUtils2.isAppInstalled(context, pkgName)) {
            JoviLog.debug(TAG, pkgName + " is not install");
            executeResult.update(750, "app is not install");
            return null;
        }
        String appName = PackageUtils2.getAppLabel(context, pkgName);
        if (TextUtils.isEmpty(appName)) {
            JoviLog.debug(TAG, pkgName + " can't find applicationLabel");
            executeResult.update(751, "can't find applicationLabel:" + pkgName);
            return null;
        }
        String dynamicString = getDynamicString(context, BASE_NAME, mainType + "");
        if (TextUtils.isEmpty(dynamicString)) {
            JoviLog.debug(TAG, "mainType: " + mainType + " is not support.");
            executeResult.update(752, "no dynamic string");
            return null;
        }
        String str = "";
        switch (pkgName) {
            case "com.sankuai.meituan":
                str = "imeituan://www.meituan.com/takeout/browser?inner_url=https%3A%2F%2Fclick.meituan.com%2Ft%3Ft%3D1%26c%3D2%26p%3DLmPHqb5zAwfT&lch=SJ_vivoyytj_01";
                break;
            case "com.ss.android.ugc.aweme":
                str = "snssdk1128://feed?gd_label=click_schema_lhft_47815732a&needlaunchlog=1";
                break;
        }
        // Makes the same link choice as wrapperFixedClickBundle: the deep link for the two known
        // packages, otherwise the open-app skill with getSkill parameters.
        Bundle createSkillBundle = !TextUtils.isEmpty(str) ? ClickDataBuilder.createSkillBundle(str, userId != 0) :
                ClickDataBuilder.createSkillBundleWithParams("skillType", "com.vivo.ai.gptagent", "intentOpenApp", "", getSkill(pkgName, userId));
        String stringBuffer = new StringBuffer().append(context.getString(R.string.open_app)).append("“").append(appName).append("”").toString();
        // Title and reason are each styled twice, once black and once white, and passed as a pair.
        // The title uses size 14 and a semibold font. The reason uses the value from
        // TextWidgetBundles.textLengthForLocale, a medium font and the app icon.
        Bundle textWidgetLayoutData = AbstractTemplate.getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(stringBuffer, context.getColor(R.color.black), 14), AbstractTemplate.setSpecialFont(stringBuffer, context.getColor(R.color.white), 14), -1, null, null, null, "sans-serif-semibold");
        Bundle textWidgetLayoutData2 = AbstractTemplate.getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(dynamicString, context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale()), AbstractTemplate.setSpecialFont(dynamicString, context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale()), 1, ImageDataBuilder.createAppIconImageData(pkgName, null), null, null, "sans-serif-medium");
        // On devices reporting the lv feature, the fixed card from wrapperFixedButlerTemp is
        // returned, but only after all the checks above have passed.
        if (VersionSupportUtils.isFeatureSupported(context, "lv")) {
            return wrapperFixedButlerTemp(context, size, skillParams, data);
        }
        // Otherwise a type-3 card is built, with the reason text and app icon in the two-line
        // area, the title in the info area and the skill bundle as its click action.
        return ObrivikCardBundle.buildCardWithLayout(3, 1, AbstractTemplate.getTotalTempLayout(TextWidgetBundles.twoLineTextLayout(), null, InfoAreaBuilder.createInfoAreaLayout(1, TextWidgetBundles.defaultTextLayout(), null, null), null, null), AbstractTemplate.getTotalTempData(textWidgetLayoutData2, null, InfoAreaBuilder.createInfoAreaData(textWidgetLayoutData, null, null), null, null), createSkillBundle, null);
    }

    @Keep
    public static class AppRecommendData {

        private UiParams uiParams;
        private String uniqueId;

        /**
         * Nothing in this file constructs it directly; Gson creates instances through reflection.
         */
        private AppRecommendData() {
        }

        public UiParams getUiParams() {
            return this.uiParams;
        }

        public String getUniqueId() {
            return this.uniqueId;
        }

        public void setUniqueId(String str) {
            this.uniqueId = str;
        }

        @Keep
        public static class UiParams {

            /**
             * Supplies the suffix of the reason string resource; a value with no matching resource
             * is rejected with 752 in wrapperSuggestionTemp.
             */
            private int mainType;
            private String pkgName;
            /**
             * Defaults to 0 when the key is absent; any nonzero value sets the __mirror_type entry
             * in getSkill and the flag passed to createSkillBundle.
             */
            private int userId;

            private UiParams() {
            }

            public int getMainType() {
                return this.mainType;
            }

            public String getPkgName() {
                return this.pkgName;
            }

            public int getUserId() {
                return this.userId;
            }

            public void setMainType(int i) {
                this.mainType = i;
            }

            public void setPkgName(String str) {
                this.pkgName = str;
            }

            public void setUserId(int i) {
                this.userId = i;
            }
        }
    }
}
