/*
 * Turns a food-recommendation payload in JSON into a Bundle that a card renderer can draw, and
 * reports failures through LvExecuteResult codes. wrapperSuggestionTemp is the entry point: when
 * VersionSupportUtils reports new-UI support, it hands off to wrapperNewUiSuggestionTemp, which
 * builds a JSON card from an inflated layout, fills its text views from UiParams and serializes it
 * into the Bundle. Otherwise it assembles the older nested Bundle tree of day and night styled
 * text, rank label, info area and help area. Both paths parse with GsonTool and run
 * isSkillParamsValid first, and tempId 100134 switches sizes, fonts and which rows appear.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.recservice.inflater.VCardInflater;

import java.util.ArrayList;

import app.card4.LayoutMetrics;

import app.util3.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;

public class FoodListTemplate extends AbstractTemplate {
    private static final String TAG = "FoodListTemplate";
    /**
     * Package of the target app, used as the click package and the app icon on the new-UI card;
     * the older path passes the same literal directly.
     */
    private static final String PKG = "com.dianping.v1";
    /**
     * Assigned from the caller's context at the start of every wrapper call, before any helper
     * runs; createViewLayout and updateViewData read it, so it is null if they run before any
     * wrapper call has set it.
     */
    private Context mContext;

    /**
     * 设置element的style
     */
    private JSONObject createViewLayout() {
        // Inflates the card layout resource into JSON, then attaches day, night and minimal-mode
        // images to the location icon and the rank background; the rank background reuses one
        // image for day and night.
        JSONObject layout = VCardInflater.parseLayout(mContext, R.layout.foodlist_22_layout);
        VCardInflater.setImageView(layout, "local_image", R.id.food_list_locate_icon, "foodlist_location");
        VCardInflater.setImageViewNight(layout, "local_image", R.id.food_list_locate_icon, "foodlist_location_night");
        VCardInflater.setImageViewMin(layout, "local_image", R.id.food_list_locate_icon, "foodlist_location_min");
        VCardInflater.setImageView(layout, "local_image", R.id.food_list_rank_bg, "ic_food_list_rank_bg");
        VCardInflater.setImageViewNight(layout, "local_image", R.id.food_list_rank_bg, "ic_food_list_rank_bg");
        VCardInflater.setImageViewMin(layout, "local_image", R.id.food_list_rank_bg, "ic_food_list_rank_bg_min");
        return layout;
    }

    /**
     * 转换为能正常渲染模版的bundle
     * @param tempId  模版id
     * @param template  创建好的模版
     * @return bundle
     */
    private Bundle createViewUi(String tempId, JSONObject template) {
        Bundle result = new Bundle();
        try {
            // optString yields an empty string for a missing key. initView puts clickProtocol
            // last, so it is absent only when an earlier put threw, and the half-built card is
            // then dropped with null instead of being rendered.
            if (TextUtils.isEmpty(template.optString("clickProtocol"))) {
                Logger.warn(TAG, "clickProtocol is null,wrapperTempById return null");
                return null;
            }
            Logger.infoLong(TAG, "whole card data: " + template);
            // The renderer receives the id plus the whole card as a JSON string under cardData.
            result.putString("cardId", tempId);
            result.putString("cardData", template.toString());
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "assemble clockIn card data fail", e);
            return null;
        }
        return result;
    }

    /**
     * 初始化卡片模版
     * @param tempId  模版id
     * @param deeplink 点击跳转链接
     *
     */
    private JSONObject initView(String tempId, String deeplink) {
        JSONObject foodListCard = new JSONObject();
        // A JSONException is only logged, and the partly filled object is still returned;
        // createViewUi catches that case through the missing clickProtocol.
        try {
            foodListCard.put("cardId", tempId);
            foodListCard.put("protocolVersion", 1); //协议版本
            foodListCard.put("layoutProtocol", createViewLayout());
            // Left empty; the visible text is written onto this same object afterwards by
            // updateViewData through VCardInflater.
            foodListCard.put("dataProtocol", new JSONArray());
            foodListCard.put("clickProtocol", setClickEvent(deeplink));
        } catch (JSONException jsonException) {
            Logger.error(TAG, "initView e:" + jsonException.getMessage());
        }
        return foodListCard;
    }

    /**
     * 校验技能参数
     */
    private boolean isSkillParamsValid(FoodListSkillParams skillParams) {
        // Checks run in this order and stop at the first failure: whole payload, skillParams,
        // uiParams, deep link, title, store name, address. For example, uiParams with a title and
        // storeName but no address fails at the last check. storeTag, mark and avePrice are never
        // checked, so later code must cope with null there.
        if (skillParams == null) {
            Logger.debug(TAG, "isSkillParamsValid serviceInfoV5 is null");
            return false;
        }
        FoodListSkillParams.SkillParams info = skillParams.getSkillParams();
        if (info == null) {
            Logger.debug(TAG, "isSkillParamsValid getSkillParams is null");
            return false;
        }
        FoodListSkillParams.UiParams uiParams = skillParams.getUiParams();
        if (uiParams == null) {
            Logger.debug(TAG, "isSkillParamsValid getUiParams is null");
            return false;
        }
        String dp = info.getDp();
        if (TextUtils.isEmpty(dp)) {
            Logger.debug(TAG, "isSkillParamsValid dp invalid");
            return false;
        }
        String title = uiParams.getTitle();
        if (TextUtils.isEmpty(title)) {
            Logger.debug(TAG, "isSkillParamsValid title is null");
            return false;
        }
        String storeName = uiParams.getStoreName();
        if (TextUtils.isEmpty(storeName)) {
            Logger.debug(TAG, "isSkillParamsValid StoreName is null");
            return false;
        }
        String address = uiParams.getAddress();
        if (TextUtils.isEmpty(address)) {
            Logger.debug(TAG, "isSkillParamsValid Address is null");
            return false;
        }
        return true;
    }

    private boolean isTemp22(String tempId) {
        // Only the exact id 100134 selects this variant; in the older path it decides the
        // store-name font size, label layout, info-area rows and card layout type.
        return TextUtils.equals(tempId, "100134");
    }

    /**
     *设置点击处理事件
     * @param deeplink 跳转链接
     * @return  点击事件
     */
    private JSONArray setClickEvent(String deeplink) throws JSONException {
        JSONArray clickProtocol = new JSONArray();
        // A single entry bound to the view id rootView opens the deep link with PKG as the
        // package.
        JSONObject click = new JSONObject();
        click.put("id", "rootView");
        click.put("jumpType", "deeplink");
        click.put("url", deeplink);
        click.put("pkgName", PKG);
        clickProtocol.put(click);
        return clickProtocol;
    }

    /**
     * element添加更新数据
     * @param fillTemp  模版
     */
    private void updateViewData(Context context, JSONObject fillTemp, FoodListSkillParams skillParams) {
        // uiParams is non-null here because the caller validates first. The title row reads
        // mContext while the area line reads context; they are the same object because the wrapper
        // assigns one from the other just before.
        FoodListSkillParams.UiParams uiParams = skillParams.getUiParams();
        VCardInflater.setViewContent(fillTemp, "text", R.id.food_list_title, mContext.getString(R.string.restaurant_recommend));
        // Formats the title and storeTag into one area line; storeTag, like mark and avePrice
        // below, is unchecked and may be null.
        VCardInflater.setViewContent(fillTemp, "text", R.id.food_list_area, context.getString(R.string.restaurant_area_and_rank, uiParams.getTitle(),
                uiParams.getStoreTag()));
        VCardInflater.setViewContent(fillTemp, "text", R.id.food_list_name, uiParams.getStoreName());
        VCardInflater.setViewContent(fillTemp, "text", R.id.food_list_rank, uiParams.getMark());
        VCardInflater.setViewContent(fillTemp, "text", R.id.food_list_price, uiParams.getAvePrice());
        VCardInflater.setViewContent(fillTemp, "text", R.id.food_list_locate, uiParams.getAddress());
        VCardInflater.setViewContent(fillTemp, "app_icon", R.id.food_list_icon, PKG);
    }

    public Bundle wrapperNewUiSuggestionTemp(Context context, String tempId, String data, LvExecuteResult executeResult) {
        // Id 100133 is refused before any parsing with code 621 and Bundle.EMPTY, which callers
        // can tell apart from the null returned for invalid params with code 607.
        if (TextUtils.equals(tempId, "100133")) {
            executeResult.update(621, "service taken down");
            return Bundle.EMPTY;
        }
        mContext = context;
        // A null result from GsonTool is caught by isSkillParamsValid, which returns false for it.
        FoodListSkillParams skillParams = GsonTool.fromJson(data, FoodListSkillParams.class);
        if (!isSkillParamsValid(skillParams)) {
            Logger.debug(TAG, "wrapperSuggestionTemp foodListData is null");
            executeResult.update(607, "skill params is invalid");
            return null;
        }

        // 初始化模版
        JSONObject fillTemp = initView(tempId, skillParams.getSkillParams().getDp());
        // 更新展示内容
        updateViewData(context, fillTemp, skillParams);

        // Can still be null when the card lost its clickProtocol.
        return createViewUi(tempId, fillTemp);
    }

    public Bundle wrapperSuggestionTemp(Context context, String tempId, String data, LvExecuteResult executeResult,
                                        String apiVersion) {
        // The 100133 refusal lives only in the new-UI method, so on this older path that id is
        // built like any other id that is not 100134.
        if (VersionSupportUtils.supportsNewUi(context, apiVersion)) {
            return wrapperNewUiSuggestionTemp(context, tempId, data, executeResult);
        }
        mContext = context;
        final String headTitle = context.getString(R.string.suggestion_foodrecommend_title);
        FoodListSkillParams skillParams = GsonTool.fromJson(data, FoodListSkillParams.class); //还原接口入参
        if (!isSkillParamsValid(skillParams)) {
            Logger.debug(TAG, "wrapperSuggestionTemp foodListData is null");
            executeResult.update(607, "skill params is invalid");
            return null;
        }

        String title = skillParams.getUiParams().getTitle();
        // storeTag is not validated and goes straight into the format string.
        String restaurantRank = String.format(context.getString(R.string.suggetion_foodlist_rank_number), skillParams.getUiParams().getStoreTag());
        String storeName = skillParams.getUiParams().getStoreName();
        // A missing mark becomes an empty string because storeScore is later passed to indexOf and
        // length, which would throw on null.
        String storeScore = skillParams.getUiParams().getMark() == null ? "" : skillParams.getUiParams().getMark();
        String storePrice = skillParams.getUiParams().getAvePrice();
        String location = skillParams.getUiParams().getAddress();

        // Every text gets a day and a night variant that differ only in color; the head title size
        // comes from textLengthForLocale, the store name uses 14 for 100134, and the other texts
        // use 10.
        CharSequence headTitleDayData = AbstractTemplate.setSpecialFont(headTitle, context.getColor(R.color.black)
                , TextWidgetBundles.textLengthForLocale());
        CharSequence titleDayData = AbstractTemplate.setSpecialFont(title, context.getColor(R.color.dianping_score_ranking_list_color),
                10);
        CharSequence restaurantRankDayData = AbstractTemplate.setSpecialFont(restaurantRank, context.getColor(R.color.dianping_label_content_color),
                10);
        CharSequence storeNameDayData = AbstractTemplate.setSpecialFont(storeName, context.getColor(R.color.black),
                isTemp22(tempId) ? 14 : 10);
        // Score and average price share one styled sequence, given the score color plus a day or
        // night base color.
        CharSequence storeScoreDayData = setDianpingFont(storeScore, storePrice, context.getColor(R.color.dianping_score_color),
                context.getColor(R.color.black), 10);
        CharSequence locationDayData = AbstractTemplate.setSpecialFont(location, context.getColor(R.color.dianping_help_area_color),
                10);

        CharSequence headTitleNightData = AbstractTemplate.setSpecialFont(headTitle, context.getColor(R.color.white)
                , TextWidgetBundles.textLengthForLocale());
        CharSequence titleNightData = AbstractTemplate.setSpecialFont(title, context.getColor(R.color.white_60),
                10);
        CharSequence restaurantRankNightData = AbstractTemplate.setSpecialFont(restaurantRank, context.getColor(R.color.white),
                10);
        CharSequence storeNameNightData = AbstractTemplate.setSpecialFont(storeName, context.getColor(R.color.white),
                isTemp22(tempId) ? 14 : 10);
        CharSequence storeScoreNightData = setDianpingFont(storeScore, storePrice, context.getColor(R.color.dianping_score_color),
                context.getColor(R.color.white), 10);
        CharSequence locationNightData = AbstractTemplate.setSpecialFont(location, context.getColor(R.color.white_60),
                10);

        Bundle titleRowFeature = TextWidgetBundles.twoLineTextLayout();

        Bundle secondRowFeature;
        // Variant 100134 uses label layout 1, and every other id uses label layout 2.
        if (isTemp22(tempId)) {
            secondRowFeature = AbstractTemplate.getLabelLayout(1);
        } else {
            secondRowFeature = AbstractTemplate.getLabelLayout(2);
        }
        // The rank label pairs its day and night text with matching day and night background
        // colors. It is always attached to the title row, and attached to the store-name row only
        // when the id is not 100134.
        Bundle restaurantRankBundleData = AbstractTemplate.getLabelData(restaurantRankDayData, null, "sans-serif-medium", restaurantRankNightData,
                context.getColor(R.color.dianping_label_bg_color),context.getColor(R.color.foodlist_ranknumber_bg_night));
        // Used only by the 100134 branch as the first info-area layout; the other branch builds an
        // identical bundle as its store-name layout instead.
        Bundle storeNameParent = AbstractTemplate.getTextWidgetLayout(5, 0, 0, false, 0, secondRowFeature, 1);
        Bundle storeNameFeatureBundle = isTemp22(tempId) ? TextWidgetBundles.defaultTextLayout()//默认布局
                : AbstractTemplate.getTextWidgetLayout(5, 0, 0, false, 0, secondRowFeature, 1);
        Bundle storeScoreFeatureBundle = TextWidgetBundles.defaultTextLayout();//默认布局

        Bundle titleData = getTextWidgetLayoutData(titleDayData, titleNightData, -1, null,
                restaurantRankBundleData, null, "sans-serif");
        Bundle storeNameData = getTextWidgetLayoutData(storeNameDayData, storeNameNightData, -1, null,
                isTemp22(tempId) ? null : restaurantRankBundleData, null, isTemp22(tempId) ? "sans-serif-semibold" : "sans-serif-medium");
        Logger.debug(TAG, "storeScore:" + storeScore);
        ArrayList<Integer> startLists = new ArrayList<>();
        ArrayList<Integer> endLists = new ArrayList<>();
        startLists.add(String.valueOf(storeScoreDayData).indexOf(storeScore) + storeScore.length());
        endLists.add(String.valueOf(storeScoreDayData).length());
        // Built for both branches but placed only in the 100134 info area.
        Bundle storeScoreData = getTextWidgetLayoutData(storeScoreDayData, storeScoreNightData, -1, null,
               null, null, "sans-serif","V2");
        // The location text carries a location icon with day, night and minimal-mode images.
        Bundle locationData = getTextWidgetLayoutData(locationDayData, locationNightData, 2,
                ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "foodlist_location", "foodlist_location_night", "foodlist_location_min",
                null), null, null, "sans-serif");

        // Built as the help-area layout for both branches, but only the 100134 branch supplies
        // help-area data, filled with the location row.
        Bundle helpAreaTemp = getHelpAreaLayoutTemp01(1, AbstractTemplate.getTextWidgetLayout(2, 0, 0, false, 0, null, 1), null);

        // Layout for the location row, used only in the branch for ids other than 100134.
        LayoutMetrics layout = new LayoutMetrics();
        layout.setWidth(2);
        layout.setHeight(0);
        layout.setMarginTop(0);
        Bundle locationFeatureBundle = TextWidgetBundles.textWidgetLayout(layout);

        Bundle titleDescriptor = AbstractTemplate.getTextWidgetLayoutData(headTitleDayData, headTitleNightData, 1, ImageDataBuilder.createAppIconImageData("com.dianping.v1",null), null, null, "sans-serif-medium");

        Bundle infoData = null;
        Bundle infoFeatre = null;
        Bundle totalDescriptor = null;
        Bundle totalData = null;
        // For 100134, the info area shows title, store name and score, and location moves to the
        // help area. Otherwise it shows only store name and location, so the title and score data
        // are built but not shown.
        if(isTemp22(tempId)){
            infoData = InfoAreaBuilder.createInfoAreaData(titleData, storeNameData, storeScoreData);
            infoFeatre = InfoAreaBuilder.createInfoAreaLayout(3, storeNameParent, storeNameFeatureBundle, storeScoreFeatureBundle);// 第二行信息区
            totalDescriptor = AbstractTemplate.getTotalTempLayout(titleRowFeature, null, infoFeatre, helpAreaTemp, null);// 卡片整体信息
            totalData = AbstractTemplate.getTotalTempData(titleDescriptor, null, infoData, AbstractTemplate.getHelpAreaDataTemp01(locationData, null, null), null);// 最终使用
        }else{
            infoData = InfoAreaBuilder.createInfoAreaData(storeNameData, locationData, null);
            infoFeatre = InfoAreaBuilder.createInfoAreaLayout(2, storeNameFeatureBundle, locationFeatureBundle, null);// 第二行信息区
            totalDescriptor = AbstractTemplate.getTotalTempLayout(titleRowFeature, null, infoFeatre, helpAreaTemp, null);// 卡片整体信息
            totalData = AbstractTemplate.getTotalTempData(titleDescriptor, null, infoData, null, null);// 最终使用
        }

        // The card layout type is 2 for 100134 and 3 otherwise, and a tap opens the validated deep
        // link in the target app.
        return ObrivikCardBundle.buildCardWithLayout(isTemp22(tempId) ? 2 : 3, 1, totalDescriptor, totalData,
                ClickDataBuilder.createDeeplink(skillParams.getSkillParams().getDp(), "com.dianping.v1", true, true), null);
    }

}
