/*
 * Declares the host-side helpers the TongCheng module relies on, such as network and scene switch
 * checks, time formatting, opening bind settings and starting or stopping its service.
 */
package com.vivo.assistant.busapi.tongcheng

import android.content.Context

import com.vivo.assistant.baseapp.ContextInterfaceManager

interface ITongChengContextInterface : ContextInterfaceManager.IContextInterface {
    fun isNetConnected(): Boolean
    fun isSceneMasterSwitchOn(): Boolean
    fun isSceneMainNotificationSwitchOn(): Boolean
    fun getTimeStr(timeMills: Long): String
    fun jumpToTongchengBindSettings()
    fun getCurrentTimeInMills(): Long
    fun startTongChengService(context: Context?)
    fun stopTongChengService(context: Context?)
}
