/*
 * Carries a received response as a code, business and request ids, a list of service bundles and
 * an optional extra bundle.
 */
package com.vivo.assistant.recservice.multiterminal.bean

import android.os.Bundle
import androidx.annotation.Keep

@Keep
internal class RecvResp (var recv_code: Int= 0,
                         var recv_businessId: String= "",
                         var recv_requestId: String= "",
                         var recv_services: List<Bundle> = ArrayList(),
                         var recv_extra: Bundle?= null  )
