/*
 * Builds a Bundle that describes a hotel card as JSON for a widget host: a layout read from
 * assets, data entries keyed by view id, click actions, and function calls to apply to views.
 * wrapperSuggestionTemp drives the work. It collects HOTEL cards from the card manager and picks
 * the one whose id equals the last "_" segment of cardId. It then reads that card's UI-data JSON,
 * decides whether to show the authorization guide, and fills one shared JSONObject by calling
 * assembleCardContentData, assembleClickData and assembleFunctionData in that order. Each helper
 * writes one key and catches its own exceptions, so a failure leaves only that key missing.
 * mContext is set at the start of each wrapperSuggestionTemp call and read by the helpers, so they
 * need that call to run first.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.recservice.suggestion.utils.AssetUtils;
import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;
import com.vivo.ui.bean.BaseCardBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.log3.TimeUtils;
import app.log3.JoviLog;

import app.prefs.GenericPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

import appcontext.AppContextHolder;

import app.pkg.PackageUtils2;

import telvavia.CardManagerImpl;

import app.service2.SdkServiceRegistry;

/**
 * The only state is the context; every wrapperSuggestionTemp call rebuilds the whole card JSON
 * from scratch.
 */
public class HotelTemplate extends AbstractTemplate {
    /**
     * showAuthTip skips any card whose string under "key_history" equals "value_history", which
     * are the same texts as this key and VALUE_SCHEDULE_HISTORY, written there as literals.
     */
    public static final String KEY_SCHEDULE_HISTORY = "key_history";
    private static final String TAG = "HotelTemplate";
    public static final String VALUE_SCHEDULE_HISTORY = "value_history";
    /**
     * Set at the top of wrapperSuggestionTemp, falling back to the SDK app context when the caller
     * passes null; the assemble helpers read it without a null check.
     */
    private Context mContext;

