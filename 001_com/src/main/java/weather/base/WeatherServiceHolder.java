/*
 * Lazily creates one process-wide WeatherService, a WeatherBaseImpl, using double-checked locking;
 * the volatile field lets other threads see the instance only once it is fully built. The
 * application context is preferred, and the given context is used if that is null or throws. A
 * null argument returns null, and once the instance exists, later contexts are ignored.
 */
package weather.base;

import android.content.Context;

import ev.WeatherLog;
import weather.WeatherBaseImpl;

public class WeatherServiceHolder {
    public static volatile WeatherService instance;

    public static WeatherService getInstance(Context context) {
        if (context == null) {
            WeatherLog.log("WeatherBaseManager", "context is null");
            return null;
        }

        if (instance == null) {
            synchronized (WeatherServiceHolder.class) {
                if (instance == null) {
                    Context globalContext = null;
                    try {
                        globalContext = context.getApplicationContext();
                        if (globalContext == null) {
                            WeatherLog.log("WeatherBaseManager", "globalContext is null");
                            globalContext = context;
                        }
                    } catch (Exception e) {
                        WeatherLog.log("WeatherBaseManager", "getApplicationContext error" + e);
                        globalContext = context;
                    }

                    instance = new WeatherBaseImpl(globalContext);
                }
            }
        }
        return instance;
    }
}
