/*
 * Turns a JSON skill request that carries a language code into translator card bundles, either a
 * fixed card (wrapFixedTemp) or a suggestion card (wrapSuggestionTemp). Both entry points parse
 * the JSON with GsonTool into SkillParam. They ask the translator through SkillKitHelper whether
 * the code can be translated into zh-CHS and look up its display name in the raw translate_lan
 * resource. When either check fails they fall back to a default title and rewrite the code to
 * "en". The possibly rewritten code then feeds the click bundles from getItemClickData and
 * getTotalClickData, and isTemp22 chooses between a two-button grid and a single-content layout
 * throughout.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.skill.SkillKitHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import app.util3.Logger;

import org.json.JSONObject;

import card.bundle.ObrivikCardBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.GridButtonBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.GridLayoutBundles;
import card.bundle.TextWidgetBundles;

public class SmartTranslateTemplate extends AbstractTemplate {
    /**
     * Keys of the error bundles returned instead of a card; wrapFixedTemp writes the same literals
     * directly.
     */
    public static final String BUNDLE_RESULT_CODE = "code";
    public static final String BUNDLE_RESULT_MSG = "msg";
    private static final String TAG = "SmartTranslateTemplate";

    /**
     * Maps click actions onto card keys. In the grid variant, bundle and bundle2 go to the left
     * and right grid cells and bundle3 serves both the content area and the button. For any other
     * size only bundle3 is attached, to the content area, and the two cell clicks are dropped.
     */
    private Bundle getFixedClickBundle(String str, Bundle bundle,
                                       Bundle bundle2, Bundle bundle3) {
        Bundle bundle4 = new Bundle();
        if (isTemp22(str)) {
            bundle4.putBundle("lv.service.card.grid.left.click", bundle);
            bundle4.putBundle("lv.service.card.grid.right.click", bundle2);
            bundle4.putBundle("lv.service.card.content.click.event", bundle3);
            bundle4.putBundle("lv.service.card.btn.click.event", bundle3);
        } else {
            bundle4.putBundle("lv.service.card.content.click.event", bundle3);
        }
        return bundle4;
    }

    /**
     * Builds the fixed card's display data, with str2 being the language code. In grid mode the
     * left cell shows photo translate unless isSupportPhotoTranslate rejects the code, in which
     * case it shows text translate; the right cell is always conversation translate. Outside grid
     * mode only a title, a sub text and the app icon are set, and title is ignored.
     */
    private Bundle getFixedDataBundle(Context context, String str, String title, String str2) {
        Bundle bundle = new Bundle();
        Bundle appIcon = ImageDataBuilder.createAppIconImageData("com.vivo.translator", null);
        if (isTemp22(str)) {
            Bundle photoIcon = ImageDataBuilder.createWallpaperDrawableData("com.vivo.assistant", "photo_translate_ic",
                    "photo_translate_ic_night", "photo_translate_ic_min", "photo_translate_ic_light_wallpaper",
                    "photo_translate_ic_dark_wallpaper", null);
            // For the codes yue and ar the left cell uses the text-translate icon, which matches
            // the label chosen below and the main-page click that wrapFixedTemp chooses for the
            // same codes.
            Bundle leftIcon = !isSupportPhotoTranslate(str2)
                    ? ImageDataBuilder.createWallpaperDrawableData("com.vivo.assistant", "text_translate_ic",
                    "text_translate_ic_night", "text_translate_ic_min", "text_translate_ic_light_wallpaper",
                    "text_translate_ic_dark_wallpaper", null) : photoIcon;
            Bundle rightIcon = ImageDataBuilder.createWallpaperDrawableData("com.vivo.assistant", "conversation_translate_ic",
                    "conversation_translate_ic_night", "conversation_translate_ic_min",
                    "conversation_translate_ic_light_wallpaper", "conversation_translate_ic_dark_wallpaper", null);
            // Each color bundle carries one value per theme: normal, night, light wallpaper and
            // dark wallpaper. Both cells share the same color and background bundles.
            Bundle contentColor = new Bundle();
            contentColor.putInt("normalColor", context.getColor(R.color.subway_alipay_new_bg));
            contentColor.putInt("nightColor", context.getColor(R.color.subway_alipay_new_bg_night));
            contentColor.putInt("lightWallpaperColor", context.getColor(R.color.grid_alipay_light_wallpaper_color));
            contentColor.putInt("darkWallpaperColor", context.getColor(R.color.grid_common_dark_wallpaper_color));
            Bundle background = new Bundle();
            background.putInt("normalBackground", context.getColor(R.color.subway_alipay_background));
            background.putInt("nightBackground", context.getColor(R.color.subway_alipay_background_night));
            background.putInt("lightWallpaperBG", context.getColor(R.color.grid_alipay_light_wallpaper_bg));
            background.putInt("darkWallpaperBG", context.getColor(R.color.grid_common_dark_wallpaper_bg));
            bundle.putCharSequence("lv.service.card.title", context.getString(R.string.function_area_translator));
            bundle.putCharSequence("lv.service.card.grid.title.info", title);
            CharSequence string = context.getString(R.string.smart_translate_text);
            if (isSupportPhotoTranslate(str2)) {
                string = context.getString(R.string.smart_translate_photo);
            }
            bundle.putCharSequence("lv.service.card.grid.left.content", string);
            bundle.putCharSequence("lv.service.card.grid.right.content", context.getString(R.string.smart_translate_dialog));
            bundle.putBundle("lv.service.card.grid.left.content.color", contentColor);
            bundle.putBundle("lv.service.card.grid.right.content.color", contentColor);
            bundle.putBundle("lv.service.card.grid.left.background", background);
            bundle.putBundle("lv.service.card.grid.right.background", background);
            bundle.putBundle("lv.service.card.grid.left.icon", leftIcon);
            bundle.putBundle("lv.service.card.grid.right.icon", rightIcon);
            bundle.putBundle("lv.service.card.icon", appIcon);
        } else {
            bundle.putCharSequence("lv.service.card.title", context.getString(R.string.no_translate_translator));
            bundle.putCharSequence("lv.service.card.btn.sub.content", context.getString(R.string.one_click_translation));
            bundle.putBundle("lv.service.card.icon", appIcon);
        }
        return bundle;
    }

    /**
     * Builds one suggestion grid button. str names the drawable, along with its str + "_min"
     * variant. str2 is the label, styled at size 10 in a black tone and in a white tone. str3 and
     * str4 are the source and target languages, passed through to getItemClickData.
     */
    private Bundle getGridItemData(Context context, String str, String str2, String str3, String str4) {
        return GridButtonBuilder.createGridButtonData(context.getColor(R.color.subway_alipay_bg), context.getColor(R.color.subway_alipay_bg_night),
                ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", str, str, str + "_min", null),
                AbstractTemplate.setSpecialFont(str2, context.getColor(R.color.black_60_color), 10),
                AbstractTemplate.setSpecialFont(str2, context.getColor(R.color.white_80_color), 10),
                          "sans-serif", getItemClickData(context, str2, str3, str4),
                "V1_5", context.getColor(R.color.subway_alipay_bg_new), context.getColor(R.color.subway_alipay_bg_night_new));
    }

    /**
     * Builds the click that opens a translator sub-page, defaulting to the conversation page with
     * extra "001". The JSON carries the target activity, the from and to languages, the extra and
     * the calling package. Returns null if building the JSON throws, so the card can then receive
     * a null click bundle.
     */
    private Bundle getItemClickData(Context context, String str, String str2, String str3) {
        String string = context.getString(R.string.intent_conversation_translate);
        String str4 = "dlOpenConversationTranslate";
        String str5 = "ConversationActivity";
        String str6 = "001";
        // The label is compared with the localized string at call time. Only text exactly equal to
        // smart_translate_photo switches to the camera page with extra "002"; any other text
        // yields the conversation page.
        if (TextUtils.equals(str, context.getString(R.string.smart_translate_photo))) {
            string = context.getString(R.string.intent_camera_translate);
            str4 = "dlOpenCameraTranslate";
            str5 = "CameraActivity";
            str6 = "002";
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("v_target_activity", str5);
            jSONObject.put("v_from_language", str2);
            jSONObject.put("v_to_language", str3);
            jSONObject.put("v_excess_json", str6);
            jSONObject.put("v_from_package", "com.vivo.assistant");
            return ClickDataBuilder.createSkillBundleWithParams("intentType", "com.vivo.translator",  str4,  string,  jSONObject.toString());
        } catch (Exception e) {
            Logger.error(TAG, "put params failed");
            return null;
        }
    }

    // Looks up the display name of a language code in the bundled translate_lan JSON resource.
    private String getLanguage(Context context, String str) {
        // A null or empty code returns "" without opening the resource, and the callers treat ""
        // as having no display name.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        BufferedReader bufferedReader = null;
        try {
            try {
                // The whole resource is read into one string before parsing. getString throws when
                // the code is not a key, and that lands in the catch below, which also returns "".
                bufferedReader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.translate_lan)));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb.append(readLine);
                }
                // An empty resource returns "" instead of reaching the JSON parser.
                if (!TextUtils.isEmpty(sb.toString())) {
                    String language = new JSONObject(sb.toString()).getString(str);
                    try {
                        bufferedReader.close();
                    } catch (Exception e) {
                        Logger.error(TAG, "close io failed:" + e.getMessage());
                    }
                    return language;
                }
                try {
                    bufferedReader.close();
                    return "";
                } catch (Exception e) {
                    Logger.error(TAG, "close io failed:" + e.getMessage());
                    return "";
                }
            } catch (Exception e) {
                Logger.error(TAG, "get Language failed");
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                        return "";
                    } catch (Exception e2) {
                        Logger.error(TAG, "close io failed:" + e2.getMessage());
                        return "";
                    }
                }
                return "";
            }
        } catch (Throwable th) {
            // Errors that are not Exceptions still close the reader before being rethrown.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e3) {
                    Logger.error(TAG, "close io failed:" + e3.getMessage());
                }
            }
            throw th;
        }
    }

    /**
     * Builds the click that opens the translator main page, always from str into zh-CHS with an
     * empty extra field, and returns null if the JSON cannot be built. It is used for the card
     * body in both entry points and for the left grid cell when photo translation is not
     * supported.
     */
    private Bundle getTotalClickData(Context context, String str) {
        String string = context.getString(R.string.intent_main_translate);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("v_from_language", str);
            jSONObject.put("v_to_language", "zh-CHS");
            jSONObject.put("v_excess_json", "");
            jSONObject.put("v_from_package", "com.vivo.assistant");
            return ClickDataBuilder.createSkillBundleWithParams("intentType", "com.vivo.translator", "dlOpenTranslateMainPage", string,
                    jSONObject.toString());
        } catch (Exception e) {
            Logger.error(TAG, "put params failed");
            return null;
        }
    }

    private boolean isSupportPhotoTranslate(String str) {
        // Only the codes yue and ar are rejected; any other value, including null, counts as
        // photo-capable.
        return (TextUtils.equals("yue", str) || TextUtils.equals("ar", str)) ? false : true;
    }

    private boolean isTemp22(String str) {
        // Selects the grid variant when the size string equals this value; null or any other value
        // selects the single-content variant.
        return TextUtils.equals(str, "100277");
    }

    /**
     * Asks the translator, through a synchronous SkillKitHelper call, whether str can be
     * translated into str2, sending flag 1 and both codes in a nested params object. The answer is
     * true only when retCode is 0 and output parses as true with Boolean.parseBoolean. Empty
     * input, a missing or non-zero retCode, or any exception returns false.
     */
    private boolean isTranslateSupportLan(Context context, String str, String str2) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return false;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("pkgName", "com.vivo.translator");
            jSONObject.put("operationId", "isSupportTranslate");
            jSONObject.put("intentName", context.getString(R.string.intent_is_support_language));
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("flag", 1);
            jSONObject2.put("fromLanCode", str);
            jSONObject2.put("toLanCode", str2);
            jSONObject.put("params", jSONObject2);
            BaseBundle callSkillClient = SkillKitHelper.getInstance(context).callSkillClient(jSONObject.toString(), new Bundle());
            Logger.debug(TAG, "is support :" + callSkillClient);
            if (callSkillClient.getInt("retCode", -1) == 0) {
                return Boolean.parseBoolean(callSkillClient.getString("output", "false"));
            }
            return false;
        } catch (Exception e) {
            Logger.error(TAG, "json data error");
            return false;
        }
    }

    /**
     * Builds the fixed translator card from the size string str and the skill JSON str2. JSON that
     * cannot be parsed, or that has no uiParams, returns an error bundle with code 603 instead of
     * a card.
     */
    public Bundle wrapFixedTemp(Context context, String str, String str2) {
        String string;
        SkillParam skillParam = GsonTool.fromJson(str2, SkillParam.class);
        if (skillParam == null || skillParam.getUiParams() == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", 603);
            bundle.putString("msg", "chang to data failed");
            return bundle;
        }
        // Both checks use the code as received, before any fallback rewrite.
        boolean isTranslateSupportLan = isTranslateSupportLan(context, skillParam.getUiParams().getLanguageCode(), "zh-CHS");
        String language = getLanguage(context, skillParam.getUiParams().getLanguageCode());
        // Example: with the code "auto", a code the translator rejects, or a code missing from
        // translate_lan, this branch runs and sets the code to "en", so every click built below
        // opens English into zh-CHS. Otherwise the title is the display name, a hair-space-padded
        // slash, and the zh-CHS name.
        if (!isTranslateSupportLan || TextUtils.isEmpty(language) || TextUtils.isEmpty(skillParam.getUiParams().getLanguageCode()) || TextUtils.equals(skillParam.getUiParams().getLanguageCode(), "auto")) {
            string = context.getString(R.string.language_default);
            skillParam.getUiParams().setLanguageCode("en");
        } else {
            string = language + "\u200a/\u200a" + context.getString(R.string.language_zn);
        }
        // Returns code 609 instead of a card if the title came out empty.
        if (TextUtils.isEmpty(string)) {
            Bundle bundle2 = new Bundle();
            bundle2.putInt("code", 609);
            bundle2.putString("msg", "title is null");
            return bundle2;
        }
        Bundle leftClickData;
        // The left cell click follows the same photo test as the left icon: the camera page for
        // supported codes and the main page for yue and ar.
        if (isSupportPhotoTranslate(skillParam.getUiParams().getLanguageCode())) {
            leftClickData = getItemClickData(context, context.getString(R.string.smart_translate_photo), skillParam.getUiParams().getLanguageCode(), "zh-CHS");
        } else {
            leftClickData = getTotalClickData(context, skillParam.getUiParams().getLanguageCode());
        }
        // The first argument is 112 for the grid variant and 102 otherwise. The right cell always
        // opens conversation translate, and the main-page click is shared by the content area and
        // the button.
        return ObrivikCardBundle.buildCardWithData(isTemp22(str) ? 112 : 102, 1,
                getFixedDataBundle(context, str, string, skillParam.getUiParams().getLanguageCode()),
                getFixedClickBundle(str, leftClickData, getItemClickData(context, context.getString(R.string.smart_translate_dialog), skillParam.getUiParams().getLanguageCode(), "zh-CHS"),
                        getTotalClickData(context, skillParam.getUiParams().getLanguageCode())));
    }

    /**
     * Builds the suggestion card: a two-line title row with the translator app icon above a body.
     * The body is either a grid of photo and conversation buttons or a single text line holding
     * the language title. It uses the same 603 error and the same language fallback as
     * wrapFixedTemp.
     */
    public Bundle wrapSuggestionTemp(Context context, String str, String str2) {
        String string;
        SkillParam skillParam = GsonTool.fromJson(str2, SkillParam.class);
        if (skillParam == null || skillParam.getUiParams() == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", 603);
            bundle.putString(BUNDLE_RESULT_MSG, "chang to data failed");
            return bundle;
        }
        CharSequence specialFont = AbstractTemplate.setSpecialFont(context.getString(R.string.function_area_translator), context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale());
        CharSequence specialFont2 = AbstractTemplate.setSpecialFont(context.getString(R.string.function_area_translator), context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale());
        Bundle titleLayout = TextWidgetBundles.twoLineTextLayout();

        Bundle textWidgetLayoutData = AbstractTemplate.getTextWidgetLayoutData(specialFont, specialFont2, 1,
                ImageDataBuilder.createAppIconImageData("com.vivo.translator", null), null, null, "sans-serif-medium");
        Bundle gridItemLayout = GridButtonBuilder.createGridButtonLayout(0);
        Bundle gridItemLayout2 = GridButtonBuilder.createGridButtonLayout(0);
        // arrayList holds the button layouts and arrayList2 the matching button data, added in the
        // same order: photo first, then conversation.
        ArrayList<Bundle> arrayList = new ArrayList<>();
        ArrayList<Bundle> arrayList2 = new ArrayList<>();
        arrayList.add(gridItemLayout);
        arrayList.add(gridItemLayout2);
        boolean isTranslateSupportLan = isTranslateSupportLan(context, skillParam.getUiParams().getLanguageCode(), "zh-CHS");

        String language = getLanguage(context, skillParam.getUiParams().getLanguageCode());

        if (!isTranslateSupportLan || TextUtils.isEmpty(language) || TextUtils.isEmpty(skillParam.getUiParams().getLanguageCode()) || TextUtils.equals(skillParam.getUiParams().getLanguageCode(), "auto")) {
            string = context.getString(R.string.language_default);
            skillParam.getUiParams().setLanguageCode("en");
        } else {
            string = language + "\u200a/\u200a" + context.getString(R.string.language_zn);
        }
        // Both buttons are built for every code, and they receive the code after the fallback
        // above may have rewritten it to "en".
        Bundle gridItemData = getGridItemData(context, "icon_smart_translate_photo", context.getString(R.string.smart_translate_photo), skillParam.getUiParams().getLanguageCode(), "zh-CHS");
        Bundle gridItemData2 = getGridItemData(context, "icon_smart_translate_dialog", context.getString(R.string.smart_translate_dialog), skillParam.getUiParams().getLanguageCode(), "zh-CHS");
        arrayList2.add(gridItemData);
        arrayList2.add(gridItemData2);
        CharSequence specialFont3 = AbstractTemplate.setSpecialFont(string, context.getColor(R.color.black), 14);
        CharSequence specialFont4 = AbstractTemplate.setSpecialFont(string, context.getColor(R.color.white), 14);

        // Returns code 609 instead of a card if either styled title comes back empty.
        if (TextUtils.isEmpty(specialFont3) || TextUtils.isEmpty(specialFont4)) {
            Bundle bundle2 = new Bundle();
            bundle2.putInt("code", 609);
            bundle2.putString(BUNDLE_RESULT_MSG, "title is null");
            return bundle2;
        }
        // The default body is a one-line info area holding a text widget; the grid variant
        // replaces it with a grid layout over the two button layouts.
        Bundle contentLayout = InfoAreaBuilder.createInfoAreaLayout(1, AbstractTemplate.getTextWidgetLayout(1, 0, 0, false, 0, null, 2),  null,  null);
        if (isTemp22(str)) {
            contentLayout = GridLayoutBundles.gridLayout(1, arrayList);
        }
        Bundle contentData = isTemp22(str) ? GridLayoutBundles.gridDataWithVibrancy(specialFont3, specialFont4, "sans-serif-semibold", arrayList2, "V2") :
                InfoAreaBuilder.createInfoAreaData( getSingleTextData(specialFont3, specialFont4, "sans-serif-semibold"),
                         null,  null);
        // Tapping the card opens the translator main page for the final code. The first argument
        // is 2 for the grid variant and 3 otherwise.
        return ObrivikCardBundle.buildCardWithLayout(isTemp22(str) ? 2 : 3, 1,
                AbstractTemplate.getTotalTempLayout(titleLayout,  null, contentLayout,  null,  null),
                AbstractTemplate.getTotalTempData(textWidgetLayoutData,  null, contentData,  null,  null),
                getTotalClickData(context, skillParam.getUiParams().getLanguageCode()),  null);
    }

    @Keep
    public class SkillParam {
        UiParams uiParams;
        String uniqueId;

        private SkillParam() {
        }

        public UiParams getUiParams() {
            return uiParams;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUiParams(UiParams uiParams) {
            this.uiParams = uiParams;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        @Keep
        public class UiParams {
            String languageCode;

            private UiParams() {
            }

            public String getLanguageCode() {
                return languageCode;
            }

            public void setLanguageCode(String languageCode) {
                this.languageCode = languageCode;
            }
        }
    }

}
