/*
 * Works out which hotels a suggestion card can show by querying a remote skill endpoint. It makes
 * one query per requested hotel name, or one query for the city when no names are given.
 * getHotelUiParams parses the JSON name list and calls getWidgetDetailFromServer synchronously for
 * each entry. It keeps only results that carry at least one link and name the requested hotel
 * exactly, and records them in uiParams.realHotelList with a count type of none, one or more. It
 * also sets the instance flag that isValid returns, so isValid reflects only the most recent
 * getHotelUiParams call.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.networkmanager.http.HttpClient;

import app.sysprop.SystemPropertyUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import app.log3.CryptoUtils;
import org.brivirel.card.sdk.utils.LogUtils;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotelSuggestionAbstractTemplate extends AbstractTemplate {
    public static final String TAG = "HotelSuggestionAbstractTemplate";
    /**
     * realType codes: "1" when no hotel matched exactly (a city-level or fallback result is stored
     * under key CITY), "2" for exactly one matched hotel, "3" for two or more.
     */
    private static final String HOTEL_NUMBER_TYPE_NONE = "1";
    private static final String HOTEL_NUMBER_TYPE_ONE = "2";
    private static final String HOTEL_NUMBER_TYPE_MORE = "3";
    /**
     * The endpoint is chosen once at class load from the server-environment property checks. Dev,
     * test and pre are tested in that order, and production is the default.
     */
    private static String SKILL_URL;
    /**
     * Holds the outcome of the last getHotelUiParams call; it is also false when
     * isPreinstall(context) returned true.
     */
    private boolean valid;

    static {
        if (SystemPropertyUtils.isDevServer()) {
            SKILL_URL = "https://skill-platform-dev.example/skill/executeSkill";
        } else if (SystemPropertyUtils.isTestServer()) {
            SKILL_URL = "https://skill-platform-test.example/skill/executeSkill";
        } else if (SystemPropertyUtils.isPreServer()) {
            SKILL_URL = "https://skill-platform-pre.example/skill/executeSkill";
        } else {
            SKILL_URL = "https://skill-platform-prd.example/skill/executeSkill";
        }
    }

    /**
     * Compares the server's first hotel name with the requested one exactly and case-sensitively;
     * TextUtils.equals treats two nulls as equal.
     */
    public boolean checkHotelMatch(HotelSuggestionResult hotelSuggestionResult, String hotelName) {
        if (hotelSuggestionResult == null) {
            return false;
        }
        return TextUtils.equals(hotelSuggestionResult.getName(), hotelName);
    }

    /**
     * A result is usable when any of its four redirect links (list or hotel, app or quick) is
     * non-empty; a null result from a failed request counts as unusable.
     */
    public boolean checkWidgetResultValid(HotelSuggestionResult hotelSuggestionResult) {
        if (hotelSuggestionResult == null) {
            return false;
        }
        return !TextUtils.isEmpty(hotelSuggestionResult.getListAppUrl()) ||
                !TextUtils.isEmpty(hotelSuggestionResult.getListQuickUrl()) ||
                !TextUtils.isEmpty(hotelSuggestionResult.getHotelAppUrl()) ||
                !TextUtils.isEmpty(hotelSuggestionResult.getHotelQuickUrl());
    }

    /**
     * Mutates and returns the request's own uiParams object, so the caller sees realType and
     * realHotelList through both references. Each name costs one blocking network request, so the
     * run time grows with the length of the list.
     */
    public HotelSuggestionUiParams getHotelUiParams(HotelSuggestionParams request, Context context) {
        HotelSuggestionUiParams uiParams = request.uiParams;
        String city = uiParams.city;
        uiParams.realType = HOTEL_NUMBER_TYPE_NONE;
        // The map is reset on every call so entries from an earlier run never carry over.
        // LinkedHashMap keeps hotels in the order the names were listed, and the card template
        // reads the first and second entries in that order.
        uiParams.realHotelList = new LinkedHashMap<>();
        List<String> hotelNames = new ArrayList<>();
        try {
            if (uiParams.hotelname != null) {
                JSONArray hotelNamesJa = new JSONArray(uiParams.hotelname);
                for (int i = 0; i < hotelNamesJa.length(); i++) {
                    hotelNames.add(hotelNamesJa.getString(i));
                }
            }
        } catch (Exception e) {
            // A malformed name list is not fatal: names read before the failure are kept, and an
            // empty list falls through to the city query below.
            LogUtils.error(TAG, "isValid: " + e.getMessage());
            uiParams.realType = HOTEL_NUMBER_TYPE_NONE;
        }
        valid = true;
        // With no names, the city itself is searched using a fixed keyword string resource, and a
        // usable result is stored under the key CITY.
        if (hotelNames.isEmpty()) {
            uiParams.realType = HOTEL_NUMBER_TYPE_NONE;
            HotelSuggestionResult result =
                    getWidgetDetailFromServer(city, context.getString(R.string.notranslate_hotel));
            if (!checkWidgetResultValid(result)) {
                valid = false;
            } else {
                uiParams.realHotelList.put("CITY", result);
            }
        } else {
            Iterator<String> iterator = hotelNames.iterator();
            List<HotelSuggestionResult> invalidHotels = new ArrayList<>();
            while (iterator.hasNext()) {
                String hotelName = iterator.next();
                HotelSuggestionResult result = getWidgetDetailFromServer(city, hotelName);
                if (!checkWidgetResultValid(result)) {
                    continue;
                }
                // Entries are keyed by the requested name, so a repeated name overwrites its
                // earlier entry: names ["A","A"] that both match yield one entry and type "2".
                if (checkHotelMatch(result, hotelName)) {
                    uiParams.realHotelList.put(hotelName, result);
                    LogUtils.debug(TAG, "hotelMatch result " + result);
                } else {
                    invalidHotels.add(result);
                    LogUtils.debug(TAG, "hotelMatch invalid result " + result);
                }
            }
            // If nothing matched exactly but the server did return usable hotels under other
            // names, the first such result is shown as a city-level fallback. With neither, the
            // card is marked invalid.
            if (uiParams.realHotelList.isEmpty()) {
                uiParams.realType = HOTEL_NUMBER_TYPE_NONE;
                if (!invalidHotels.isEmpty()) {
                    uiParams.realHotelList.put("CITY", invalidHotels.get(0));
                } else {
                    valid = false;
                }
            } else if (uiParams.realHotelList.size() == 1) {
                uiParams.realType = HOTEL_NUMBER_TYPE_ONE;
            } else {
                uiParams.realType = HOTEL_NUMBER_TYPE_MORE;
            }
        }
        // Preinstall state overrides everything: even a full list gives isValid() false, while
        // realHotelList and realType are still filled in.
        if (isPreinstall(context) || !valid) {
            valid = false;
        } else {
            valid = true;
        }
        return uiParams;
    }

    /**
     * Returns null on any failure: a null signature, a non-2xx HTTP status, a code other than "0",
     * a missing JSON key, or an empty hotelList, where index 0 throws. The catch turns every
     * exception into null, and the call blocks the calling thread.
     */
    public HotelSuggestionResult getWidgetDetailFromServer(String city, String hotelName) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("serviceId", "com.skill.tongcheng");
            jsonParam.put("operationId", "resourceQuery");
            // requestId and traceCode are fresh random UUIDs on every call.
            jsonParam.put("requestId", UUID.randomUUID());
            JSONObject extras = new JSONObject();
            extras.put("searchType", "1");
            extras.put("cityName", city);
            extras.put("keyWord", hotelName);
            extras.put("businessName", "v_suggest");
            jsonParam.put("extra", extras);
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), jsonParam.toString());

            String clientId = "CLIENT_ID_PLACEHOLDER";
            String clientSecret = "CLIENT_SECRET_PLACEHOLDER";
            String timeStamp = String.valueOf(System.currentTimeMillis());
            String traceCode = String.valueOf(UUID.randomUUID());
            // the request is signed over traceCode + timestamp + clientId with the client secret
            String target = traceCode + timeStamp + clientId;
            String sign = CryptoUtils.hmacSha256Base64(target,
                    clientSecret, null);
            // A null signature aborts the lookup before any network traffic.
            if (sign == null) {
                return null;
            }
            LogUtils.debug(TAG, "timeStamp: " + timeStamp + "traceCode: " + traceCode + "clientId: " + clientId + "sign: " + sign + "target: " + target);

            Request request = new Request.Builder()
                    .addHeader("Content-Type", "application/json; charset=UTF-8")
                    .addHeader("sign", sign)
                    .addHeader("clientId", clientId)
                    .addHeader("timestamp", timeStamp)
                    .addHeader("traceCode", traceCode)
                    .url(SKILL_URL)
                    .post(body)
                    .build();

            // execute() blocks until the response arrives; HttpClient supplies the shared OkHttp
            // client.
            Response response = HttpClient.getInstance().getOkHttpClient().newCall(request).execute();

            if (!response.isSuccessful()) {
                LogUtils.error(TAG, "request failed");
                return null;
            }

            String content = response.body().string();
            LogUtils.debug(TAG, "content:" + content);

            JSONObject contentJobj = new JSONObject(content);
            // Only a body code of exactly "0" counts as success, even after a 2xx status;
            // getString throws if code is absent, and the catch then returns null.
            String resultCode = contentJobj.getString("code");
            if (!TextUtils.equals(resultCode, "0")) {
                LogUtils.error(TAG, "request resultCode:" + resultCode + " failed");
                return null;
            }

            // The data field is read as text and parsed again as a JSON object holding hotelList
            // and the list-level redirect links.
            String resultData = contentJobj.getString("data");
            JSONObject resultJobj = new JSONObject(resultData);
            JSONArray hotelList = resultJobj.getJSONArray("hotelList");
            String listAppUrl = resultJobj.getString("redirectAppUrl");
            String listQuickUrl = resultJobj.getString("redirectUrl");
            // Only the first hotel in the list is used. The list-level links point at the result
            // list, while the links read from this hotel point at the hotel itself.
            JSONObject hotel = hotelList.getJSONObject(0);
            // Every one of these keys must be present, because getString throws on a missing key
            // and the whole lookup then returns null.
            String retName = TextUtils.isEmpty(hotel.getString("name")) ? "" : hotel.getString("name");
            String retAddress = TextUtils.isEmpty(hotel.getString("address")) ? "" : hotel.getString("address");
            String retBdName = TextUtils.isEmpty(hotel.getString("bdName")) ? "" : hotel.getString("bdName");
            String hotelAppUrl = TextUtils.isEmpty(hotel.getString("redirectAppUrl")) ? "" : hotel.getString("redirectAppUrl");
            String hotelQuickUrl = TextUtils.isEmpty(hotel.getString("redirectUrl")) ? "" : hotel.getString("redirectUrl");
            String score = TextUtils.isEmpty(hotel.getString("score")) ? "" : hotel.getString("score");
            String price = TextUtils.isEmpty(hotel.getString("price")) ? "" : hotel.getString("price");
            String retImage = TextUtils.isEmpty(hotel.getString("image")) ? "" : hotel.getString("image");
            String cityImage = TextUtils.isEmpty(hotel.getString("cityImage")) ? "" : hotel.getString("cityImage");

            HotelSuggestionResult result = new HotelSuggestionResult(retName, retBdName, retAddress, hotelAppUrl, hotelQuickUrl, listAppUrl, listQuickUrl, score, price, retImage, cityImage);
            return result;
        } catch (Exception e) {
            LogUtils.error(TAG, "put json value failed:" + e.getMessage());
            return null;
        }
    }

    /**
     * This is false until getHotelUiParams has run, the default value of a boolean field.
     */
    public boolean isValid() {
        return valid;
    }
}
