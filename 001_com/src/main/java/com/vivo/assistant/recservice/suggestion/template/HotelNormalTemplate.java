/*
 * Builds a Bundle for a hotel card: the key "cardData" holds a JSON document with a parsed layout,
 * a "dataProtocol" array of view values, a "clickProtocol" array of tap targets and a
 * "functionProtocol" array of view method calls. wrapperSuggestionTemp first finds the scene card
 * whose id matches the end of cardTypeId and parses its UI data into a HotelCardBean. It then
 * derives the check-in text, check-out text and night count from the bean's millisecond times.
 * Next it picks the 22 or 42 layout from the template code and passes the bean to the assemble
 * helpers, which fill cardData. Those helpers read mContext, which only wrapperSuggestionTemp
 * sets, so they work only after it has started.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.recservice.inflater.VCardInflater;
import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;

import app.log3.ButtonUtils;
import app.log3.DisplayUtils2;
import app.log3.JoviLog;
import app.log3.MixTextViewUtils;
import app.log3.TextEllipsizer;
import app.log3.TimeUtils;

import app.pkg.PackageUtils2;
import app.service2.SdkServiceRegistry;
import telvavia.CardManagerImpl;
import appcontext.AppContextHolder;
import com.vivo.assistant.ui.utils.NightModeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Template code "100111" selects the 22 layout and builders; every other code, including "100112",
 * gets the 42 layout. The 42-only branches in assembleFunctionData check for "100112" exactly.
 */
public class HotelNormalTemplate extends AbstractTemplate {
    /**
     * The literals that generateCardContent and wrapperSuggestionTemp compare against
     * HotelCardBean.source equal SOURCE_SERVER_XC and SOURCE_SERVER_TC, though those methods spell
     * the strings out.
     */
    public static final String KEY_SCHEDULE_HISTORY = "key_history";
    public static final String SOURCE_SERVER_TC = "tongcheng";
    public static final String SOURCE_SERVER_XC = "ctrip";
    public static final int SRC_MESSAGE = 0;
    private static final String TAG = "HotelNormalTemplate";
    public static final String VALUE_SCHEDULE_HISTORY = "value_history";
    /**
     * Set on every wrapperSuggestionTemp call, falling back to the SDK application context when
     * the caller passes null. All resource strings and the night-mode check read it.
     */
    private Context mContext;

