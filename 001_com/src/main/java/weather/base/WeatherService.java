/*
 * Defines the weather service contract: set-up calls that take a Bundle and a listener, version
 * and city-code queries, listener-based subscribe and location calls, and synchronous requests.
 * The synchronous requests return WeatherResult2 and take an IntWrapper or IntHolder argument. The
 * default methods give these operations the names callers use, and each one only forwards to a
 * single abstract method. Implementations, such as the WeatherBaseImpl built by
 * WeatherServiceHolder, therefore supply only the abstract set. Some defaults share a target:
 * getAuthStatus and getAuthState both call getSdkVersion, and queryLocalWeather and queryWeather
 * both call requestWeatherByParams.
 */
package weather.base;

import android.content.Context;
import android.os.Bundle;

import model.IntHolder;
import model.IntWrapper;
import result.WeatherResult2;
import weather.WeatherListener;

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

    WeatherResult2 requestWeather(String cityCode, IntWrapper errorCode);

    WeatherResult2 requestWeatherByParams(IntHolder cityCode, IntWrapper errorCode);

    WeatherResult2 requestWeatherByLocation(IntWrapper errorCode);

    WeatherResult2 requestAirQuality(IntWrapper errorCode);

    // The names the app's callers use for the operations above.

    /** Authorization state of the weather data: 1 or 3 means authorized. */
    default int getAuthStatus() {
        // Returns whatever the implementation's getSdkVersion returns.
        return getSdkVersion();
    }

    default int getAuthState() {
        return getSdkVersion();
    }

    /** Location switch of the weather app: 1 when on, 0 when off, -1 when unknown. */
    default int getLbState() {
        // Returns whatever the implementation's getApiLevel returns.
        return getApiLevel();
    }

    /** Turns the location switch on and asks for a new location; 0 when asked, 1 on failure. */
    default int startLocate(String caller) {
        // Passes the caller string to getCityCode and returns that int unchanged.
        return getCityCode(caller);
    }

    default WeatherResult2 queryAllAddCitysWeather(IntWrapper weatherInfoFlags) {
        // Forwards the flags wrapper unchanged to requestWeatherByLocation.
        return requestWeatherByLocation(weatherInfoFlags);
    }

    default WeatherResult2 queryLocateCityWeather(IntWrapper weatherInfoFlags) {
        // Forwards to requestAirQuality with the same wrapper.
        return requestAirQuality(weatherInfoFlags);
    }

    default WeatherResult2 queryLocalWeather(IntHolder elementFlags, IntWrapper weatherInfoFlags) {
        return requestWeatherByParams(elementFlags, weatherInfoFlags);
    }

    default WeatherResult2 queryWeather(IntHolder elementFlags, IntWrapper weatherInfoFlags) {
        return requestWeatherByParams(elementFlags, weatherInfoFlags);
    }

    default WeatherResult2 queryWeatherInfoByCityId(String cityId, IntWrapper weatherInfoFlags) {
        // The city id goes in as requestWeather's cityCode string.
        return requestWeather(cityId, weatherInfoFlags);
    }

    default void queryWeatherByBundle(Context context, Bundle params, WeatherListener listener) {
        // Forwards all three arguments unchanged to init.
        init(context, params, listener);
    }

    default void queryWeatherByCityNameBundle(Context context, Bundle params, WeatherListener listener) {
        // Forwards all three arguments unchanged to register.
        register(context, params, listener);
    }

    default void queryWeatherByCityId(Context context, String packageName, String cityId, WeatherListener listener) {
        unsubscribeWeather(context, packageName, cityId, listener);
    }

    default void queryWeatherByCityName(Context context, String packageName, String cityName, WeatherListener listener) {
        subscribeWeather(context, packageName, cityName, listener);
    }

    default void queryPredictWeather(Context context, String packageName, String cityId, double latitude, double longitude,
                                     WeatherListener listener) {
        addLocation(context, packageName, cityId, latitude, longitude, listener);
    }
}