    /**
     * Writes the "dataProtocol" array: icon, title, check-in, check-out and hotel name entries in
     * that order, plus an address entry only when the guide is hidden. suggestionId here is the
     * template size taken from before any "#", not the raw id. A JSON exception is logged and
     * "dataProtocol" is then left unset.
     */
    private void assembleCardContentData(String suggestionId, String checkInTime, String checkOutTime, String hotelName, String hotelAddress, boolean showGuide, boolean isPastCheckIn, JSONObject cardData) {
        try {
            JSONArray dataArray = new JSONArray();
            JSONObject headlineIcon = new JSONObject();
            headlineIcon.put("id", "card_headline_icon");
            headlineIcon.put("type", "local_icon");
            headlineIcon.put("pkgname", "com.vivo.assistant");
            headlineIcon.put("resPath", "ic_v_widget_hotel");
            headlineIcon.put("minResPath", "ic_v_widget_hotel_new_min");
            JSONObject headlineTitle = new JSONObject();
            headlineTitle.put("id", "card_headline_title");
            headlineTitle.put("type", "text");
            headlineTitle.put("textValue", this.mContext.getString(R.string.hotel_title));
            JSONObject checkInData = new JSONObject();
            checkInData.put("id", "check_in_time");
            checkInData.put("type", "text");
            // The small card shows the check-out date once the check-in time has passed
            checkInData.put("textValue", isTemp22(suggestionId) && isPastCheckIn && !TextUtils.isEmpty(checkOutTime) ? checkOutTime : checkInTime);
            JSONObject checkOutData = new JSONObject();
            checkOutData.put("id", "check_out_time");
            checkOutData.put("type", "text");
            checkOutData.put("textValue", checkOutTime);
            JSONObject hotelNameData = new JSONObject();
            hotelNameData.put("id", "hotel_name");
            hotelNameData.put("type", "text");
            hotelNameData.put("textValue", hotelName);
            dataArray.put(headlineIcon);
            dataArray.put(headlineTitle);
            dataArray.put(checkInData);
            dataArray.put(checkOutData);
            dataArray.put(hotelNameData);
            // With the guide shown, the address entry is left out, because assembleFunctionData
            // then sets the address area to GONE and shows the authorize hint in its place.
            if (!showGuide) {
                JSONObject hotelAddressData = new JSONObject();
                hotelAddressData.put("id", "hotel_address");
                hotelAddressData.put("type", "text");
                hotelAddressData.put("textValue", hotelAddress);
                dataArray.put(hotelAddressData);
            }
            cardData.put("dataProtocol", dataArray);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "assemble card content data error", e);
        }
    }

    /**
     * Writes "clickProtocol". The root view always deeplinks to url in jumpPkg. The second entry
     * is either a dial-phone skill on the bottom button, or, when the guide is shown, a deeplink
     * on the authorize hint to the assistant's bind guide. hotelPhone is passed through even when
     * it is empty or the text "null"; in that case assembleFunctionData hides the button.
     */
    private void assembleClickData(boolean showGuide, String hotelPhone, String url, JSONObject cardData, String jumpPkg) {
        try {
            JSONArray clickArray = new JSONArray();
            JSONObject rootClick = new JSONObject();
            rootClick.put("id", "rootView");
            rootClick.put("jumpType", "deeplink");
            rootClick.put("pkgName", jumpPkg);
            rootClick.put("url", url);
            clickArray.put(rootClick);
            if (!showGuide) {
                JSONObject callClick = new JSONObject();
                callClick.put("id", "hotel_card_bottom_btn");
                callClick.put("jumpType", "skill");
                JSONObject dialCommand = new JSONObject();
                dialCommand.put("serviceId", "com.android.contacts");
                dialCommand.put("operationId", "intentDialPhone");
                JSONObject dialParams = new JSONObject();
                dialParams.put("phone", hotelPhone);
                dialCommand.put("params", dialParams);
                // The host receives the dial command as a JSON string under cmdJson, not as a
                // nested object.
                callClick.put("cmdJson", dialCommand.toString());
                clickArray.put(callClick);
            } else {
                JSONObject authorizeClick = new JSONObject();
                authorizeClick.put("id", "card_content_authorize");
                authorizeClick.put("jumpType", "deeplink");
                authorizeClick.put("pkgName", "com.vivo.assistant");
                authorizeClick.put("url", "assistant://app.example/guide?to=tongchengbind&from=v_widgets&parm=0");
                clickArray.put(authorizeClick);
            }
            cardData.put("clickProtocol", clickArray);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "assemble clickData error", e);
        }
    }

    /**
     * Returns a Bundle holding "cardId" and "cardData". If building the JSON throws, it returns an
     * empty Bundle. suggestionId may carry a "#" suffix, and only the part before the first "#"
     * selects the template: "100111#abc" gives "100111". The last "_" segment of cardId must equal
     * a card's numeric id, so "hotel_42" matches card 42. skillParams is not read.
     */
    public Bundle wrapperSuggestionTemp(Context context, String suggestionId, String skillParams, String cardId) {
        String templateSize = suggestionId;
        this.mContext = context;
        if (context == null) {
            this.mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        }
        this.mContext.getString(R.string.hotel_title);
        // Walks every scene card and keeps, in their sorted order, only the beans whose type key
        // is exactly "HOTEL".
        List<SceneCardBean> sceneCards = CardManagerImpl.getInstance().getSceneCards(1);
        JoviLog.debug(TAG, "sceneCardList " + GsonTool.toJson(sceneCards));
        List<ICardBean> cardBeans = new ArrayList<>();
        for (SceneCardBean sceneCard : sceneCards) {
            for (ICardBean cardBean : sceneCard.getSortICardBeans()) {
                if (TextUtils.equals(cardBean.getTypeKey(), "HOTEL")) {
                    cardBeans.add(cardBean);
                }
            }
        }
        JoviLog.debug(TAG, "cardBeanArrayList " + GsonTool.toJson(cardBeans));
        this.mContext.getString(R.string.hotel_check_in);
        // split keeps the text before the first "#"; without a "#", templateSize stays the whole
        // suggestionId.
        if (suggestionId.contains("#")) {
            templateSize = suggestionId.split("#")[0];
        }
        // These defaults survive when no card matches. The card then shows empty texts, hides the
        // check-out, phone and address views, and the click falls back to the schedule deeplink.
        String cardKey = "";
        String hotelName = "";
        String hotelAddress = "";
        String msgBusiness = "";
        String hotelPhone = "";
        String checkInDateStr = "";
        String checkOutDateStr = "";
        String appUrl = "";
        String quickUrl = "";
        boolean isPastCheckIn = false;
        BaseCardBean hotelCard = null;
        for (ICardBean cardBean : cardBeans) {
            // The same cardKey is recomputed on every pass. If cardId has no "_", the whole string
            // is the key. If cardBeans is empty, cardKey stays "", so the JSON "cardId" is empty
            // and the fallback url ends in "HOTEL_".
            String[] cardIdParts = cardId.split("_");
            if (cardIdParts.length > 0) {
                cardKey = cardIdParts[cardIdParts.length - 1];
            }
            try {
                if (!TextUtils.equals(cardKey, String.valueOf(cardBean.getCardId()))) {
                    continue;
                }
                String cardUiDataStr = cardBean.getString("key_string_module_ui_data");
                JoviLog.debug(TAG, "cardinfo " + cardUiDataStr + GsonTool.toJson(cardUiDataStr));
                // A missing required field (hotel_name, hotel_address, the two times, hotel_phone,
                // appUrl or quickUrl) throws. The throw is logged and the loop moves on, but
                // fields already assigned from this card keep their values and hotelCard stays
                // null.
                JSONObject hotelData = new JSONObject(cardUiDataStr);
                hotelName = hotelData.getString("hotel_name");
                hotelAddress = hotelData.getString("hotel_address");
                long checkInTime = hotelData.getLong("check_in_time");
                // Both sides are epoch milliseconds, so a check-in one minute ago sets
                // isPastCheckIn to true.
                isPastCheckIn = System.currentTimeMillis() > checkInTime;
                long checkOutTime = hotelData.getLong("check_out_time");
                hotelPhone = hotelData.getString("hotel_phone");
                if (hotelData.has("msgBusiness")) {
                    msgBusiness = hotelData.getString("msgBusiness");
                }
                // Dates are formatted as month and day in the Shanghai time zone, whatever the
                // device zone is.
                checkInDateStr = TimeUtils.formatMonthDayChinese(checkInTime, TimeUtils.getShanghaiTimeZone());
                JoviLog.debug(TAG, "outTime " + checkOutTime);
                // The check-out date is formatted only when it is later than check-in. Otherwise
                // it stays "", and assembleFunctionData hides the check-out time, its label and
                // the divider.
                if (checkOutTime > checkInTime) {
                    checkOutDateStr = TimeUtils.formatMonthDayChinese(checkOutTime, TimeUtils.getShanghaiTimeZone());
                    this.mContext.getString(R.string.hotel_out);
                }
                appUrl = hotelData.getString("appUrl");
                quickUrl = hotelData.getString("quickUrl");
                JoviLog.debug(TAG, ", value1: " + hotelName + ", value2:" + checkInTime + ", value3: " + checkInDateStr + ", value4: " + checkOutTime + ", value5:" + checkInDateStr);
                // Only a card whose data was read completely counts as the matched card
                hotelCard = cardBean;
                break;
            } catch (Exception ex) {
                JoviLog.errorWithThrowable(TAG, "wrapperSuggestionTemp", ex);
            }
        }
        // The two prefs default to -1 and 0 when unset; the casts expect both to be stored as
        // Integer.
        int bindTongchengResult = (Integer) GenericPrefs.getDefaultPref(this.mContext.getApplicationContext(), "account_tongcheng_bind_result", -1);
        int bindTongchengGuide = (Integer) GenericPrefs.getDefaultPref(this.mContext.getApplicationContext(), "v_widget_tongcheng_guide", 0);
        boolean showGuide;
        // The guide is shown only when all of these hold: the bind result is not 1, the guide pref
        // is still 0, a card matched, and showAuthTip confirms that this card is the first
        // non-history HOTEL card whose msgBusiness matches its fixed literal.
        if (bindTongchengResult != 1 && bindTongchengGuide == 0 && hotelCard != null && showAuthTip(hotelCard.getCardId())) {
            showGuide = true;
        } else {
            showGuide = false;
        }
        JoviLog.debug(TAG, "bind " + bindTongchengResult + " msgBusiness " + msgBusiness + " guide " + bindTongchengGuide + " showGuide " + showGuide);
        String layoutJson;
        // Only the exact size matched by isTemp22 loads hotel_card_22.json; every other size,
        // including unknown ones, loads hotel_card_42.json.
        if (isTemp22(templateSize)) {
            layoutJson = AssetUtils.readFileFromAsset("hotel_card", "hotel_card_22.json", this.mContext);
        } else {
            layoutJson = AssetUtils.readFileFromAsset("hotel_card", "hotel_card_42.json", this.mContext);
        }
        Bundle bundle = new Bundle();
        try {
            JSONObject cardDataObject = new JSONObject();
            // If the asset text is not valid JSON, this throws and the empty Bundle is returned,
            // because no key has been put yet.
            JSONObject cardLayoutProtocol = new JSONObject(layoutJson);
            cardDataObject.put("cardId", cardKey);
            cardDataObject.put("protocolVersion", 1);
            cardDataObject.put("layoutProtocol", cardLayoutProtocol);
            assembleCardContentData(templateSize, checkInDateStr, checkOutDateStr, hotelName, hotelAddress, showGuide, isPastCheckIn, cardDataObject);
            String cardUrl;
            String jumpPkg;
            // The url is chosen in this order. First comes the app url, if it is non-empty, not
            // the text "null", and its package is installed. Next is the quick url, opened through
            // the hybrid package. Last is the assistant schedule deeplink, so cardKey "42" gives
            // "...&id=HOTEL_42".
            if (!TextUtils.isEmpty(appUrl) && !appUrl.equals("null") && PackageUtils2.isAppInstalled(AppContextHolder.getAppContext(), "com.tongcheng.android")) {
                cardUrl = appUrl;
                jumpPkg = "com.tongcheng.android";
            } else if (!TextUtils.isEmpty(quickUrl) && !quickUrl.equals("null")) {
                cardUrl = quickUrl;
                jumpPkg = "com.vivo.hybrid";
            } else {
                cardUrl = "assistant://app.example/guide?to=schedulemain&from=v_widgets&id=HOTEL_" + cardKey;
                jumpPkg = "com.vivo.assistant";
            }
            JoviLog.debug(TAG, "cardUrl " + cardUrl + " jumpPkg " + jumpPkg);
            assembleClickData(showGuide, hotelPhone, cardUrl, cardDataObject, jumpPkg);
            // Receives templateSize, the part before "#", so the isTemp22 and isTemp42 checks
            // inside see the bare template id.
            assembleFunctionData(templateSize, showGuide, checkOutDateStr, hotelPhone, hotelAddress, cardDataObject);
            // The Bundle keeps the caller's full cardId, while the JSON carries only cardKey, the
            // last "_" segment.
            bundle.putString("cardId", cardId);
            bundle.putString("cardData", cardDataObject.toString());
            JoviLog.infoLong(TAG, "whole card data: " + cardDataObject);
        } catch (Exception ex) {
            JoviLog.errorWithThrowable(TAG, "assemble hotel card data fail", ex);
        }
        return bundle;
    }

    /**
     * Writes "functionProtocol", a list of method calls the host applies to views by id, each with
     * typed args. Visibility values are Android View constants: 0 is VISIBLE and 8 is GONE. Groups
     * are added only for the data that is missing: check-out, phone and address.
     */
    private void assembleFunctionData(String suggestionId, boolean showGuide, String checkOutTime, String hotelPhone, String hotelAddress, JSONObject cardData) {
        try {
            JSONObject headlineTextSize = new JSONObject();
            headlineTextSize.put("id", "card_headline_title");
            headlineTextSize.put("function", "setTextSize");
            JSONArray textSizeArgs = new JSONArray();
            // The args follow TextView.setTextSize(unit, size) order. Unit 1 is
            // TypedValue.COMPLEX_UNIT_DIP, and the size is 12 for Chinese or English locales and
            // 10 for any other.
            JSONObject textSizeValue = new JSONObject();
            textSizeValue.put("primitive", "java.lang.Float");
            JSONObject textSizeUnit = new JSONObject();
            textSizeUnit.put("primitive", "java.lang.Integer");
            textSizeUnit.put("value", 1);
            if (TextUtils.equals("zh", Locale.getDefault().getLanguage()) || TextUtils.equals("en", Locale.getDefault().getLanguage())) {
                textSizeValue.put("value", 12);
            } else {
                textSizeValue.put("value", 10);
            }
            textSizeArgs.put(textSizeUnit);
            textSizeArgs.put(textSizeValue);
            headlineTextSize.put("args", textSizeArgs);
            // The authorize hint and the address area are shown alternately
            int authorizeVisibility = 0;
            int addressAreaVisibility;
            // With showGuide true, authorize is 0 and the address area is 8; with it false, the
            // values swap to 8 and 0.
            if (showGuide) {
                addressAreaVisibility = 8;
            } else {
                addressAreaVisibility = 0;
                authorizeVisibility = 8;
            }
            JSONObject authorizeFunction = new JSONObject();
            authorizeFunction.put("id", "card_content_authorize");
            authorizeFunction.put("function", "setVisibility");
            JSONArray authorizeArgs = new JSONArray();
            JSONObject authorizeValue = new JSONObject();
            authorizeValue.put("primitive", "java.lang.Integer");
            authorizeValue.put("value", authorizeVisibility);
            authorizeArgs.put(authorizeValue);
            authorizeFunction.put("args", authorizeArgs);
            JSONObject addressAreaFunction = new JSONObject();
            addressAreaFunction.put("id", "card_content_hotel_address");
            addressAreaFunction.put("function", "setVisibility");
            JSONArray addressAreaArgs = new JSONArray();
            JSONObject addressAreaValue = new JSONObject();
            addressAreaValue.put("primitive", "java.lang.Integer");
            addressAreaValue.put("value", addressAreaVisibility);
            addressAreaArgs.put(addressAreaValue);
            addressAreaFunction.put("args", addressAreaArgs);
            JSONObject checkOutLabelFunction;
            JSONObject checkOutTimeFunction;
            JSONObject timeDividerFunction;
            // An empty checkOutTime means check-out was missing or not after check-in; the time,
            // its label and the divider are then all set to GONE.
            if (TextUtils.isEmpty(checkOutTime)) {
                checkOutTimeFunction = new JSONObject();
                checkOutTimeFunction.put("id", "check_out_time");
                checkOutTimeFunction.put("function", "setVisibility");
                JSONArray checkOutTimeArgs = new JSONArray();
                JSONObject checkOutTimeValue = new JSONObject();
                checkOutTimeValue.put("primitive", "java.lang.Integer");
                checkOutTimeValue.put("value", 8);
                checkOutTimeArgs.put(checkOutTimeValue);
                checkOutTimeFunction.put("args", checkOutTimeArgs);
                timeDividerFunction = new JSONObject();
                timeDividerFunction.put("id", "time_divider");
                timeDividerFunction.put("function", "setVisibility");
                JSONArray timeDividerArgs = new JSONArray();
                JSONObject timeDividerValue = new JSONObject();
                timeDividerValue.put("primitive", "java.lang.Integer");
                timeDividerValue.put("value", 8);
                timeDividerArgs.put(timeDividerValue);
                timeDividerFunction.put("args", timeDividerArgs);
                checkOutLabelFunction = new JSONObject();
                checkOutLabelFunction.put("id", "hotel_checkout");
                checkOutLabelFunction.put("function", "setVisibility");
                JSONArray checkOutLabelArgs = new JSONArray();
                JSONObject checkOutLabelValue = new JSONObject();
                checkOutLabelValue.put("primitive", "java.lang.Integer");
                checkOutLabelValue.put("value", 8);
                checkOutLabelArgs.put(checkOutLabelValue);
                checkOutLabelFunction.put("args", checkOutLabelArgs);
            } else {
                checkOutTimeFunction = null;
                timeDividerFunction = null;
                checkOutLabelFunction = null;
            }
            JSONObject hotelNameMaxLines;
            JSONObject bottomBtnFunction;
            JSONObject helpAreaFunction;
            // A phone counts as present only if it is non-empty and not the text "null". Otherwise
            // the bottom button is hidden and the hotel name gets a max-lines limit.
            if (!TextUtils.isEmpty(hotelPhone) && !TextUtils.equals("null", hotelPhone)) {
                hotelNameMaxLines = null;
                bottomBtnFunction = null;
                helpAreaFunction = null;
            } else {
                bottomBtnFunction = new JSONObject();
                bottomBtnFunction.put("id", "hotel_card_bottom_btn");
                bottomBtnFunction.put("function", "setVisibility");
                JSONArray bottomBtnArgs = new JSONArray();
                JSONObject bottomBtnValue = new JSONObject();
                bottomBtnValue.put("primitive", "java.lang.Integer");
                bottomBtnValue.put("value", 8);
                bottomBtnArgs.put(bottomBtnValue);
                bottomBtnFunction.put("args", bottomBtnArgs);
                // Only the isTemp42 size with a real address gets 1 line, so the name fits beside
                // the address. Every other case gets 3; the isTemp22 size always gets 3.
                int maxLines = isTemp42(suggestionId) ? !TextUtils.isEmpty(hotelAddress) && !TextUtils.equals("null", hotelAddress) ? 1 : 3 : 3;
                hotelNameMaxLines = new JSONObject();
                hotelNameMaxLines.put("id", "hotel_name");
                hotelNameMaxLines.put("function", "setMaxLines");
                JSONArray maxLinesArgs = new JSONArray();
                JSONObject maxLinesValue = new JSONObject();
                maxLinesValue.put("primitive", "java.lang.Integer");
                maxLinesValue.put("value", maxLines);
                maxLinesArgs.put(maxLinesValue);
                hotelNameMaxLines.put("args", maxLinesArgs);
                // The help area is hidden only on the isTemp22 size, and only when there is no
                // phone.
                if (isTemp22(suggestionId)) {
                    helpAreaFunction = new JSONObject();
                    helpAreaFunction.put("id", "card_content_help_area");
                    helpAreaFunction.put("function", "setVisibility");
                    JSONArray helpAreaArgs = new JSONArray();
                    JSONObject helpAreaValue = new JSONObject();
                    helpAreaValue.put("primitive", "java.lang.Integer");
                    helpAreaValue.put("value", 8);
                    helpAreaArgs.put(helpAreaValue);
                    helpAreaFunction.put("args", helpAreaArgs);
                } else {
                    helpAreaFunction = null;
                }
            }
            JSONObject addressFunction;
            JSONObject addressIconFunction;
            // An empty address, or the text "null", hides both the address text and its icon.
            if (!TextUtils.isEmpty(hotelAddress) && !TextUtils.equals("null", hotelAddress)) {
                addressFunction = null;
                addressIconFunction = null;
            } else {
                addressFunction = new JSONObject();
                addressFunction.put("id", "hotel_address");
                addressFunction.put("function", "setVisibility");
                JSONArray addressArgs = new JSONArray();
                JSONObject addressValue = new JSONObject();
                addressValue.put("primitive", "java.lang.Integer");
                addressValue.put("value", 8);
                addressArgs.put(addressValue);
                addressFunction.put("args", addressArgs);
                addressIconFunction = new JSONObject();
                addressIconFunction.put("id", "hotel_adress_icon");
                addressIconFunction.put("function", "setVisibility");
                JSONArray addressIconArgs = new JSONArray();
                JSONObject addressIconValue = new JSONObject();
                addressIconValue.put("primitive", "java.lang.Integer");
                addressIconValue.put("value", 8);
                addressIconArgs.put(addressIconValue);
                addressIconFunction.put("args", addressIconArgs);
            }
            // The two visibility calls that alternate with showGuide always come first. Optional
            // groups follow, then the name max lines and the help area, and the text-size call is
            // always last.
            JSONArray functionArray = new JSONArray();
            functionArray.put(authorizeFunction);
            functionArray.put(addressAreaFunction);
            // The three check-out functions are created and nulled together, so testing one of
            // them covers all three.
            if (checkOutLabelFunction != null) {
                functionArray.put(checkOutTimeFunction);
                functionArray.put(checkOutLabelFunction);
                functionArray.put(timeDividerFunction);
            }
            if (bottomBtnFunction != null) {
                functionArray.put(bottomBtnFunction);
            }
            if (addressFunction != null) {
                functionArray.put(addressFunction);
                functionArray.put(addressIconFunction);
            }
            if (bottomBtnFunction != null) {
                functionArray.put(bottomBtnFunction);
            }
            if (addressFunction != null) {
                functionArray.put(addressFunction);
                functionArray.put(addressIconFunction);
            }
            if (hotelNameMaxLines != null) {
                functionArray.put(hotelNameMaxLines);
            }
            if (helpAreaFunction != null) {
                functionArray.put(helpAreaFunction);
            }
            functionArray.put(headlineTextSize);
            cardData.put("functionProtocol", functionArray);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "assemble function data error", e);
        }
    }

    /**
     * This is an exact string match on the template size; TextUtils.equals treats null as unequal,
     * so a null size is simply not this template.
     */
    private boolean isTemp22(String str) {
        return TextUtils.equals(str, "100111");
    }

    private boolean isTemp42(String str) {
        return TextUtils.equals(str, "100112");
    }

    /**
     * Returns true only when the first non-history HOTEL card whose msgBusiness equals the fixed
     * literal has the given cardId. It returns false when there are no cards, when nothing
     * matches, or when parsing throws before a match, since the exception ends the scan.
     */
    private boolean showAuthTip(int cardId) {
        List<ICardBean> cards = CardManagerImpl.getInstance().getCards(1, 2, "HOTEL");
        boolean isValid = true;
        if (cards == null || cards.isEmpty()) {
            return false;
        }
        JoviLog.debug(TAG, "showDownloadTip hotelList " + cards.size());
        BaseCardBean tongchengCard = null;
        try {
            for (ICardBean next : cards) {
                // Cards flagged with the history key and value are never picked for the guide.
                if (TextUtils.equals(next.getString("key_history"), "value_history")) {
                    continue;
                }
                String string = next.getString("key_string_module_ui_data");
                JoviLog.debug(TAG, "cardinfo " + string + GsonTool.toJson(string));
                JSONObject uiData = new JSONObject(string);
                String msgBusiness = "";
                if (uiData.has("msgBusiness")) {
                    msgBusiness = uiData.getString("msgBusiness");
                }
                // The scan stops at the first card that matches; any later cards with the same
                // msgBusiness are never considered.
                if (TextUtils.equals(msgBusiness, "同程")) {
                    tongchengCard = next;
                    break;
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "showAuthTip ", e);
        }
        if (tongchengCard == null) {
            return false;
        }
        return tongchengCard.getCardId() != cardId ? false : isValid;
    }
}
