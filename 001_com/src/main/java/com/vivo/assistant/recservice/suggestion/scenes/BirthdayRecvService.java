/*
 * Builds birthday suggestion cards for the widget business framework. The wrapped
 * WdBusinessService answers 4x2 and 2x2 requests by taking an aie id from the bean's unique id and
 * passing it to setDataAndCallback. That method reports an error code, or fills the bean with one
 * of two cards and reports success: a JSON card made of layout, data, click and function protocols
 * when the "lv" feature is supported, or a bundle-based card otherwise. The aie id picks both the
 * audience (own birthday or others') and the card size. getNameString parses people from the skill
 * parameter into mPersonList, and both card builders read that list afterward, so the parse has to
 * run before those reads.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.annotation.Keep;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.inflater.VCardInflater;
import com.vivo.assistant.recservice.island.scenes.BirthdaySceneService;
import com.vivo.assistant.recservice.island.utils.SkillRequestParamUtil;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import log.AppLog;
import app.log3.DisplayUtils2;
import app.log3.MixTextViewUtils;
import app.log3.StringUtils;
import app.log3.TextEllipsizer;

import app.resource.ResourceUtils;

import app.service2.SdkServiceRegistry;

import lunar.ChineseDateProvider;
import lunar.ChineseDateQuery;

import card.bundle.ClickDataBuilder;
import card.bundle.CapsuleBtnBundle;
import card.bundle.FuncAreaBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Request state lives in instance fields (package name, parsed persons), so every request served
 * by one instance reads and overwrites the same fields.
 */
@Keep
public class BirthdayRecvService {
    private static final String TAG = "BirthdayRecvService";
    /**
     * People from the latest successful getNameString call. The list is replaced whole rather than
     * appended to, and it keeps its previous contents when parsing fails.
     */
    private ArrayList<BirthdaySceneService.Person> mPersonList = new ArrayList();
    /**
     * Set on every 4x2 and 2x2 request before any card is built, and placed into the skill click
     * bundles of the bundle-based card. It is null until the first such request.
     */
    private String mPackageName = null;
    private AtomicBoolean mIsEnable = new AtomicBoolean(false);
    private Context mContext;
    private BirthdayTemplate mSuggestionLvTemplate;
    /**
     * The business entry registered under the id "birthday". It accepts every bean and only does
     * real work for the 4x2 and 2x2 sizes.
     */
    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
        @Override
        public String getServiceId() {
            return "birthday";
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean wdBean) {
            return true;
        }

        @Override
        public boolean isLazyLoading() {
            return true;
        }

        @Override
        public void getBusiness4X2TempData(String cardId, CombWdBean wdBean, String skillParam, IBusinessCallback iBusinessCallback) {
            AppLog.debug(BirthdayRecvService.TAG, "getBusiness4X2TempData " + skillParam);
            String aieId = WdBusinessService.getAieId(wdBean.getUniqueId());
            // The package is stored before building, so the click bundles created in
            // wrapperSuggestionData carry the requesting package.
            BirthdayRecvService.this.mPackageName = wdBean.getPackageName();
            setDataAndCallback(aieId, wdBean, skillParam, iBusinessCallback, cardId);
        }

        @Override
        public void getBusiness2X2TempData(String cardId, CombWdBean wdBean, String skillParam, IBusinessCallback iBusinessCallback) {
            AppLog.debug(BirthdayRecvService.TAG, "getBusiness2X2TempData " + skillParam);
            String aieId = WdBusinessService.getAieId(wdBean.getUniqueId());
            BirthdayRecvService.this.mPackageName = wdBean.getPackageName();
            setDataAndCallback(aieId, wdBean, skillParam, iBusinessCallback, cardId);
        }

