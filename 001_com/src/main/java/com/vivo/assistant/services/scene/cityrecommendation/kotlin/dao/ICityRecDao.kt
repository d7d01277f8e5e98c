/*
 * Declares the operations on city stay rows, each addressed by an Int id together with a city
 * name. The finds return the collected data, insert returns the new row id as a Long, and delete
 * and the six updates return an Int.
 */
package com.vivo.assistant.services.scene.cityrecommendation.kotlin.dao

import com.vivo.assistant.services.scene.cityrecommendation.kotlin.bean.CityRecOptimizeBean

interface ICityRecDao {
    fun deleteCityRecInfoByCityNameAndId(id: Int, cityName: String): Int
    fun findCityNamesAndID():HashMap<Int, String>
    fun findInfoByCityNameAndId(id: Int, cityName: String): MutableList<CityRecOptimizeBean>
    fun insertCityRecInfo(cityRecOptimizeBean: CityRecOptimizeBean): Long
    /**
     * The update variants differ only in which of the free-day, work-day, month and year-total
     * values they take, and in the implementation a column not passed in keeps its stored value.
     */
    fun updateNumInFreeByCityNameAndId(id:Int,cityName: String,freeDaysNum: Int,monthInfo:String,totalNum:Int): Int
    fun updateNumInFreeDaysAndYearByCityNameAndId(id:Int,cityName: String,freeDaysNum: Int,totalNum:Int): Int
    fun updateNumInMonthByCityNameAndId(id:Int,cityName: String,info:String): Int
    fun updateNumInWorkByCityNameAndId(id:Int,cityName: String,workDaysNum: Int,monthInfo:String,totalNum:Int): Int
    fun updateNumInWorkDaysAndYearByCityNameAndId(id:Int,cityName: String,workDaysNum: Int,totalNum:Int): Int
    fun updateTotalNumInYearByCityNameAndId(id:Int,cityName: String,totalNum:Int): Int
}
