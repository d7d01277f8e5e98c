/*
 * Pairs a service type with its optional data bundle.
 */
package com.vivo.assistant.recservice.multiterminal.bean

import android.os.Bundle
import androidx.annotation.Keep

@Keep
internal class RespService (
    var serviceType: ServiceType, //服务类型
    var serviceData: Bundle?
)
