/*
 * Builds a flight or train trip suggestion card as a Bundle from caller-supplied UI params. The
 * public entry points wrapperSuggestionTemp and wrapperSuggestionTempV2 store the params in
 * mUiParams and reject cards that lack a city. They then call getDpUrl, which posts a signed query
 * to the endpoint chosen in the static block and, on success, writes the returned jump URLs back
 * into mUiParams. When a combined trip gets no URLs, a second query with the train search type
 * runs and the params' type is switched to train. The card is rendered as a JSON layout/data
 * protocol, an info-area widget or a fixed card bundle, and the final search type is recorded
 * under "switch_key" in the card bean's extras.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.icu.text.DateFormat;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.networkmanager.http.HttpClient;
import com.vivo.assistant.recservice.suggestion.utils.AssetUtils;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.sysprop.SystemPropertyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import org.brivirel.card.sdk.utils.LogUtils;
import app.log3.CryptoUtils;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import app.service2.SdkServiceRegistry;

import card.bundle.CapsuleBtnBundle;
import card.bundle.ObrivikCardBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.FuncAreaBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.TextWidgetBundles;

/**
 * Every entry point overwrites the per-call fields mContext and mUiParams, and all private
 * builders read them, so a builder can only run after an entry point has set both.
 */
public class FlightTrainSuggestionBlueVTemplate extends com.vivo.assistant.datachannel.donate.AbstractTemplate {

    private static final String TAG = "FlightTrainSuggestionBlueVTemplate";
    /**
     * Codes compared against uiParams.type; BOTH (3) stands for a combined flight-and-train trip
     * and is the only type that may fall back to a train search.
     */
    private static final int AIE_TYPE_FLIGHT = 1;
    private static final int AIE_TYPE_TRAIN = 2;
    private static final int AIE_TYPE_BOTH = 3;
    /**
     * Assigned exactly once, in the static block below, based on the build environment.
     */
    private static String SKILL_URL = "";
    /**
     * Same object the caller passed in, not a copy: getDpUrl writes appUrl and quickUrl into it,
     * and the combined-trip fallback rewrites its type, so the caller sees both changes.
     */
    private FlightTrainSuggestionUiParams mUiParams;
    /**
     * Values sent as extra.searchType in the query; changeAieTypeToSearchType maps AIE types onto
     * them.
     */
    private static String SEARCH_TYPE_FLIGHT;
    private static String SEARCH_TYPE_TRAIN;

    /**
     * Either the context passed to an entry point or, when that is null, the application context
     * from the SDK service registry.
     */
    private Context mContext;

    static {
        // Pick the skill platform endpoint for the current build environment
        if (SystemPropertyUtils.isDevEnvironment()) {
            SKILL_URL = "https://skill-platform-dev.example/skill/executeSkill";
        } else if (SystemPropertyUtils.isTestEnvironment()) {
            SKILL_URL = "https://skill-platform-test.example/skill/executeSkill";
        } else if (SystemPropertyUtils.isPreEnvironment()) {
            SKILL_URL = "https://skill-platform-pre.example/skill/executeSkill";
        } else {
            SKILL_URL = "https://skill-platform-prd.example/skill/executeSkill";
        }

        // Search-type strings are set here next to the URL, so they are ready before any instance
        // method runs.
        SEARCH_TYPE_FLIGHT = "2";
        SEARCH_TYPE_TRAIN = "3";
    }


    /**
     * Used only by wrapperSuggestionTempV2; it deeplinks to the assistant guide page, with the
     * card's scene type as the id parameter, and passes the same deeplink bundle as both arguments
     * to buildClickEventBundle.
     */
    private Bundle getFixedClickBundle(int sceneType, String aieId) {
        Bundle clickBundle = new Bundle();
        Bundle eventBundle = new Bundle();
        String clickUrl = "assistant://assistant.example/guide?to=WidgetDynamicJump&from=suggestwidget&parm=flightTrainSuggestion&id=" + sceneType;
        clickBundle = ClickDataBuilder.createDeeplink(clickUrl, "com.vivo.assistant", true, false);
        return ObrivikCardBundle.buildClickEventBundle(clickBundle, clickBundle);
    }

