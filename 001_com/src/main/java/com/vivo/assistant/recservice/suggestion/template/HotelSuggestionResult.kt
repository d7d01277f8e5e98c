/*
 * Holds one hotel suggestion as eleven strings (names, address, hotel and list links, score,
 * price, images), marked @Keep so shrinking leaves it intact.
 */
package com.vivo.assistant.recservice.suggestion.template

import androidx.annotation.Keep

@Keep
data class HotelSuggestionResult(val name: String, val bdName: String, val address: String, val hotelAppUrl: String,
                                 val hotelQuickUrl: String, val listAppUrl: String, val listQuickUrl: String,
                                 val score: String, val price: String, val image: String, val cityImage: String
)
