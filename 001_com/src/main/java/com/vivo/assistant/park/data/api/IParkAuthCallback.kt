/*
 * Receives ParkAuthData on either of two outcomes: authorized or unauthorized.
 */
package com.vivo.assistant.park.data.api

import com.vivo.assistant.park.bean.ParkAuthData

interface IParkAuthCallback {

    fun onParkAuth(parkAuthData: ParkAuthData)

    fun onParkUnAuth(parkAuthData: ParkAuthData)

}
