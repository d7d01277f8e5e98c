/*
 * Builds mock data from JSON pushed by debug events. parsingCardData turns an array of card
 * descriptions into AINotification objects, attaches a typed expanded section and posts them.
 * simulatedCommuteOnWork writes home and office settings into the default shared preferences, then
 * restarts commute. mockCreateCard either triggers a city recommendation card through BusinessHook
 * or clears the application's user data. A failure inside a call is caught and logged, and it ends
 * the rest of that call.
 */
package com.vivo.assistant.services.scene.debugmock;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.film.IFilmModuleService;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.controller.notification.TravelFlightCardInfo;
import com.vivo.assistant.controller.notification.TravelBrasaVikInfo;
import com.vivo.assistant.controller.notification.model.CityCardInfo;
import com.vivo.assistant.controller.notification.model.CommuteCardInfo;
import com.vivo.assistant.controller.notification.model.MeetingCardInfo;
import com.vivo.assistant.controller.notification.model.HotelCardInfo;
import com.vivo.assistant.controller.notification.model.ParkingCardInfo;
import com.vivo.assistant.services.lbs.specplace.model.AiePlace;
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.OnAlarmClockResultCallBack;
import com.vivo.assistant.services.scene.commute.CommuteSceneService;

import app.transit.LbsUtils;

import app.service2.SdkServiceRegistry;

import app.log3.JoviLog;

import org.json.JSONArray;
import org.json.JSONObject;

import app.resource.ResourceUtils;

public class MockCardDataFactory {

    private static final String TAG = "MockCardDataFactory";
    /**
     * Editor over the default shared preferences, taken once in the constructor and reused for
     * every write in simulatedCommuteOnWork.
     */
    private SharedPreferences.Editor mSharedPreferencesEditor;

    public MockCardDataFactory() {
        Context context = VivoAssistantApplication.getAppFrameApplication();
        mSharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    }

    /**
     * 清除数据
     */
    private boolean clearAssistantData() {
        // clearApplicationUserData clears this application's own data; the returned flag reports
        // whether the clear request succeeded.
        ActivityManager am = (ActivityManager) SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        boolean isSuccess = am.clearApplicationUserData();
        return isSuccess;
    }


    /**
     * Key of the nested expanded card object inside key_card_info.
     */
    private static final String EXPANDEDCARDINFO = "mExpandedCardInfo";
    /**
     * Input keys read by simulatedCommuteOnWork; each is stored under a different preference key.
     */
    private static final String TAG_COMMUTE_TRANSTYPE = "commute_TRANSTYPE";
    private static final String TAG_COMMUTE_ADDRESS = "commute_address";
    private static final String TAG_COMMUTE_LAT = "commute_lat";
    private static final String TAG_COMMUTE_LON = "commute_lon";

    private static final String TAG_COMMUTE_COMPANY_ADDRESS = "commute_company_address";
    private static final String TAG_COMMUTE_COMPANY_LAT = "commute_company_lat";
    private static final String TAG_COMMUTE_COMPANY_LON = "commute_company_lon";
    private static final String TAG_COMMUTE_ON_DUTY = "commute_on_duty";
    private static final String TAG_COMMUTE_OFF_DUTY = "commute_off_duty";
    private static final String TAG_COMMUTE_AUTO_SWITCH = "commute_auto_switch";

    /**
     * Keys read from each element of the array given to parsingCardData.
     */
    private static final String CARDID = "mCardId";
    private static final String TYPEKEY = "mTypeKey";
    private static final String SCHEMA = "mSchema";