    /**
     * Builds the fixed card content for V2. The title depends on type: 1 is flight, 2 is train,
     * and anything else is a general trip, replaced by the flight-and-train title for the two
     * temp21 ids. The subtitle and the arrival button text come from mUiParams, so that field must
     * already be set.
     */
    private Bundle getFixedDataBundle(Context context, String aieId, int type) {
        String title = "";
        String subTitle = "";
        String leftButtonTitle = "";
        String rightButtonTitle = "";
        String orderNow = context.getString(R.string.order_now);

        switch (type) {
            case 1:
                title = context.getString(R.string.notranslate_flight_recommend);
                break;
            case 2:
                title = context.getString(R.string.notranslate_train_recommend);
                break;
            default:
                title = context.getString(R.string.notranslate_trip_recommend);
                if (isTemp21(aieId)) {
                    title = context.getString(R.string.notranslate_flight_train_recommend);
                }
                break;
        }
        // The ready_to_go resource is a format string that receives the destination city.
        subTitle = String.format(context.getString(R.string.ready_to_go), mUiParams.endCity);
        // The "MMMEEEEd" skeleton lets ICU choose the order and separators for the current locale:
        // abbreviated month, full weekday and day of month.
        DateFormat simpleDateFormat = DateFormat.getInstanceForSkeleton("MMMEEEEd", Locale.getDefault());
        // checkInTime is passed as a Long, which the formatter treats as milliseconds since the
        // epoch.
        String date = simpleDateFormat.format(Long.valueOf(mUiParams.checkInTime));
        rightButtonTitle = String.format(context.getString(R.string.notranslate_arrival_time), date);
        switch (type) {
            case 1:
                leftButtonTitle = orderNow;
                break;
            case 2:
                leftButtonTitle = orderNow;
                break;
            default:
                // This branch is reached only when type is neither 1 nor 2, so the condition is
                // always true and the trip-order label is chosen; for type 3 the button reads
                // order_trip_button.
                leftButtonTitle = (type != AIE_TYPE_TRAIN && type != AIE_TYPE_FLIGHT) ? context.getString(R.string.order_trip_button) : orderNow;
                break;
        }

        Bundle iconData = ImageDataBuilder.createDrawableDataWithRadius(mContext.getPackageName(), "ic_tongcheng",
                "ic_tongcheng", "ic_tongcheng", null, true);
        Bundle data = ObrivikCardBundle.buildCardBundle(title, subTitle, rightButtonTitle, leftButtonTitle, iconData);

        // For temp21 ids the full card bundle is thrown away and replaced by a smaller one holding
        // only the title, the tip text as button sub-content and the icon.
        if (isTemp21(aieId)) {
            data = new Bundle();
            data.putCharSequence("lv.service.card.title", title);
            data.putCharSequence("lv.service.card.btn.sub.content", context.getString(R.string.tongcheng_tips));
            data.putBundle("lv.service.card.icon", iconData);
        }
        return data;
    }

    /**
     * Builds the function area with one capsule button that has day and night green colors; the
     * label comes from getTemplate2x2BtnName, so it is empty for every id other than the two
     * temp22 ids.
     */
    private Bundle getFucData(String aieId) {
        String btnName = getTemplate2x2BtnName(aieId);
        LogUtils.d(TAG, "btnName: " + btnName + " aieId " + aieId);
        ArrayList<Bundle> btnList = new ArrayList<>();
        btnList.add(CapsuleBtnBundle.buildCapsuleBtnBundle(btnName, btnName, mContext.getColor(R.color.tongcheng_green),
                mContext.getColor(R.color.tongcheng_green_night), "sans-serif-medium", null));
        return FuncAreaBuilder.createFuncAreaData(btnList);
    }

    /**
     * Returns null when there is no button label, which means no function area layout for any
     * non-temp22 id; this keeps the layout in step with getFucData.
     */
    private Bundle getFucLayout(String aieId) {
        if (TextUtils.isEmpty(getTemplate2x2BtnName(aieId))) {
            return null;
        }
        ArrayList<Bundle> btnLayoutList = new ArrayList<>();
        btnLayoutList.add(CapsuleBtnBundle.buildCapsuleLayoutBundle(2));
        return FuncAreaBuilder.createFuncAreaLayout(1, btnLayoutList);
    }

    /**
     * Only the two temp22 ids get a button label; every other id gets an empty string, which
     * callers treat as "no button".
     */
    private String getTemplate2x2BtnName(String aieId) {
        if (isTemp22(aieId)) {
            return mContext.getString(R.string.order_now);
        }
        return "";
    }


