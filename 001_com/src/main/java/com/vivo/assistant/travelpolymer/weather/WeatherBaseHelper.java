/*
 * Abstract base that keeps a Context and the WeatherUtils instance fetched for it at construction,
 * for weather helper subclasses.
 */
package com.vivo.assistant.travelpolymer.weather;

import android.content.Context;

import app.travel.report.WeatherUtils;

public abstract class WeatherBaseHelper {

    public Context context;

    public WeatherUtils sdkConfig;
    public WeatherBaseHelper(Context context) {
        this.context = context;
        sdkConfig = WeatherUtils.getInstance(context);
    }
}
