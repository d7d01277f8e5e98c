/*
 * Groups the address models that queryCommuterAddsData fills and buildAddressInfoJson writes out
 * field by field; latitude and longitude are 0.0 when no place was found.
 */
package com.vivo.assistant.vipc.commuteaddress

import androidx.annotation.Keep

object CommuterAddressJsonKeys {

    @Keep
    data class AddressInfo(var coorType:Int ,var address:String?, var latitude:Double?, var longitude:Double?)

    @Keep
    data class CommuterAddressInfo(var homeAddressInfo:AddressInfo,var officeAddressInfo:AddressInfo)
}