    /**
     * Builds the info-area widget used for scene types 1 and 2. It assembles a header (tip title
     * plus icon), a main line from getMainSpan and an optional arrival-date line. Layout and data
     * bundles are built in parallel so each data slot has a matching layout slot.
     */
    private Bundle wrapperWidgetTemp(Context context, String aieId, FlightTrainSuggestionParams flightTrainSuggestion, String cardId, CombWdBean cardBean) {
        String endCity = flightTrainSuggestion.getUiParams().endCity;
        DateFormat simpleDateFormat = DateFormat.getInstanceForSkeleton("MMMEEEEd", Locale.getDefault());
        String date = simpleDateFormat.format(Long.valueOf(flightTrainSuggestion.getUiParams().checkInTime));
        int type = flightTrainSuggestion.getUiParams().type;
        String title = context.getString(R.string.tongcheng_tips);
        // Each text is built twice, once in black and once in white, so the widget has a light and
        // a dark variant.
        CharSequence titleLight = setSpecialFont(title, context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale());
        CharSequence titleDark = setSpecialFont(title, context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale());
        Bundle titleLayout = TextWidgetBundles.twoLineTextLayout();
        Bundle titleBundle = getTextWidgetLayoutData(titleLight, titleDark, 1,
                ImageDataBuilder.createDrawableDataWithMinimalist(mContext.getPackageName(),
                        "ic_tongcheng", "ic_tongcheng", "ic_tongcheng", null),
                null, null, "sans-serif-medium");
        Bundle centerBundle = getTextWidgetLayoutData(getMainSpan(aieId, endCity, type, false),
                getMainSpan(aieId, endCity, type, true),
                -1, null, null, null, "sans-serif-semibold", "V1");
        // getSubSpan returns an empty value only when the formatted date is empty; in that case
        // the sub-line data and its layout both stay null and the info area gets no second line.
        CharSequence arrive = getSubSpan(aieId, date, false);
        Bundle centerSubBundle = null;
        Bundle subFeatureBundle = null;
        if (!TextUtils.isEmpty(arrive)) {
            centerSubBundle = getTextWidgetLayoutData(arrive,
                    getSubSpan(aieId, date, true),
                    -1, null, null, null, "sans-serif");
            subFeatureBundle = TextWidgetBundles.defaultTextLayout();
        }
        Bundle layout = InfoAreaBuilder.createInfoAreaLayout(2,
                TextWidgetBundles.textLayoutByWidth(2), subFeatureBundle, null);
        Bundle data = InfoAreaBuilder.createInfoAreaData(centerBundle, centerSubBundle, null);
        Bundle templateLayout = getTotalTempLayout(titleLayout, null, layout, null, getFucLayout(aieId));
        Bundle templateData = getTotalTempData(titleBundle, null, data, null, getFucData(aieId));
        Bundle click = null;
        // The URL always starts with a fixed non-empty prefix, so the emptiness check below always
        // passes and click is always set.
        String cardUrl = "assistant://assistant.example/guide?to=WidgetDynamicJump&from=suggestwidget&parm=flightTrainSuggestion&id=" + cardBean.sceneType;
        if (!TextUtils.isEmpty(cardUrl)) {
            click = ClickDataBuilder.createDeeplink(cardUrl, "com.vivo.assistant", true, false);
        }
        // temp22 ids render as scene 2 and every other id renders as scene 3.
        int scene = 3;
        if (isTemp22(aieId)) {
            scene = 2;
        }

        return ObrivikCardBundle.buildCardWithLayout(scene,
                1, templateLayout, templateData, click, null);
    }

