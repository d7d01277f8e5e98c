package ev;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.vivo.common.provider.Weather;

/**
 * The tables of the weather app's provider that the weather code reads, and the lookup of a
 * saved city's parameters.
 */
public final class WeatherUris {
    private static final String TAG = "WeatherUris";
    private static final String BASE = "content://" + Weather.AUTHORITY + "/";

    /** The cities the user follows, with their current weather (area_id, city, local, added, orderid ...). */
    public static final Uri cityUri = Weather.CityOrderNew.CONTENT_URI;
    /** Air quality of each city. */
    public static final Uri airUri = Uri.parse(BASE + "cityAQI");
    /** Weather alerts. */
    public static final Uri alertUri = Weather.WeatherAlert.CONTENT_URI;
    /** Day-by-day forecast rows of a city. */
    public static final Uri dayUri = Uri.parse(BASE + "forecastdata");
    /** Hour-by-hour forecast rows of a city. */
    public static final Uri hourUri = Weather.HourData.CONTENT_URI;
    /** Life indexes (dressing ...) of a city. */
    public static final Uri indexUri = Uri.parse(BASE + "weather_index");
    /** Row _id=1: the location switch (lbsstate). */
    public static final Uri lbsUri = Weather.Localweather.CONTENT_URI;
    /** Row _id=1: whether the user allowed other apps to read the weather data (column 1). */
    public static final Uri authUri = Uri.parse(BASE + "authorization");

    private WeatherUris() {
    }

    /**
     * The saved city of that area id as {city, local}: its name and its location mark ("local"
     * for the city found by location). Both are "" when the city is not in the list or the
     * provider cannot be read.
     */
    public static String[] getCityParams(Context context, String cityId) {
        String[] params = new String[]{"", ""};
        if (context == null || cityId == null) {
            return params;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(cityUri, new String[]{"city", "local"}, "area_id=?",
                    new String[]{cityId}, null);
            if (cursor != null && cursor.moveToFirst()) {
                params[0] = cursor.isNull(0) ? "" : cursor.getString(0);
                params[1] = cursor.isNull(1) ? "" : cursor.getString(1);
            }
        } catch (Exception e) {
            WeatherLog.e(TAG, "getCityParams exception:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return params;
    }
}
