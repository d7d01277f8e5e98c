/*
 * Ties a business id to the WeatherReceiver singleton while matching cards exist. The first
 * serviceStart, tracked by mServiceCycle, registers the receiver and adds this presenter as
 * observer. serviceStop removes the observer and clears the flag only once CombWdBeanManager finds
 * no beans for the given packages and ids.
 */
package com.vivo.assistant.recservice.suggestion.scenes.weather

import android.content.Context
import app.log3.JoviLog
import core.widget.CombWdBeanManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 在WeatherReceiver注册和移除天气观察者
 */
abstract class IWeatherPresenter(private val mContext: Context) : IWeatherChange {
    private val TAG = "IWeatherPresenter"

    val mServiceCycle = AtomicBoolean(false)

    open fun serviceStart(businessId: String) {
        JoviLog.debug(TAG, "serviceStart mServiceCycle:${mServiceCycle.get()}")

        if (!mServiceCycle.get()) {
            WeatherReceiver.getInstance(mContext).registReceiver()
            WeatherReceiver.getInstance(mContext).addObserver(businessId, this)
        }

        mServiceCycle.set(true)
    }

    open fun serviceStop(businessId: String, appPkgs: List<String>, ids: List<String>) {
        val doubleWeatherS = CombWdBeanManager.getCombWdBeansByBusinessAndServiceIds(appPkgs, ids)
        JoviLog.debug(TAG, "serviceStop doubleWeatherS:${doubleWeatherS.size},mServiceCycle:${mServiceCycle.get()}")

        // If any bean remains, both the observer and the flag stay set, so a later serviceStart
        // adds nothing new.
        if (doubleWeatherS.isEmpty()) {
            mServiceCycle.set(false)
            WeatherReceiver.getInstance(mContext).removeObserver(businessId)
        }
    }
}
