/*
 * Maps business id strings to scene service classes and, on request, produces the business wrapper
 * such a class carries. The static initializer fills the map once when the class loads, and
 * addLvBusinessTemp can add or replace entries afterwards. getLvBusinessTempService looks up the
 * class, builds a new instance through its public constructor taking a Context, reads its declared
 * LV_BUSINESS_TEMP_SERVICE field by reflection and casts the value to WdBusinessWrapper. Every
 * failure along that path ends in a log line and a null result.
 */
package com.vivo.assistant.datachannel.donate;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.express.suggest.JalreRioRecvService;
import com.vivo.assistant.express.suggest.ExpressRecvService;
import com.vivo.assistant.flight.suggestion.FlightRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.AppRecommendRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.AppStoreRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.AttendanceRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.BaiduBusRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.BirthdayRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.BlueVGuideRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.ButlerRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.CityGuideRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.ClockRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.CloudQuickJSRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.CloudStaticRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.CommuteRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.ComplexCodeRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.CompressTransferRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.CopilotMemoryPictureService;
import com.vivo.assistant.recservice.suggestion.scenes.DarkModeRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.DataStoreRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.DestWeatherRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.ExchangeRateRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.FlightTrainSuggestionRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.FocusModeRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.FoodGroupBuyRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.FoodListRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.HotelRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.HotelSuggestionRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.InformationReadingRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.LeisureSurfeRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.LeisureVideoRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.MetroCodeRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.MorningNightWeatherRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.MusicPlayRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.NewPersonGuideService;
import com.vivo.assistant.recservice.suggestion.scenes.PayRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.RecommendationRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.ScheduleRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.SettingsRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.SleepReportRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.SmartTranslateRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.SuperClassRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.SystemUpgradeRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.TipInfoRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.TripRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.VideoRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.WakeupRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.auth.AuthTempRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.todo.TodoRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.weather.doubleweather.DoubleWeatherRecvService;
import com.vivo.assistant.recservice.suggestion.scenes.weather.predict.PredictWeatherRecvService;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;

import app.log3.JoviLog;

@Keep
public class WdBusinessIndexingUtils {
    /**
     * Keys are matched exactly and case-sensitively, so express and express_guide_service, or
     * metrocode and complexCode_metroCode, are separate ids mapped to different classes.
     */
    private static final HashMap<String, Class> sLvBusinessTempService;
    private static final String TAG = "WdBusinessIndexingUtils";
    /**
     * Each registered class must declare a field with exactly this name itself, because
     * getDeclaredField does not see fields inherited from a superclass.
     */
    public static final String FIELD_NAME_LV_BUSINESS_TEMP_SERVICE = "LV_BUSINESS_TEMP_SERVICE";