    /**
     * Builds the "order <kind> to <city>" span. The order name defaults to train, becomes trip for
     * type 3 and flight for type 1. isDarkMode switches black to white and day green to night
     * green. Ids that are neither temp21 nor temp22 get an empty span.
     */
    private CharSequence getMainSpan(String aieId, String endCity, int type, boolean isDarkMode) {

        int fontSize = 14;
        String orderName = mContext.getString(R.string.order_train_name);

        // temp21 cards are the small layout, so they use a 10-point font and a shortened city;
        // temp22 keeps 14 points and the full city name.
        if (isTemp21(aieId)) {
            fontSize = 10;
        }

        int blackColor = mContext.getColor(R.color.black);
        if (isDarkMode) {
            blackColor = mContext.getColor(R.color.white);
        }

        int greenColor = mContext.getColor(R.color.tongcheng_green);
        if (isDarkMode) {
            greenColor = mContext.getColor(R.color.tongcheng_green_night);
        }

        if (type == AIE_TYPE_BOTH) {
            orderName = mContext.getString(R.string.order_trip_name);
        } else if (type == AIE_TYPE_FLIGHT) {
            orderName = mContext.getString(R.string.order_flight_name);
        }

        CharSequence ret = "";
        if (isTemp21(aieId)) {
            // The longest city kept depends on how long the order name is: 5 characters for train,
            // 4 for flight and 2 for a combined trip. For example, a 6-character city with type 1
            // becomes its first 4 characters followed by "...".
            int maxLength = 5;

            if (type == AIE_TYPE_BOTH) {
                maxLength = 2;
            } else if (type == AIE_TYPE_FLIGHT) {
                maxLength = 4;
            }

            String subEndCity = endCity;
            // endCity cannot be null here, because both entry points return early when it is
            // empty.
            if (endCity.length() > maxLength) {
                subEndCity = endCity.substring(0, maxLength) + "...";
            }
            ret = setAppointedSpecialFont(orderName, subEndCity, blackColor, greenColor, fontSize);
        }

        if (isTemp22(aieId)) {
            ret = setAppointedSpecialFont(orderName, endCity, blackColor, greenColor, fontSize);
        }

        return ret;
    }

    /**
     * Appends the "arrive" suffix to the formatted date and colors it grey at 10 points, using a
     * lighter white-65 grey in dark mode; an empty date gives an empty span so the caller can drop
     * the line.
     */
    private CharSequence getSubSpan(String aieId, String date, boolean isDarkMode) {
        int greyColor = mContext.getColor(R.color.black_40_color);
        if (isDarkMode) {
            greyColor = mContext.getColor(R.color.white_65_color);
        }
        int fountSize = 10;
        CharSequence ret = "";
        if (TextUtils.isEmpty(date)) {
            return ret;
        }

        String arrivalDate = date + mContext.getString(R.string.net_flight_status_arrive);
        return setSpecialFont(arrivalDate, greyColor, fountSize);
    }

    /**
     * Exactly two aieIds select the small (2x1) template; each other check in this class uses
     * these ids.
     */
    private boolean isTemp21(String aieId) {
        if (TextUtils.equals(aieId, "100301") || TextUtils.equals(aieId, "100320")) {
            return true;
        }
        return false;
    }

    /**
     * Exactly two aieIds select the 2x2 template, which is the only one with a capsule button and
     * scene 2.
     */
    private boolean isTemp22(String aieId) {
        if (TextUtils.equals(aieId, "100302") || TextUtils.equals(aieId, "100321")) {
            return true;
        }
        return false;
    }

