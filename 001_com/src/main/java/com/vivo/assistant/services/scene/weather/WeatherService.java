/*
 * Base class for the weather scene services, with a factory that maps a numeric type to one of two
 * concrete subclasses and a process entry point that accepts only Intents. Subclasses supply
 * doProcessIntent for the work and dispatchToScene for delivery. process wraps doProcessIntent so
 * that a wrong argument or any exception becomes false instead of propagating.
 */
package com.vivo.assistant.services.scene.weather;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.weather.utils.WeatherUtils;

public abstract class WeatherService {
    private static final String TAG;
    private static final int WEATHER_SERVICE_BASE = 0;
    public static final int WEATHER_SERVICE_DEST = 2;
    public static final int WEATHER_SERVICE_LOCAL = 1;
    protected Context mContext;
    protected WeatherUtils mWeatherUtils;

    public abstract void dispatchToScene(int i, String str);

    protected abstract boolean doProcessIntent(Intent intent);

    static {
        TAG = WeatherService.class.getSimpleName();
    }

    /**
     * Keeps the context and the WeatherUtils obtained for it for subclasses to use.
     */
    public WeatherService(Context context) {
        this.mContext = context;
        this.mWeatherUtils = WeatherUtils.getInstance(this.mContext);
    }

    /**
     * Accepts exactly the two types the factory can build, so checking here first avoids a null
     * from getInstance.
     */
    public static boolean isValid(int type) {
        switch (type) {
            case WEATHER_SERVICE_LOCAL /*1*/:
            case WEATHER_SERVICE_DEST /*2*/:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns the local subclass's instance for type 1 or the destination subclass's instance for
     * type 2; any other type is logged and yields null.
     */
    public static WeatherService getInstance(Context context, Handler handler, int type) {
        WeatherService weatherService = null;
        switch (type) {
            case WEATHER_SERVICE_LOCAL /*1*/:
                weatherService = LocalWeatherService.getInstance(context, handler);
                break;
            case WEATHER_SERVICE_DEST /*2*/:
                weatherService = DestWeatherService.getInstance(context, handler);
                break;
            default:
                CommonLogger.e(TAG, "Error collector type");
                break;
        }
        return weatherService;
    }

    public boolean process(Object param) {
        if (param == null || !(param instanceof Intent)) {
            CommonLogger.e(TAG, "WeatherService process error: param is inValid!");
            return false;
        }
        try {
            return doProcessIntent((Intent) param);
        } catch (Exception e) {
            CommonLogger.e(TAG, "process error:", e);
            return false;
        }
    }
}
