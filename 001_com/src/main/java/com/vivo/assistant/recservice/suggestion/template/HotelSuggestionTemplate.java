/*
 * Builds the bundles for a hotel suggestion card from HotelSuggestionParams. Both public entry
 * points first store the context and turn the params into mUiParams through getHotelUiParams.
 * Every private helper then reads that shared state, which is why the entry points are
 * synchronized and why both fields must be assigned before any helper runs. The aieId selects one
 * of two ID groups (isTemp21, isTemp22), and realType selects the no-hotel, one-hotel or
 * several-hotel case. Together they decide text sizes, wording, which areas appear and the card
 * pattern. wrapperSuggestionTemp assembles matching layout and data bundles area by area, while
 * wrapperSuggestionTempV2 fills a fixed card with title, subtitle, date and button text.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.icu.text.DateFormat;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import log.AppLog;

import card.bundle.CapsuleBtnBundle;
import card.bundle.ObrivikCardBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.FuncAreaBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.ListCardBundles;
import card.bundle.TextWidgetBundles;

public class HotelSuggestionTemplate extends HotelSuggestionAbstractTemplate {
    private static final String TAG = "HotelSuggestionTemplate";
    /**
     * These values are compared against mUiParams.realType. "1" is the case where the text is
     * built from the city alone, "2" uses one hotel, and "3" uses several hotels, of which the
     * list layout shows the first two.
     */
    public static final String HOTEL_NUMBER_TYPE_NONE = "1";
    public static final String HOTEL_NUMBER_TYPE_ONE = "2";
    public static final String HOTEL_NUMBER_TYPE_MORE = "3";
    /**
     * Each public entry point reassigns this field, so the helpers that use it must only run after
     * that assignment.
     */
    private Context mContext;
    /**
     * Each entry-point call replaces this field, and every helper and getUiParams read it. The map
     * keeps insertion order, so index 0 is the first hotel put into it.
     */
    private volatile HotelSuggestionUiParams mUiParams;

    /**
     * Subtitle for the fixed V2 card. For realType "1" the city is inserted into the ready_to_go
     * format; otherwise it is the name of the first hotel in realHotelList, which must then be
     * non-empty or get(0) throws.
     */
    private String getStartText(HotelSuggestionUiParams bundleList) {
        String realtype = bundleList.realType;
        String city = bundleList.city;
        if (TextUtils.equals(HOTEL_NUMBER_TYPE_NONE, realtype)) {
            return String.format(mContext.getString(R.string.ready_to_go), city);
        }
        ArrayList<HotelSuggestionResult> realBundleList = new ArrayList<>(
                bundleList.realHotelList.values());
        HotelSuggestionResult bundle = realBundleList.get(0);
        return bundle.getName();
    }

    /**
     * Formats the check-in date (epoch millis) with the ICU skeleton MMMEEEEd, meaning abbreviated
     * month, full weekday and day of month in the default locale, then appends the check-in
     * suffix. An empty format result yields "".
     */
    private String getEndText(HotelSuggestionUiParams bundle) {
        long checkDate = bundle.date;
        Date date = new Date(checkDate);
        String result = DateFormat.getInstanceForSkeleton("MMMEEEEd",
                Locale.getDefault()).format(date);
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        return result + mContext.getString(R.string.check_in_data);
    }

    /**
     * A button label exists only for the temp22 IDs: order_hotel when there is no hotel, order_now
     * when the single hotel has neither bdName nor address, otherwise "". This mirrors
     * getHelpSpan, which shows that name or address instead, so a one-hotel card gets either a
     * help line or a button label.
     */
    private String getTemplate2x2BtnName(String aieId, HotelSuggestionUiParams bundle) {
        if (isTemp22(aieId)) {
            if (TextUtils.equals(HOTEL_NUMBER_TYPE_NONE,
                    bundle.realType)) {
                return mContext.getString(R.string.order_hotel);
            } else if (TextUtils.equals(HOTEL_NUMBER_TYPE_ONE,
                    bundle.realType)) {
                ArrayList<HotelSuggestionResult> realBundleList = new ArrayList<>(
                        bundle.realHotelList.values());
                HotelSuggestionResult target = realBundleList.get(0);
                if (TextUtils.isEmpty(target.getBdName())
                        && TextUtils.isEmpty(target.getAddress())) {
                    return mContext.getString(R.string.order_now);
                }
            }
        }
        return "";
    }

    public HotelSuggestionUiParams getUiParams() {
        return mUiParams;
    }

    /**
     * The deeplink dp becomes the button's click action. The layout side is decided separately by
     * getFucLayout, which drops the function area when the label is empty.
     */
    private Bundle getFucData(String aieId, HotelSuggestionUiParams bundle, String dp) {
        String template2x2BtnName = getTemplate2x2BtnName(aieId, bundle);
        AppLog.debug(TAG, "btnName: " + template2x2BtnName
                + " aieId " + aieId + " dp " + dp);
        ArrayList<Bundle> fucBtnList = new ArrayList<>();
        Bundle template2x2Btn = CapsuleBtnBundle.buildCapsuleBtnBundle(
                template2x2BtnName, template2x2BtnName,
                mContext.getColor(R.color.tongcheng_green),
                mContext.getColor(R.color.tongcheng_green_night), "sans-serif-medium",
                ClickDataBuilder.createDeeplink(dp, "com.vivo.assistant", true, false));

        fucBtnList.add(template2x2Btn);
        return FuncAreaBuilder.createFuncAreaData(fucBtnList);
    }

    /**
     * Returns null when getTemplate2x2BtnName yields an empty label, which leaves the function
     * area out of the total layout. Otherwise it wraps one capsule button layout in a
     * function-area layout.
     */
    private Bundle getFucLayout(String aieId, HotelSuggestionUiParams bundle) {
        String template2x2BtnName = getTemplate2x2BtnName(aieId, bundle);
        if (TextUtils.isEmpty(template2x2BtnName)) {
            return null;
        }
        ArrayList<Bundle> fucBtnList = new ArrayList<>();

        Bundle template2x2BtnLayout = CapsuleBtnBundle.buildCapsuleLayoutBundle(2);
        fucBtnList.add(template2x2BtnLayout);
        Bundle fucAreaLayout = FuncAreaBuilder.createFuncAreaLayout(2 - 1, fucBtnList);
        return fucAreaLayout;
    }

    /**
     * Help-area text, used only for temp22 with one hotel: the first hotel's bdName, falling back
     * to its address, else an empty string. It is rendered at size 10 in the light or dark
     * secondary colour.
     */
    private CharSequence getHelpSpan(String aieId, HotelSuggestionUiParams bundle, boolean isDark) {
        int secondLevelCorlor = mContext.getColor(R.color.black_40_color);
        if (isDark) {
            secondLevelCorlor = mContext.getColor(R.color.white_65_color);
        }
        ArrayList<HotelSuggestionResult> realBundleList = new ArrayList<>(
                bundle.realHotelList.values());
        String helpLocation = "";
        if (isTemp22(aieId) && TextUtils.equals(HOTEL_NUMBER_TYPE_ONE,
                bundle.realType)) {
            if (!TextUtils.isEmpty(realBundleList.get(0).getBdName())) {
                helpLocation = realBundleList.get(0).getBdName();
            } else if (!TextUtils.isEmpty(realBundleList.get(0).getAddress())) {
                helpLocation = realBundleList.get(0).getAddress();
            }
        }
        return AbstractTemplate.setSpecialFont(helpLocation, secondLevelCorlor, 10);
    }

    /**
     * Builds the main line. The temp21 IDs use size 10 and all others 14. For realType "1" the
     * city goes into a format string; for "2" the order prefix is joined with the first hotel
     * name. realType "3" or an aieId in neither group leaves the result empty.
     */
    private CharSequence getMainSpan(String aieId, HotelSuggestionUiParams bundle,
                                     boolean isDark, boolean needSpecialHotel) {
        int textSize = 14;
        if (isTemp21(aieId)) {
            textSize = 10;
        }
        int mainLevelCorlor = mContext.getColor(R.color.black);
        if (isDark) {
            mainLevelCorlor = mContext.getColor(R.color.white);
        }
        int green = mContext.getColor(R.color.tongcheng_green);
        if (isDark) {
            green = mContext.getColor(R.color.tongcheng_green_night);
        }

        String realtype = bundle.realType;
        String city = bundle.city;
        CharSequence result = "";
        if (isTemp21(aieId)) {
            if (TextUtils.equals(HOTEL_NUMBER_TYPE_NONE, realtype)) {
                String str = mContext.getString(R.string.order_hotel_name);
                // Only temp21 truncates the city. A 9-character city keeps its first 7 characters
                // plus "...", giving 10 characters.
                if (city.length() > 7) {
                    city = city.substring(0, 7) + "...";
                }
                // When needSpecialHotel is true, the whole formatted string gets one colour. When
                // false, the template and city go to setAppointedSpecialFont together with the
                // green accent colour.
                if (needSpecialHotel) {
                    result = AbstractTemplate.setSpecialFont(String.format(str, city), mainLevelCorlor, textSize);
                } else {
                    result = setAppointedSpecialFont(str, city, mainLevelCorlor, green, textSize);
                }
            } else if (TextUtils.equals(HOTEL_NUMBER_TYPE_ONE, realtype)) {
                ArrayList<HotelSuggestionResult> realBundleList = new ArrayList<>(
                        bundle.realHotelList.values());
                HotelSuggestionResult target = realBundleList.get(0);
                String str = mContext.getString(R.string.order);
                result = AbstractTemplate.setSpecialFont(str + target.getName(), mainLevelCorlor, textSize);
            }
        }
        if (isTemp22(aieId)) {
            if (TextUtils.equals(HOTEL_NUMBER_TYPE_NONE, realtype)) {
                String str = mContext.getString(R.string.going_to);
                if (needSpecialHotel) {
                    result = AbstractTemplate.setSpecialFont(String.format(str, city), mainLevelCorlor, textSize);
                } else {
                    result = setAppointedSpecialFont(str, city, mainLevelCorlor, green,
                            textSize);
                }
            } else if (TextUtils.equals(HOTEL_NUMBER_TYPE_ONE, realtype)) {
                ArrayList<HotelSuggestionResult> realBundleList = new ArrayList<>(
                        bundle.realHotelList.values());
                HotelSuggestionResult target = realBundleList.get(0);
                String str = mContext.getString(R.string.order);
                result = AbstractTemplate.setSpecialFont(str + target.getName(), mainLevelCorlor, textSize);
            }
        }
        return result;
    }

    /**
     * Colours fullStr in up to three runs: startColor before the first occurrence of specialStr,
     * specialColor over it, and startColor after it, plus one size span over the whole string.
     * Example: fullStr "4.7 | Center" with specialStr "4.7" gives index 0, a special run over 0–3
     * and a tail run over 3–12.
     */
    private CharSequence setSplicedSpecialFont(String fullStr, String specialStr,
                                               int startColor, int specialColor, int textSize) {
        SpannableStringBuilder word = new SpannableStringBuilder(fullStr);
        int oriStartTextNum = fullStr.length();
        // An empty specialStr moves the split point to the end, so startColor covers the whole
        // string.
        if (!TextUtils.isEmpty(specialStr)) {
            oriStartTextNum = fullStr.indexOf(specialStr);
        }
        ForegroundColorSpan orginStartColorSpan = new ForegroundColorSpan(
                startColor);

        ForegroundColorSpan specialColorSpan = new ForegroundColorSpan(specialColor);

        ForegroundColorSpan endColorSpan = new ForegroundColorSpan(startColor);

        AbsoluteSizeSpan orginSizeSpan = new AbsoluteSizeSpan(textSize, true);
        word.setSpan(orginStartColorSpan, 0, oriStartTextNum,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The special and tail runs are set only when text follows specialStr. When specialStr
        // ends the string, for example a score with no location text, only the leading run (empty
        // at index 0) and the size span apply.
        if (specialStr.length() + oriStartTextNum < fullStr.length()) {
            word.setSpan(specialColorSpan, oriStartTextNum,
                    specialStr.length() + oriStartTextNum, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            word.setSpan(endColorSpan, oriStartTextNum + specialStr.length(),
                    fullStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        word.setSpan(orginSizeSpan, 0, fullStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return word;
    }

    /**
     * Second line: the MMMEEEEd check-in date plus a suffix, in the secondary colour at size 10.
     * For temp22 with no hotel, the arrive string replaces the check-in suffix. An empty date
     * format returns "", which wrapperSuggestionTemp treats as having no sub line.
     */
    private CharSequence getSubSpan(String aieId, HotelSuggestionUiParams bundle,
                                    boolean isDark) {
        long checkDate = bundle.date;
        Date date = new Date(checkDate);
        String result = DateFormat.getInstanceForSkeleton("MMMEEEEd",
                Locale.getDefault()).format(date);
        int secondLevelCorlor = mContext.getColor(R.color.black_40_color);
        if (isDark) {
            secondLevelCorlor = mContext.getColor(R.color.white_65_color);
        }
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        String checkAt = mContext.getString(R.string.check_in_data);
        if (isTemp21(aieId))
        {
            TextUtils.equals(HOTEL_NUMBER_TYPE_NONE, bundle.realType);
        }

        if (isTemp22(aieId))
        {
            if (TextUtils.equals(HOTEL_NUMBER_TYPE_NONE, bundle.realType)) {
                checkAt = mContext.getString(R.string.net_flight_status_arrive);
            }
        }
        return AbstractTemplate.setSpecialFont(result + checkAt, secondLevelCorlor, 10);
    }

    /**
     * Builds the full card. When isValid() fails it reports code 780 with the ui params to
     * lvExecuteResult and returns null. Layout and data bundles are built as parallel pairs per
     * area (header, state, info, help, function), and getTotalTempLayout and getTotalTempData
     * receive them in the same order, so any new area must appear in both.
     */
    public synchronized Bundle wrapperSuggestionTemp(Context context, String aieId,
                                                     HotelSuggestionParams param,
                                                     int bundleId, LvExecuteResult lvExecuteResult) {
        mContext = context;
        String title = mContext.getString(R.string.tongcheng_tips);
        CharSequence headerTip = AbstractTemplate.setSpecialFont(title,
                mContext.getColor(R.color.black), TextWidgetBundles.textLengthForLocale());
        CharSequence headerTipDark = AbstractTemplate.setSpecialFont(title,
                mContext.getColor(R.color.white), TextWidgetBundles.textLengthForLocale());
        Bundle headerLayout = TextWidgetBundles.twoLineTextLayout();
        Bundle headerIcon = ImageDataBuilder.createDrawableDataWithMinimalist(mContext.getPackageName(),
                "ic_tongcheng", "ic_tongcheng", "ic_tongcheng", null);
        Bundle headerData = AbstractTemplate.getTextWidgetLayoutData(headerTip,
                headerTipDark, 1, headerIcon, null, null,
                "sans-serif-medium");
        // This assignment must come before the validity check, whose failure message prints these
        // params, and before every span helper below.
        mUiParams = getHotelUiParams(param, mContext);

        if (!isValid()) {
            lvExecuteResult.update(780,
                    "data invalid,ui param is " + getUiParams().toString());
            return null;
        }

        // The light and dark variants come from two separate calls with isDark false and true;
        // needSpecialHotel is false in both.
        Bundle mainData = getTextWidgetLayoutData(getMainSpan(aieId, mUiParams, false,
                false), getMainSpan(aieId, mUiParams, true, false), -1,
                null, null, null, "sans-serif-semibold", "V1");

        CharSequence span = getSubSpan(aieId, mUiParams, false);
        Bundle subMarginData = null;
        Bundle subMarginLayout = null;

        // The sub line and its layout exist only when getSubSpan returns text. Otherwise both stay
        // null and the info area receives a null sub layout.
        if (!TextUtils.isEmpty(span)) {
            subMarginData = AbstractTemplate.getTextWidgetLayoutData(span,
                    getSubSpan(aieId, mUiParams, true), -1,
                    null, null, null, "sans-serif");

            subMarginLayout = TextWidgetBundles.defaultTextLayout();
        }

        Bundle linkHelpData = null;
        Bundle drawerHelpAreaLayout = null;
        // The help area with a location icon appears only for temp22 with exactly one hotel, the
        // same condition getHelpSpan uses.
        if (isTemp22(aieId) && TextUtils.equals(HOTEL_NUMBER_TYPE_ONE,
                mUiParams.realType)) {
            Bundle helpIcon = ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant",
                    "foodlist_location", "foodlist_location_night", "foodlist_location_min", null);
            Bundle helpTextData = AbstractTemplate.getTextWidgetLayoutData(getHelpSpan(aieId,
                    mUiParams, false), getHelpSpan(aieId, mUiParams, true), 2, helpIcon,
                    null, null, "sans-serif");
            Bundle helpTextLayout = AbstractTemplate.getTextWidgetLayout(2, 0, 0,
                    false, 0, null, 2);
            linkHelpData = AbstractTemplate.getHelpAreaDataTemp01(helpTextData,
                    null, null);
            drawerHelpAreaLayout = AbstractTemplate.getHelpAreaLayoutTemp01(1,
                    helpTextLayout, null);
        }

        Bundle infoAreaLayout;
        Bundle infoAreaData;
        Bundle stateAreaData = null;
        Bundle stateAreaLayout = null;

        // Several hotels on a temp22 card become a two-row list plus a state area holding the MMdd
        // check-in date. realHotelList must hold at least two entries here, because get(1) is
        // read.
        if (isTemp22(aieId) && TextUtils.equals(HOTEL_NUMBER_TYPE_MORE,
                mUiParams.realType)) {
            int textMainTitleWidthTemp216 = 3;
            Bundle listLayout = getHotelDetailLayout();
            Bundle infoAreaTextDataTemp216LayoutList = getHotelDetailLayout();
            infoAreaLayout = ListCardBundles.listLayout(textMainTitleWidthTemp216,
                    listLayout, infoAreaTextDataTemp216LayoutList, null, null);

            ArrayList<HotelSuggestionResult> realBundleList = new ArrayList<>(
                    mUiParams.realHotelList.values());
            HotelSuggestionResult main = realBundleList.get(0);
            HotelSuggestionResult secondary = realBundleList.get(1);

            // The row index 0 or 1 is passed as cardPosition, so each row's deeplink carries its
            // position in the extra parameter.
            Bundle infoAreaTextDataTemp216List = getHotelDetailData(main, 0, bundleId);
            Bundle infoAreaTextDataTemp216SecondList = getHotelDetailData(secondary, 1, bundleId);
            infoAreaData = ListCardBundles.listData(infoAreaTextDataTemp216List,
                    infoAreaTextDataTemp216SecondList, null, null);

            long checkDate = mUiParams.date;
            Date date = new Date(checkDate);
            String result = DateFormat.getInstanceForSkeleton("MMdd",
                    Locale.getDefault()).format(date) + mContext.getString(R.string.check_in_data);

            CharSequence stateAreaSpan = AbstractTemplate.setSpecialFont(result,
                    mContext.getColor(R.color.express_status_area_color), 10);
            CharSequence stateAreaSpanDark = AbstractTemplate.setSpecialFont(result,
                    mContext.getColor(R.color.white_a6), 10);

            stateAreaLayout = AbstractTemplate.getStateAreaLayout(1, 1,
                    0, 0, false, 0, null, 1);

            stateAreaData = AbstractTemplate.getTextWidgetLayoutData(stateAreaSpan,
                    stateAreaSpanDark, 0, null, null, null, "sans-serif");
        } else {

            // In every other case the info area holds the main line plus the optional sub line.
            // The main line's width setting is 1 for temp21 and 2 for the rest.
            infoAreaLayout = InfoAreaBuilder.createInfoAreaLayout(2,
                    TextWidgetBundles.textLayoutByWidth(
                            isTemp21(aieId) ? 1 : 2), subMarginLayout,
                    null);

            infoAreaData = InfoAreaBuilder.createInfoAreaData(mainData, subMarginData,
                    null);
        }
        // This deeplink carries bundleId and serves both the button and the whole-card click
        // below.
        String dp = "assistant://assistant.example/guide?to=WidgetDynamicJump&from=suggestwidget&parm=hotelSuggestion&id="
                + bundleId;

        // Pattern 2 for the temp22 IDs, 3 for all others.
        int cardDataPattern = 3;
        if (isTemp22(aieId)) {
            cardDataPattern = 2;
        }

        int cardWidgetMode = 1;

        Bundle layout = AbstractTemplate.getTotalTempLayout(headerLayout, stateAreaLayout,
                infoAreaLayout, drawerHelpAreaLayout, getFucLayout(aieId, mUiParams));

        Bundle templateData = AbstractTemplate.getTotalTempData(headerData, stateAreaData,
                infoAreaData, linkHelpData, getFucData(aieId, mUiParams, dp));

        String cardWholeUiCommand = dp;
        // dp is a non-empty literal plus the id, so the whole-card action is always a deeplink.
        Bundle cardWholeUiAction = TextUtils.isEmpty(cardWholeUiCommand) ? null :
                ClickDataBuilder.createDeeplink(cardWholeUiCommand,
                        "com.vivo.assistant", true, false);

        return ObrivikCardBundle.buildCardWithLayout(
                cardDataPattern, cardWidgetMode, layout,
                templateData, cardWholeUiAction, null);
    }

    /**
     * Simplified card: stores the context and ui params, then builds a data bundle of fixed text
     * fields and a click bundle, with a different type code for each ID group. An aieId outside
     * both groups returns the empty Bundle created first.
     */
    public synchronized Bundle wrapperSuggestionTempV2(Context context, String aieId,
                                                       HotelSuggestionParams param, int bundleId, LvExecuteResult lvExecuteResult) {
        mContext = context;
        Bundle bundle = new Bundle();
        mUiParams = getHotelUiParams(param, mContext);

        if (isTemp22(aieId)) {
            bundle = ObrivikCardBundle.buildCardWithData(105,
                    1, getFixedDataBundle(context, aieId), getFixedClickBundle(bundleId, aieId));
        } else if (isTemp21(aieId)) {
            bundle = ObrivikCardBundle.buildCardWithData(102,
                    1, getFixedDataBundle(context, aieId), getFixedClickBundle(bundleId, aieId));
        }
        return bundle;
    }
    /**
     * Title, subtitle (getStartText), date line (getEndText) and the order_now label go into the
     * base card bundle. For temp21 IDs the title key is then overwritten and a button sub-content
     * and icon are added under the keys shown. This helper reads mUiParams, so
     * wrapperSuggestionTempV2 must set it first.
     */
    private Bundle getFixedDataBundle(Context context, String aieId){
        String title = context.getString(R.string.hotel_suggest);
        String subtitle = getStartText(mUiParams);
        String mainTitle = getEndText(mUiParams);
        String btnName = context.getString(R.string.order_now);

        Bundle imageBundle = ImageDataBuilder.createDrawableDataWithRadius(mContext.getPackageName(),
                "ic_tongcheng", "ic_tongcheng", "ic_tongcheng", null, true);
        Bundle fixedData = ObrivikCardBundle.buildCardBundle(title,subtitle, mainTitle,
                btnName, imageBundle);
        if (isTemp21(aieId)){
            String simpleTitle = context.getString(R.string.hot_hotel_suggestion);
            String name = context.getString(R.string.tongcheng_tips);
            fixedData.putCharSequence("lv.service.card.title", name);
            fixedData.putCharSequence("lv.service.card.btn.sub.content",simpleTitle);
            fixedData.putBundle("lv.service.card.icon", imageBundle);
        }
        return fixedData;
    }
    /**
     * The same deeplink bundle is passed as both arguments of buildClickEventBundle.
     */
    private Bundle getFixedClickBundle(int bundleId, String aieId){
        Bundle fixedClickBundle = new Bundle();
        String dp = "assistant://assistant.example/guide?to=WidgetDynamicJump&from=suggestwidget&parm=hotelSuggestion&id="
                + bundleId;
        fixedClickBundle = ClickDataBuilder.createDeeplink(dp,"com.vivo.assistant", true, false);
        Bundle clickBundle = ObrivikCardBundle.buildClickEventBundle(fixedClickBundle,fixedClickBundle);
        return clickBundle;
    }

    /**
     * Each ID group matches exactly two aieId strings. An ID in neither group falls through to the
     * default paths: pattern 3, empty main text and an empty button label.
     */
    private boolean isTemp21(String aieId) {
        return TextUtils.equals(aieId, "100292")
                || TextUtils.equals(aieId,
                "100315");
    }

    private boolean isTemp22(String aieId) {
        return TextUtils.equals(aieId, "100293")
                || TextUtils.equals(aieId,
                "100316");
    }

    /**
     * Builds one list row for a hotel: the name at size 14, then a second line of score plus
     * location. The location falls back from bdName to address to price, and " | " is inserted
     * only when both score and location are present. Example: score "4.7", empty bdName and
     * address "Center" give 4.7 plus the score unit, then " | Center". The row, both texts and the
     * row click all use the same deeplink with cardPosition appended.
     */
    private Bundle getHotelDetailData(HotelSuggestionResult normalBundle, int cardPosition,
                                      int bundleId) {
        CharSequence nameLevelText = AbstractTemplate.setSpecialFont(normalBundle.getName(),
                mContext.getColor(R.color.black), 14);
        CharSequence nameLevelTextNight = AbstractTemplate.setSpecialFont(normalBundle.getName(),
                mContext.getColor(R.color.white), 14);
        String score = normalBundle.getScore();

        String center = normalBundle.getBdName();
        if (TextUtils.isEmpty(center)) {
            center = normalBundle.getAddress();
        }
        if (TextUtils.isEmpty(center)) {
            center = normalBundle.getPrice();
        }
        if (!TextUtils.isEmpty(center) && !TextUtils.isEmpty(score)) {
            center = " | " + center;
        }

        String scoreText = score;
        if (!TextUtils.isEmpty(score)) {
            scoreText = scoreText + mContext.getString(R.string.score_unit);
        }
        CharSequence scoreLevelText = setSplicedSpecialFont(scoreText + center, scoreText,
                mContext.getColor(R.color.black_40_color),
                mContext.getColor(R.color.score_color), 10);
        CharSequence scoreLevelTextNight = setSplicedSpecialFont(scoreText + center, scoreText,
                mContext.getColor(R.color.white_65_color),
                mContext.getColor(R.color.score_color_night), 10);

        String dp = "assistant://assistant.example/guide?to=WidgetDynamicJump&from=suggestwidget&parm=hotelSuggestion&id="
                + bundleId + "&extra=" + cardPosition;

        ArrayList<Integer> highLightStart = new ArrayList<>();
        ArrayList<Integer> highLightEnd = new ArrayList<>();
        String temp = scoreText + center;
        if (!TextUtils.isEmpty(temp)) {
            int scoreLocation = temp.indexOf(scoreText);
            highLightStart.add(scoreLocation + scoreText.length());
            highLightEnd.add(temp.length());
        }

        Bundle firstTextWidget = AbstractTemplate.getTextWidgetLayoutData(nameLevelText,
                nameLevelTextNight, -1, null, null, ClickDataBuilder.createDeeplink(dp,
                        mContext.getPackageName(), true, false), "sans-serif-semibold");

        Bundle secondTextWidget = getTextWidgetLayoutData(scoreLevelText,
                scoreLevelTextNight, 0, null, null, ClickDataBuilder.createDeeplink(dp,
                        mContext.getPackageName(), true, false), "sans-serif", "V2");

        return getTextListData(firstTextWidget, secondTextWidget, null,
                ClickDataBuilder.createDeeplink(dp, mContext.getPackageName(), true, false));
    }

    /**
     * Layout for a hotel row, pairing a text layout from getTextWidgetLayout with the default text
     * layout. wrapperSuggestionTemp calls it twice, once for each list slot.
     */
    private Bundle getHotelDetailLayout() {
        Bundle text = AbstractTemplate.getTextWidgetLayout(1, 0, 0,
                false, 0, null, 1);
        Bundle layout = getTextListLayout(2, text,
                TextWidgetBundles.defaultTextLayout());
        return layout;
    }
}