    /**
     * Runs a network query and then builds the card. It returns null and records code 790 in
     * executeResult when the app is preinstalled, a city is empty, the query result is neither "0"
     * nor "4006", or no jump URLs can be obtained. Scene 3 builds a JSON card, scenes 1 and 2
     * build the widget, and any other scene returns an empty Bundle. It must run off the main
     * thread because getDpUrl blocks on the network.
     */
    public Bundle wrapperSuggestionTemp(Context context, String aieId, FlightTrainSuggestionParams flightTrainSuggestion, String cardId, CombWdBean cardBean, final LvExecuteResult executeResult) {
        mContext = context;
        if (context == null) {
            mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        }

        LogUtils.d(TAG, "wrapperWidgetTemp uiParams :" + flightTrainSuggestion.uiParams);
        mUiParams = flightTrainSuggestion.uiParams;
        String startCity = flightTrainSuggestion.getUiParams().startCity;
        String endCity = flightTrainSuggestion.getUiParams().endCity;
        if (isPreinstall(mContext) || TextUtils.isEmpty(startCity) || TextUtils.isEmpty(endCity)) {
            LogUtils.e(TAG, "wrapperSuggestionTemp startCity or endCity is null");
            executeResult.update(790, "startCity or endCity is null " + cardBean.sceneType);
            return null;
        }

        // A fixed locale keeps the yyyy-MM-dd string sent to the server independent of the device
        // locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        String travelDate = dateFormat.format(Long.valueOf(mUiParams.getCheckInTime()));
        // Scene 3 queries with today's date instead of the check-in date.
        if (cardBean.sceneType == 3) {
            travelDate = dateFormat.format(Long.valueOf(Calendar.getInstance().getTimeInMillis()));
        }
        int type = flightTrainSuggestion.getUiParams().type;

        String searchType = changeAieTypeToSearchType(type);

        LogUtils.d(TAG, "wrapperSuggestionTemp startCity=" + startCity + ", endCity=" + endCity + ", travelDate=" + travelDate + ", type=" + type + ", searchType=" + searchType);

        String dpRet = getDpUrl(startCity, endCity, travelDate, searchType);
        // "4006" passes this check even though getDpUrl writes URLs only on "0"; in that case the
        // card depends on appUrl and quickUrl already present in the passed params.
        if (!TextUtils.equals(dpRet, "0") && !TextUtils.equals(dpRet, "4006")) {
            executeResult.update(790, "startCity or endCity is null " + cardBean.sceneType);
            return null;
        }

        // A combined trip without jump urls falls back to a train search
        if (TextUtils.isEmpty(mUiParams.appUrl) || TextUtils.isEmpty(mUiParams.quickUrl)) {
            LogUtils.e(TAG, "wrapperSuggestionTemp appUrl or quickUrl is null");
            // Only a combined trip is allowed to retry; a single flight or train with no URLs
            // fails here.
            if (type != AIE_TYPE_BOTH) {
                executeResult.update(790, "appUrl or quickUrl is null " + cardBean.sceneType);
                return null;
            }

            searchType = SEARCH_TYPE_TRAIN;
            // This second query overwrites appUrl and quickUrl in mUiParams when it returns "0".
            dpRet = getDpUrl(startCity, endCity, travelDate, searchType);
            // This time only "0" is accepted, and both URLs must now be present.
            if (TextUtils.isEmpty(mUiParams.appUrl) || TextUtils.isEmpty(mUiParams.quickUrl) || !TextUtils.equals(dpRet, "0")) {
                executeResult.update(790, "appUrl or quickUrl is null " + cardBean.sceneType);
                return null;
            }
            // Only the shared params object changes type; the local type variable keeps its old
            // value of 3.
            mUiParams.type = AIE_TYPE_TRAIN;
            LogUtils.d(TAG, "wrapperSuggestionTemp both type change to train type");
        }

        String cardUrl = "assistant://assistant.example/guide?to=WidgetDynamicJump&from=suggestwidget&parm=flightTrainSuggestion&id=" + cardBean.sceneType;

        // If the asset cannot be read or parsed, the exception is caught below and shape stays an
        // empty Bundle.
        String jsonStr = AssetUtils.readFileFromAsset("flight_train_card",
                "flight_train_suggestion_blue_v_card.json", mContext);

        Bundle shape = new Bundle();
        if (cardBean.sceneType == 3) {
            try {
                JSONObject cardData = new JSONObject();
                JSONObject layout = new JSONObject(jsonStr);

                // The cardId inside the JSON payload is left empty and protocolVersion is 1; the
                // real cardId is carried next to it in the outer bundle.
                cardData.put("cardId", "");
                cardData.put("protocolVersion", 1);
                cardData.put("layoutProtocol", layout);
                assembleCardContentData(startCity, travelDate, endCity, cardData);
                assembleClickData(cardUrl, "com.vivo.assistant", cardData);
                assembleFunctionData(travelDate, cardData);

                shape.putString("cardId", cardId);
                shape.putString("cardData", cardData.toString());

                LogUtils.infoLong(TAG, "whole card data: " + cardData);
            } catch (Exception e) {
                LogUtils.errorWithThrowable(TAG, "assemble flight suggestion card data fail", e);
            }
        } else if (cardBean.sceneType == 1 || cardBean.sceneType == 2) {
            LogUtils.d(TAG, "wrapperSuggestionTemp sceneType :" + cardBean.sceneType);
            shape = wrapperWidgetTemp(mContext, aieId, flightTrainSuggestion, cardId, cardBean);
        }

        // switch_key follows the final search type, so a combined trip that fell back reports
        // train_select, while types 1 and 3 with their own URLs report flight_select.
        if (TextUtils.equals(searchType, SEARCH_TYPE_TRAIN)) {
            cardBean.getExtra().putString("switch_key", "train_select");
        } else {
            cardBean.getExtra().putString("switch_key", "flight_select");
        }

        return shape;
    }