    /**
     * For the 22 layout the card shows icon, name and check-in text, then one more slot. That slot
     * is the address with a location icon when an address exists, otherwise the contact button. An
     * address equal to the literal string "null" counts as absent.
     */
    private void assembleCard22ContentData(HotelCardBean hotelCardBean, JSONObject layoutData) {
        JoviLog.info(TAG, "assembleCard22ContentData checkinDate = " + hotelCardBean.inData);
        try {
            JSONObject item;
            JSONArray dataProtocol = new JSONArray();
            // Writes the icon, hotel_main_info and check_in_time entries first, so they always
            // lead the array.
            generateCardContent(true, dataProtocol, hotelCardBean);
            if (!TextUtils.isEmpty(hotelCardBean.hotelAddress) && !TextUtils.equals("null", hotelCardBean.hotelAddress)) {
                item = new JSONObject();
                item.put("id", "hotel_loc");
                item.put("type", "local_icon");
                item.put("pkgname", "com.vivo.assistant");
                // Only the full-size icon follows night mode; minResPath is the same in both
                // modes.
                if (!NightModeUtils.isNightMode(this.mContext)) {
                    item.put("resPath", "foodlist_location");
                } else {
                    item.put("resPath", "foodlist_location_night");
                }
                item.put("minResPath", "foodlist_location_min");
                JSONObject addr = new JSONObject();
                addr.put("id", "hotel_address");
                addr.put("type", "text");
                addr.put("textValue", hotelCardBean.hotelAddress);
                dataProtocol.put(item);
                dataProtocol.put(addr);
            } else if (isPhoneNumber(hotelCardBean.phoneNumber)) {
                item = new JSONObject();
                item.put("id", "hotel_card_contact_btn");
                item.put("type", "text");
                item.put("textValue", this.mContext.getString(R.string.notranslate_contact_hotel));
                dataProtocol.put(item);
            } else {
                item = new JSONObject();
                item.put("id", "hotel_card_contact_btn");
                item.put("type", "text");
                item.put("textValue", this.mContext.getString(R.string.notranslate_show_detail));
                dataProtocol.put(item);
            }
            // On any exception the catch below only logs, and cardData is left without a
            // "dataProtocol" key.
            layoutData.put("dataProtocol", dataProtocol);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "generateCardContent error", e);
        }
    }

    /**
     * Fills the 42 layout. The str argument receives the "source from" label built in
     * wrapperSuggestionTemp. When the hotel name needs two lines (isTextWrapped), the address goes
     * to hotel_help_info and the label to hotel_disclaimer. Otherwise the address goes to
     * hotel_disclaimer and the label is not shown. Without an address, a "pleasant stay" message
     * takes its place.
     */
    private void assembleCard42ContentData(HotelCardBean hotelCardBean, String str, JSONObject layoutData, boolean isTextWrapped) {
        JSONObject item;
        try {
            JSONArray dataProtocolArray = new JSONArray();
            JSONObject checkInJson = new JSONObject();
            if (isTextWrapped) {
                checkInJson.put("id", "hotel_help_info");
                JSONObject item4 = new JSONObject();
                // An empty label happens when the source matched none of the known values, and
                // then no disclaimer entry is added.
                if (!TextUtils.isEmpty(str) && !TextUtils.equals("null", str)) {
                    item4.put("id", "hotel_disclaimer");
                    item4.put("type", "text");
                    item4.put("textValue", str);
                    dataProtocolArray.put(item4);
                }
            } else {
                checkInJson.put("id", "hotel_disclaimer");
            }
            checkInJson.put("type", "text");
            // checkInJson carries the address text, not check-in data; its id was chosen by the
            // wrap branch just above.
            if (!TextUtils.isEmpty(hotelCardBean.hotelAddress) && !TextUtils.equals("null", hotelCardBean.hotelAddress)) {
                checkInJson.put("textValue", hotelCardBean.hotelAddress);
            } else {
                checkInJson.put("textValue", this.mContext.getString(R.string.wish_you_a_pleasant_stay));
            }
            JSONObject checkOutJson = new JSONObject();
            checkOutJson.put("id", "hotel_check_in");
            checkOutJson.put("type", "text");
            checkOutJson.put("textValue", this.mContext.getString(R.string.hotel_check_in));
            JSONObject checkOutTime = new JSONObject();
            checkOutTime.put("id", "hotel_check_out");
            checkOutTime.put("type", "text");
            // An empty outData means wrapperSuggestionTemp found no check-out later than check-in,
            // so the label becomes a "select check-out" prompt.
            if (!TextUtils.isEmpty(hotelCardBean.outData)) {
                checkOutTime.put("textValue", this.mContext.getString(R.string.hotel_check_out));
            } else {
                checkOutTime.put("textValue", this.mContext.getString(R.string.hotel_select_time_out));
            }
            // Called after the optional disclaimer entry, so in the wrapped case that entry comes
            // before the icon, name and check-in entries.
            generateCardContent(false, dataProtocolArray, hotelCardBean);
            dataProtocolArray.put(checkInJson);
            dataProtocolArray.put(checkOutJson);
            dataProtocolArray.put(checkOutTime);
            JSONObject coastPrice = new JSONObject();
            coastPrice.put("id", "hotel_coast");
            coastPrice.put("type", "text");
            JSONObject coastTime = new JSONObject();
            coastTime.put("id", "hotel_end_time");
            coastTime.put("type", "text");
            if (!TextUtils.isEmpty(hotelCardBean.outData)) {
                coastTime.put("textValue", hotelCardBean.outData);
                // The plural form is chosen by coastDay. A check-out on the check-in date still
                // has outData set, but shows 0 nights.
                coastPrice.put("textValue", this.mContext.getResources().getQuantityString(R.plurals.hotel_coast_night, hotelCardBean.coastDay, new Object[]{Integer.valueOf(hotelCardBean.coastDay)}));
            } else {
                // With no check-out, both the night count and the end-time slot show hint strings
                // instead of values.
                coastPrice.put("textValue", this.mContext.getString(R.string.hotel_coast_night_hint));
                coastTime.put("textValue", this.mContext.getString(R.string.hint_hotel_select_to));
            }
            dataProtocolArray.put(coastTime);
            dataProtocolArray.put(coastPrice);
            // For the 42 layout the contact button gets text only when a phone exists;
            // assembleFunctionData hides it otherwise.
            if (isPhoneNumber(hotelCardBean.phoneNumber)) {
                item = new JSONObject();
                item.put("id", "hotel_card_contact_btn");
                item.put("type", "text");
                item.put("textValue", this.mContext.getString(R.string.notranslate_contact_hotel));
                dataProtocolArray.put(item);
            }
            layoutData.put("dataProtocol", dataProtocolArray);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "assemble card content data error", e);
        }
    }

    /**
     * Builds the tap targets. rootView always opens cardUrl, or the HotelJumpThirdApp guide for
     * third-party bookings. The contact button dials the phone when there is one; on the 22 layout
     * without a phone it repeats the root deeplink. rl_click_to_select opens selectUrl only while
     * no check-out is set.
     */
    private void assembleClickData(String templateCode, String checkOutStr, String phoneNumber, String cardUrl, JSONObject layoutProtocol, String pkgName, String selectUrl, String cardTypeId, boolean isThirdApp) {
        JSONObject clickProtocol;
        try {
            JSONArray clickProtocolArray = new JSONArray();
            clickProtocol = new JSONObject();
            clickProtocol.put("id", "rootView");
            clickProtocol.put("jumpType", "deeplink");
            clickProtocol.put("pkgName", pkgName);
            // When isThirdApp is true, cardUrl and pkgName are both empty strings. The guide URL
            // then carries cardTypeId as its parm, for example parm=HOTEL_123.
            if (!isThirdApp) {
                clickProtocol.put("url", cardUrl);
            } else {
                clickProtocol.put("url", String.format("assistant://vivo.com/guide?to=HotelJumpThirdApp&from=v_widgets&parm=%s", new Object[]{cardTypeId}));
            }
            clickProtocolArray.put(clickProtocol);
            // Any non-empty value other than "null" counts as a phone here, so the dial action
            // receives the string exactly as stored.
            if (isPhoneNumber(phoneNumber)) {
                clickProtocol = new JSONObject();
                clickProtocol.put("id", "hotel_card_contact_btn");
                clickProtocol.put("jumpType", "skill");
                JSONObject cmdJson = new JSONObject();
                cmdJson.put("serviceId", "com.android.contacts");
                cmdJson.put("operationId", "intentDialPhone");
                JSONObject params = new JSONObject();
                params.put("phone", phoneNumber);
                cmdJson.put("params", params);
                // cmdJson is stored as a serialized string, not as a nested object.
                clickProtocol.put("cmdJson", cmdJson.toString());
                clickProtocolArray.put(clickProtocol);
            } else if (isTemp22(templateCode)) {
                clickProtocol = new JSONObject();
                clickProtocol.put("id", "hotel_card_contact_btn");
                clickProtocol.put("jumpType", "deeplink");
                clickProtocol.put("pkgName", pkgName);
                clickProtocol.put("url", cardUrl);
                clickProtocolArray.put(clickProtocol);
            }
            // checkOut is filled only when a later check-out time exists, so an empty value means
            // the user still has to choose one.
            if (TextUtils.isEmpty(checkOutStr)) {
                clickProtocol = new JSONObject();
                clickProtocol.put("id", "rl_click_to_select");
                clickProtocol.put("jumpType", "deeplink");
                clickProtocol.put("pkgName", "com.vivo.assistant");
                clickProtocol.put("url", selectUrl);
                clickProtocolArray.put(clickProtocol);
            }
            layoutProtocol.put("clickProtocol", clickProtocolArray);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "assemble clickData error", e);
        }
    }

    /**
     * Builds view calls that the renderer applies to the layout: end gravity on hotel_check_out,
     * visibility and line limits that depend on wrapping, address and phone, then typefaces and
     * contact-button font weight.
     */
    private void assembleFunctionData(String templateCode, HotelCardBean hotelCardBean, JSONObject layoutData, boolean isTextWrapped) {
        JSONObject function;
        try {
            JSONArray functionArray = new JSONArray();
            JSONObject checkOutTime = new JSONObject();
            checkOutTime.put("id", "hotel_check_out");
            checkOutTime.put("function", "setLayoutGravity");
            JSONArray args = new JSONArray();
            JSONObject arg1 = new JSONObject();
            arg1.put("primitive", "java.lang.Integer");
            // The integer is passed as the single argument to setLayoutGravity on hotel_check_out,
            // for both layouts.
            arg1.put("value", 8388613);
            args.put(arg1);
            checkOutTime.put("args", args);
            functionArray.put(checkOutTime);
            // When the name fits on one line, hotel_help_info is hidden and hotel_main_info is
            // given a two-line maximum.
            if (!isTextWrapped) {
                function = new JSONObject();
                function.put("id", "hotel_help_info");
                function.put("args", getGoneArray(function));
                functionArray.put(function);
                JSONObject title = new JSONObject();
                title.put("id", "hotel_main_info");
                title.put("function", "setMixMaxLines");
                JSONArray params = new JSONArray();
                JSONObject min = new JSONObject();
                min.put("primitive", "java.lang.Integer");
                min.put("value", 2);
                params.put(min);
                title.put("args", params);
                functionArray.put(title);
            }
            // With no address the location icon is hidden. For the 22 layout with an address, the
            // contact button is hidden instead, because the address slot replaces it.
            if (TextUtils.isEmpty(hotelCardBean.hotelAddress) || TextUtils.equals("null", hotelCardBean.hotelAddress)) {
                function = new JSONObject();
                function.put("id", "hotel_loc");
                function.put("args", getGoneArray(function));
                functionArray.put(function);
            } else if (isTemp22(templateCode)) {
                function = new JSONObject();
                function.put("id", "hotel_card_contact_btn");
                function.put("args", getGoneArray(function));
                functionArray.put(function);
                JoviLog.debug(TAG, "assembleFunctionData hidephoneBtn gone temp22");
            }
            // For the 42 layout without a phone the contact button is hidden, since
            // assembleCard42ContentData gave it no text.
            if (isTemp42(templateCode) && !isPhoneNumber(hotelCardBean.phoneNumber)) {
                function = new JSONObject();
                function.put("id", "hotel_card_contact_btn");
                function.put("args", getGoneArray(function));
                functionArray.put(function);
                JoviLog.debug(TAG, "assembleFunctionData hidephoneBtn gone temp44");
            }
            // These typeface calls are appended after the visibility calls, for the same ids in
            // both layouts. The renderer ignores ids that a layout lacks only if it handles them
            // itself.
            MixTextViewUtils.addTypefaceOp(functionArray, "hotel_main_info", "sans-serif-semibold");
            MixTextViewUtils.addTypefaceOp(functionArray, "hotel_help_info", "sans-serif-medium");
            MixTextViewUtils.addTypefaceOp(functionArray, "check_in_time", "sans-serif-semibold");
            MixTextViewUtils.addTypefaceOp(functionArray, "hotel_coast", "sans-serif");
            MixTextViewUtils.addTypefaceOp(functionArray, "hotel_end_time", "sans-serif-semibold");
            // The contact button gets weight 70 on the 22 layout and 60 on every other template.
            if (isTemp22(templateCode)) {
                ButtonUtils.addFontWeightArg(functionArray, "hotel_card_contact_btn", 70);
            } else {
                ButtonUtils.addFontWeightArg(functionArray, "hotel_card_contact_btn", 60);
            }
            layoutData.put("functionProtocol", functionArray);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "assemble function data error", e);
        }
    }

    /**
     * Appends three entries in a fixed order: the hotel icon, hotel_main_info with the hotel name
     * and check_in_time with inData. The boolean argument plays no part in the output.
     */
    private void generateCardContent(boolean isNotNormal, JSONArray dataProtocol, HotelCardBean hotelCardBean) {
        try {
            JSONObject hotelIcon = new JSONObject();
            hotelIcon.put("id", "normal_hotel_ic");
            hotelIcon.put("type", "local_icon");
            hotelIcon.put("pkgname", "com.vivo.assistant");
            hotelIcon.put("changeRadius", "true");

            JSONObject mainInfoValue = new JSONObject();
            mainInfoValue.put("id", "hotel_main_info");
            mainInfoValue.put("type", "text");
            mainInfoValue.put("textValue", hotelCardBean.hotelName);

            JSONObject checkInTime = new JSONObject();
            checkInTime.put("id", "check_in_time");
            checkInTime.put("type", "text");
            checkInTime.put("textValue", hotelCardBean.inData);

            // cardSource 0 takes priority over source and always gets the generic icon, as does an
            // unknown source. Only the generic icon sets minResPath; the two source-specific icons
            // set resPath alone.
            if (hotelCardBean.cardSource == 0) {
                hotelIcon.put("resPath", "ic_v_widget_hotel");
                hotelIcon.put("minResPath", "ic_v_widget_hotel_new_min");
            } else if ("ctrip".equals(hotelCardBean.source)) {
                hotelIcon.put("resPath", "app_icon_xiecheng");
            } else if ("tongcheng".equals(hotelCardBean.source)) {
                hotelIcon.put("resPath", "icon_app_tongcheng");
            } else {
                hotelIcon.put("resPath", "ic_v_widget_hotel");
                hotelIcon.put("minResPath", "ic_v_widget_hotel_new_min");
            }

            // If any put above throws, nothing is appended, and the caller's later entries still
            // go in.
            dataProtocol.put(hotelIcon);
            dataProtocol.put(mainInfoValue);
            dataProtocol.put(checkInTime);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "generateCardContent error", e);
        }
    }

    /**
     * Turns a function entry into a call to setVisibility(8), which Android's View treats as GONE.
     * It sets the "function" key on the given object and returns the argument array that the
     * caller stores under "args".
     */
    private JSONArray getGoneArray(JSONObject view) {
        try {
            view.put("function", "setVisibility");
            JSONArray args = new JSONArray();
            JSONObject visibility = new JSONObject();
            visibility.put("primitive", "java.lang.Integer");
            visibility.put("value", 8);
            args.put(visibility);
            return args;
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "assemble function data error", e);
            // A null return makes the caller's put("args", null) leave the entry without
            // arguments.
            return null;
        }
    }

    /**
     * A value counts as a phone when it is neither empty nor the literal "null"; its format is not
     * checked.
     */
    private boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && !TextUtils.equals("null", phone);
    }

    private boolean isTemp22(String code) {
        return TextUtils.equals(code, "100111");
    }

    private boolean isTemp42(String templateCode) {
        return TextUtils.equals(templateCode, "100112");
    }

    /**
     * shortcut holds the template code, optionally followed by "#" and more text. The last
     * "_"-separated part of cardTypeId must equal a hotel card's id. The returned Bundle always
     * exists, but "cardId" and "cardData" are absent if building cardData threw.
     */
    public Bundle wrapperSuggestionTemp(Context context, String shortcut, String extra, String cardTypeId) {
        this.mContext = context;
        if (context == null) {
            this.mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        }
        // Collects every card whose type key is "HOTEL" from all scene cards, keeping the scenes'
        // sorted order.
        List<SceneCardBean> sceneCardList = CardManagerImpl.getInstance().getSceneCards(1);
        JoviLog.debug(TAG, "sceneCardList " + GsonTool.toJson(sceneCardList));
        List<ICardBean> cardBeanArrayList = new ArrayList<>();
        for (SceneCardBean sceneCardBean : sceneCardList) {
            Iterator<ICardBean> iterator = sceneCardBean.getSortICardBeans().iterator();
            while (iterator.hasNext()) {
                ICardBean cardBean = iterator.next();
                if (TextUtils.equals(cardBean.getTypeKey(), "HOTEL")) {
                    cardBeanArrayList.add(cardBean);
                }
            }
        }
        JoviLog.debug(TAG, "cardBeanArrayList " + GsonTool.toJson(cardBeanArrayList));
        // For example, "100111#abc" gives "100111", and "100112" with no "#" is used unchanged.
        String templateCode = shortcut.contains("#") ? shortcut.split("#")[0] : shortcut;
        HotelCardBean hotelCardBean = new HotelCardBean();
        String cardId = "";
        String sourceLabel = "";
        // If no card matches, hotelCardBean keeps its default values and the card is still built.
        // cardId then holds the last compared value, or "" when there were no hotel cards, which
        // makes the URLs end in "HOTEL_".
        for (ICardBean cardBean : cardBeanArrayList) {
            // "HOTEL_123" gives cardId "123"; the value does not change between iterations.
            String[] parts = cardTypeId.split("_");
            if (parts.length > 0) {
                cardId = parts[parts.length - 1];
            }
            try {
                if (!TextUtils.equals(cardId, String.valueOf(cardBean.getCardId()))) {
                    continue;
                }
                String uiData = cardBean.getString("key_string_module_ui_data");
                JoviLog.debug(TAG, "cardinfo " + uiData + GsonTool.toJson(uiData));
                // The bean is replaced by the parsed UI data, so only the JSON's fields and the
                // class defaults reach the builders.
                hotelCardBean = GsonTool.fromJson(uiData, HotelCardBean.class);
            } catch (Exception e) {
                JoviLog.errorWithThrowable(TAG, "wrapperSuggestionTemp", e);
                // A card whose UI data fails to load is skipped, and the search continues with the
                // next card.
                continue;
            }
            try {
                hotelCardBean.isCheckIn = System.currentTimeMillis() > hotelCardBean.inTime;
                // The same source precedence as the icon choice applies: cardSource 0 first, then
                // the two known source values. Any other source leaves sourceLabel empty.
                if (hotelCardBean.cardSource == 0) {
                    sourceLabel = String.format(this.mContext.getString(R.string.source_from),
                            this.mContext.getString(R.string.railway_sms_poll));
                } else if ("ctrip".equals(hotelCardBean.source)) {
                    sourceLabel = String.format(this.mContext.getString(R.string.source_from),
                            this.mContext.getString(R.string.notranslate_ctrip));
                } else if ("tongcheng".equals(hotelCardBean.source)) {
                    sourceLabel = String.format(this.mContext.getString(R.string.source_from),
                            this.mContext.getString(R.string.notranslate_tong_cheng));
                } else {
                    JoviLog.debug(TAG, "cardinfo error source");
                }
                // The 22 layout shows a short date with the check-in word appended; other
                // templates show the full formatted date.
                if (isTemp22(templateCode)) {
                    hotelCardBean.inData = TimeUtils.formatShortDate(hotelCardBean.inTime, TimeUtils.getDefaultFormat())
                            + this.mContext.getString(R.string.hotel_check_in);
                } else {
                    hotelCardBean.inData = TimeUtils.formatDate(hotelCardBean.inTime, TimeUtils.getDefaultFormat());
                }
                JoviLog.debug(TAG, "outTime " + hotelCardBean.outTime);
                long outTime = hotelCardBean.outTime;
                // Only a check-out after check-in fills outData, checkOut and coastDay. Otherwise
                // they keep their empty defaults, which switch the card to the "select check-out"
                // hints and add the rl_click_to_select target. coastDay counts the local calendar
                // dates between them, so an afternoon check-in and next-morning check-out gives 1.
                if (outTime > hotelCardBean.inTime) {
                    hotelCardBean.outData = TimeUtils.formatDate(outTime, TimeUtils.getDefaultFormat());
                    hotelCardBean.checkOut = this.mContext.getString(R.string.hotel_out);
                    // calendar days between check-in and check-out, in the default time zone
                    TimeZone tz = TimeZone.getDefault();
                    // Adding the zone offset before dividing by a day's milliseconds makes the
                    // division count local calendar days. For example, at UTC+8 a time of 01:00
                    // local falls on the same day index as 23:00 local that date, not on the
                    // previous UTC day.
                    long inDay = (hotelCardBean.inTime + tz.getOffset(hotelCardBean.inTime)) / 86400000L;
                    long outDay = (hotelCardBean.outTime + tz.getOffset(hotelCardBean.outTime)) / 86400000L;
                    hotelCardBean.coastDay = (int) (outDay - inDay);
                }
                JoviLog.debug(TAG,
                        "value1: " + hotelCardBean.hotelAddress + ", value2: " + hotelCardBean.hotelName + ", value3:"
                        + hotelCardBean.phoneNumber + ", value4:" + hotelCardBean.inTime + ", value5: " + hotelCardBean.inData + ", value6: "
                        + hotelCardBean.outTime + ", value7:" + hotelCardBean.inData);
                // The loop stops after the first card that matches and converts without error. An
                // exception in this block goes on to the next card, leaving the partly filled bean
                // in place.
                break;
            } catch (Exception e) {
                JoviLog.errorWithThrowable(TAG, "wrapperSuggestionTemp", e);
            }
        }
        boolean temp22 = isTemp22(templateCode);
        JSONObject layout = temp22 ? VCardInflater.parseLayout(this.mContext, R.layout.normal_hotel_22_layout)
                : VCardInflater.parseLayout(this.mContext, R.layout.normal_hotel_42_layout);
        // The hotel name is measured with a 15dp paint against 148dp of width. The result decides
        // whether the 42 layout shows hotel_help_info, and feeds assembleFunctionData for both
        // layouts.
        TextPaint paint = new TextPaint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, Resources.getSystem().getDisplayMetrics()));
        boolean isTextWrapped = !TextEllipsizer.INSTANCE.fitsOnOneLine(hotelCardBean.hotelName, DisplayUtils2.dp2px(this.mContext, 148.0F), paint);
        JoviLog.debug(TAG, "isTextWrapped: " + isTextWrapped);
        Bundle bundle = new Bundle();
        try {
            JSONObject cardData = new JSONObject();
            cardData.put("cardId", cardId);
            cardData.put("protocolVersion", 1);
            cardData.put("layoutProtocol", layout);
            // The content builders run before the click and function builders; each one adds its
            // own key to cardData.
            if (temp22) {
                assembleCard22ContentData(hotelCardBean, cardData);
            } else {
                assembleCard42ContentData(hotelCardBean, sourceLabel, cardData, isTextWrapped);
            }
            String cardUrl;
            String jumpPkg;
            boolean isThirdApp;
            // A booking counts as third-party when there is an appUrl and the app package is
            // installed, or when there is any quickUrl. The && binds tighter than the ||, so
            // quickUrl alone is enough.
            if (!TextUtils.isEmpty(hotelCardBean.appUrl) && !hotelCardBean.appUrl.equals("null")
                    && PackageUtils2.isAppInstalled(AppContextHolder.getAppContext(), "com.tongcheng.android")
                    || !TextUtils.isEmpty(hotelCardBean.quickUrl) && !hotelCardBean.quickUrl.equals("null")) {
                jumpPkg = "";
                cardUrl = "";
                isThirdApp = true;
            } else {
                // An internal booking opens the schedule screen for HOTEL_<cardId> inside this
                // package.
                cardUrl = "assistant://vivo.com/guide?to=schedulemain&from=v_widgets&id=HOTEL_" + cardId;
                jumpPkg = "com.vivo.assistant";
                isThirdApp = false;
            }
            // The check-in time in milliseconds goes into the select URL as the checkIn parameter.
            // The card id is appended after formatting.
            String selectUrl = String.format("assistant://vivo.com/guide?to=schedulemain&from=v_widgets_select_checkoutTime&checkIn=%s&id=HOTEL_",
                    hotelCardBean.inTime) + cardId;
            JoviLog.debug(TAG,
                    "selectUrl = " + selectUrl + " cardUrl " + cardUrl + " jumpPkg " + jumpPkg + " cardTypeId = " + cardTypeId);
            assembleClickData(templateCode, hotelCardBean.checkOut, hotelCardBean.phoneNumber, cardUrl, cardData, jumpPkg, selectUrl, cardTypeId, isThirdApp);
            assembleFunctionData(templateCode, hotelCardBean, cardData, isTextWrapped);
            // The Bundle's cardId is the full cardTypeId, while cardData's cardId is only its last
            // segment.
            bundle.putString("cardId", cardTypeId);
            bundle.putString("cardData", cardData.toString());
            JoviLog.verbose(TAG, "whole card data: " + cardData);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "assemble hotel card data fail", e);
        }
        return bundle;
    }

    @Keep
    public class HotelCardBean {
        /**
         * 0 selects the generic icon and the SMS-based source label, whatever source holds.
         */
        int cardSource = 0;
        String checkOut = "";
        @SerializedName("city_name")
        String cityName = "";
        /**
         * Filled only when check-out is later than check-in; otherwise it stays 0.
         */
        int coastDay = 0;
        String appUrl = "";
        String quickUrl = "";
        boolean isCheckIn = false;
        String source = "";
        @SerializedName("check_in_time")
        long inTime = 0;
        /**
         * Holds the formatted check-in text shown in check_in_time, whose format depends on the
         * template.
         */
        String inData = "";
        @SerializedName("check_out_time")
        long outTime = 0;
        String outData = "";
        @SerializedName("hotel_name")
        String hotelName = "";
        @SerializedName("hotel_address")
        String hotelAddress = "";
        @SerializedName("hotel_phone")
        String phoneNumber = "";
        int tcBind = 0;
        int id = 0;

        public HotelCardBean() {
        }
    }
}
