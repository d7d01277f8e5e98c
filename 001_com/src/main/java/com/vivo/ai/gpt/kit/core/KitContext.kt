/*
 * Process-wide holder for the application Context and the current session id.
 */
package com.vivo.ai.gpt.kit.core

import android.content.Context

import java.util.UUID

object KitContext {

    /**
     * The JvmName annotations keep the generated accessors from clashing on the JVM with the
     * explicit getSessionId and setSessionId functions.
     */
    @get:JvmName("sessionIdProperty")
    @set:JvmName("sessionIdPropertySet")
    var sessionId: String? = null
        private set
    /**
     * Reading it before setApp throws, because the property is lateinit.
     */
    private lateinit var mContext: Context

    fun getContext(): Context {
        return mContext
    }

    /** Property form of getContext, for Kotlin callers. */
    @get:JvmName("contextProperty")
    val context: Context
        get() = mContext

    fun getSessionId(): String? {
        return sessionId
    }

    fun setApp(context: Context) {
        mContext = context
    }

    fun setSessionId(sid: String) {
        sessionId = sid
    }

    fun updateSessionId() {
        // Starts a new session by replacing the id with a random UUID.
        sessionId = UUID.randomUUID().toString()
    }
}
