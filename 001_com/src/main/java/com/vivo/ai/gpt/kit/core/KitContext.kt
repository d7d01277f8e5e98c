package com.vivo.ai.gpt.kit.core

import android.content.Context

import java.util.UUID

object KitContext {

    private var sessionId: String? = null
    /**
     * getContext throws UninitializedPropertyAccessException until setApp has been called.
     */
    private lateinit var mContext: Context

    fun getContext(): Context {
        return mContext
    }

    fun getSessionId(): String? {
        return sessionId
    }

    fun setApp(context: Context) {
        mContext = context
    }

    fun setSessionId(sid: String) {
        sessionId = sid
    }

    /**
     * Overwrites any id from setSessionId with a new random UUID. The id is null before either
     * call.
     */
    fun updateSessionId() {
        sessionId = UUID.randomUUID().toString()
    }
}
