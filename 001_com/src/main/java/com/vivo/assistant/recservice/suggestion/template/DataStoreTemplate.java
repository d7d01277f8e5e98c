/*
 * Builds the card Bundles for a data-store suggestion. wrapperSuggestionTemp assembles a full
 * header, info-area and button-area layout together with its matching data, while
 * wrapperSuggestionFixedTemp produces a flat key/value bundle for a fixed slot. Both entry points
 * match the mode string against two four-entry ID lists and a few literal IDs to pick the wording,
 * the optional second and third lines, the buy button and the background images. Each styled line
 * is built twice, with day colors and then with night colors, and the pair is handed to
 * getTextWidgetLayoutData. The entry points store the given Context in mContext before any helper
 * runs, because every private helper reads colors and strings through that field.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;

import app.log3.JoviLog;

import card.bundle.CapsuleBtnBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.FuncAreaBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;

/**
 * The only mutable field is mContext, and each public call overwrites it before any helper uses
 * it, so a helper reached without a prior public call would hit a null context.
 */
public class DataStoreTemplate extends AbstractTemplate {
    private static final String TAG = "DataStoreTemplate";
    private Context mContext;

    /**
     * Modes in this list get the 10-size main text, the medium main typeface and card type 3.
     * getMainSpan picks the same main text for each ID as for the entry at the same position in
     * mTemp22List.
     */
    private final ArrayList<String> mTemp21List = new ArrayList<>(Arrays.asList("100265", "100267", "100269", "100271"));
    /**
     * Only modes in this list are accepted by wrapperSuggestionFixedTemp and give card type 2.
     * Every ID for which getTemplate2x2BtnName returns a buy label is in this list, so Temp21
     * modes never show a button.
     */
    private final ArrayList<String> mTemp22List = new ArrayList<>(Arrays.asList("100266", "100268", "100270", "100272"));

    public Bundle wrapperSuggestionFixedTemp(Context context, String mode, DataStoreParams allParams, LvExecuteResult result) {
        // Any mode outside mTemp22List, including null or empty, is rejected: the result is marked
        // with code 621 and an empty bundle is returned, so no card is built.
        if (!isTemp22(mode)) {
            JoviLog.debug(TAG, "wrapperSuggestionFixedTemp is not support new UI.");
            result.update(621, "service taken down");
            return Bundle.EMPTY;
        }
        // Must be set before getFixedDataBundle runs, since that helper and everything it calls
        // read strings through mContext.
        mContext = context;
        JoviLog.debug(TAG, "wrapperSuggestionFixedTemp aieId:" + mode + " allParams=" + allParams);
        // TextUtils.isEmpty also catches a null deeplink, so both null and "" fall back to the
        // roaming home link.
        String deeplink = TextUtils.isEmpty(allParams.skillParams.deeplink) ? "vivoroaming://home" : allParams.skillParams.deeplink;
        // The same click bundle fills both click slots of the card event passed to
        // buildCardWithData below.
        Bundle clickBundle = ClickDataBuilder.createDeeplink(deeplink, "com.mobile.iroaming", true, false);
        return ObrivikCardBundle.buildCardWithData(101, 1,
                getFixedDataBundle(mode, allParams.getUiParams()),
                ObrivikCardBundle.buildClickEventBundle(clickBundle, clickBundle));
    }

