/*
 * Builds the card Bundle for a hotel suggestion from the hotel data resolved by the parent
 * template. wrapperSuggestionTemp first calls getHotelUiParams and, when the data is not valid,
 * records code 780 and stops. Otherwise it fills text rows according to realType: a city headline
 * for "1", one hotel with an address for "2", or two hotel rows for "3". getHotelDetailData writes
 * those rows into instance fields, which wrapperSuggestionTemp then combines with the header, the
 * image and an optional button into paired layout and data Bundles.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;

import java.util.ArrayList;
import java.util.List;

import org.brivirel.card.sdk.utils.LogUtils;

import card.bundle.CapsuleBtnBundle;
import card.bundle.ObrivikCardBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.TextWidgetBundles;

public class HotelSuggestionBlueVTemplate extends HotelSuggestionAbstractTemplate {
    public static final String TAG = "HotelSuggestionBlueVTemplate";
    /**
     * These repeat the realType codes the parent writes, and must keep the same values for the
     * comparisons below to match.
     */
    private static final String HOTEL_NUMBER_TYPE_NONE = "1";
    private static final String HOTEL_NUMBER_TYPE_ONE = "2";
    private static final String HOTEL_NUMBER_TYPE_MORE = "3";

    /**
     * Passed to getMainImageLayout as the body layout type.
     */
    public static final int IMAGE_LAYOUT_TYPE = 8;
    /**
     * Row Bundles persist between calls, and each call rewrites only the rows its realType uses.
     * The body also picks rows by realType, so a stale row from an earlier call is never placed on
     * the card.
     */
    private Bundle firstTextData;
    private Bundle secondTextData;
    private Bundle thirdTextData;
    private Bundle fourthTextData;
    private Bundle addressTextData;
    /**
     * Set at the start of wrapperSuggestionTemp; getHotelDetailData and getHotelDescData read it,
     * so they must not run before that assignment.
     */
    private Context mContext;
    /**
     * volatile, so a thread calling getUiParams sees the object stored by the latest
     * wrapperSuggestionTemp.
     */
    private volatile HotelSuggestionUiParams mUiParams;
    /**
     * Text longer than this many characters is treated as wrapping onto a second line.
     */
    public final static int SINGLE_TEXT_MAX_CHARS = 9;

    /**
     * Builds a tappable description row from the day and night text, linking to deeplink through
     * the app's own package, in the V2 text widget style.
     */
    private Bundle getHotelDescData(CharSequence content, CharSequence contentNight,
                                    String dianpingScore, String deeplink) {
        List<Integer> scoreStartList = new ArrayList<>();
        List<Integer> scoreEndList = new ArrayList<>();
        String descStr = String.valueOf(content);
        if (descStr.contains(dianpingScore)) {
            scoreStartList.add(descStr.indexOf(dianpingScore) + dianpingScore.length());
        } else {
            scoreStartList.add(0);
        }
        scoreEndList.add(descStr.length());
        return getTextWidgetLayoutData(
                content,
                contentNight,
                -1,
                null,
                null,
                ClickDataBuilder.createDeeplink(deeplink, mContext.getPackageName(), true, false),
                "sans-serif",
                "V2");
    }

    /**
     * Formats one hotel into a title row and a description row. pos 0 fills the first pair of row
     * fields and any other pos fills the second pair, so the two-hotel card passes 0 and 1.
     */
    private void getHotelDetailData(HotelSuggestionResult hotelInfo, int pos, int listSize) {
        // The price is the currency symbol followed by the server's price string, e.g. the symbol
        // plus "299".
        String hotelNamePrice = mContext.getString(R.string.data_store_RMB_symbol) + hotelInfo.getPrice();
        // The description prefers the nearby-area name inserted into a template string, and uses
        // the street address when that name is empty.
        String hotelDesc = TextUtils.isEmpty(hotelInfo.getBdName()) ? hotelInfo.getAddress() : String.format(mContext.getString(R.string.no_translate_hotel_nearby), hotelInfo.getBdName());
        // Tapping either row opens this link with listSize as id and pos as extra; for example,
        // listSize 4 and pos 1 give id=4&extra=1.
        String deeplink = "assistant://assistant.example/guide?to=WidgetDynamicJump&from=suggestwidget&parm=hotelSuggestion&id=" + listSize + "&extra=" + pos;
        // The address row, with its location icon, is built only for the single-hotel card.
        if (TextUtils.equals(mUiParams.realType, HOTEL_NUMBER_TYPE_ONE)) {
            addressTextData = AbstractTemplate.getTextWidgetLayoutData(setSpecialFont(hotelDesc, mContext.getColor(R.color.black_40_color), 10),
                    setSpecialFont(hotelDesc, mContext.getColor(R.color.white_a6), 10),
                    2,
                    ImageDataBuilder.createDrawableData("com.vivo.assistant", "foodlist_location",
                            "foodlist_location_night", null),
                    null,
                    null,
                    "sans-serif");
        }
        // Titles use size 14 when two hotels share the card and 20 otherwise.
        CharSequence fristTextDay = setSpecialFont(hotelInfo.getName(), mContext.getColor(R.color.black), (TextUtils.equals(mUiParams.realType, HOTEL_NUMBER_TYPE_MORE) ? 14 : 20));
        // For two hotels, the second line is the score followed by the description, or by the
        // price when the description is empty. For one hotel, it is score and price when both
        // texts are non-empty, and otherwise a fixed "see more" prompt.
        CharSequence secondTextDay = TextUtils.equals(mUiParams.realType, HOTEL_NUMBER_TYPE_MORE) ? setDianpingFont(hotelInfo.getScore(), TextUtils.isEmpty(hotelDesc) ? hotelNamePrice : hotelDesc, mContext.getColor(R.color.dianping_score_color), mContext.getColor(R.color.black_40_color), 10) : (!TextUtils.isEmpty(hotelInfo.getScore()) && !TextUtils.isEmpty(hotelNamePrice)) ? setDianpingFont(hotelInfo.getScore(), hotelNamePrice, mContext.getColor(R.color.dianping_score_color), mContext.getColor(R.color.black_40_color), 10) : setSpecialFont(mContext.getString(R.string.no_translate_click_see_more), mContext.getColor(R.color.black_40_color), 10);
        CharSequence fristTextNight = setSpecialFont(hotelInfo.getName(), mContext.getColor(R.color.white), (TextUtils.equals(mUiParams.realType, HOTEL_NUMBER_TYPE_MORE) ? 14 : 20));
        // The night text repeats the day logic with night colours, so any change to one expression
        // has to be made in the other as well.
        CharSequence secondTextNight = TextUtils.equals(mUiParams.realType, HOTEL_NUMBER_TYPE_MORE) ? setDianpingFont(hotelInfo.getScore(), TextUtils.isEmpty(hotelDesc) ? hotelNamePrice : hotelDesc, mContext.getColor(R.color.dianping_score_color_night), mContext.getColor(R.color.white_a6), 10) : (!TextUtils.isEmpty(hotelInfo.getScore()) && !TextUtils.isEmpty(hotelNamePrice)) ? setDianpingFont(hotelInfo.getScore(), hotelNamePrice, mContext.getColor(R.color.dianping_score_color_night), mContext.getColor(R.color.white_a6), 10) : setSpecialFont(mContext.getString(R.string.no_translate_click_see_more), mContext.getColor(R.color.white_a6), 10);
        if (pos == 0) {
            firstTextData = AbstractTemplate.getTextWidgetLayoutData(fristTextDay,
                    fristTextNight,
                    0,
                    null,
                    null,
                    ClickDataBuilder.createDeeplink(deeplink, mContext.getPackageName(), true, false),
                    "sans-serif-semibold");
            secondTextData = getHotelDescData(secondTextDay, secondTextNight, hotelInfo.getScore(), deeplink);
        } else {
            thirdTextData = AbstractTemplate.getTextWidgetLayoutData(fristTextDay,
                    fristTextNight,
                    0,
                    null,
                    null,
                    ClickDataBuilder.createDeeplink(deeplink, mContext.getPackageName(), true, false),
                    "sans-serif-semibold");

            fourthTextData = getHotelDescData(secondTextDay, secondTextNight, hotelInfo.getScore(), deeplink);
        }
    }

    /**
     * Returns the params from the latest wrapperSuggestionTemp call, or null before the first one.
     */
    public HotelSuggestionUiParams getUiParams() {
        return mUiParams;
    }

    /**
     * For example, a 10-character title returns true, which removes the second row and its layout
     * for card types "1" and "2".
     */
    public boolean isMultiLines(CharSequence content) {
        return content.length() > SINGLE_TEXT_MAX_CHARS;
    }

    /**
     * Returns a card Bundle, or null after recording code 780 and the params on excuteResult when
     * the data is invalid. The mContext parameter shadows the field, so it is copied into the
     * field first.
     */
    public Bundle wrapperSuggestionTemp(Context mContext, String showId, HotelSuggestionParams request, int listSize, LvExecuteResult excuteResult) {
        this.mContext = mContext;

        // Runs the parent's blocking lookups, one per hotel name, before anything is drawn.
        mUiParams = getHotelUiParams(request, mContext);
        if (!isValid()) {
            excuteResult.update(780, "data invalid,ui param is " + mUiParams.toString());
            return null;
        }

        LogUtils.debug(TAG, "wrapperSuggestionTemp: " + "realType=" + mUiParams.realType + ", city=" + mUiParams.city);
        // The map values come in insertion order, so indexes 0 and 1 are the first two matched
        // names from the request.
        List<HotelSuggestionResult> hotelList = new ArrayList(mUiParams.realHotelList.values());
        boolean isMultiLine = false;
        String buttonStr = "";
        String image = "";
        // For type "1", a valid result always holds the CITY key, from either the city query or
        // the first unmatched fallback, so the get below finds it.
        if (TextUtils.equals(mUiParams.realType, HOTEL_NUMBER_TYPE_NONE)) {
            CharSequence fristText = setAppointedSpecialFont(mContext.getString(R.string.order_hotel_name), mUiParams.city, mContext.getColor(R.color.black), mContext.getColor(R.color.tongcheng_green), 20);
            CharSequence secondText = setSpecialFont(mContext.getString(R.string.no_translate_more_cheap_hotels), mContext.getColor(R.color.black_40_color), 10);
            CharSequence fristTextNight = setAppointedSpecialFont(mContext.getString(R.string.order_hotel_name), mUiParams.city, mContext.getColor(R.color.white), mContext.getColor(R.color.tongcheng_green_night), 20);
            CharSequence secondTextNight = setSpecialFont(mContext.getString(R.string.no_translate_more_cheap_hotels), mContext.getColor(R.color.white_a6), 10);
            buttonStr = mContext.getString(R.string.order_now);
            firstTextData = getTextWidgetLayoutData(
                    fristText,
                    fristTextNight,
                    0,
                    null,
                    null,
                    null,
                    "sans-serif-semibold",
                    "V1");
            secondTextData = AbstractTemplate.getTextWidgetLayoutData(secondText, secondTextNight, 0, null, null, null, "sans-serif");
            image = mUiParams.realHotelList.get("CITY").getCityImage();
            // The wrap check measures the fully formatted headline, in which the city is
            // highlighted inside the order-hotel string.
            isMultiLine = isMultiLines(String.format(mContext.getString(R.string.order_hotel_name), mUiParams.city));
        } else if (TextUtils.equals(mUiParams.realType, HOTEL_NUMBER_TYPE_ONE)) {
            // Type "2" shows the hotel's own photo and an order button.
            isMultiLine = isMultiLines(hotelList.get(0).getName());
            getHotelDetailData(hotelList.get(0), 0, listSize);
            buttonStr = mContext.getString(R.string.order_hotel);
            image = hotelList.get(0).getImage();
        } else if (HOTEL_NUMBER_TYPE_MORE.equals(mUiParams.realType)) {
            getHotelDetailData(hotelList.get(0), 0, listSize);
            getHotelDetailData(hotelList.get(1), 1, listSize);
            image = hotelList.get(0).getCityImage();
        }

        // The header uses the tips string for two hotels and the suggestion string otherwise,
        // sized by the locale-dependent text length.
        CharSequence suggest = setSpecialFont(HotelSuggestionBlueVTemplate.this.mContext.getString(TextUtils.equals(mUiParams.realType, HOTEL_NUMBER_TYPE_MORE) ? R.string.tongcheng_tips : R.string.hotel_suggest), mContext.getColor(R.color.black), TextWidgetBundles.textLengthForLocale());
        CharSequence suggestNight = setSpecialFont(HotelSuggestionBlueVTemplate.this.mContext.getString(TextUtils.equals(mUiParams.realType, HOTEL_NUMBER_TYPE_MORE) ? R.string.tongcheng_tips : R.string.hotel_suggest), mContext.getColor(R.color.white), TextWidgetBundles.textLengthForLocale());
        CharSequence button = setSpecialFont(buttonStr, mContext.getColor(R.color.white), 12);
        // The body has 3 lines for the two-hotel layout and 2 otherwise.
        int lineNum = TextUtils.equals(mUiParams.realType, HOTEL_NUMBER_TYPE_MORE) ? 3 : 2;

        String url = "assistant://assistant.example/guide?to=WidgetDynamicJump&from=suggestwidget&parm=hotelSuggestion&id=" + listSize;
        Bundle header = getTextWidgetLayoutData(suggest,
                suggestNight,
                1,
                ImageDataBuilder.createDrawableDataWithMinimalist(mContext.getPackageName(), "ic_tongcheng", "ic_tongcheng", "ic_tongcheng", null),
                null,
                null,
                "sans-serif-medium");

        // An empty image URL falls back to a bundled placeholder drawable, and the corner type is
        // then set on whichever Bundle was chosen.
        Bundle mainImageBundle = TextUtils.isEmpty(image) ? ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "no_hotel_picture", "no_hotel_picture_night", "no_hotel_picture_night", null)
                :
                ImageDataBuilder.createUrlImageData(image, image, image, null);
        mainImageBundle.putInt("lv.service.card.imageData.cornerType", 2);
        // Row data and the layouts below must stay paired. The second row's data and layout are
        // nulled under the same condition, the third and fourth rows appear only for "3", the
        // address only for "2", and the button only when the type is not "3".
        Bundle body = getMainImageData(firstTextData,//first row: title
                (!TextUtils.equals(mUiParams.realType, HOTEL_NUMBER_TYPE_MORE) && isMultiLine) ? null : secondTextData,//second row: description
                TextUtils.equals(mUiParams.realType, HOTEL_NUMBER_TYPE_MORE) ? thirdTextData : null,
                TextUtils.equals(mUiParams.realType, HOTEL_NUMBER_TYPE_MORE) ? fourthTextData : null,
                TextUtils.equals(mUiParams.realType, HOTEL_NUMBER_TYPE_ONE) ? addressTextData : null,
                (!TextUtils.equals(mUiParams.realType, HOTEL_NUMBER_TYPE_MORE) ?
                        CapsuleBtnBundle.buildCapsuleBtnBundle(button,
                                button,
                                mContext.getColor(R.color.tongcheng_green),
                                mContext.getColor(R.color.tongcheng_green_night),
                                "sans-serif-medium",
                                ClickDataBuilder.createDeeplink(url, mContext.getPackageName(), true, false))
                        :
                        null),
                mainImageBundle);

        Bundle mainData = getTotalTempData(header, null/*content*/, body, null, null);
        // The status area layout is added only for the two-hotel card.
        Bundle mainLayout = getTotalTempLayout(
                TextWidgetBundles.twoLineTextLayout(),//header
                TextUtils.equals(mUiParams.realType, HOTEL_NUMBER_TYPE_MORE) ? getStateAreaLayout(1,
                        1,
                        0,
                        0,
                        false,
                        0,
                        null,
                        1) : null,//status
                getMainImageLayout(
                        IMAGE_LAYOUT_TYPE,
                        lineNum,
                        TextUtils.equals(mUiParams.realType, HOTEL_NUMBER_TYPE_MORE) ? TextWidgetBundles.defaultTextLayout() : TextWidgetBundles.textLayoutByWidth(2),//first text
                        (!TextUtils.equals(mUiParams.realType, HOTEL_NUMBER_TYPE_MORE) && isMultiLine) ? null : TextWidgetBundles.defaultTextLayout(),//second text
                        TextWidgetBundles.defaultTextLayout(),//third text
                        TextWidgetBundles.defaultTextLayout(),
                        TextUtils.equals(mUiParams.realType, HOTEL_NUMBER_TYPE_ONE) ? AbstractTemplate.getTextWidgetLayout(2, 0,
                                0, false, 0, null, 1) : null,//address text
                        CapsuleBtnBundle.buildCapsuleLayoutBundle(2),
                        1.0F, 0.0F, 0.0F), //body
                null,//operate area
                null//edit area
        );
        Bundle remark;
        // A whole-card tap opens the list link only for types "1" and "2"; in type "3", each row
        // carries its own link set in getHotelDetailData.
        if (TextUtils.equals(mUiParams.realType, HOTEL_NUMBER_TYPE_MORE)) {
            remark = null;
        } else {
            remark = ClickDataBuilder.createDeeplink(url, mContext.getPackageName(), true, false);
        }

        Bundle bannerBg = null;
        return ObrivikCardBundle.buildCardWithLayout(1,
                1,
                mainLayout,//main layout
                mainData,//main data
                remark,//remark
                bannerBg);//bannerbg
    }
}
