/*
 * Request payload that CommuterAddressVipcServer.process parses from JSON, where cmd picks the
 * action and coorType picks the coordinate system.
 */
package com.vivo.assistant.vipc.commuteaddress

import androidx.annotation.Keep

@Keep
data class CommuteAddressDataParam(var cmd:Int,var coorType:Int)
