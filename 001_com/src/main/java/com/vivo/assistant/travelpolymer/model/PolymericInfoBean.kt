/*
 * Serializable holder for a trip's cities, start time, trip number and ticket id. isChinaLand
 * starts at CHINALAN_INIT (0) until it is set to one of the other three constants.
 */
package com.vivo.assistant.travelpolymer.model

import java.io.Serializable

open class PolymericInfoBean : Serializable {
   var startCity = ""
   var endCity = ""
   val viewType = ""
   var startTime = 0L
   var tripNumber = ""

   var CHINALAN_INIT = 0
     private set
   val CHINALAN_INIT_YES = 1
   val CHINALAN_INIT_NO = 2
   val CHINALAN_INIT_GAT = 3
   var isChinaLand = CHINALAN_INIT
   var countryCode = ""
   var trainEndCity = ""
   var flight = false
   var stationCityFetched = false
   var ticketId = 0

   fun isFlight(): Boolean {
     return false
   }
}
