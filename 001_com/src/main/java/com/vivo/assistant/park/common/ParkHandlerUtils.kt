package com.vivo.assistant.park.common

import android.os.Handler
import android.os.HandlerThread
import com.vivo.assistant.baseapp.sdk.IHandlerThread
import app.service2.SdkServiceRegistry

object ParkHandlerUtils {

    /**
     * Each lazy property calls createHandler separately, so the two handlers get separate threads.
     */
    private val mHandler: Handler by lazy { createHandler() }
    private val mFastHandler: Handler by lazy { createHandler() }

    /** The one instance, for Java callers that reach the handlers through getInstance(). */
    @JvmStatic
    fun getInstance(): ParkHandlerUtils = this

    @JvmStatic
    fun getHandler(): Handler = mFastHandler
    @JvmStatic
    fun getFastHandler(): Handler = mHandler

    /**
     * The fallback thread is started before its looper is read, so the handler gets a looper.
     */
    private fun createHandler(): Handler {
        val sdkServiceRegistry = SdkServiceRegistry.getService(IHandlerThread::class.java)
        var thread: HandlerThread? = null
        sdkServiceRegistry?.run {
            thread = this.generateBusinessHandlerThread("com.vivo.assistant.park", "PARKING")
        }
        // Falls back to an own thread when the shared handler-thread service is unavailable
        return thread?.run {
            Handler(this.looper)
        } ?: Handler(HandlerThread("PARKING", 0).apply { start() }.looper)
    }
}
