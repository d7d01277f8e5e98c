/*
 * Holds one service record with content text; its service id is derived from uniqueId on first
 * read unless set explicitly.
 */
package com.vivo.assistant.recservice.multiterminal.bean

import androidx.annotation.Keep
import com.vivo.assistant.recservice.suggestion.utils.CombWdChecker

@Keep
class ServiceTempData {
    var userId= 0
    var packageName= ""
    var uniqueId= ""
    var title= ""
    var intentId= ""
    var intentName= ""
    var skillParams= ""
    private var serviceId= ""
    var content= ""
    var changedTime= 0L

    var serviceIdGet : String
        get() {
            // A value given to the setter wins, and an empty id triggers a fresh lookup on each
            // read.
            if (serviceId.length>0)
            {
                return serviceId
            }else
            {
                serviceId= CombWdChecker.getAieServiceId(uniqueId)
                return serviceId
            }
        }
        set(sid) {
            serviceId = sid
        }
}