    /**
     * Posts a resource query for the two cities, the date and the search type, and returns the
     * server's code. It returns "" when the HTTP status fails or an exception is thrown before the
     * code is read, and null if signing fails. Only on code "0" does it write redirectAppUrl and
     * redirectUrl into mUiParams. If those keys are missing, the JSON exception is caught and "0"
     * is still returned with the URLs unchanged.
     */
    public String getDpUrl(String startCity, String endCity, String travelDate, String searchType) {

        LogUtils.d(TAG, "getDpUrl cityName :" + startCity + " toCityName :" + endCity + " travelDate :" + travelDate + " searchType :" + searchType);

        String retCode = "";
        String body = "";

        JSONObject json = new JSONObject();
        try {
            json.put("serviceId", "com.skill.tongcheng");
            json.put("operationId", "resourceQuery");
            // A fresh random requestId is used for each call, so the primary and fallback queries
            // are distinct requests.
            json.put("requestId", UUID.randomUUID());

            JSONObject extra = new JSONObject();
            extra.put("searchType", searchType);
            extra.put("cityName", startCity);
            extra.put("toCityName", endCity);
            extra.put("travelDate", travelDate);
            extra.put("businessName", "v_suggest");

            json.put("extra", extra);

            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, json.toString());

            String timeStamp = String.valueOf(System.currentTimeMillis());
            String traceCode = UUID.randomUUID().toString();
            // The signed string joins the trace code, timestamp and client id; both the timestamp
            // and the trace code are also sent as headers so the receiver can rebuild the same
            // string.
            String appstring = traceCode + timeStamp + "YOUR_CLIENT_ID";
            String secretKey = "YOUR_SECRET_KEY";
            String sign = CryptoUtils.hmacSha256Base64(appstring, secretKey, null);
            if (sign == null) {
                return null;
            }

            Request request = (new Request.Builder())
                    .addHeader("Content-Type", "application/json; charset=UTF-8")
                    .addHeader("sign", sign)
                    .addHeader("clientId", "YOUR_CLIENT_ID")
                    .addHeader("timestamp", timeStamp)
                    .addHeader("traceCode", traceCode)
                    .url(SKILL_URL)
                    .post(requestBody).build();

            // execute() is a synchronous OkHttp call that blocks the calling thread until the
            // response or an I/O error arrives; errors end up in the catch below.
            Response response = HttpClient.getInstance().getOkHttpClient().newCall(request).execute();
            if (!response.isSuccessful()) {
                LogUtils.e(TAG, "request failed");
                return retCode;
            }

            body = response.body().string();
            LogUtils.d(TAG, "content:" + body);

            JSONObject rec = new JSONObject(body);
            // getString throws when "code" is missing, which leaves retCode at "" through the
            // catch.
            retCode = rec.getString("code");
            LogUtils.d(TAG, "resultCode:" + retCode);
            if (TextUtils.equals(retCode, "0")) {
                String data = rec.getString("data");
                JSONObject cmdObject = new JSONObject(data);
                String appUrl = cmdObject.getString("redirectAppUrl");
                String quickUrl = cmdObject.getString("redirectUrl");
                // Empty values are stored as "", so callers only need TextUtils.isEmpty to detect
                // a missing URL.
                mUiParams.appUrl = TextUtils.isEmpty(appUrl) ? "" : appUrl;
                mUiParams.quickUrl = TextUtils.isEmpty(quickUrl) ? "" : quickUrl;
            } else {
                LogUtils.e(TAG, "request resultCode:" + retCode + " failed");
            }
            return retCode;
        } catch (Exception e) {
            LogUtils.e(TAG, "put json value failed:" + e.getMessage());
        }

