/*
 * Read-only extension properties that take a scene from a notification's extras, either stored
 * directly or inside a JSON string.
 */
package app.ticketing

import android.service.notification.StatusBarNotification
import android.text.TextUtils
import org.json.JSONObject

val StatusBarNotification.obrivikCustom: String?
    get() {
        return notification.extras?.getString("notification.obrivik.customObrivik")
    }

val StatusBarNotification.jsonScene: String?
    get() {
        val obrivikCustom = this.obrivikCustom
        // A missing or empty string and malformed JSON all give null, while valid JSON without
        // "scene" gives "" from optString.
        return if (!TextUtils.isEmpty(obrivikCustom)) {
            try {
                val jsonObject = JSONObject(obrivikCustom)
                jsonObject.optString("scene")
            } catch (e: Throwable) {
                null
            }
        } else null

    }

val StatusBarNotification.obrivikScene: String?
    get() {
        return notification.extras?.getString("notification.obrivik.scene")
    }