    public void parsingCardData(String json) {
        // Empty input or an empty array posts nothing.
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONArray ja = new JSONArray(json);
            if (ja.length() <= 0) return;
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jsonObject = ja.getJSONObject(i);
                // A null element ends the whole call with return, not just this element.
                if (jsonObject == null)
                    return;
                String typeKey = jsonObject.optString(TYPEKEY);
                // optInt gives 0 when mCardId is missing, so such a card is posted under id 0;
                // optString likewise gives an empty string, so the equals checks below never see
                // null.
                int cardId = jsonObject.optInt(CARDID);
                JoviLog.debug(TAG, "typeKey="+typeKey+",cardId="+cardId);
                //mKeyCardInfo
                JSONObject keyCardInfo = jsonObject.getJSONObject("key_card_info");
                if (keyCardInfo == null)
                    return;
                // FILM cards go to the film module with the whole element and key_card_info as
                // strings, and skip the expanded-info handling below.
                if(typeKey.equals("FILM")) {
                    IFilmModuleService filmService = AppFrameApplication.getInstance().getServiceManager()
                            .findService(IFilmModuleService.class);
                    filmService.debugMockCard(jsonObject.toString(), keyCardInfo.toString());
                }else {
                    // The nested object is kept before it is removed from keyCardInfo, so it can
                    // still be parsed and attached below. Example:
                    // {"mTypeKey":"HOTEL","mCardId":5,"key_card_info":{...,"mExpandedCardInfo":{...}}}
                    // gives an AINotification built from key_card_info without that key, a
                    // HotelCardInfo from the nested object, and a post under id 5.
                    JSONObject expandedCardInfo = keyCardInfo.getJSONObject(EXPANDEDCARDINFO);
                    //去掉mKeyCardInfo中的子模块
                    keyCardInfo.remove(EXPANDEDCARDINFO);
                    AINotification notification = GsonTool.fromJson(keyCardInfo.toString(), AINotification.class);

                    String schema = "";
                    // schema is read only for TRAVEL and stays empty for every other type.
                    if("TRAVEL".equals(typeKey)){
                        schema = jsonObject.optString(SCHEMA);
                    }
                    setExpandedCardInfo(notification, typeKey, expandedCardInfo.toString(),schema, expandedCardInfo);
                    AINotificationManager.getInstance().postNotification(cardId, notification);
                }
            }
        } catch (Exception e) {
            JoviLog.debug(TAG, "e="+ e);
        }
    }

    /**
     * Picks the expanded-info class by typeKey. Every type but COMMUTE deserializes the JSON text
     * with Gson. Unknown types leave the notification without expanded info.
     */
    private void setExpandedCardInfo(AINotification notification, String typeKey, String expandedCardInfo, String schema, JSONObject jsonObject) {
        switch (typeKey) {
            case "COMMUTE":
                // COMMUTE ignores the given JSON and fills fixed values: a fixed timestamp, fixed
                // start and end places, and a description from string resources.
                CommuteCardInfo commuteCardInfo = new CommuteCardInfo();
                commuteCardInfo.timestamp = 1597928282392l;

                AiePlace aiePlace = new AiePlace(31.983575, 118.759443, 2);
                commuteCardInfo.startPlace = aiePlace;
                AiePlace aiePlace1 = new AiePlace(32.0589692, 118.78580965, 2);
                commuteCardInfo.endPlace = aiePlace1;

                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append(ResourceUtils.getString(R.string.api_commute_going_planbd));
                commuteCardInfo.description = stringBuilder;
                notification.setExpandedCardInfo(commuteCardInfo);
                break;

            case "PARKING":
                ParkingCardInfo parkingCardInfo = GsonTool.fromJson(expandedCardInfo, ParkingCardInfo.class);
                notification.setExpandedCardInfo(parkingCardInfo);
                break;
            case "HOTEL":
                HotelCardInfo hotelCardInfo = GsonTool.fromJson(expandedCardInfo, HotelCardInfo.class);
                notification.setExpandedCardInfo(hotelCardInfo);
                break;
            case "CITY":
                CityCardInfo cityCardInfo = GsonTool.fromJson(expandedCardInfo, CityCardInfo.class);
                notification.setExpandedCardInfo(cityCardInfo);
                break;
            case "MEETING":
                MeetingCardInfo meetingCardInfo = GsonTool.fromJson(expandedCardInfo, MeetingCardInfo.class);
                notification.setExpandedCardInfo(meetingCardInfo);
                break;
            case "TRAVEL":
                // TRAVEL needs schema FLIGHT or TRAIN; any other schema sets no expanded info.
                if("FLIGHT".equals(schema)) {
                    TravelFlightCardInfo cardInfo = GsonTool.fromJson(expandedCardInfo, TravelFlightCardInfo.class);
                    notification.setExpandedCardInfo(cardInfo);
                }
                if("TRAIN".equals(schema)) {
                    TravelBrasaVikInfo cardInfo = GsonTool.fromJson(expandedCardInfo, TravelBrasaVikInfo.class);
                    notification.setExpandedCardInfo(cardInfo);
                }
                break;
            default:
                break;
        }
    }



    public void simulatedCommuteOnWork(String json) {
        JoviLog.debug(TAG,"simulatedCommuteOnWork:jsonStr="+ "");
        // Each key that is present is applied in order. A value of the wrong type throws and is
        // caught below; writes already applied stay, and the later keys and the commute restart
        // are skipped.
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A coordinate pair is stored only when both halves are present, kept as strings and
            // also handed to LbsUtils. Example: {"commute_lat":1.5,"commute_lon":2.5} stores "1.5"
            // under home_lat and "2.5" under home_lon, sets the home location and leaves the
            // office untouched.
            if (jsonObject.has(TAG_COMMUTE_LAT) && jsonObject.has(TAG_COMMUTE_LON)) {
                double latitude = jsonObject.getDouble(TAG_COMMUTE_LAT);
                double longitude = jsonObject.getDouble(TAG_COMMUTE_LON);
                mSharedPreferencesEditor.putString("home_lat", String.valueOf(latitude));
                mSharedPreferencesEditor.putString("home_lon", String.valueOf(longitude));
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                mSharedPreferencesEditor.apply();
                LbsUtils.setHomeLocation(latitude, longitude);
            }
            if (jsonObject.has(TAG_COMMUTE_COMPANY_LAT) && jsonObject.has(TAG_COMMUTE_COMPANY_LON)) {
                double latitude = jsonObject.getDouble(TAG_COMMUTE_COMPANY_LAT);
                double longitude = jsonObject.getDouble(TAG_COMMUTE_COMPANY_LON);
                mSharedPreferencesEditor.putString("company_lat", String.valueOf(latitude));
                mSharedPreferencesEditor.putString("company_lon", String.valueOf(longitude));
                mSharedPreferencesEditor.apply();
                LbsUtils.setOfficeLocation(latitude, longitude);
            }
            if (jsonObject.has(TAG_COMMUTE_ADDRESS)) {
                mSharedPreferencesEditor.putString("home_string", jsonObject.getString(TAG_COMMUTE_ADDRESS)).apply();
            }
            if (jsonObject.has(TAG_COMMUTE_COMPANY_ADDRESS)) {
                mSharedPreferencesEditor.putString("company_string", jsonObject.getString(TAG_COMMUTE_COMPANY_ADDRESS)).apply();
            }
            if (jsonObject.has(TAG_COMMUTE_AUTO_SWITCH)) {
                mSharedPreferencesEditor.putBoolean("auto_select",jsonObject.getBoolean(TAG_COMMUTE_AUTO_SWITCH)).apply();
            }
            if (jsonObject.has(TAG_COMMUTE_TRANSTYPE)) {
                mSharedPreferencesEditor.putInt("trans_style", jsonObject.getInt(TAG_COMMUTE_TRANSTYPE)).apply();
            }
            if (jsonObject.has(TAG_COMMUTE_ON_DUTY)) {
                // The on- and off-duty times are stored as longs exactly as given.
                mSharedPreferencesEditor.putLong("on_duty_time",jsonObject.getLong(TAG_COMMUTE_ON_DUTY)).apply();
            }
            if (jsonObject.has(TAG_COMMUTE_OFF_DUTY)) {
                mSharedPreferencesEditor.putLong("off_duty_time", jsonObject.getLong(TAG_COMMUTE_OFF_DUTY)).apply();
            }

            // Reached only if no write above threw; reStartCommute is then called first with
            // false, then with true.
            CommuteSceneService commuteSceneService = CommuteSceneService.getInstance(VivoAssistantApplication.getAppFrameApplication());
            commuteSceneService.reStartCommute(false);//创建通勤
            commuteSceneService.reStartCommute(true);//创建通勤
        } catch (Exception e) {
            JoviLog.debug(TAG, "e=" + e);
        }
    }

    private static final String CITY = "city";
    private static final String CLEAN = "clean";
    /**
     * Acts only on "city" and "clean"; any other value does nothing.
     */
    public void mockCreateCard(String typeKey){
        switch (typeKey){
            case CITY:
                BusinessHook hook = new BusinessHook();
                // Reads the callback held in CityRecBroadCastReceiver's onAlarmClockResultCallBack
                // field and has it create a city recommendation card.
                OnAlarmClockResultCallBack callBack =
                        hook.mockCityGuideCreateCard("onAlarmClockResultCallBack");
                callBack.createCityRecCard();
                break;
            case CLEAN:
                // Clears all of this app's data, including the preferences this class writes.
                boolean is = clearAssistantData();
                JoviLog.debug(TAG, "isSuccess:"+ is);
                break;
        }
    }


}
