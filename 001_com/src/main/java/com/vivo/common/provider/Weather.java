package com.vivo.common.provider;

import android.net.Uri;

/**
 * Contract of the weather app's provider ("com.vivo.weather.provider"): the tables this app reads
 * and their columns.
 */
public final class Weather {
    public static final String AUTHORITY = "com.vivo.weather.provider";

    private Weather() {
    }

    /** The local (current position) weather entry and how it was located. */
    public static final class Localweather {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/localweather");
        /** 1 when the local city comes from location (LBS). */
        public static final String LBSSTATE = "lbsstate";

        private Localweather() {
        }
    }

    /** Hour-by-hour forecast rows of a city (city, area_id), with the time and the weather picture. */
    public static final class HourData {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/hourdata");
        public static final String TIME = "time";
        public static final String PIC = "pic";

        private HourData() {
        }
    }

    /** The cities the user follows; the local one has local = "local". */
    public static final class CityOrderNew {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/cityorder");
        public static final String CITY = "city";
        public static final String AREA_ID = "area_id";
        public static final String CURRENTDATE = "currentdate";
        public static final String TIMEZONE = "timezone";

        private CityOrderNew() {
        }
    }

    /** Weather alerts: their text, type, level and publisher. */
    public static final class WeatherAlert {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/weatheralert");
        public static final String CONTENT = "content";
        public static final String TYPE = "type";
        public static final String LEVEL = "level";
        public static final String PUBLISHER = "publisher";

        private WeatherAlert() {
        }
    }
}
