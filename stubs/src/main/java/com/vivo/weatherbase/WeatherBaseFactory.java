// Stand-in for the phone maker's weather query SDK (com.vivo.weatherbase, not served): gives the WeatherBase. It reads the weather app's city list
// (content://com.vivo.weather.provider/cityorder, the row marked local, as the app itself reads it
// elsewhere). The forecast table is not known here, so forecasts come back empty.
package com.vivo.weatherbase;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.vivo.weatherbase.model.entity.CityInfo;
import com.vivo.weatherbase.model.entity.CityWeather;
import com.vivo.weatherbase.model.request.QueryParams;
import com.vivo.weatherbase.model.request.QueryRequest;
import com.vivo.weatherbase.model.result.QueryResult;

import java.util.HashMap;
import java.util.Map;

public final class WeatherBaseFactory {

    private static final Uri CITY_ORDER = Uri.parse("content://com.vivo.weather.provider/cityorder");
    private static WeatherBase instance;

    private WeatherBaseFactory() {
    }

    public static synchronized WeatherBase getInstance(Context context) {
        if (instance == null) {
            instance = new ProviderWeatherBase(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    private static final class ProviderWeatherBase implements WeatherBase {
        private final Context context;

        ProviderWeatherBase(Context context) {
            this.context = context;
        }

        private CityInfo localCity() {
            ContentResolver resolver = context.getContentResolver();
            try (Cursor cursor = resolver.query(CITY_ORDER, new String[]{"city", "area_id"}, "local=?", new String[]{"local"}, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return new CityInfo(cursor.getString(0), cursor.getString(1));
                }
            } catch (RuntimeException e) {
                return null;
            }
            return null;
        }

        @Override
        public int getLocalWeatherState() {
            return localCity() != null ? LOCAL_WEATHER_ON : LOCAL_WEATHER_OFF;
        }

        @Override
        public QueryResult query(QueryRequest request, QueryParams params) {
            if (request == null || request.getQueryType() != QueryRequest.TYPE_LOCAL) {
                return new QueryResult(QueryResult.RESULT_NOT_SUPPORTED, null);
            }
            CityInfo city = localCity();
            if (city == null) {
                return new QueryResult(QueryResult.RESULT_NO_DATA, null);
            }
            Map<Integer, CityWeather> cities = new HashMap<>();
            cities.put(0, new CityWeather(city, null));
            return new QueryResult(QueryResult.RESULT_OK, cities);
        }
    }
}
