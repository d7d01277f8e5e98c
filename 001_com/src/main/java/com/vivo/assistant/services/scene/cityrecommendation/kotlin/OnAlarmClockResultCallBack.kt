/*
 * Alarm-result hooks that CityRecOptimization registers with CityRecBroadCastReceiver to receive.
 */
package com.vivo.assistant.services.scene.cityrecommendation.kotlin

interface OnAlarmClockResultCallBack {
    //到时,先创建卡片
    fun createCityRecCard()
    //到时,删除卡片
    fun cancelCityRecCard()
}