    public Bundle wrapperSuggestionTemp(Context context, String mode, DataStoreParams allParams) {
        mContext = context;

        // The title is rendered twice, in black for the day variant and in white for the night
        // variant, both at the locale-dependent length from TextWidgetBundles.
        String title = context.getString(R.string.data_store);
        CharSequence titleBold = setSpecialFont(title, context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale());
        CharSequence titleLight = setSpecialFont(title, context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale());
        Bundle headerLayout = TextWidgetBundles.twoLineTextLayout();
        // Day and night title variants are passed in that order, the same order every
        // getTextWidgetLayoutData call here uses.
        Bundle headerData = getTextWidgetLayoutData(titleBold, titleLight, 1, ImageDataBuilder.createAppIconImageData("com.mobile.iroaming", null),
                null, null,
                "sans-serif-medium");

        // Temp21 modes use the medium typeface for the main line; every other mode, including
        // Temp22 modes and unknown IDs, uses semibold.
        String typeface = mTemp21List.contains(mode) ? "sans-serif-medium" : "sans-serif-semibold";
        Bundle mainLayout2x2 = TextWidgetBundles.defaultTextLayout();
        Bundle mainData = getTextWidgetLayoutData(getMainSpan(mode, allParams.getUiParams(), false), getMainSpan(mode, allParams.getUiParams(), true), -1, null, null, null,
                typeface);
        // A layout is created for the second and third lines only when their data exists, so
        // createInfoAreaLayout and createInfoAreaData always receive matching null or non-null
        // slots.
        Bundle subSpan = getSubSpan(mode, allParams.getUiParams());
        Bundle subLayout2x2 = subSpan != null ? TextWidgetBundles.defaultTextLayout() : null;
        Bundle thirdSpan = getThirdSpan(mode, allParams.getUiParams());
        Bundle thirdLayout2x2 = thirdSpan != null ? TextWidgetBundles.defaultTextLayout() : null;

        Bundle infoAreaLayout2x2 = InfoAreaBuilder.createInfoAreaLayout(2, mainLayout2x2, subLayout2x2, thirdLayout2x2);

        // The button-area layout and data are computed separately, so whether the button appears
        // depends on both getFucLayout and getFucData.
        Bundle layout2x2 = getTotalTempLayout(headerLayout, null, infoAreaLayout2x2, null, getFucLayout(mode, allParams.uiParams, allParams.skillParams));
        Bundle data2x2 = getTotalTempData(headerData, null, InfoAreaBuilder.createInfoAreaData(mainData, subSpan, thirdSpan),
                null, getFucData(mode, allParams.uiParams, allParams.skillParams));

        String deeplink = TextUtils.isEmpty(allParams.skillParams.deeplink) ? "vivoroaming://home" : allParams.skillParams.deeplink;
        Bundle clickBundle = ClickDataBuilder.createDeeplink(deeplink, "com.mobile.iroaming", true, false);

        // Background images are attached only when isShowImg is true (100268 or 100270 with at
        // least one order). The names are resolved against this app's own package, and
        // getNormalImg is called twice, once as the gate and once as the argument.
        Bundle extra = !TextUtils.isEmpty(getNormalImg(mode, allParams.uiParams)) ? ImageDataBuilder.createDrawableDataWithMinimalist(mContext.getPackageName(),
                getNormalImg(mode, allParams.uiParams), getDarkImg(mode, allParams.uiParams),
                getMinImg(mode, allParams.uiParams), null) : null;

        // Card type is 2 for Temp22 modes and 3 for everything else, including IDs in neither
        // list.
        int temp = isTemp22(mode) ? 2 : 3;
        return ObrivikCardBundle.buildCardWithLayout(temp, 1, layout2x2, data2x2, clickBundle, extra);
    }

    private Bundle getFucData(String mode, DataStoreUiParams uiParams, DataStoreSkillParams skillParams) {
        String btnName = getTemplate2x2BtnName(mode, uiParams);
        JoviLog.debug(TAG, "btnName: " + btnName + " aieId " + mode);
        // Unlike the card-wide click, the button has no fallback link, so an empty skill deeplink
        // removes the button data even when a button name exists.
        if (TextUtils.isEmpty(btnName) || TextUtils.isEmpty(skillParams.deeplink)) {
            return null;
        }
        ArrayList<Bundle> capsBtnList = new ArrayList<>();
        Bundle clickBundle = ClickDataBuilder.createDeeplink(skillParams.deeplink, "com.mobile.iroaming", true, false);
        // The button text is passed twice, once per day/night slot, together with the blue day and
        // night button colors.
        capsBtnList.add(CapsuleBtnBundle.buildCapsuleBtnBundle(btnName, btnName, mContext.getColor(R.color.data_store_blue_color),
                                    mContext.getColor(R.color.data_store_blue_btn_night), "sans-serif-medium", clickBundle));
        return FuncAreaBuilder.createFuncAreaData(capsBtnList);
    }

    private Bundle getFucLayout(String mode, DataStoreUiParams uiParams, DataStoreSkillParams skillParams) {
        String btnName = getTemplate2x2BtnName(mode, uiParams);
        // The layout depends only on the button name; the deeplink check happens in getFucData
        // alone.
        if (TextUtils.isEmpty(btnName)) {
            return null;
        }
        ArrayList<Bundle> capsBtnList = new ArrayList<>();
        capsBtnList.add(CapsuleBtnBundle.buildCapsuleLayoutBundle(2));
        return FuncAreaBuilder.createFuncAreaLayout(1, capsBtnList);
    }

