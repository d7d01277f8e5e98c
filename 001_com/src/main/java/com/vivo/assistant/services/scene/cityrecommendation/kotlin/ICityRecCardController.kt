/*
 * Card operations implemented by CityRecOptimization and forwarded unchanged by
 * CityRecOptimizationProxy.
 */
package com.vivo.assistant.services.scene.cityrecommendation.kotlin

interface ICityRecCardController{
    fun createCityRecCardThroughAlarm()
    fun cancelCityCardThroughAlarm()
    fun initLocationCityCard()
}
