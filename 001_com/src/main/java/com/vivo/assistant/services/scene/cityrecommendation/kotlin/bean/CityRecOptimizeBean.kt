/*
 * Holds one stored city row: its id and name, work-day and free-day stay counts, a month string
 * and a yearly total.
 */
package com.vivo.assistant.services.scene.cityrecommendation.kotlin.bean

data class CityRecOptimizeBean(var id:Int,
                               var cityName:String,
                               var stayNumInWorkDay:Int,
                               var stayNumInFreeDay:Int,
                               var stayNumInMonth:String,
                               var stayTotalCountInYear:Int)
