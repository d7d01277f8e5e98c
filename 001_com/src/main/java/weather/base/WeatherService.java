package weather.base;

import android.content.Context;
import android.os.Bundle;

import model.IntHolder;
import model.IntWrapper;
import result.WeatherResult2;
import weather.WeatherListener;

/**
 * Weather operations. Instances are obtained through WeatherServiceHolder.getInstance, which only
 * ever creates a WeatherBaseImpl.
 */
public interface WeatherService {
    void init(Context context, Bundle params, WeatherListener listener);
    void register(Context context, Bundle params, WeatherListener listener);
    int getSdkVersion();
    int getApiLevel();
    int getCityCode(String cityCode);
    @Deprecated
    void subscribeWeather(Context context, String packageName, String city, WeatherListener weatherListener);
    @Deprecated
    void unsubscribeWeather(Context context, String packageName, String city, WeatherListener weatherListener);

    void addLocation(Context context, String packageName, String city, double longitude, double latitude, WeatherListener weatherListener);

    /**
     * The returned result and the IntWrapper argument are the two outputs of these request calls.
     */
    WeatherResult2 requestWeather(String cityCode, IntWrapper errorCode);

    WeatherResult2 requestWeatherByParams(IntHolder cityCode, IntWrapper errorCode);

    WeatherResult2 requestWeatherByLocation(IntWrapper errorCode);

    WeatherResult2 requestAirQuality(IntWrapper errorCode);
}
