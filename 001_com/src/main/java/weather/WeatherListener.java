/*
 * Receives weather provider query extras and the success or failure result of a request as
 * strings.
 */
package weather;

import android.os.Bundle;

public interface WeatherListener {

    void onQueryWeatherProvider(Bundle extras);

    void onRequestSuccess(String weatherData);

    void onRequestFail(String error);
}
