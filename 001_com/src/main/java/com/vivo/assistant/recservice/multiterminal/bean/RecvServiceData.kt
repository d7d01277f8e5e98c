/*
 * Describes one received service whose scene type and service id both derive from uniqueId; the id
 * is looked up lazily and cached.
 */
package com.vivo.assistant.recservice.multiterminal.bean

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.recservice.suggestion.utils.CombWdChecker

@Keep
class RecvServiceData {
    var userId= 0
    var packageName= ""
    var uniqueId= ""
    var title= ""
    var intentId= ""
    var intentName= ""
    @JsonAdapter(GsonTool.StringAdapter::class)
    var skillParams= ""
    @JsonAdapter(GsonTool.StringAdapter::class)
    var uiParams= ""
    var changedTime= 0L
    private var serviceId = ""

    val sceneType: String
        get() {
            // Takes the text after the last '#', then the part before the first '_': "a#b#tv_1"
            // gives "tv"; with no '#' the whole uniqueId is split.
            return uniqueId.split("#").last().split("_").first()
        }

    var serviceIdGet: String
        get() {
            // Empty means unset, so the lookup repeats on every read until it yields a non-empty
            // id.
            if (serviceId.length > 0) {
                return serviceId
            } else {
                serviceId = CombWdChecker.getAieServiceId(uniqueId)
                return serviceId
            }
        }
        set(sid) {
            serviceId = sid
        }
}
