package com.telsalia.secret

import app.function.TwoArgFunction

// Passes the parsed response on to the callback as (code, data)
internal class GetTripDataByIdCallback(private val callback: TwoArgFunction<in String, in String, Unit>) : (String) -> Unit {
    override fun invoke(str: String) {
        val resultArray = TripManager.parseResponse(str)
        callback(resultArray[0], resultArray[1])
    }
}
