/*
 * Receives the two alarm broadcasts and routes them to a single callback: the create action
 * triggers card creation and the cancel action triggers card removal. Callers register the
 * receiver on the assistant context, set the callback, and later unregister it. Because this is a
 * singleton object, one callback is shared by every caller, and a new setter call replaces the old
 * one. Broadcasts that arrive while no callback is set are only logged.
 */
package com.vivo.assistant.services.scene.cityrecommendation.kotlin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.calendar2.ComponentUtils
import app.log3.JoviLog

object CityRecBroadCastReceiver : BroadcastReceiver(){

    private const val TAG = "CityRecBroadCastReceiver-CityModule"

    /**
     * Held until it is replaced or cleared by passing null to the setter.
     */
    private var onAlarmClockResultCallBack : OnAlarmClockResultCallBack? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        JoviLog.debug(TAG, "onReceive")
        val action = intent?.action
        when(action){
            "city_rec_optimize_create_card_action" ->{
                 // The log after ?: runs when no callback is set.
                 onAlarmClockResultCallBack?.createCityRecCard() ?: JoviLog.debug(TAG, "onAlarmClockResultCallBack is null in case 1")
            }
            "city_rec_optimize_cancel_card_action" ->{
                onAlarmClockResultCallBack?.cancelCityRecCard() ?: JoviLog.debug(TAG, "onAlarmClockResultCallBack is null in case 2")
            }
            else ->{
                JoviLog.debug(TAG, "There is no matching action here\uff0caction = ${intent?.action}")
            }
        }
    }

    fun registerCityRecOptimizeReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("city_rec_optimize_create_card_action")
        intentFilter.addAction("city_rec_optimize_cancel_card_action")
        // From Android 13 on, RECEIVER_NOT_EXPORTED stops other apps from delivering these
        // actions. This is enough because the alarms target this package.
        if (ComponentUtils.isAboveAndroid13()) {
            getAssistantContext().registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            getAssistantContext().registerReceiver(this, intentFilter)
        }
    }

    fun setOnAlarmClockResultCallBack(alarmClockResultCallBack: OnAlarmClockResultCallBack?){
        onAlarmClockResultCallBack = alarmClockResultCallBack
    }

    /**
     * Android throws IllegalArgumentException if the receiver is not currently registered.
     */
    fun unRegisterCityRecOptimizeReceiver(){
        getAssistantContext().unregisterReceiver(this)
    }




}
