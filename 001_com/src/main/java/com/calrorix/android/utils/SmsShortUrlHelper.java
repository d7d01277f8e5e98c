package com.calrorix.android.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calrorix.android.contacts.common.config.AppConfig;

/**
 * The web addresses the card buttons open (taxi, airport transfer, city guide, flight status,
 * hotel booking, film reviews, train timetable), read from section "shorturl" of the app's
 * config.ini. An address the config does not give is "".
 */
public class SmsShortUrlHelper {
    private static final String SECTION = "shorturl";

    private static volatile SmsShortUrlHelper instance;

    private String taxiUrl = "";
    private String carServiceUrl = "";
    private String cityViewUrl = "";
    private String flightUrl = "";
    private String hotelUrl = "";
    private String movieUrl = "";
    private String trainUrl = "";

    public static SmsShortUrlHelper getInstance() {
        if (instance == null) {
            synchronized (SmsShortUrlHelper.class) {
                if (instance == null) {
                    instance = new SmsShortUrlHelper();
                }
            }
        }
        return instance;
    }

    private SmsShortUrlHelper() {
    }

    /**
     * Reads the addresses from the config; call again after the config was updated.
     */
    public synchronized void init(Context context) {
        if (context == null) {
            return;
        }
        AppConfig config = new AppConfig(context);
        taxiUrl = read(config, "taxi");
        carServiceUrl = read(config, "car_service");
        cityViewUrl = read(config, "city_view");
        flightUrl = read(config, "flight");
        hotelUrl = read(config, "hotel");
        movieUrl = read(config, "movie");
        trainUrl = read(config, "train");
    }

    private static String read(AppConfig config, String key) {
        String value = config.get(SECTION, key);
        return TextUtils.isEmpty(value) ? "" : value.trim();
    }

    public synchronized String getTaxiUrl() {
        return taxiUrl;
    }

    public synchronized String getCarServiceUrl() {
        return carServiceUrl;
    }

    public synchronized String getCityViewUrl() {
        return cityViewUrl;
    }

    public synchronized String getFlightUrl() {
        return flightUrl;
    }

    public synchronized String getHotelUrl() {
        return hotelUrl;
    }

    public synchronized String getMovieUrl() {
        return movieUrl;
    }

    public synchronized String getTrainUrl() {
        return trainUrl;
    }
}
