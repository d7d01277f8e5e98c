/*
 * Receives a reverse-geocoded address name, or an error code, message and map choice.
 */
package com.vivo.assistant.park.data.api

interface IAddressListener {

    fun onSuccess(addressName: String)
    fun onFail(errorCode: Int, msg: String?, mapChoose: Int)

}
