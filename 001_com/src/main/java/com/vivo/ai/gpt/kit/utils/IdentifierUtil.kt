/*
 * Reads device identifiers through IdentifierManager, using the application context from
 * KitContext. Each public property passes its type string to one shared lookup, which maps that
 * string to the matching IdentifierManager call.
 */
package com.vivo.ai.gpt.kit.utils

import android.text.TextUtils
import com.vivo.ai.gpt.kit.core.KitContext
import com.vivo.ai.gpt.kit.core.utils.KitLogUtils
import com.vivo.identifier.IdentifierManager

object IdentifierUtil {
    val TAG: String
        get() = "IdentifierUtil"

    val VAID: String
        get() = "vaid"
    val vaid: String
        get() = getVivoIdentifier(VAID)

    val OAID: String
        get() = "oaid"
    val oaid: String
        get() = getVivoIdentifier(OAID)

    val AAID: String
        get() = "aaid"
    val aaid: String
        get() = getVivoIdentifier(AAID)

    /**
     * Returns an empty string, never null, when the device is unsupported, the type matches none
     * of the three names, the result is empty, or a call throws; for example, "xyz" leaves res as
     * "" and falls through.
     */
    fun getVivoIdentifier(type: String): String {
        try {
            if (IdentifierManager.isSupported(KitContext.getContext())) {
                var res: String? = ""
                if (VAID == type) {
                    res = IdentifierManager.getVAID(KitContext.getContext())
                } else if (OAID == type) {
                    res = IdentifierManager.getOAID(KitContext.getContext())
                } else if (AAID == type) {
                    res = IdentifierManager.getAAID(KitContext.getContext())
                }
                if (!TextUtils.isEmpty(res)) {
                    return res!!
                }
            }
        } catch (e: Exception) {
            // A thrown error is logged here and then again by the empty-result log below.
            KitLogUtils.d(TAG, "getVivoIdentifier: " + e.message)
        }
        KitLogUtils.d(TAG, "getVivoIdentifier empty: " + type)
        return ""
    }
}