        return retCode;
    }

    /**
     * Only type 2 maps to the train search; type 1, type 3 and any other value map to the flight
     * search.
     */
    public String changeAieTypeToSearchType(int type) {
        if (type == AIE_TYPE_TRAIN) {
            return SEARCH_TYPE_TRAIN;
        }
        return SEARCH_TYPE_FLIGHT;
    }


    /**
     * Returns the params from the most recent entry-point call, including any URLs or type change
     * written during that call.
     */
    public FlightTrainSuggestionUiParams getUiParams() {
        return mUiParams;
    }

    /**
     * Fills dataProtocol with five entries whose ids must match views in the asset layout. The
     * start city is shown as the fixed "my location" string, and the end city is the only value
     * taken from the trip. On error it logs and leaves dataProtocol absent.
     */
    private void assembleCardContentData(String startCity, String travelDate, String endCity, JSONObject data) {
        try {
            JSONArray dataProtocol = new JSONArray();
            JSONObject cardHeadlineIcon = new JSONObject();
            cardHeadlineIcon.put("id", "card_headline_icon");
            cardHeadlineIcon.put("type", "local_icon");
            cardHeadlineIcon.put("pkgname", "com.vivo.assistant");
            cardHeadlineIcon.put("resPath", "ic_tongcheng");
            cardHeadlineIcon.put("minResPath", "ic_tongcheng");

            JSONObject cardHeadlineTitle = new JSONObject();
            cardHeadlineTitle.put("id", "card_headline_title");
            cardHeadlineTitle.put("type", "text");
            cardHeadlineTitle.put("textValue", mContext.getString(R.string.tongcheng_tips));

            JSONObject cityStart = new JSONObject();
            cityStart.put("id", "city_start");
            cityStart.put("type", "text");
            cityStart.put("textValue", mContext.getString(R.string.no_translate_my_location));

            JSONObject cityEnd = new JSONObject();
            cityEnd.put("id", "city_end");
            cityEnd.put("type", "text");
            cityEnd.put("textValue", endCity);

            JSONObject cardBottomBtn = new JSONObject();
            cardBottomBtn.put("id", "card_bottom_btn");
            cardBottomBtn.put("type", "text");
            cardBottomBtn.put("textValue", mContext.getString(R.string.no_translate_book_flight_train_ticket));

            dataProtocol.put(cardHeadlineIcon);
            dataProtocol.put(cardHeadlineTitle);
            dataProtocol.put(cityStart);
            dataProtocol.put(cityEnd);
            dataProtocol.put(cardBottomBtn);

            data.put("dataProtocol", dataProtocol);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "assemble card content data error", e);
        }
    }

    /**
     * Adds three setVisibility calls with the integer 8 (View.GONE on Android), which hide the
     * date_start, date_end and days_title views of the layout; on error functionProtocol is left
     * absent.
     */
    private void assembleFunctionData(String travelDate, JSONObject data) {
        try {
            JSONObject funcDateStart = new JSONObject();
            funcDateStart.put("id", "date_start");
            funcDateStart.put("function", "setVisibility");

            JSONArray dateStartArgs = new JSONArray();
            JSONObject dateStartArg = new JSONObject();
            dateStartArg.put("primitive", "java.lang.Integer");
            dateStartArg.put("value", 8);
            dateStartArgs.put(dateStartArg);

            funcDateStart.put("args", dateStartArgs);

            JSONObject funcDateEnd = new JSONObject();
            funcDateEnd.put("id", "date_end");
            funcDateEnd.put("function", "setVisibility");

            JSONArray dateEndArgs = new JSONArray();
            JSONObject dateEndArg = new JSONObject();
            dateEndArg.put("primitive", "java.lang.Integer");
            dateEndArg.put("value", 8);
            dateEndArgs.put(dateEndArg);

            funcDateEnd.put("args", dateEndArgs);

            JSONObject funcDaysTitle = new JSONObject();
            funcDaysTitle.put("id", "days_title");
            funcDaysTitle.put("function", "setVisibility");

            JSONArray daysTitleArgs = new JSONArray();
            JSONObject daysTitleArg = new JSONObject();
            daysTitleArg.put("primitive", "java.lang.Integer");
            daysTitleArg.put("value", 8);
            daysTitleArgs.put(daysTitleArg);

            funcDaysTitle.put("args", daysTitleArgs);

            JSONArray funcionProtocol = new JSONArray();
            funcionProtocol.put(funcDateStart);
            funcionProtocol.put(funcDateEnd);
            funcionProtocol.put(funcDaysTitle);

            data.put("functionProtocol", funcionProtocol);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "assemble function data error", e);
        }
    }

    /**
     * Both the root view and the bottom button get the same deeplink, so tapping either one opens
     * the same assistant page.
     */
    private void assembleClickData(String cardUrl, String pkgName, JSONObject data) {
        try {
            JSONArray clickDataArray = new JSONArray();
            JSONObject clickRootItem = new JSONObject();
            clickRootItem.put("id", "rootView");
            clickRootItem.put("jumpType", "deeplink");
            clickRootItem.put("pkgName", pkgName);
            clickRootItem.put("url", cardUrl);

            clickDataArray.put(clickRootItem);

            JSONObject clickBottomItem = new JSONObject();
            clickBottomItem.put("id", "card_bottom_btn");
            clickBottomItem.put("jumpType", "deeplink");
            clickBottomItem.put("pkgName", pkgName);
            clickBottomItem.put("url", cardUrl);

            clickDataArray.put(clickBottomItem);

            data.put("clickProtocol", clickDataArray);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "assemble clickData error", e);
        }
    }

    /**
     * Same validation and query flow as wrapperSuggestionTemp, with three differences. It always
     * queries with the check-in date and fails with 790 if that cannot be formatted. It ignores
     * the scene type for layout choice. It always returns a fixed card built from
     * getFixedDataBundle and getFixedClickBundle.
     */
    public Bundle wrapperSuggestionTempV2(Context context, String aieId, FlightTrainSuggestionParams flightTrainSuggestion, String cardId, CombWdBean cardBean, final LvExecuteResult executeResult) {
        mContext = context;
        if (context == null) {
            mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        }

        LogUtils.d(TAG, "wrapperWidgetTemp uiParams :" + flightTrainSuggestion.uiParams);
        mUiParams = flightTrainSuggestion.uiParams;
        String startCity = flightTrainSuggestion.getUiParams().startCity;
        String endCity = flightTrainSuggestion.getUiParams().endCity;
        if (isPreinstall(mContext) || TextUtils.isEmpty(startCity) || TextUtils.isEmpty(endCity)) {
            LogUtils.e(TAG, "wrapperSuggestionTemp startCity or endCity is null");
            executeResult.update(790, "startCity or endCity is null " + cardBean.sceneType);
            return null;
        }

        SimpleDateFormat dateFormat;
        String travelDate = "";
        try {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
            travelDate = dateFormat.format(Long.valueOf(mUiParams.getCheckInTime()));
        } catch (Exception e) {
            LogUtils.e(TAG, "SimpleDateFormat format fail");
        }

        // travelDate stays empty when formatting throws, for example if checkInTime cannot be
        // converted to a Long.
        if (TextUtils.isEmpty(travelDate)) {
            executeResult.update(790, "travel data is null " + cardBean.sceneType);
            return null;
        }

        int type = flightTrainSuggestion.getUiParams().type;

        String searchType = changeAieTypeToSearchType(type);

        LogUtils.d(TAG, "wrapperSuggestionTemp startCity=" + startCity + ", endCity=" + endCity + ", travelDate=" + travelDate + ", type=" + type + ", searchType=" + searchType);

        String dpRet = getDpUrl(startCity, endCity, travelDate, searchType);
        if (!TextUtils.equals(dpRet, "0") && !TextUtils.equals(dpRet, "4006")) {
            executeResult.update(790, "startCity or endCity is null " + cardBean.sceneType);
            return null;
        }

        // A combined trip without jump urls falls back to a train search
        if (TextUtils.isEmpty(mUiParams.appUrl) || TextUtils.isEmpty(mUiParams.quickUrl)) {
            LogUtils.e(TAG, "wrapperSuggestionTemp appUrl or quickUrl is null");
            if (type != AIE_TYPE_BOTH) {
                executeResult.update(790, "appUrl or quickUrl is null " + cardBean.sceneType);
                return null;
            }

            searchType = SEARCH_TYPE_TRAIN;
            dpRet = getDpUrl(startCity, endCity, travelDate, searchType);
            if (TextUtils.isEmpty(mUiParams.appUrl) || TextUtils.isEmpty(mUiParams.quickUrl) || !TextUtils.equals(dpRet, "0")) {
                executeResult.update(790, "appUrl or quickUrl is null " + cardBean.sceneType);
                return null;
            }
            mUiParams.type = AIE_TYPE_TRAIN;
            LogUtils.d(TAG, "wrapperSuggestionTemp both type change to train type");
        }

        LogUtils.d(TAG, "wrapperSuggestionTemp sceneType :" + cardBean.sceneType);
        // Template 102 is used for the temp21 ids and 105 for all others; getFixedDataBundle
        // receives the local type, which is still 3 after a combined-trip fallback.
        Bundle shape = ObrivikCardBundle.buildCardWithData(isTemp21(aieId) ?
                        102 :
                        105, 1,
                getFixedDataBundle(mContext, aieId, type), getFixedClickBundle(cardBean.sceneType, aieId));

        if (TextUtils.equals(searchType, SEARCH_TYPE_TRAIN)) {
            cardBean.getExtra().putString("switch_key", "train_select");
        } else {
            cardBean.getExtra().putString("switch_key", "flight_select");
        }

        return shape;
    }
}