        @Override
        public void getBusiness2X1TempData(String cardId, CombWdBean wdBean, String skillParam, IBusinessCallback iBusinessCallback) {
            // The 2x1 size only logs and never invokes the callback, so the caller gets no result
            // for it.
            AppLog.debug(BirthdayRecvService.TAG, "getBusiness2X1TempData " + skillParam);
        }
    });

    public BirthdayRecvService(Context context) {
        this.mContext = context;
    }

    private String getAieId(String uniqueId) {
        if (TextUtils.isEmpty(uniqueId)) {
            return "";
        }
        String[] split = uniqueId.split("\\|");
        return split.length > 0 ? split[0] : uniqueId;
    }

    @SuppressLint("StringFormatMatches")
    private String getBirthdayText(String aieId, String skillParam) {
        if (isBirthdayToMe(aieId)) {
            return this.mContext.getString(R.string.xiao_v_birthday_to_me_card_main_text);
        }
        String nameString = getNameString(skillParam);
        if (TextUtils.isEmpty(nameString)) {
            return "";
        }
        if (nameString.contains("、")) {
            return this.mContext.getResources().getString(R.string.xiao_v_birthday_to_others_text, new Object[]{Integer.valueOf(nameString.split("、").length)});
        }
        return getDotsString(this.mContext.getResources().getString(R.string.xiao_v_birthday_to_other_text, new Object[]{nameString}));
    }

    private String getDotsString(String text) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the paint measures at 14dp. The text is
        // trimmed against a width of 125dp converted to pixels, with the value 2 passed along.
        TextPaint tempPaint = new TextPaint();
        tempPaint.setTextSize(TypedValue.applyDimension(1, 14.0f, Resources.getSystem().getDisplayMetrics()));
        return TextEllipsizer.INSTANCE.truncateWithEllipsis(text, DisplayUtils2.dpToPx(this.mContext, 125.0f), 2, tempPaint);
    }

    /**
     * Together with isTemp42 this splits the four ids. 100042 is own/2x2, 100043 is own/4x2,
     * 100044 is others/2x2 and 100045 is others/4x2.
     */
    public static boolean isBirthdayToMe(String aieId) {
        return TextUtils.equals(aieId, "100042") || TextUtils.equals(aieId, "100043");
    }

    private boolean isTemp22(String aieId) {
        return TextUtils.equals(aieId, "100042") || TextUtils.equals(aieId, "100044");
    }

    private boolean isTemp42(String aieId) {
        return TextUtils.equals(aieId, "100043") || TextUtils.equals(aieId, "100045");
    }

    /**
     * Result codes sent to the callback: 600 for an empty aie id, 621 for a rejected id on the
     * "lv" path, and 200 otherwise.
     */
    private void setDataAndCallback(String aieId, CombWdBean wdBean, String skillParam, IBusinessCallback callback, String cardId) {
        if (TextUtils.isEmpty(aieId)) {
            ResultDispatcher.instance.invokeCallback(callback, 600, "aieId is empty", aieId);
            return;
        }
        if (VersionSupportUtils.isSupported(this.mContext, "lv")) {
            // On the "lv" path only 100043 (own, 4x2) and 100044 (others, 2x2) get through. This
            // matches wrapperBirthdayData choosing the 42 layout for own birthdays and the 22
            // layout for others.
            if (TextUtils.equals(aieId, "100042") || TextUtils.equals(aieId, "100045")) {
                ResultDispatcher.instance.invokeCallback(callback, 621, "service taken down", aieId);
                return;
            } else {
                wdBean.setBundle("TEMP_JSON", wrapperBirthdayData(aieId, wdBean, skillParam, cardId));
            }
        } else {
            wdBean.setBundle("TEMP_NORMAL", wrapperSuggestionData(aieId, wdBean, skillParam, cardId));
        }
        // Success is reported once a bundle has been set, even if the builder caught an exception
        // and returned an empty or partial bundle.
        ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", aieId);
    }

    /**
     * Builds the JSON card. The blessing text and the person list become jump parameters, and the
     * layout, data, click and function protocols are collected into one object. On success the
     * bundle holds cardId and cardData; on any exception the bundle stays empty.
     */
    private Bundle wrapperBirthdayData(String aieId, CombWdBean wdBean, String skillParam, String cardId) {
        Bundle combBundle = new Bundle();
        try {
            BirthdaySceneService.BirthdayJumpParams params = new BirthdaySceneService.BirthdayJumpParams();
            BirthdaySceneService.ExtraData extraData = new BirthdaySceneService.ExtraData();
            String word;
            JSONObject layout;
            if (isBirthdayToMe(aieId)) {
                String[] sweetWords = this.mContext.getResources().getStringArray(R.array.happy_birthday_bless_me);
                // nextInt(length) always returns a value below length, so the random word is
                // always used. An empty string array makes nextInt throw, and the outer catch
                // turns that into an empty bundle.
                int index = new Random(System.currentTimeMillis()).nextInt(sweetWords.length);
                word = sweetWords[0];
                if (index < sweetWords.length) {
                    word = sweetWords[index];
                }
                extraData.setIsMe(true);
                ArrayList<BirthdaySceneService.Person> birthday_bless_list = new ArrayList();
                // Own birthdays send one placeholder person with every field empty, instead of
                // parsed people.
                BirthdaySceneService.Person person = new BirthdaySceneService.Person();
                person.setName("");
                person.setBirthday("");
                person.setRelation("");
                person.setAge("");
                birthday_bless_list.add(person);
                extraData.setBirthday_bless_list(birthday_bless_list);
                layout = VCardInflater.parseLayout(this.mContext, R.layout.birthday_42_layout);
            } else {
                extraData.setIsMe(false);
                // getNameString runs first, so mPersonList matches this skillParam before it is
                // read here.
                String oneName = getNameString(skillParam);
                extraData.setBirthday_bless_list(this.mPersonList);
                String nameString = BirthdaySceneService.getAllNameString(this.mPersonList);
                word = "";
                // One person uses the single-name format with the joined name string. Two or more
                // use the plural format with getAllNameString. Zero people leave the word empty.
                if (this.mPersonList.size() == 1) {
                    word = this.mContext.getResources().getString(R.string.happy_birthday_bless_one, new Object[]{oneName});
                } else if (this.mPersonList.size() > 1) {
                    word = this.mContext.getResources().getString(R.string.happy_birthday_bless_more, new Object[]{nameString});
                }
                layout = VCardInflater.parseLayout(this.mContext, R.layout.birthday_22_layout);
            }
            params.setContent(word);
            params.setJumpId("001");
            params.setJumpType("assembly");
            params.setExtra_data(extraData);
            // The serialized jump parameters, not the incoming skillParam, are what
            // assembleClickData receives as its skill parameter.
            String data = SkillRequestParamUtil.getDataString(params);
            JSONObject whole = new JSONObject();
            whole.put("cardId", "");
            whole.put("protocolVersion", 1);
            whole.put("layoutProtocol", layout);
            // Each assemble step catches its own errors. If one fails, only its protocol key is
            // missing from the card and the card is still sent.
            assembleCardContentData(this.mContext, aieId, skillParam, whole);
            assembleClickData(aieId, data, whole);
            assembleFunctionData(aieId, whole);
            // These are written only after every earlier step has run without throwing out of the
            // try block.
            combBundle.putString("cardId", cardId);
            combBundle.putString("cardData", whole.toString());
            AppLog.infoLong(TAG, "birthday whole card data: " + whole);
        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "assemble birthday normal card data fail", e);
        }
        return combBundle;
    }

    @SuppressLint("StringFormatInvalid")
    private Bundle wrapperSuggestionData(String aieId, CombWdBean wdBean, String skillParam, String cardId) {
        AppLog.debug(TAG, "wrapperSuggestionData:  &cardId:" + aieId + " &aieId:" + aieId + "&skillParam" + skillParam);
        // Created once and then reused by later requests on this instance.
        if (this.mSuggestionLvTemplate == null) {
            this.mSuggestionLvTemplate = new BirthdayTemplate();
        }
        String leftBottomText = this.mContext.getString(R.string.xiao_v_birthday_title);
        CharSequence tempLeftBlack = AbstractTemplate.setSpecialFont(leftBottomText, this.mContext.getColor(R.color.black), TextWidgetBundles.textLengthForLocale());
        CharSequence tempLeftWhite = AbstractTemplate.setSpecialFont(leftBottomText, this.mContext.getColor(R.color.white), TextWidgetBundles.textLengthForLocale());
        Bundle leftBottomLayerStyle = TextWidgetBundles.twoLineTextLayout();
        int isSetFull = 0;
        // The title layer is two text colours plus an app icon image. The 1 passed here is 0 in
        // the other text layers.
        Bundle leftBottomLayerData = AbstractTemplate.getTextWidgetLayoutData(tempLeftBlack, tempLeftWhite, 1, ImageDataBuilder.createAppIconImageData("com.evmerel.calendar", null), null, null, "sans-serif-medium");
        String topText = BirthdaySceneService.getToday();
        // Today's date becomes the top text at size 10, reusing the two title variables.
        tempLeftBlack = AbstractTemplate.setSpecialFont(topText, this.mContext.getColor(R.color.black_40_color), 10);
        tempLeftWhite = AbstractTemplate.setSpecialFont(topText, this.mContext.getColor(R.color.white_a6), 10);
        String mainText;
        if (isBirthdayToMe(aieId)) {
            mainText = this.mContext.getString(R.string.xiao_v_birthday_to_me_card_main_text);
        } else {
            // For others this call also refreshes mPersonList, which the jump parameters below
            // read.
            mainText = this.mContext.getResources().getString(R.string.xiao_v_birthday_to_other_main_text, getNameString(skillParam));
        }
        CharSequence midTextStrBlack = AbstractTemplate.setSpecialFont(mainText, this.mContext.getColor(R.color.black), isTemp42(aieId) ? 20 : 14);
        CharSequence midTextStrWhite = AbstractTemplate.setSpecialFont(mainText, this.mContext.getColor(R.color.white), isTemp42(aieId) ? 20 : 14);
        // The full flag is set only on 4x2 cards whose main text contains an emoji; it goes to the
        // middle layer data.
        if (isTemp42(aieId) && StringUtils.hasEmoji(mainText)) {
            isSetFull = 1;
        }
        String bottomText;
        if (isBirthdayToMe(aieId)) {
            bottomText = this.mContext.getString(R.string.xiao_v_birthday_to_me_card_summary);
        } else {
            bottomText = this.mContext.getString(R.string.xiao_v_birthday_to_other_card_summary);
        }
        CharSequence bottomTextStrBlack = null;
        if (!TextUtils.isEmpty(bottomText)) {
            bottomTextStrBlack = AbstractTemplate.setSpecialFont(bottomText, this.mContext.getColor(R.color.black_60_color), 10);
        }
        CharSequence bottomTextStrWhite = !TextUtils.isEmpty(bottomText) ? AbstractTemplate.setSpecialFont(bottomText, this.mContext.getColor(R.color.white_cc), 10) : null;
        Bundle centerLayerStyle = TextWidgetBundles.defaultTextLayout();
        // The first argument is 1 for 4x2 and 2 for 2x2, with 220 passed for both.
        Bundle topLayerStyle = TextWidgetBundles.textLayoutWithSpacing(isTemp42(aieId) ? 1 : 2, 220);
        Bundle bottomLayerStyle = TextWidgetBundles.defaultTextLayout();
        Bundle topLayerData = AbstractTemplate.getTextWidgetLayoutData(tempLeftBlack, tempLeftWhite, 0, null, null, null, "sans-serif");
        Bundle midLayerData = AbstractTemplate.getTextWidgetLayoutData(midTextStrBlack, midTextStrWhite, 0, null, null, null, "sans-serif-semibold", isSetFull);
        Bundle bottomLayerData = bottomTextStrBlack != null ? AbstractTemplate.getTextWidgetLayoutData(bottomTextStrBlack, bottomTextStrWhite, 0, null, null, null, "sans-serif") : null;
        // The bottom summary style and data are passed only for 4x2. On 2x2 both are null, so the
        // summary built above is not used.
        Bundle fourthLayerStyle = InfoAreaBuilder.createInfoAreaLayout(3, centerLayerStyle, topLayerStyle, !isTemp42(aieId) ? null : bottomLayerStyle);
        Bundle fourthLayerData = InfoAreaBuilder.createInfoAreaData(topLayerData, midLayerData, !isTemp42(aieId) ? null : bottomLayerData);
        BirthdaySceneService.BirthdayJumpParams params = new BirthdaySceneService.BirthdayJumpParams();
        BirthdaySceneService.ExtraData extraData = new BirthdaySceneService.ExtraData();
        // The list is read as getNameString last left it. On the others path that was the call
        // made for the main text.
        extraData.setBirthday_bless_list(this.mPersonList);
        String allNameString = BirthdaySceneService.getAllNameString(this.mPersonList);
        String content;
        // One person uses the single-name blessing, several use the joined names, and none leaves
        // the content null in the jump parameters.
        if (this.mPersonList.size() == 1) {
            content = this.mContext.getResources().getString(R.string.birthday_bless_one, new Object[]{getNameString(skillParam)});
        } else if (this.mPersonList.size() > 1) {
            content = this.mContext.getResources().getString(R.string.birthday_bless_more, new Object[]{allNameString});
        } else {
            content = null;
        }
        params.setContent(content);
        params.setJumpId("001");
        params.setJumpType("assembly");
        params.setExtra_data(extraData);
        String data = SkillRequestParamUtil.getDataString(params);
        AppLog.debug(TAG, "wrapperSuggestionData params=" + data);
        Bundle split2ButtonStyle = null;
        Bundle split2ButtonData = null;
        // Only cards for others get the capsule button. Its click carries the same skill bundle
        // and jump data as the whole card.
        if (!isBirthdayToMe(aieId)) {
            ArrayList<Bundle> split2ButtonAreas = new ArrayList();
            ArrayList<Bundle> split2ButtonDatas = new ArrayList();
            split2ButtonAreas.add(CapsuleBtnBundle.buildCapsuleLayoutBundle(2));
            split2ButtonDatas.add(CapsuleBtnBundle.buildCapsuleBtnBundle(this.mContext.getString(R.string.xiao_v_birthday_to_other_btn), this.mContext.getString(R.string.xiao_v_birthday_to_other_btn), this.mContext.getColor(R.color.suggestion_go_get_taxi_btn_bg), this.mContext.getColor(R.color.island_btn_color), "sans-serif-medium", ClickDataBuilder.createSkillBundleWithParams("skillType", mPackageName, "dlBirthdayBless", "", data)));
            split2ButtonStyle = FuncAreaBuilder.createFuncAreaLayout(1, split2ButtonAreas);
            split2ButtonData = FuncAreaBuilder.createFuncAreaData(split2ButtonDatas);
        }
        // Size code 1 for 4x2 and 2 otherwise. Both drawable names resolve to the same value. For
        // example, 100045 gives "xiaov_birthday_42" twice and 100042 gives
        // "xiaov_self_birthday_22" twice.
        return ObrivikCardBundle.buildCardWithLayout(isTemp42(aieId) ? 1 : 2, 1, AbstractTemplate.getTotalTempLayout(leftBottomLayerStyle, null, fourthLayerStyle, null, split2ButtonStyle), AbstractTemplate.getTotalTempData(leftBottomLayerData, null, fourthLayerData, null, split2ButtonData), ClickDataBuilder.createSkillBundleWithParams("skillType", this.mPackageName, "dlBirthdayBless", "", data), ImageDataBuilder.createDrawableData("com.vivo.assistant", isTemp42(aieId) ? !isBirthdayToMe(aieId) ? "xiaov_birthday_42" : "xiaov_self_birthday_42" : !isBirthdayToMe(aieId) ? "xiaov_birthday_22" : "xiaov_self_birthday_22", !isTemp42(aieId) ? !isBirthdayToMe(aieId) ? "xiaov_birthday_22" : "xiaov_self_birthday_22" : !isBirthdayToMe(aieId) ? "xiaov_birthday_42" : "xiaov_self_birthday_42", null));
    }

    /**
     * Writes dataProtocol, a list of items whose ids match views in the parsed layout. Any failure
     * is only logged, and then whole has no dataProtocol.
     */
    private void assembleCardContentData(Context context, String aieId, String skillParam, JSONObject whole) {
        try {
            // The month-day pattern comes from a string resource and is applied with the default
            // locale to the current time.
            SimpleDateFormat format = new SimpleDateFormat(ResourceUtils.getString(R.string.M_d), Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            String gregorianStr = format.format(calendar.getTime());
            String lunarStr = ChineseDateProvider.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).query(new ChineseDateQuery()).getText();
            // The lunar text loses its first five characters only when it is longer than five.
            // Shorter text is kept whole and null stays null.
            if (lunarStr != null && lunarStr.length() > 5) {
                lunarStr = lunarStr.substring(5);
            }
            JSONArray itemList = new JSONArray();
            JSONObject monthDate = new JSONObject();
            monthDate.put("id", "birthday_date_gregorian");
            monthDate.put("type", "text");
            monthDate.put("textValue", gregorianStr);
            JSONObject lunarDate = new JSONObject();
            lunarDate.put("id", "birthday_date_lunar");
            lunarDate.put("type", "text");
            // Android's JSONObject.put with a null value removes the key, so a null lunar text
            // leaves this item without textValue.
            lunarDate.put("textValue", lunarStr);
            JSONObject mainText = new JSONObject();
            mainText.put("id", "happy_birthday");
            mainText.put("type", "text");
            mainText.put("textValue", getBirthdayText(aieId, skillParam));
            AppLog.debug(TAG, "assembleCardContentData birthday text=" + getBirthdayText(aieId, skillParam));
            JSONObject background_image = new JSONObject();
            background_image.put("id", "birthday_image");
            background_image.put("type", "local_icon");
            String pkgName = "com.vivo.assistant";
            background_image.put("pkgname", pkgName);
            // The background follows the same split as the layout: 42 for own birthdays and 22 for
            // others.
            String path = isBirthdayToMe(aieId) ? "birthday_42_bg" : "birthday_22_bg";
            background_image.put("resPath", path);
            background_image.put("minResPath", path);
            itemList.put(background_image);
            // The blessings item exists only for own birthdays, and so does its styling in
            // assembleFunctionData.
            if (isBirthdayToMe(aieId)) {
                JSONObject self_blessJsonObject = new JSONObject();
                self_blessJsonObject.put("id", "blessings");
                self_blessJsonObject.put("type", "text");
                String string = context.getString(R.string.birthday_blessings);
                String str = "textValue";
                self_blessJsonObject.put(str, string);
                itemList.put(self_blessJsonObject);
            }
            JSONObject btn_textJsonObject = new JSONObject();
            btn_textJsonObject.put("id", "function_btn");
            btn_textJsonObject.put("type", "text");
            // For own birthdays this text is set, but assembleFunctionData hides the function_btn
            // view.
            btn_textJsonObject.put("textValue", isBirthdayToMe(aieId) ? this.mContext.getString(R.string.xiao_v_birthday_receive_benefits) : this.mContext.getString(R.string.xiao_v_birthday_to_blessing));
            itemList.put(monthDate);
            itemList.put(lunarDate);
            itemList.put(mainText);
            itemList.put(btn_textJsonObject);
            whole.put("dataProtocol", itemList);
        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "assemble card content data error", e);
        }
    }

    /**
     * Writes clickProtocol, a single skill jump on the whole card view. The aieId argument is not
     * read here.
     */
    private void assembleClickData(String aieId, String skillParam, JSONObject whole) {
        try {
            JSONArray itemList = new JSONArray();
            JSONObject component = new JSONObject();
            component.put("id", "birthday_card_view");
            component.put("jumpType", "skill");
            JSONObject jumpInfo = new JSONObject();
            jumpInfo.put("serviceId", "com.vivo.ai.copilot");
            jumpInfo.put("operationId", "dlBirthdayBless");
            JSONObject skillParamObject = new JSONObject();
            // If the parameter is not valid JSON, the error is logged and params stays an empty
            // object. Otherwise the parsed object gains _versionFallbackPolicy = 1.
            if (!TextUtils.isEmpty(skillParam)) {
                try {
                    skillParamObject = new JSONObject(skillParam);
                    skillParamObject.put("_versionFallbackPolicy", 1);
                } catch (Exception e) {
                    AppLog.error(TAG, "assembleClickData paramsObj e:" + e.getMessage());
                }
            }
            jumpInfo.put("params", skillParamObject);
            String str = "cmdJson";
            // The jump info is stored as a JSON string, not as a nested object.
            component.put(str, jumpInfo.toString());
            itemList.put(component);
            whole.put("clickProtocol", itemList);
        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "assemble clickData error", e);
        }
    }

    /**
     * Writes functionProtocol, typeface, size, spacing and visibility operations keyed by the same
     * ids used in dataProtocol.
     */
    private void assembleFunctionData(String aieId, JSONObject whole) {
        try {
            JSONArray itemList = new JSONArray();
            itemList.put(MixTextViewUtils.buildTypefaceOp("birthday_date_gregorian", "sans-serif-semibold"));
            itemList.put(MixTextViewUtils.buildTextSizeOp("birthday_date_gregorian", 10));
            itemList.put(MixTextViewUtils.buildTypefaceOp("birthday_date_lunar", "sans-serif-semibold"));
            itemList.put(MixTextViewUtils.buildTextSizeOp("birthday_date_lunar", 10));
            if (isBirthdayToMe(aieId)) {
                itemList.put(MixTextViewUtils.buildTypefaceOp("happy_birthday", "sans-serif-bold"));
                itemList.put(MixTextViewUtils.buildTextSizeOp("happy_birthday", 17));
                itemList.put(MixTextViewUtils.buildTypefaceOp("blessings", "sans-serif-semibold"));
                itemList.put(MixTextViewUtils.buildTextSizeOp("blessings", 12));
                // Both date lines always get semibold at size 10. Only the main text and the
                // own-birthday items differ by audience.
                itemList.put(MixTextViewUtils.buildLineSpacingOp("blessings", 0.0f, 1.2f));
                // 8 is View.GONE, so the button is removed from the own-birthday card.
                itemList.put(MixTextViewUtils.buildVisibilityOp("function_btn", 8));
            } else {
                itemList.put(MixTextViewUtils.buildTypefaceOp("happy_birthday", "sans-serif-semibold"));
                itemList.put(MixTextViewUtils.buildTextSizeOp("happy_birthday", 14));
            }
            whole.put("functionProtocol", itemList);
            AppLog.error(TAG, "assemble function data Typeface ");
        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "assemble function data error", e);
        }
    }

    /**
     * Parses skillParam, reads uiParams as text and parses it again, then does the same with
     * othersList to get an array of people. Each person replaces mPersonList, and their names are
     * returned joined. Any failure returns "" and leaves mPersonList unchanged.
     */
    public String getNameString(String skillParam) {
        try {
            String uiParams = new JSONObject(skillParam).getString("uiParams");
            String othersList = new JSONObject(uiParams).getString("othersList");
            JSONArray empArray = new JSONArray(othersList);
            ArrayList<BirthdaySceneService.Person> personList = new ArrayList();
            String namesList = "";
            for (int i = 0; i < empArray.length(); i++) {
                JSONObject jsonobject = (JSONObject) empArray.get(i);
                BirthdaySceneService.Person person = new BirthdaySceneService.Person();
                // Each field is cast to String, so a numeric or missing field throws. That aborts
                // the whole parse, not just this person.
                person.setAge((String) jsonobject.get("age"));
                person.setBirthday((String) jsonobject.get("birthday"));
                person.setName((String) jsonobject.get("name"));
                person.setRelation((String) jsonobject.get("relation"));
                personList.add(person);
                // Names are joined with "、". For example, names A, B and C give "A、B、C", and an
                // empty array gives "" together with an empty mPersonList.
                if (i != 0) {
                    namesList = namesList + "、" + person.getName();
                } else {
                    namesList = namesList + person.getName();
                }
            }
            // The list is assigned only after every element has parsed.
            this.mPersonList = personList;
            AppLog.debug(TAG, "getNameString personList" + namesList);
            return namesList;
        } catch (Exception e) {
            AppLog.error(TAG, "getNameString exception:" + e.getMessage());
            return "";
        }
    }

    /**
     * Adds nothing to AbstractTemplate; its only use here is mSuggestionLvTemplate.
     */
    public class BirthdayTemplate extends AbstractTemplate {
    }
}