    // 低价
    private CharSequence getLowPriceSpan(String areaDisplayName, float miniPrice,
                                              boolean isNightMode, boolean isBigScreen) {
        // An empty area name or a non-positive price yields "", which getSubSpan treats as "no
        // second line" and getSubContent passes on as empty text.
        if (TextUtils.isEmpty(areaDisplayName) || miniPrice <= 0) {
            return "";
        }
        // Night mode replaces both the grey text color and the price color; the big-screen flag
        // only switches the price between plain black/white and the blue accent.
        int normalColorId = mContext.getColor(R.color.black_40_color);
        if (isNightMode) {
            normalColorId = mContext.getColor(R.color.white_65_color);
        }

        int priceColorId = mContext.getColor(isBigScreen ? R.color.black : R.color.data_store_blue_color);
        if (isNightMode) {
            priceColorId = mContext.getColor(isBigScreen ? R.color.white : R.color.data_store_blue_tv_night);
        }

        // The cast binds before the division, so the float is truncated to an int first and then
        // divided by 100 with integer division. For example, 2599.0 becomes 2599 and then 25, so
        // any remainder below 100 is dropped.
        int miniPriceInt = (int) miniPrice / 100;
        String lowPriceText = areaDisplayName + mContext.getString(R.string.data_store_RMB_symbol) + miniPriceInt + mContext.getString(R.string.data_store_RMB);
        Spannable lowPriceSpan = new SpannableStringBuilder(lowPriceText);
        ForegroundColorSpan normalSpan = new ForegroundColorSpan(normalColorId);
        ForegroundColorSpan normalSpan1 = new ForegroundColorSpan(normalColorId);
        ForegroundColorSpan priceSpan = new ForegroundColorSpan(priceColorId);
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(10, true);
        // 加粗
        StyleSpan style = new StyleSpan(Typeface.BOLD);
        // Ranges are computed from the area-name length and the digit count plus one character.
        // With "Japan" and 25, the price span covers [5, 8), which is the symbol and both digits
        // only when the symbol string is a single character.
        lowPriceSpan.setSpan(normalSpan, 0,  areaDisplayName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        lowPriceSpan.setSpan(priceSpan, areaDisplayName.length(), areaDisplayName.length()+ String.valueOf(miniPriceInt).length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        lowPriceSpan.setSpan(normalSpan1, areaDisplayName.length()+ String.valueOf(miniPriceInt).length() + 1, lowPriceText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The 10dip size applies to the whole line; the bold style below covers only the
        // symbol-and-price range.
        lowPriceSpan.setSpan(textSizeSpan, 0, lowPriceText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        lowPriceSpan.setSpan(style, areaDisplayName.length(), areaDisplayName.length()+ String.valueOf(miniPriceInt).length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return lowPriceSpan;
    }

    // 订单高亮
    private CharSequence getOrderSpan(int ordernum, String areaDisplayName,
                                           boolean isNightMode, boolean isBigScreen) {
        // Zero or negative order counts and an empty area name give "", so the caller drops the
        // line.
        if (ordernum <= 0 || TextUtils.isEmpty(areaDisplayName)) {
            return "";
        }
        int normalColorId = mContext.getColor(R.color.black_40_color);
        if (isNightMode) {
            normalColorId = mContext.getColor(R.color.white_65_color);
        }

        int highlightColorId = mContext.getColor(isBigScreen ? R.color.black : R.color.data_store_blue_color);
        if (isNightMode) {
            highlightColorId = mContext.getColor(isBigScreen ? R.color.white : R.color.data_store_blue_tv_night);
        }
        String ordernumStr = String.valueOf(ordernum);
        // The count leads the text, so the highlight and bold ranges both run from 0 to the number
        // of digits in the count.
        String orderText = ordernumStr + mContext.getString(R.string.data_store_order) + areaDisplayName;
        Spannable orderSpan = new SpannableStringBuilder(orderText);
        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(highlightColorId);
        ForegroundColorSpan normalSpan = new ForegroundColorSpan(normalColorId);
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(10, true);
        // 加粗
        StyleSpan style = new StyleSpan(Typeface.BOLD);
        orderSpan.setSpan(highlightSpan, 0, ordernumStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        orderSpan.setSpan(normalSpan, ordernumStr.length(), orderText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        orderSpan.setSpan(textSizeSpan, 0, orderText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        orderSpan.setSpan(style, 0, ordernumStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return orderSpan;
    }

    // 日/小时
    private CharSequence getRemainTimeColorSpan(long timeRemaining,
                                                     boolean isNightMode, boolean isBigScreen) {
        // The day/night and big-screen color choice here matches getLowPriceSpan and getOrderSpan.
        int normalColorId = mContext.getColor(R.color.black_40_color);
        if (isNightMode) {
            normalColorId = mContext.getColor(R.color.white_65_color);
        }

        int highlightColorId = mContext.getColor(isBigScreen ? R.color.black : R.color.data_store_blue_color);
        if (isNightMode) {
            highlightColorId = mContext.getColor(isBigScreen ? R.color.white : R.color.data_store_blue_tv_night);
        }

        // timeRemaining is broken down as seconds. For example, 93784 gives day 1 (93784 / 86400),
        // hour 2 (26 % 24) and min 3 (1563 % 60).
        int hour = getRemainHour(timeRemaining);
        int day = getRemainDay(timeRemaining);
        int min = getRemainMin(timeRemaining);
        String firstTimeStr = "";
        String firstUnitStr = "";
        String secondTimeStr = "";
        String secondUnitStr = "";
        // At most two units are shown, and the largest non-zero one comes first: days with hours,
        // or hours with minutes. Minutes are therefore never shown once a day is reached, so 93784
        // reads as 1 day 2 hours.
        if (day > 0) {
            firstTimeStr = String.valueOf(day);
            firstUnitStr =  mContext.getString(R.string.data_store_service_day);
            if (hour > 0) {
                secondTimeStr = String.valueOf(hour);
                secondUnitStr = mContext.getString(R.string.data_store_service_hour);
            }
        } else if (hour > 0) {
            firstTimeStr = String.valueOf(hour);
            firstUnitStr = mContext.getString(R.string.data_store_service_hour);
            if (min > 0) {
                secondTimeStr = String.valueOf(min);
                secondUnitStr = mContext.getString(R.string.data_store_service_min);
            }
        } else {
            // With less than an hour left, only minutes are shown, so 45 seconds or any negative
            // value reads as 0 minutes.
            firstTimeStr = String.valueOf(min);
            firstUnitStr = mContext.getString(R.string.data_store_service_min);
        }
        String remainStr = mContext.getString(R.string.data_store_remain_service);
        String serviceTimeText = remainStr;
        // The second pair is appended only when its number is non-zero; for example, exactly 7200
        // seconds gives hours only.
        if (!TextUtils.isEmpty(secondTimeStr)) {
            serviceTimeText += (firstTimeStr + firstUnitStr + secondTimeStr +secondUnitStr);
        } else {
            serviceTimeText += (firstTimeStr + firstUnitStr);
        }

        Spannable timeSpan = new SpannableStringBuilder(serviceTimeText);
        // 加粗
        StyleSpan style = new StyleSpan(Typeface.BOLD);
        // Segments are laid out in text order: the "remain" label in grey, the first number
        // highlighted and bold, then its unit in grey. Each offset is the sum of the lengths of
        // the strings before it.
        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(normalColorId);
        ForegroundColorSpan normalSpan = new ForegroundColorSpan(normalColorId);
        ForegroundColorSpan secSpan = new ForegroundColorSpan(highlightColorId);
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(10, true);
        timeSpan.setSpan(highlightSpan, 0, remainStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        timeSpan.setSpan(secSpan, remainStr.length(), remainStr.length() + firstTimeStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        timeSpan.setSpan(normalSpan, remainStr.length() + firstTimeStr.length(), remainStr.length() + firstTimeStr.length() + firstUnitStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        timeSpan.setSpan(style, remainStr.length(), remainStr.length() + firstTimeStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The second number and its unit get the same highlight/bold and grey treatment. The grey
        // span runs to the end of the text, so it covers the second unit.
        if (!TextUtils.isEmpty(secondTimeStr)) {
            ForegroundColorSpan highlightSpanSec = new ForegroundColorSpan(normalColorId);
            ForegroundColorSpan secSpanSec = new ForegroundColorSpan(highlightColorId);
            StyleSpan styleSec = new StyleSpan(Typeface.BOLD);
            timeSpan.setSpan(secSpanSec, remainStr.length() + firstTimeStr.length() + firstUnitStr.length(), remainStr.length() + firstTimeStr.length() + firstUnitStr.length() + secondTimeStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            timeSpan.setSpan(highlightSpanSec, remainStr.length() + firstTimeStr.length() + firstUnitStr.length() + secondTimeStr.length(), serviceTimeText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            timeSpan.setSpan(styleSec, remainStr.length() + firstTimeStr.length() + firstUnitStr.length(), remainStr.length() + firstTimeStr.length() + firstUnitStr.length() + secondTimeStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        timeSpan.setSpan(textSizeSpan, 0, serviceTimeText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return timeSpan;
    }

    /**
     * Builds exactly the same characters as getRemainTimeColorSpan, but the whole line is one grey
     * color with no bold. That is why getSubContent can flatten either variant to the same string.
     */
    private CharSequence getRemainTimeSpan(long timeRemaining, boolean isNightMode) {
        int highlightColorId = mContext.getColor(R.color.black_40_color);
        if (isNightMode) {
            highlightColorId = mContext.getColor(R.color.white_65_color);
        }

        int hour = getRemainHour(timeRemaining);
        int day = getRemainDay(timeRemaining);
        int min = getRemainMin(timeRemaining);
        String firstTimeStr = "";
        String firstUnitStr = "";
        String secondTimeStr = "";
        String secondUnitStr = "";
        if (day > 0) {
            firstTimeStr = String.valueOf(day);
            firstUnitStr =  mContext.getString(R.string.data_store_service_day);
            if (hour > 0) {
                secondTimeStr = String.valueOf(hour);
                secondUnitStr = mContext.getString(R.string.data_store_service_hour);
            }
        } else if (hour > 0) {
            firstTimeStr = String.valueOf(hour);
            firstUnitStr = mContext.getString(R.string.data_store_service_hour);
            if (min > 0) {
                secondTimeStr = String.valueOf(min);
                secondUnitStr = mContext.getString(R.string.data_store_service_min);
            }
        } else {
            firstTimeStr = String.valueOf(min);
            firstUnitStr = mContext.getString(R.string.data_store_service_min);
        }
        String remainStr = mContext.getString(R.string.data_store_remain_service);
        String serviceTimeText = remainStr;
        if (!TextUtils.isEmpty(secondTimeStr)) {
            serviceTimeText += (firstTimeStr + firstUnitStr + secondTimeStr +secondUnitStr);
        } else {
            serviceTimeText += (firstTimeStr + firstUnitStr);
        }

        Spannable timeSpan = new SpannableStringBuilder(serviceTimeText);
        ForegroundColorSpan normalSpan = new ForegroundColorSpan(highlightColorId);
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(10, true);
        timeSpan.setSpan(normalSpan, 0, serviceTimeText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        timeSpan.setSpan(textSizeSpan, 0, serviceTimeText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return timeSpan;
    }

    /**
     * Returns the hour within the current day (0–23); anything under one hour gives 0.
     */
    private int getRemainHour(long timeRemaining) {
        int hour = 0;
        if (timeRemaining < 3600) {
            return hour;
        }
        hour = (int) (timeRemaining / 3600) % 24;
        return hour;
    }


    /**
     * Returns whole days; anything under 86400 seconds gives 0.
     */
    private int getRemainDay(long timeRemaining) {
        int day = 0;
        if (timeRemaining < 24 * 3600) {
            return day;
        }
        day = (int) timeRemaining / (24 * 3600);
        return day;
    }

    /**
     * Returns the minute within the current hour (0–59); anything under 60 seconds gives 0.
     */
    private int getRemainMin(long timeRemaining) {
        int min = 0;
        if (timeRemaining < 60) {
            return min;
        }
        min = (int) (timeRemaining / 60) % 60;
        return min;
    }

    // 剩余数据
    private CharSequence getRemainDataColorSpan(int remainData, boolean isNightMode, boolean isBigScreen) {
        int normalColorId = mContext.getColor(R.color.black_40_color);
        if (isNightMode) {
            normalColorId = mContext.getColor(R.color.white_65_color);
        }

        int highlightColorId = mContext.getColor(isBigScreen ? R.color.black : R.color.data_store_blue_color);
        if (isNightMode) {
            highlightColorId = mContext.getColor(isBigScreen ? R.color.white : R.color.data_store_blue_tv_night);
        }
        // The label stays grey, and the formatted amount is highlighted and bold from the end of
        // the label to the end of the text.
        String remainDataStr = getRemainDataStr(remainData);
        String remainLabel = mContext.getString(R.string.data_store_remain_data);
        String remainAreaStrText = remainLabel + remainDataStr;
        Spannable remainDataSpan = new SpannableStringBuilder(remainAreaStrText);
        ForegroundColorSpan normalSpan = new ForegroundColorSpan(normalColorId);
        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(highlightColorId);
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(10, true);
        // 加粗
        StyleSpan style = new StyleSpan(Typeface.BOLD);
        remainDataSpan.setSpan(normalSpan, 0, remainLabel.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        remainDataSpan.setSpan(highlightSpan, remainLabel.length(), remainAreaStrText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        remainDataSpan.setSpan(textSizeSpan, 0, remainAreaStrText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        remainDataSpan.setSpan(style, remainLabel.length(), remainAreaStrText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return remainDataSpan;
    }

    /**
     * Same text as getRemainDataColorSpan, drawn entirely in the grey color with no bold.
     */
    private CharSequence getRemainDataSpan(int remainData, boolean isNightMode) {
        int normalColorId = mContext.getColor(R.color.black_40_color);
        if (isNightMode) {
            normalColorId = mContext.getColor(R.color.white_65_color);
        }
        String remainDataStr = getRemainDataStr(remainData);
        String remainAreaStrText = mContext.getString(R.string.data_store_remain_data) + remainDataStr;
        Spannable remainDataSpan = new SpannableStringBuilder(remainAreaStrText);
        ForegroundColorSpan normalSpan = new ForegroundColorSpan(normalColorId);
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(10, true);
        remainDataSpan.setSpan(normalSpan, 0, remainAreaStrText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        remainDataSpan.setSpan(textSizeSpan, 0, remainAreaStrText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return remainDataSpan;
    }

    /**
     * Negative amounts return "", and zero gives "0MB". The rest are shown as whole MB below 1024,
     * or else converted to GB with one decimal: 500 gives "500MB", 1536 gives "1.5GB", and 1100
     * (1.0742…) rounds half-up to "1.1GB".
     */
    private String getRemainDataStr(int remainData) {
        if (remainData < 0) {
            return "";
        }
        BigDecimal remain = new BigDecimal(remainData);
        BigDecimal divisor = new BigDecimal("1024");
        try {
            // The result of setScale with scale 0 on an integer-built BigDecimal keeps the value
            // unchanged, so the MB branch prints the plain integer.
            if (remain.compareTo(new BigDecimal("1024")) < 0){
                remain = remain.setScale(0, RoundingMode.HALF_UP);//四舍五入保留整数MB
                return remain.toString() + "MB";
            } else {
                remain = remain.divide(divisor, 1, RoundingMode.HALF_UP);//四舍五入保留一位小数GB
                return remain + "GB";
            }
        } catch (Exception ex) {
            // Any arithmetic failure is logged and turned into "", so the caller still gets a
            // label with no amount instead of an exception.
            JoviLog.error(TAG, "getRemainDataStr exception: " + ex);
            return "";
        }
    }

    private boolean isTemp21(String mode) {
        // Null and empty modes are rejected before the list lookup.
        return !TextUtils.isEmpty(mode) && mTemp21List.contains(mode);
    }

    private boolean isTemp22(String mode) {
        return !TextUtils.isEmpty(mode) && mTemp22List.contains(mode);
    }

    /**
     * Temp21 modes get size 10 and all others get size 14. The color is black for the day variant
     * and white for the night variant, which the caller builds by calling this twice.
     */
    private CharSequence getMainSpan(String mode, DataStoreUiParams uiParams, boolean night) {
        int fontSize = 14;
        if (isTemp21(mode)) {
            fontSize = 10;
        }
        int colorId = mContext.getColor(R.color.black);
        if (night) {
            colorId = mContext.getColor(R.color.white);
        }
        String text;
        // Text choice: 265/266, 267/268 without orders, 098/099 and unknown IDs read "online
        // service"; 267/268 with orders read "ready". 269/270 read "used data" when triggerType is
        // 1 and "used service" otherwise, and 271/272 read "finished".
        if (TextUtils.equals(mode, "100266") || TextUtils.equals(mode, "100265")  ||
                ((TextUtils.equals(mode, "100268") || TextUtils.equals(mode, "100267")) && uiParams.orderNum <= 0) ||
                TextUtils.equals(mode, "100099") || TextUtils.equals(mode, "100098")) {
            text = mContext.getString(R.string.data_store_online_service);
        } else if ((TextUtils.equals(mode, "100268") || TextUtils.equals(mode, "100267")) && uiParams.orderNum > 0) {
            text = mContext.getString(R.string.data_store_ready);
        } else if (TextUtils.equals(mode, "100270") || TextUtils.equals(mode, "100269")) {
            if (uiParams.triggerType == 1) {
                text = mContext.getString(R.string.data_store_used_data);
            } else {
                text = mContext.getString(R.string.data_store_used_service);
            }
        } else if (TextUtils.equals(mode, "100271") || TextUtils.equals(mode, "100272") ) {
            text = mContext.getString(R.string.data_store_finish);
        } else {
            text = mContext.getString(R.string.data_store_online_service);
        }
        return setSpecialFont(text, colorId, fontSize);
    }

    /**
     * Picks the second line from the mode: the low-price line for 265/266, 271/272 and 267/268
     * without orders; the order-count line for 267/268 with orders; a remaining-time or
     * remaining-data line for 269/270. Every other mode gets null.
     */
    private Bundle getSubSpan(String mode, DataStoreUiParams uiParams) {
        if (TextUtils.equals(mode, "100265") || TextUtils.equals(mode, "100266") ||
                ((TextUtils.equals(mode, "100267") || TextUtils.equals(mode, "100268")) && uiParams.orderNum <= 0) ||
                TextUtils.equals(mode, "100271") || TextUtils.equals(mode, "100272")) {
            CharSequence lightData = getLowPriceSpan(uiParams.areaDisplayName, uiParams.miniPrice, false, false);
            // An empty day variant means the inputs failed the span builder's checks, so the line
            // is dropped instead of showing blank text.
            if (TextUtils.isEmpty(lightData)) {
                return null;
            }
            return getTextWidgetLayoutData(lightData,
                    getLowPriceSpan(uiParams.areaDisplayName, uiParams.miniPrice, true, false), -1, null, null, null, "sans-serif", "V2");
        } else if ((TextUtils.equals(mode, "100267") || TextUtils.equals(mode, "100268")) && uiParams.orderNum > 0) {
            CharSequence lightData = getOrderSpan(uiParams.orderNum, uiParams.areaDisplayName, false, false);
            if (TextUtils.isEmpty(lightData)) {
                return null;
            }
            return getTextWidgetLayoutData(lightData,
                    getOrderSpan(uiParams.orderNum, uiParams.areaDisplayName, true, false), -1, null, null, null, "sans-serif", "V2");
        } else if (TextUtils.equals(mode, "100269") || TextUtils.equals(mode, "100270")) {
            // Any triggerType other than 1 shows remaining time in highlight colors for both IDs.
            // With triggerType 1, 100269 shows the highlighted remaining data, while 100270 shows
            // the plain grey remaining time.
            if (TextUtils.equals(mode, "100269")) {
                if (uiParams.triggerType != 1){
                    return getTimeWidgetLayoutData(uiParams);
                }
                CharSequence lightData = getRemainDataColorSpan(uiParams.surplusFlow, false, false);
                if (TextUtils.isEmpty(lightData)) {
                    return null;
                }
                return getTextWidgetLayoutData(lightData,
                        getRemainDataColorSpan(uiParams.surplusFlow, true, false), -1, null, null, null, "sans-serif", "V2");
            } else {
                if (uiParams.triggerType != 1){
                    return getTimeWidgetLayoutData(uiParams);
                }
                CharSequence lightData = getRemainTimeSpan(uiParams.remainTime, false);
                if (TextUtils.isEmpty(lightData)) {
                    return null;
                }
                return getTextWidgetLayoutData(lightData,
                        getRemainTimeSpan(uiParams.remainTime, true), -1, null, null, null, "sans-serif", "V2");
            }
        }
        return null;
    }

    /**
     * A third line appears only for 100270 with a data-package order type (2, 3 or 5). With
     * triggerType 1 it shows the highlighted remaining data; otherwise it shows the same amount in
     * plain grey.
     */
    private Bundle getThirdSpan(String mode, DataStoreUiParams uiParams) {
        if (TextUtils.equals(mode, "100270") && isDataPackage(uiParams.orderType)) {
            if (uiParams.triggerType == 1){
                CharSequence lightData = getRemainDataColorSpan(uiParams.surplusFlow, false, false);
                if (TextUtils.isEmpty(lightData)) {
                    return null;
                }

                CharSequence nightTimeDataBig = getRemainDataColorSpan(uiParams.surplusFlow, true, false);
                CharSequence nightData = getRemainDataColorSpan(uiParams.surplusFlow, false, true);
                CharSequence nightTimeData = getRemainDataColorSpan(uiParams.surplusFlow, true, true);
                // The night slot gets the night-color, non-big-screen variant, matching what
                // getSubSpan passes for the other lines.
                return getTextWidgetLayoutData(lightData, nightTimeDataBig, -1,
                        null, null, null, "sans-serif", "V2");
            }
            CharSequence lightData = getRemainDataSpan(uiParams.surplusFlow, false);
            if (TextUtils.isEmpty(lightData)) {
                return null;
            }
            // This plain-grey branch passes no "V2" argument, unlike the highlighted lines.
            return getTextWidgetLayoutData(lightData, getRemainDataSpan(uiParams.surplusFlow, true), -1, null, null, null, "sans-serif");
        }

        return null;
    }

    /**
     * Wraps the highlighted remaining-time line as a day/night pair for the 269/270 cases whose
     * triggerType is not 1.
     */
    private Bundle getTimeWidgetLayoutData(DataStoreUiParams uiParams) {
        CharSequence lightData = getRemainTimeColorSpan(uiParams.remainTime, false, false);
        if (TextUtils.isEmpty(lightData)) {
            return null;
        }
        return getTextWidgetLayoutData(lightData,
                getRemainTimeColorSpan(uiParams.remainTime, true, false), -1, null, null, null, "sans-serif", "V2");
    }

    /**
     * Returns null outside isShowImg, which makes wrapperSuggestionTemp skip the image data
     * entirely.
     */
    private String getNormalImg(String mode, DataStoreUiParams uiParams) {
        if (!isShowImg(mode, uiParams)) {
            return null;
        }
        return "data_store_bg";
    }
    private String getDarkImg(String mode, DataStoreUiParams uiParams) {
        if (!isShowImg(mode, uiParams)) {
            return null;
        }
        return "data_store_dark_bg";
    }
    private String getMinImg(String mode, DataStoreUiParams uiParams) {
        if (!isShowImg(mode, uiParams)) {
            return null;
        }
        return "data_store_min";
    }

    /**
     * True only for 100268 or 100270 when there is at least one order. The && binds before the ||,
     * so each ID is paired with its own order check.
     */
    private boolean isShowImg(String mode, DataStoreUiParams uiParams) {
        if ((TextUtils.equals(mode, "100268") && uiParams.orderNum > 0) ||
                TextUtils.equals(mode, "100270") && uiParams.orderNum > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The buy label is returned for 100266, for 100268/100270 without orders and for 100272. All
     * of these are Temp22 IDs, and "" elsewhere suppresses both the button layout and the button
     * data.
     */
    private String getTemplate2x2BtnName(String aieId, DataStoreUiParams uiParams) {
        if (TextUtils.equals(aieId, "100266") ||
                ((TextUtils.equals(aieId, "100268")) && uiParams.orderNum <= 0) ||
                ((TextUtils.equals(aieId, "100270")) && uiParams.orderNum <= 0) ||
                TextUtils.equals("100272", aieId)) {
            return mContext.getString(R.string.data_store_buy);
        }

        return "";
    }

    /**
     * Order types 2, 3 and 5 count as data packages; every other value gives false and hides the
     * third line.
     */
    private boolean isDataPackage(int orderType) {
        return orderType == 2 ||
                orderType == 3 ||
                orderType == 5;
    }

    //固定位
    private Bundle getFixedDataBundle(String aieId, DataStoreUiParams uiParams) {
        // The main text follows the same mapping as getMainSpan for the Temp22 IDs: online
        // service, ready, used data/service or finished.
        String mainText;
        String subText = getSubContent(aieId, uiParams);
        if (TextUtils.equals(aieId, "100266") ||
                ((TextUtils.equals(aieId, "100268")) && uiParams.orderNum <= 0) ||
                TextUtils.equals(aieId, "100099")) {
            mainText = mContext.getString(R.string.data_store_online_service);
        } else if ((TextUtils.equals(aieId, "100268")) && uiParams.orderNum > 0) {
            mainText = mContext.getString(R.string.data_store_ready);
        } else if (TextUtils.equals(aieId, "100270")) {
            if (uiParams.triggerType == 1) {
                mainText = mContext.getString(R.string.data_store_used_data);
            } else {
                mainText = mContext.getString(R.string.data_store_used_service);
            }
        } else if (TextUtils.equals(aieId, "100272")) {
            mainText = mContext.getString(R.string.data_store_finish);
        } else {
            mainText = mContext.getString(R.string.data_store_online_service);
        }

        // The fixed card carries plain text under fixed keys: the title, the main and sub lines,
        // and the buy label. The buy label is set for every accepted mode, regardless of order
        // state.
        Bundle bundle = new Bundle();
        bundle.putCharSequence("lv.service.card.title", mContext.getString(R.string.data_store));
        bundle.putCharSequence("lv.service.card.btn.main.content", mainText);
        bundle.putCharSequence("lv.service.card.btn.sub.content", subText);
        bundle.putCharSequence("lv.service.card.btn.content", mContext.getString(R.string.data_store_buy));
        // The icon is the roaming app's icon, the same source the full card uses for its header.
        Bundle icon = ImageDataBuilder.createAppIconImageData("com.mobile.iroaming", null);
        bundle.putBundle("lv.service.card.icon", icon);
        JoviLog.debug(TAG, "getFixedDataBundle mainText=" + mainText + ", subText="+ subText);
        return bundle;
    }

    /**
     * Flattens the same second-line choices used by getSubSpan into plain strings, so colors, bold
     * and size are lost. The low-price and order cases can return "" when their inputs fail the
     * span builder's checks, and modes outside the matched IDs return null.
     */
    private String getSubContent(String aieId, DataStoreUiParams uiParams) {
        if (TextUtils.equals(aieId, "100266") ||
                ((TextUtils.equals(aieId, "100268")) && uiParams.orderNum <= 0) ||
                TextUtils.equals(aieId, "100272")) {
            CharSequence lightData = getLowPriceSpan(uiParams.areaDisplayName, uiParams.miniPrice, false, false);
            return lightData.toString();
        } else if ((TextUtils.equals(aieId, "100268")) && uiParams.orderNum > 0) {
            CharSequence lightData = getOrderSpan(uiParams.orderNum, uiParams.areaDisplayName, false, false);
            return lightData.toString();
        } else if (TextUtils.equals(aieId, "100270")) {
            // Both branches produce the same characters, because the two time builders differ only
            // in styling. 100270 always shows remaining time here, whatever triggerType is.
            if (uiParams.triggerType == 1){
                CharSequence lightData = getRemainTimeSpan(uiParams.remainTime, false);
                return lightData.toString();
            }
            CharSequence lightData = getRemainTimeColorSpan(uiParams.remainTime, false, false);
            return lightData.toString();
        } else {
            return null;
        }
    }
}