    static {
        sLvBusinessTempService = new HashMap<>();
        // All puts share one try, so if one threw, the ones after it would be skipped while the
        // earlier ones stayed registered.
        try {
            addLvBusinessTemp("video", VideoRecvService.class);
            addLvBusinessTemp("xtuone", SuperClassRecvService.class);
            addLvBusinessTemp("hotel", HotelRecvService.class);
            addLvBusinessTemp("car_commute", CommuteRecvService.class);
            addLvBusinessTemp("recommendation", RecommendationRecvService.class);
            addLvBusinessTemp("metrocode", MetroCodeRecvService.class);
            addLvBusinessTemp("tipinfo", TipInfoRecvService.class);
            addLvBusinessTemp("cityguide", CityGuideRecvService.class);
            addLvBusinessTemp("foodlist", FoodListRecvService.class);
            addLvBusinessTemp("express", ExpressRecvService.class);
            addLvBusinessTemp("birthday", BirthdayRecvService.class);
            addLvBusinessTemp("schedule", ScheduleRecvService.class);
            addLvBusinessTemp("butler", ButlerRecvService.class);
            addLvBusinessTemp("pay", PayRecvService.class);
            addLvBusinessTemp("attendance", AttendanceRecvService.class);
            addLvBusinessTemp("bd_bus_commute", BaiduBusRecvService.class);
            addLvBusinessTemp("compresstransfer", CompressTransferRecvService.class);
            addLvBusinessTemp("coldLeiSureSurfe", LeisureSurfeRecvService.class);
            addLvBusinessTemp("coldLeiSureVideo", LeisureVideoRecvService.class);
            addLvBusinessTemp("coldFoodGroupBuy", FoodGroupBuyRecvService.class);
            addLvBusinessTemp("coldMusicPlay", MusicPlayRecvService.class);
            addLvBusinessTemp("coldFocusMode", FocusModeRecvService.class);
            addLvBusinessTemp("informationReading", InformationReadingRecvService.class);
            addLvBusinessTemp("trip", TripRecvService.class);
            addLvBusinessTemp("darkMode", DarkModeRecvService.class);
            addLvBusinessTemp("guide", NewPersonGuideService.class);
            addLvBusinessTemp("systemUpgrade", SystemUpgradeRecvService.class);
            addLvBusinessTemp("clock", ClockRecvService.class);

            addLvBusinessTemp("settingSwitch", SettingsRecvService.class);
            addLvBusinessTemp("sleepReport", SleepReportRecvService.class);
            addLvBusinessTemp("cloudStaticService", CloudStaticRecvService.class);
            addLvBusinessTemp("cloudQuickJSService", CloudQuickJSRecvService.class);
            addLvBusinessTemp("complexCode_metroCode", ComplexCodeRecvService.class);

            addLvBusinessTemp("appRecommend", AppRecommendRecvService.class);

            addLvBusinessTemp("dataStore", DataStoreRecvService.class);

            addLvBusinessTemp("copilotMemory", CopilotMemoryPictureService.class);
            addLvBusinessTemp("blueVGuide", BlueVGuideRecvService.class);
            addLvBusinessTemp("exchange_rate", ExchangeRateRecvService.class);
            addLvBusinessTemp("smart_translate", SmartTranslateRecvService.class);
            addLvBusinessTemp("app_store", AppStoreRecvService.class);
            addLvBusinessTemp("moringNightWeather", MorningNightWeatherRecvService.class);
            addLvBusinessTemp("hotelSuggestion", HotelSuggestionRecvService.class);
            addLvBusinessTemp("flightTrainSuggestion", FlightTrainSuggestionRecvService.class);
            addLvBusinessTemp("destWeather", DestWeatherRecvService.class);
            addLvBusinessTemp("wakeUp", WakeupRecvService.class);
            addLvBusinessTemp("flight", FlightRecvService.class);
            addLvBusinessTemp("authGuide", AuthTempRecvService.class);
            // This id maps to JalreRioRecvService, not to ExpressRecvService, which is registered
            // under express.
            addLvBusinessTemp("express_guide_service", JalreRioRecvService.class);
            addLvBusinessTemp("todo", TodoRecvService.class);

            addLvBusinessTemp("doubleWeather", DoubleWeatherRecvService.class);
            addLvBusinessTemp("predictWeather", PredictWeatherRecvService.class);

        } catch (Exception e) {
            JoviLog.error(TAG, "addLvBusinessTemp e:" + e.getMessage());
        }
    }

    /**
     * A second call with the same id replaces the earlier class. A null or empty id can be stored
     * but is never found, because the lookup rejects such ids before reading the map.
     */
    public static void addLvBusinessTemp(String businessId, Class clazz) {
        sLvBusinessTempService.put(businessId, clazz);
    }

    /**
     * Returns null when the id is null or empty, when it is not registered, or when any reflective
     * step fails. Otherwise each call builds a new service instance, so nothing is cached and
     * constructor side effects repeat on every lookup.
     */
    public static WdBusinessWrapper getLvBusinessTempService(Context context, String businessId) {
        WdBusinessWrapper wdBusinessWrapper = null;
        try {
            // TextUtils.isEmpty is true for both null and an empty string.
            if (TextUtils.isEmpty(businessId)) {
                JoviLog.warn(TAG, "getLvBusinessTempService businessId isEmpty");
            } else {
                Class clazz = sLvBusinessTempService.get(businessId);
                // A class stored as null reads the same as an unregistered id and takes the else
                // branch.
                if (clazz != null) {
                    // The scene service instance holds its business wrapper in a field read by reflection
                    Constructor constructor = clazz.getConstructor(Context.class);
                    Object obj = constructor.newInstance(context);
                    Field field = clazz.getDeclaredField(FIELD_NAME_LV_BUSINESS_TEMP_SERVICE);
                    // setAccessible lets the read succeed when the field is private, and if the
                    // field is static, field.get ignores the instance.
                    field.setAccessible(true);
                    Object o = field.get(obj);
                    // A field holding null gives null without error, while a value of another type
                    // throws ClassCastException, which the catch turns into a null result.
                    wdBusinessWrapper = (WdBusinessWrapper) o;
                } else {
                    JoviLog.warn(TAG, "getLvBusinessTempService clazz is null:" + businessId);
                }
            }
        } catch (Exception e) {
            // Any Exception from the lookup, construction, field read or cast ends here, including
            // InvocationTargetException when the constructor itself throws, and the method then
            // returns null.
            JoviLog.error(TAG, "businessId:" + businessId + ",Cannot find field 'LV_BUSINESS_TEMP_SERVICE'");
        }
        return wdBusinessWrapper;
    }

}
