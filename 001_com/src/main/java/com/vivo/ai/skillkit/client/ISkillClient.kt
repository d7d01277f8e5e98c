/*
 * Declares the skill client contract: synchronous calls, callback-based calls and skill-change
 * listener registration, plus a lazily created shared instance.
 */
package com.vivo.ai.skillkit.client

import android.content.Context
import android.os.Bundle
import android.os.Looper

interface ISkillClient {
    fun asyncCall(
        cmdJson: String?,
        info: Bundle? = null,
        callback: com.vivo.ai.skillkit.client.SkillCallback,
        isThrowError: Boolean = false
    ): com.vivo.ai.skillkit.client.SkillRequest?

    fun call(cmdJson: String?, info: Bundle? = null, isThrowError: Boolean = false): Bundle?

    fun registerSkillChangeCallback(callback: SkillChangedCallback): Boolean

    fun unregisterSkillChangeCallback(callback: SkillChangedCallback): Boolean

    companion object {
        const val TAG = "SkillClient"

        /**
         * Whichever getInst overload runs first creates the instance. Later calls return it
         * unchanged, so a looper passed afterwards has no effect.
         */
        private var mInstance: com.vivo.ai.skillkit.client.ISkillClient? = null

        fun getInst(appContext: Context): com.vivo.ai.skillkit.client.ISkillClient {
            if (mInstance == null) {
                mInstance = SkillClientImpl(appContext)
            }
            // The non-null assertion holds because the check above assigns the field whenever it
            // is null.
            return mInstance!!
        }

        fun getInst(appContext: Context, looper: Looper): com.vivo.ai.skillkit.client.ISkillClient {
            if (mInstance == null) {
                mInstance = SkillClientImpl(appContext, looper)
            }
            return mInstance!!
        }
    }
}
