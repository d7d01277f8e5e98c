/*
 * Fetches weather data over HTTP as a raw string. getWeatherUrl builds the query URL from
 * coordinates, device fields and optional place names, then passes it through
 * WeatherUtils.getSecurityUrl. getWeatherData sends it via a Retrofit call and returns the body,
 * or an empty string on any failure. Failed calls retry recursively, counted in a static field
 * shared by every instance.
 */
package app.weather.remote;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.networkmanager.exception.NetworkCallFailedException;
import com.vivo.assistant.travelpolymer.weather.data.source.WeatherApiService;

import app.log3.JoviLog;
import app.log3.NetUtils;
import app.service2.SdkServiceRegistry;
import app.startup.HttpUtils;
import app.travel.report.WeatherUtils;
import app.util4.DeviceInfo2;
import app.sysprop.SystemPropertyUtils;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class WeatherRemoteSource {
    /**
     * Counts failed attempts across all calls and instances; getWeatherData stops retrying once
     * the count exceeds 3.
     */
    public static int retryCount = 0;
    /**
     * Sent as the cfrom query parameter by getWeatherUrl.
     */
    public static int sourceFrom = 1;

    /**
     * Blocks on the network call, so it must run off the main thread. An empty string covers no
     * network, an empty or null url (as getWeatherUrl returns on error), a null body and an empty
     * body.
     */
    @WorkerThread
    public String getWeatherData(String url) {
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (!NetUtils.isNetworkConnected(context)) {
            JoviLog.debug("WeatherRemoteSource", "getWeatherData,network disconnect,return empty string");
            return "";
        } else if (TextUtils.isEmpty(url)) {
            JoviLog.debug("WeatherRemoteSource", "getWeatherData,url is null or empty,return empty string");
            return "";
        } else {
            JoviLog.debugPrivate("WeatherRemoteSource", "getWeatherData: request:" + url);
            Call<ResponseBody> caller = HttpUtils.createApi(WeatherApiService.class, "https://weather.api.example/v4/").queryData(url);
            Exception exception;
            try {
                ResponseBody responseBody = HttpUtils.executeCall(caller);
                if (responseBody != null) {
                    String weatherInfo = responseBody.string();
                    if (!TextUtils.isEmpty(weatherInfo)) {
                        return weatherInfo;
                    }
                    JoviLog.debug("WeatherRemoteSource", "getWeatherData,weatherInfo is null or empty");
                    return "";
                }
                JoviLog.debug("WeatherRemoteSource", "getWeatherData: response error.");
                return "";
            } catch (NetworkCallFailedException e) {
                exception = e;
            } catch (IOException e) {
                exception = e;
            }
            // Starting from retryCount 0, failures push it to 1, 2 and 3, each followed by another
            // call; the fourth failure makes it 4 and returns empty, so there are at most four
            // attempts. A later call with the count already above 3 makes one attempt, then gives
            // up.
            JoviLog.errorWithThrowable("WeatherRemoteSource", "getWeatherData,retry times = " + retryCount + ",Exception:", exception);
            int i = retryCount + 1;
            retryCount = i;
            if (i <= 3) {
                return getWeatherData(url);
            }
            JoviLog.error("WeatherRemoteSource", "getWeatherData,timeout times max, retry in 5 min.");
            return "";
        }
    }

    public String getWeatherUrl(String prov, String city, String county, double lat, double lon) {
        StringBuilder urlBuilder = new StringBuilder("https://weather.api.example/v4/");
        urlBuilder.append("getweather?");
        urlBuilder.append("lat=");
        // A lat of exactly 180.0 or a lon of exactly 360.0 is written as an empty value, e.g.
        // lat=&lon=; other values are appended as Double text.
        urlBuilder.append(lat == 180.0d ? "" : Double.valueOf(lat));
        urlBuilder.append("&lon=");
        urlBuilder.append(lon == 360.0d ? "" : Double.valueOf(lon));
        urlBuilder.append("&cfrom=");
        urlBuilder.append(sourceFrom);
        urlBuilder.append("&model=");
        urlBuilder.append(DeviceInfo2.model);
        urlBuilder.append("&vaid=");
        urlBuilder.append(SystemPropertyUtils.getVaid(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()));
        // imei is always sent with an empty value.
        urlBuilder.append("&imei=");
        urlBuilder.append("");
        try {
            // Each place name is UTF-8 encoded and added only when non-empty; prov goes under
            // country, city under province and county under city.
            if (!TextUtils.isEmpty(prov)) {
                urlBuilder.append("&country=");
                urlBuilder.append(URLEncoder.encode(prov, "UTF-8"));
            }
            if (!TextUtils.isEmpty(city)) {
                urlBuilder.append("&province=");
                urlBuilder.append(URLEncoder.encode(city, "UTF-8"));
            }
            if (!TextUtils.isEmpty(county)) {
                urlBuilder.append("&city=");
                urlBuilder.append(URLEncoder.encode(county, "UTF-8"));
            }
            return WeatherUtils.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).getSecurityUrl(urlBuilder.toString());
        } catch (Exception e) {
            // Any exception, from encoding or from getSecurityUrl, returns null, which
            // getWeatherData turns into an empty result.
            JoviLog.errorWithThrowable("WeatherRemoteSource", "getWeatherUrl,Exception:", e);
            return null;
        }
    }
}
